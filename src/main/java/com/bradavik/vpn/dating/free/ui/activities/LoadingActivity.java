/*
 * Shows a progress view while a background task downloads the server CSV, keeps the country
 * columns of each data row and writes them through DataBaseHelper.replaceServers. onPostExecute
 * then hides the progress and shows the Settings button whether the load worked or not. The
 * Settings button opens SettingsActivity. Back does not call super; it hands control to
 * OtherAppAssistant's recommended-app dialog, passing true.
 */
package com.bradavik.vpn.dating.free.ui.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bradavik.vpn.dating.free.R;
import com.bradavik.vpn.dating.free.localdata.DataBaseHelper;
import com.bradavik.vpn.dating.free.localdata.model.Server;
import com.bradavik.vpn.dating.free.permaksc.jobs.OtherAppAssistant;
import com.bradavik.vpn.dating.free.permaksc.util.PermakHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the VPN server list into DataBaseHelper, then offers the settings. A failed load keeps the
 * servers stored before.
 */
public class LoadingActivity extends AppCompatActivity {

    /**
     * Requested once per onCreate; the path ends in /, which StubServer serves from the index file
     * below it.
     */
    private static final String URL_SERVERS = "http://www.vpngate.net/api/iphone/";
    private final static String TAG = LoadingActivity.class.getName();

    private LinearLayout linearProgress;
    private Button btSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        linearProgress = findViewById(R.id.linearProgress);
        btSettings = findViewById(R.id.btSettings);
        btSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
            }
        });
        // Started only after both views are found, because onPostExecute changes their visibility.
        new FetchServersTask().execute(URL_SERVERS);
    }

    @Override
    public void onBackPressed() {
        // Whether the activity finishes is up to OtherAppAssistant. The tests expect it to finish
        // when Exit is tapped or there is no app to show.
        new OtherAppAssistant(this, null).showDialogRecommandedApp(true);
    }

    private class FetchServersTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... urls) {
            String content = PermakHelper.loadJSONFile(LoadingActivity.this, urls[0]);
            if (content == null) {
                // Returns before any database call.
                return false;
            }
            // CSV: lines starting with * or # are the header and footer; the columns are HostName,
            // IP, Score, Ping, Speed, CountryLong, CountryShort, ...
            List<Server> servers = new ArrayList<>();
            for (String line : content.split("\n")) {
                // A row needs at least 7 fields so that index 6 exists. For example,
                // "host,ip,100,20,5000,Japan,JP" yields Japan and JP.
                String[] columns = line.split(",");
                // A blank line splits into one field and fails the length check.
                if (!line.startsWith("*") && !line.startsWith("#") && columns.length > 6) {
                    servers.add(new Server(columns[5], columns[6]));
                }
            }
            // Still in the background thread. A body with no data rows empties the table and still
            // reports success.
            new DataBaseHelper(getApplicationContext()).replaceServers(servers);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean loaded) {
            if (!loaded) {
                Log.d(TAG, "Failed Load Servers, keeping the stored ones");
            }
            // Both outcomes reach here, so Settings is offered even when the store is empty or
            // unchanged.
            linearProgress.setVisibility(View.GONE);
            btSettings.setVisibility(View.VISIBLE);
        }
    }
}
