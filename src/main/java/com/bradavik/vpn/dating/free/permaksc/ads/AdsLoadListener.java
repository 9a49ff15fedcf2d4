package com.bradavik.vpn.dating.free.permaksc.ads;

/**
 * Called by AdsAssistants once the ads config is ready, whether it came online or from AdsConfig.
 */
public interface AdsLoadListener {
    void onConfigLoaded();
}
