/*
 * Opens SettingsActivity by clicking LoadingActivity's Settings button, the same path the app
 * takes, and checks the screen in three cases: the server list is missing, a country was saved
 * earlier, and the toolbar's navigation button is tapped. The LoadingActivity is built directly,
 * with no splash, because only the server fetch and the stored preferences shape this screen.
 */
package com.bradavik.vpn.dating.free;

import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.bradavik.vpn.dating.free.ui.activities.LoadingActivity;
import com.bradavik.vpn.dating.free.ui.activities.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * SettingsActivity as LoadingActivity's button opens it.
 */
public class SettingsActivityTest extends StubbedAppTest {

    private static SettingsActivity openSettings() {
        // Setup runs the server task's background work at once, since StubbedAppTest swaps in a
        // running executor.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        View button = loading.findViewById(R.id.btSettings);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        return follow(loading, SettingsActivity.class);
    }

    @Test
    public void missingServerListStillOffersSettingsWithoutTheCountryCategory() {
        // With the path removed the fetch gets a 404, so nothing is stored. Settings is still
        // reachable but leaves out the country category.
        StubServer.FILES.remove(SERVERS);
        PreferenceFragment fragment = (PreferenceFragment) openSettings().getFragmentManager().findFragmentById(R.id.preferenceContent);
        assertNull(fragment.findPreference("countryPriorityCategory"));
    }

    @Test
    public void savedCountryStaysSelected() {
        // commit writes synchronously, so the preference is in place before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("selectedCountry", "United Kingdom").commit();
        // The saved country is the selection, not Japan as in AppStartTest.
        assertEquals("United Kingdom", AppStartTest.countryList(openSettings()).getValue());
    }

    @Test
    public void toolbarNavigationFinishes() {
        SettingsActivity settings = openSettings();
        Toolbar toolbar = settings.findViewById(R.id.preferenceToolbar);
        // The navigation button has no id, so every ImageButton child of the toolbar is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Navigation finishes the settings screen instead of opening another one.
        assertTrue(settings.isFinishing());
    }
}
