/*
 * Checks the recommended-app dialog that OtherAppAssistant shows, whether through
 * LoadingActivity's Back or by a direct call with false. loadingAfterSplash launches the app
 * first, so the recommended list is fetched and held in OtherAppData before LoadingActivity
 * exists. Each test then takes the latest dialog from ShadowDialog and checks which rows show,
 * which store page a button opens, and whether the activity finishes. One test clears OtherAppData
 * and skips the splash, so nothing has been loaded.
 */
package com.bradavik.vpn.dating.free;

import android.app.Dialog;
import android.widget.ImageView;

import com.bradavik.vpn.dating.free.permaksc.jobs.OtherAppAssistant;
import com.bradavik.vpn.dating.free.permaksc.jobs.OtherAppData;
import com.bradavik.vpn.dating.free.ui.activities.LoadingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dialog from the list that the splash cached, as LoadingActivity's Back shows it.
 */
public class RecommendedDialogTest extends StubbedAppTest {

    private LoadingActivity loadingAfterSplash() throws Exception {
        launchApp();
        // Built directly rather than followed from the splash's intent, because only the list the
        // splash left in OtherAppData matters here.
        return Robolectric.buildActivity(LoadingActivity.class).setup().get();
    }

    @Test
    public void backShowsAStandInAppToInstallOrExit() throws Exception {
        LoadingActivity loading = loadingAfterSplash();
        loading.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With true, the bottom row holding Install and Exit shows and Later is hidden.
        assertEquals(VISIBLE, dialog.findViewById(R.id.linear_bt_bottom).getVisibility());
        assertEquals(GONE, dialog.findViewById(R.id.bt_later).getVisibility());
        ImageView image = dialog.findViewById(R.id.iv_app);
        // The app image arrives asynchronously. The loop polls up to 50 times at 100 ms, about 5
        // s, and idles the main looper each round so the result is delivered.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        assertNotNull(image.getDrawable());
        dialog.findViewById(R.id.bt_installapp).performClick();
        // Either served package can be the one shown, so the package is matched by pattern rather
        // than as an exact string.
        assertTrue(shadowOf(loading).getNextStartedActivity().getDataString()
                .matches("market://details\\?id=com\\.example\\.(weather|notes)"));
        // Exit both dismisses the dialog and finishes the activity.
        dialog.findViewById(R.id.bt_exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void withoutBackPressLaterDismissesAndNoExitShows() throws Exception {
        LoadingActivity loading = loadingAfterSplash();
        // Calls with false, as a caller other than Back would.
        new OtherAppAssistant(loading, null).showDialogRecommandedApp(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(GONE, dialog.findViewById(R.id.linear_bt_bottom).getVisibility());
        // Later only dismisses the dialog; the activity keeps running.
        dialog.findViewById(R.id.bt_later).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(loading.isFinishing());
    }

    @Test
    public void notActivatedShowsTheRateMessageAlone() throws Exception {
        // Served before the launch so that the splash loads this not-activated list.
        serve(OTHER_APPS, "{\"activated\":false,\"list_recommended\":[{\"package_name\":\"com.example.notes\",\"url_image\":\"app.png\"}]}");
        LoadingActivity loading = loadingAfterSplash();
        loading.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(GONE, dialog.findViewById(R.id.linear_ads).getVisibility());
        assertEquals(GONE, dialog.findViewById(R.id.linear_ratemsg_bottom).getVisibility());
        // Only the top rate-message row shows; the ad block and the bottom rate row are gone.
        assertEquals(VISIBLE, dialog.findViewById(R.id.linear_ratemsg_top).getVisibility());
        dialog.findViewById(R.id.bt_rate).performClick();
        // Rate opens the store page of the app's own package, not a recommended one.
        assertEquals("market://details?id=com.bradavik.vpn.dating.free", shadowOf(loading).getNextStartedActivity().getDataString());
    }

    @Test
    public void backWithNoAppToShowFinishes() throws Exception {
        // Clearing OtherAppData and skipping the splash leaves no list at all.
        OtherAppData.getInstance().setRecommendedResp(null);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        loading.onBackPressed();
        assertTrue(loading.isFinishing());
        // An activated but empty list also leaves nothing to show.
        serve(OTHER_APPS, "{\"activated\":true,\"list_recommended\":[]}");
        loading = loadingAfterSplash();
        loading.onBackPressed();
        assertTrue(loading.isFinishing());
        // No dialog was created in either case, so both Back presses went straight to finishing.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
