package com.bradavik.vpn.dating.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.charset.StandardCharsets;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric, its host, against the stand-in servers of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubbedAppTest {

    static final String CONFIG = "/simpan/adsanupdate.json";
    static final String OTHER_APPS = "/simpan/otherapp.json";
    static final String SERVERS = "/api/iphone/index";

    @Before
    public void startStubServer() throws Exception {
        StubServer.start();
        // The app's AsyncTasks do their background work at once; their results wait for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void serve(String path, String body) {
        StubServer.FILES.put(path, body.getBytes(StandardCharsets.UTF_8));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the manifest's launcher activity, as the host does. */
    static Activity launchApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        idle();
        return activity;
    }

    /** Opens the activity that {@code from} started, as the host does. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return activity;
    }
}
