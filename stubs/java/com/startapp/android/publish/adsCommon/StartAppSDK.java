package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp ad SDK's start (the SDK can't be had here): it only logs the app id.
 */
public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
        Log.d(StartAppSDK.class.getName(), "StartApp stand-in started for " + appId);
    }
}
