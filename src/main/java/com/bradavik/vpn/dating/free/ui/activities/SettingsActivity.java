/*
 * Builds the settings screen: the activity sets up a toolbar layout and places a preference
 * fragment in it, and the fragment loads the preference XML and fills the country list from the
 * local database. Each country's short code is looked up for a display name, falling back to the
 * long name, while the long name is the stored value. If the database returns no countries, the
 * whole country category is taken off the screen.
 */
package com.bradavik.vpn.dating.free.ui.activities;

import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.bradavik.vpn.dating.free.R;
import com.bradavik.vpn.dating.free.localdata.DataBaseHelper;
import com.bradavik.vpn.dating.free.localdata.model.Server;
import com.bradavik.vpn.dating.free.utils.CountriesNames;
import com.bradavik.vpn.dating.free.utils.PropertiesService;

import java.util.List;

public class SettingsActivity extends PreferenceActivity {

    /**
     * Preference fragment shown inside the activity's content container; all list setup runs once
     * in onCreate.
     */
    public static class MyPreferenceFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);

            addPreferencesFromResource(R.xml.preferences);

            DataBaseHelper adapter = new DataBaseHelper(getActivity().getApplicationContext());
            // Each returned server carries both a short country code and a long country name, and
            // both are read below.
            List<Server> countries = adapter.getCountriesByServers();

            CharSequence[] names = new CharSequence[countries.size()];
            CharSequence[] longNames = new CharSequence[countries.size()];

            for (int i = 0; i < countries.size(); i++) {
                longNames[i] = countries.get(i).getCountryLong();
                // The lookup table is keyed by the short code; when it has no entry, the long name
                // is shown instead, so display text and stored value are then the same string.
                names[i] = CountriesNames.getCountries().get(countries.get(i).getCountryShort()) != null ? CountriesNames.getCountries().get(countries.get(i).getCountryShort()) : countries.get(i).getCountryLong();
            }

            ListPreference listPreference = (ListPreference) findPreference("selectedCountry");

            // With zero countries the list would offer nothing to pick, so its whole category is
            // dropped rather than showing an empty list.
            if (names.length == 0) {
                PreferenceCategory category = (PreferenceCategory) findPreference("countryPriorityCategory");
                getPreferenceScreen().removePreference(category);
            } else {

                listPreference.setEntries(names);
                listPreference.setEntryValues(longNames);

                // Only when no country is selected yet does the first entry become the value, so a
                // saved choice is kept across visits.
                if (PropertiesService.getSelectedCountry() == null) {
                    listPreference.setValueIndex(0);
                }

            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preference);
        Toolbar toolbar = findViewById(R.id.preferenceToolbar);

        // Set up the action bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setTitle(R.string.action_settings);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        // Replace puts a fresh fragment into the container, so it never stacks on an earlier
        // instance restored after recreation.
        getFragmentManager().beginTransaction().replace(R.id.preferenceContent, new MyPreferenceFragment()).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
