package com.bradavik.vpn.dating.free.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CountriesNames {

    private static Map<String, String> countries;

    /**
     * Maps each ISO country code that the platform knows to that country's name.
     */
    public static Map<String, String> getCountries() {
        if (countries == null) {
            Map<String, String> names = new HashMap<>();
            for (String code : Locale.getISOCountries()) {
                names.put(code, new Locale("", code).getDisplayCountry());
            }
            countries = names;
        }
        return countries;
    }
}
