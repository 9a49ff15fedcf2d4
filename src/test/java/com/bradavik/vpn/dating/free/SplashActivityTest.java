/*
 * Drives the launcher splash through the update config served at CONFIG and the recommended list
 * at OTHER_APPS. It checks the update dialog for two UPDATE_DIALOG_TYPE values and what happens
 * when either file is missing or is not JSON. Each test changes what is served before calling
 * launchApp, since the launch is what starts the fetches. After a failed config load the splash
 * moves on to LoadingActivity by itself on a timer. A failed recommended list still leaves the
 * Start button.
 */
package com.bradavik.vpn.dating.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bradavik.vpn.dating.free.ui.activities.LoadingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends StubbedAppTest {

    private static void serveUpdate(int dialogType) {
        // The body has the shape AdsAssistants parses: one object whose array holds, as its first
        // element, AdsObj fields by name.
        serve(CONFIG, "{\"adsonlineconfig\":[{\"CHECK_UPDATE\":true,\"UPDATE_DIALOG_TYPE\":" + dialogType
                + ",\"VERSION_NAME\":\"2.0\",\"APP_PACKAGE_NAME\":\"com.example.updated\"}]}");
    }

    @Test
    public void mustUpdateOffersOnlyUpdateWhichOpensTheStorePage() throws Exception {
        // Type 1 is the must-update case: there is no Not now button, and the splash's Start stays
        // hidden.
        serveUpdate(1);
        Activity splash = launchApp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.bt_notnow).getVisibility());
        assertEquals(splash.getString(R.string.update_question_mustupdate),
                ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.GONE, splash.findViewById(R.id.btStart).getVisibility());
        dialog.findViewById(R.id.bt_Update).performClick();
        // Update opens the store page for APP_PACKAGE_NAME from the config, not for the app's own
        // package.
        assertEquals("market://details?id=com.example.updated", shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void otherUpdateTypeLetsNotNowGoOnToStart() throws Exception {
        // Type 2 gets the informational message, and Not now dismisses the dialog and reveals
        // Start.
        serveUpdate(2);
        Activity splash = launchApp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.update_question_justinfo),
                ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.bt_notnow).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btStart).getVisibility());
    }

    @Test
    public void missingOrBrokenConfigOpensLoadingAfterTheTimedSplash() throws Exception {
        // null means a 404, and the HTML body means a reply that is not JSON; AdsAssistants counts
        // both as a failed load.
        for (String config : new String[] {null, "<html>Service unavailable</html>"}) {
            if (config == null) {
                StubServer.FILES.remove(CONFIG);
            } else {
                serve(CONFIG, config);
            }
            Activity splash = launchApp();
            // No Start button is offered; the splash moves on by itself instead.
            assertEquals(View.GONE, splash.findViewById(R.id.btStart).getVisibility());
            // The timer thread starts LoadingActivity and then finishes the splash.
            for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
                // A real sleep gives the timer thread time to run, for up to 50 rounds of 100 ms.
                Thread.sleep(100);
            }
            assertTrue(splash.isFinishing());
            Intent next = shadowOf(splash).getNextStartedActivity();
            // The finished splash must have started LoadingActivity, not some other screen.
            assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void failedRecommendedListStillGoesOnToStart() throws Exception {
        // The recommended list fails here with a 404, and below with an HTML body. Neither must
        // stop the splash from offering Start.
        StubServer.FILES.remove(OTHER_APPS);
        Activity splash = launchApp();
        assertEquals(View.GONE, splash.findViewById(R.id.linearProgress).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btStart).getVisibility());
        // Served after the first launch so that the second launch fetches this body.
        serve(OTHER_APPS, "<html>Service unavailable</html>");
        splash = launchApp();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btStart).getVisibility());
    }
}
