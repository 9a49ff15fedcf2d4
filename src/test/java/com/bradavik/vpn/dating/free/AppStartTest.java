/*
 * Walks the app from the manifest's launcher through Start, LoadingActivity and Settings against
 * the files StubServer serves, and prints one line per step. Each screen is opened by follow from
 * the intent the one before it recorded, so the steps must run in this order. countryList, which
 * SettingsActivityTest also uses, pulls the selectedCountry list preference out of the fragment in
 * R.id.preferenceContent.
 */
package com.bradavik.vpn.dating.free;

import android.app.Activity;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.View;

import com.bradavik.vpn.dating.free.ui.activities.LoadingActivity;
import com.bradavik.vpn.dating.free.ui.activities.SettingsActivity;
import com.bradavik.vpn.dating.free.ui.activities.SplashActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's start: the launcher, then Start, then Settings, printing what each screen shows.
 */
public class AppStartTest extends StubbedAppTest {

    @Test
    public void launcherLeadsThroughLoadingToTheServersCountries() throws Exception {
        Activity splash = launchApp();
        assertTrue(splash instanceof SplashActivity);
        assertEquals(View.GONE, splash.findViewById(R.id.linearProgress).getVisibility());
        View start = splash.findViewById(R.id.btStart);
        assertEquals(View.VISIBLE, start.getVisibility());
        System.out.println("SplashActivity shows the Start button");
        start.performClick();
        // Tapping Start both starts the next activity and finishes the splash.
        assertTrue(splash.isFinishing());

        LoadingActivity loading = follow(splash, LoadingActivity.class);
        View settingsButton = loading.findViewById(R.id.btSettings);
        // The server task's background work ran during setup, and follow's idle() delivered
        // onPostExecute, so the button is already shown.
        assertEquals(View.VISIBLE, settingsButton.getVisibility());
        System.out.println("LoadingActivity loaded the servers and shows the Settings button");
        settingsButton.performClick();

        SettingsActivity settings = follow(loading, SettingsActivity.class);
        ListPreference countries = countryList(settings);
        // Entries and values are checked separately because for the second country the list shows
        // one name and stores another.
        assertArrayEquals(new CharSequence[]{"Japan", "South Korea", "United Kingdom"}, countries.getEntries());
        assertArrayEquals(new CharSequence[]{"Japan", "Korea Republic of", "United Kingdom"}, countries.getEntryValues());
        // Japan is expected as the selection even though this test saves no country beforehand.
        assertEquals("Japan", countries.getValue());
        System.out.println("SettingsActivity lists the countries " + Arrays.toString(countries.getEntries())
                + ", selected: " + countries.getValue());
    }

    static ListPreference countryList(SettingsActivity settings) {
        // The cast holds only while SettingsActivity puts a PreferenceFragment in that container.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.preferenceContent);
        return (ListPreference) fragment.findPreference("selectedCountry");
    }
}
