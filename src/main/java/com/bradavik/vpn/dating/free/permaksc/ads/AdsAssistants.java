package com.bradavik.vpn.dating.free.permaksc.ads;

import android.app.Activity;
import android.os.AsyncTask;

import com.bradavik.vpn.dating.free.permaksc.config.AdsConfig;
import com.bradavik.vpn.dating.free.permaksc.util.PermakHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.startapp.android.publish.adsCommon.StartAppSDK;

/**
 * Loads the ads and update config into an AdsObj, online when AdsConfig.ADS_CONFIGMODE is 1, else
 * from AdsConfig, which is also the fallback when the online load fails. The config is kept for the
 * whole process until resetSession.
 */
public class AdsAssistants {

    private static AdsObj adsObj = new AdsObj();
    private static boolean failedLoadOnlineConfig;

    private Activity activity;
    private AdsLoadListener adsLoadListener;

    public AdsAssistants(Activity activity) {
        this.activity = activity;
    }

    public void setAdsLoadListener(AdsLoadListener adsLoadListener) {
        this.adsLoadListener = adsLoadListener;
    }

    public void resetSession() {
        adsObj = new AdsObj();
        failedLoadOnlineConfig = false;
    }

    public void prepareAdsConfig() {
        if (AdsConfig.ADS_CONFIGMODE == 1) {
            new FetchAdsConfigTask().execute(AdsConfig.ADS_CONFIGMODE_ONLINE_URL);
        } else {
            loadOfflineConfig();
            adsLoadListener.onConfigLoaded();
        }
    }

    private void loadOfflineConfig() {
        adsObj.setADS_PRIORITY_NO_1(AdsConfig.ADS_PRIORITY_NO_1);
        adsObj.setADS_PRIORITY_NO_2(AdsConfig.ADS_PRIORITY_NO_2);
        adsObj.setADS_APP_ID(AdsConfig.ADS_APP_ID);
        adsObj.setADS_ADMOB_BANNER(AdsConfig.ADS_ADMOB_BANNER);
        adsObj.setADS_ADMOB_INTERSTITIALS(AdsConfig.ADS_ADMOB_INTERSTITIALS);
        adsObj.setADS_STARTAPP_APPID(AdsConfig.ADS_STARTAPP_APPID);
    }

    public boolean isFailedLoadOnlineConfig() {
        return failedLoadOnlineConfig;
    }

    public boolean isCheckUpdate() {
        return adsObj.isCHECK_UPDATE();
    }

    public String getVersionName() {
        return adsObj.getVERSION_NAME();
    }

    public int getUpdateDialogType() {
        return adsObj.getUPDATE_DIALOG_TYPE();
    }

    public String getAppPackageName() {
        return adsObj.getAPP_PACKAGE_NAME();
    }

    public void runStartApp(boolean returnAds) {
        StartAppSDK.init(activity, adsObj.getADS_STARTAPP_APPID(), returnAds);
    }

    private class FetchAdsConfigTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {
            return PermakHelper.loadJSONFile(activity, urls[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            // The online document holds the AdsObj fields, by name, in the first object of its
            // JSONARRAY_ADSNAME array. A body that is not such a document counts as a failed load.
            if (s != null) {
                try {
                    adsObj = new Gson().fromJson(JsonParser.parseString(s).getAsJsonObject()
                            .getAsJsonArray(AdsConfig.JSONARRAY_ADSNAME).get(0), AdsObj.class);
                } catch (JsonParseException | IllegalStateException e) {
                    s = null;
                }
            }
            if (s == null) {
                failedLoadOnlineConfig = true;
                loadOfflineConfig();
            }
            adsLoadListener.onConfigLoaded();
        }
    }
}
