/*
 * Fetches the text body of a URL with HttpURLConnection and returns it as one string. Callers such
 * as AdsAssistants and LoadingActivity run it on an AsyncTask background thread and treat null as
 * a failed load.
 */
package com.bradavik.vpn.dating.free.permaksc.util;

import android.app.Activity;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class PermakHelper {

    private final static String TAG = PermakHelper.class.getName();

    /**
     * Blocks while it loads, so call it off the main thread. Returns the body, or null when the
     * load fails or the status is not 200.
     */
    public static String loadJSONFile(Activity activity, String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200, such as a 404 for a missing file, returns null without
            // reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.d(TAG, "Failed Load " + url + " : " + connection.getResponseCode());
                return null;
            }
            // Decodes the body as UTF-8 whatever charset the response declares.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line ends, so each line gets \n put back. Lines ending in \r\n
                // come out ending in \n, and a last line with no line end gains one.
                content.append(line).append('\n');
            }
            reader.close();
            return content.toString();
        } catch (IOException e) {
            // Covers connect, status and read failures, including a malformed URL, because
            // MalformedURLException is an IOException.
            Log.d(TAG, "Failed Load " + url, e);
            return null;
        } finally {
            if (connection != null) {
                // Runs on every path, including the early return for a non-200 status.
                connection.disconnect();
            }
        }
    }
}
