/*
 * Holds ad and update settings as plain mutable values. These are two priority slots, AdMob app,
 * banner and interstitial ids, a StartApp app id, the currently active ad network, an update-check
 * flag with a dialog type, a version name and a package name. Each field has only a getter and a
 * setter with no checking, so any value, including null, is kept exactly as given.
 */
package com.bradavik.vpn.dating.free.permaksc.ads;

public class AdsObj {
    /**
     * No constructor fills defaults, so every String field stays null until its setter runs.
     */
    private String ADS_PRIORITY_NO_1;
    private String ADS_PRIORITY_NO_2;
    private String ADS_APP_ID;
    private String ADS_ADMOB_BANNER;
    private String ADS_ADMOB_INTERSTITIALS;
    private String ADS_STARTAPP_APPID;
    private String currentActivatedAds;
    /**
     * Defaults to false, and UPDATE_DIALOG_TYPE defaults to 0, until their setters are called.
     */
    private boolean CHECK_UPDATE;
    private int UPDATE_DIALOG_TYPE;
    private String VERSION_NAME;
    private String APP_PACKAGE_NAME;

    public String getADS_PRIORITY_NO_1() {
        return ADS_PRIORITY_NO_1;
    }

    public void setADS_PRIORITY_NO_1(String ADS_PRIORITY_NO_1) {
        this.ADS_PRIORITY_NO_1 = ADS_PRIORITY_NO_1;
    }

    public String getADS_PRIORITY_NO_2() {
        return ADS_PRIORITY_NO_2;
    }

    public void setADS_PRIORITY_NO_2(String ADS_PRIORITY_NO_2) {
        this.ADS_PRIORITY_NO_2 = ADS_PRIORITY_NO_2;
    }

    public String getADS_ADMOB_BANNER() {
        return ADS_ADMOB_BANNER;
    }

    public void setADS_ADMOB_BANNER(String ADS_ADMOB_BANNER) {
        this.ADS_ADMOB_BANNER = ADS_ADMOB_BANNER;
    }

    public String getADS_ADMOB_INTERSTITIALS() {
        return ADS_ADMOB_INTERSTITIALS;
    }

    public void setADS_ADMOB_INTERSTITIALS(String ADS_ADMOB_INTERSTITIALS) {
        this.ADS_ADMOB_INTERSTITIALS = ADS_ADMOB_INTERSTITIALS;
    }

    public String getADS_STARTAPP_APPID() {
        return ADS_STARTAPP_APPID;
    }

    public void setADS_STARTAPP_APPID(String ADS_STARTAPP_APPID) {
        this.ADS_STARTAPP_APPID = ADS_STARTAPP_APPID;
    }

    public String getCurrentActivatedAds() {
        return currentActivatedAds;
    }

    public void setCurrentActivatedAds(String currentActivatedAds) {
        this.currentActivatedAds = currentActivatedAds;
    }

    public String getADS_APP_ID() {
        return ADS_APP_ID;
    }

    public void setADS_APP_ID(String ADS_APP_ID) {
        this.ADS_APP_ID = ADS_APP_ID;
    }

    public boolean isCHECK_UPDATE() {
        return CHECK_UPDATE;
    }

    public void setCHECK_UPDATE(boolean CHECK_UPDATE) {
        this.CHECK_UPDATE = CHECK_UPDATE;
    }

    public int getUPDATE_DIALOG_TYPE() {
        return UPDATE_DIALOG_TYPE;
    }

    public void setUPDATE_DIALOG_TYPE(int UPDATE_DIALOG_TYPE) {
        this.UPDATE_DIALOG_TYPE = UPDATE_DIALOG_TYPE;
    }

    public String getVERSION_NAME() {
        return VERSION_NAME;
    }

    public void setVERSION_NAME(String VERSION_NAME) {
        this.VERSION_NAME = VERSION_NAME;
    }

    public void setAPP_PACKAGE_NAME(String APP_PACKAGE_NAME) {
        this.APP_PACKAGE_NAME = APP_PACKAGE_NAME;
    }

    public String getAPP_PACKAGE_NAME() {
        return APP_PACKAGE_NAME;
    }
}
