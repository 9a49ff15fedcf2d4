package com.startapp.android.publish.ads.splash;

/**
 * Stand-in for the StartApp ad SDK's splash settings (the SDK can't be had here): the setters that
 * SplashActivity calls, each returning this config; it holds nothing, since no ad is shown.
 */
public class SplashConfig {

    public enum Theme { OCEAN }

    public enum Orientation { PORTRAIT }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setAppName(String appName) {
        return this;
    }

    public SplashConfig setLogo(int logo) {
        return this;
    }

    public SplashConfig setOrientation(Orientation orientation) {
        return this;
    }
}
