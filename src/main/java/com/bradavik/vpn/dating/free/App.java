package com.bradavik.vpn.dating.free;

import android.app.Application;

public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The running application, as the context for code that has no other, such as PropertiesService.
     */
    public static App getInstance() {
        return instance;
    }
}
