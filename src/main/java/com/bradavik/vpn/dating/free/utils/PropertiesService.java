package com.bradavik.vpn.dating.free.utils;

import android.preference.PreferenceManager;

import com.bradavik.vpn.dating.free.App;

public class PropertiesService {

    private static final String SELECTED_COUNTRY = "selectedCountry";

    /**
     * The country saved by the selectedCountry preference, or null when none is saved.
     */
    public static String getSelectedCountry() {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getString(SELECTED_COUNTRY, null);
    }
}
