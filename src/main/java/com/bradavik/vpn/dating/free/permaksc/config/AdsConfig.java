/*
 * Fixes compile-time ad settings as constants: a first and second network priority, AdMob banner,
 * interstitial and app ids, a StartApp app id, a config mode value and two remote JSON addresses.
 */
package com.bradavik.vpn.dating.free.permaksc.config;

public class AdsConfig {

    /**
     * The priority values equal ADS_ADMOB and ADS_STARTAPP, so they compare equal to those names.
     */
    public static final String ADS_PRIORITY_NO_1 = "ADMOB";
    public static final String ADS_PRIORITY_NO_2 = "STARTAPP";

    public static final String ADS_ADMOB = "ADMOB";
    public static final String ADS_ADMOB_BANNER = "ca-app-pub-3940256099942544/6300978111";
    public static final String ADS_ADMOB_INTERSTITIALS = "ca-app-pub-3940256099942544/1033173712";
    public static final String ADS_APP_ID = "ca-app-pub-3940256099942544~3347511713";

    public static final String ADS_STARTAPP = "STARTAPP";
    public static final String ADS_STARTAPP_APPID = "YOUR_STARTAPP_APP_ID";

    public static final int ADS_CONFIGMODE =1;

    public static final String ADS_CONFIGMODE_ONLINE_URL = "https://files.example/simpan/adsanupdate.json";


    public static final String JSONARRAY_ADSNAME = "adsonlineconfig";

    /**
     * OtherAppAssistant's fetch task loads the recommended-app list from this address.
     */
    public static final String URL_RECOMMANDED_APP="https://files.example/simpan/otherapp.json";

    public static final boolean SHOW_ANIMATION_CONNECT= false;


}
