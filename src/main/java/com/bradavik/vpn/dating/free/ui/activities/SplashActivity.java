/*
 * Runs the startup sequence: a progress view is shown while AdsAssistants loads its online config,
 * and its onConfigLoaded callback starts an OtherAppAssistant fetch. That fetch calls nextProcess
 * whether it succeeds or fails, and nextProcess uses the loaded config to choose between an update
 * dialog, an ad splash with a start button, or a two-second wait that opens LoadingActivity. The
 * AdsAssistants instance is shared state read at each step after the config has loaded, and the
 * saved state from onCreate is kept for the ad splash shown later.
 */
package com.bradavik.vpn.dating.free.ui.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavik.vpn.dating.free.R;
import com.bradavik.vpn.dating.free.permaksc.ads.AdsAssistants;
import com.bradavik.vpn.dating.free.permaksc.ads.AdsLoadListener;
import com.bradavik.vpn.dating.free.permaksc.jobs.OtherAppAssistant;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class SplashActivity extends AppCompatActivity implements AdsLoadListener {

    private Button btStart;
    /**
     * Kept because the ad splash needs the saved state, but it is only shown after the
     * asynchronous loads finish.
     */
    private Bundle savedInstance;
    private AdsAssistants adsAssistants;
    private OtherAppAssistant otherAppAssistant;
    private LinearLayout linearProgress;
    private RelativeLayout linearRoot;
    private final static String TAG = SplashActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedInstance = savedInstanceState;
        setContentView(R.layout.activity_splash);
        linearProgress = findViewById(R.id.linearProgress);
        linearRoot = findViewById(R.id.linearRoot);
        btStart = findViewById(R.id.btStart);
        // Progress stays visible and the content hidden until nextProcess swaps them.
        linearProgress.setVisibility(View.VISIBLE);
        linearRoot.setVisibility(View.GONE);

        adsAssistants = new AdsAssistants(this);
        // The listener is set before the config load starts, so its completion can reach
        // onConfigLoaded.
        adsAssistants.setAdsLoadListener(this);
        adsAssistants.resetSession();
        adsAssistants.prepareAdsConfig();
    }

    /**
     * Asks the launcher, through the install-shortcut broadcast, to add a home-screen icon that
     * opens this activity with ACTION_MAIN.
     */
    private void addShortcut() {
        //Adding shortcut for this activity
        //on Home screen
        String appName = getResources().getString(R.string.app_name);
        Intent shortcutIntent = new Intent(getApplicationContext(),
                SplashActivity.class);

        shortcutIntent.setAction(Intent.ACTION_MAIN);

        Intent addIntent = new Intent();
        addIntent
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(getApplicationContext(),
                        R.mipmap.ic_launcher));

        // A false duplicate flag asks the launcher not to add a second icon if one already exists.
        addIntent.putExtra("duplicate", false);

        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(addIntent);
    }

    @Override
    public void onConfigLoaded() {
        // postExecute leads to nextProcess; errorMessage logs the message and goes on as well.
        otherAppAssistant = new OtherAppAssistant(this, new OtherAppAssistant.FetchProcess() {
            @Override
            public void preExecute() {

            }

            @Override
            public void postExecute() {
                nextProcess();
            }

            @Override
            public void errorMessage(String message) {
                Log.d(TAG, "Error Load : " + message);
                nextProcess();
            }
        });
        // Started only after the config has loaded, so the two loads run one after the other.
        otherAppAssistant.runFetchData();
    }

    /**
     * A failed config leads to the timed path. Otherwise, with update checking on, the installed
     * version name is compared as an exact string with the config's name; for example, installed
     * "1.2" against "1.2.0" counts as different and opens the update dialog. With matching names
     * or checking off, the ad splash and start button are shown.
     */
    private void nextProcess(){
        linearProgress.setVisibility(View.GONE);
        linearRoot.setVisibility(View.VISIBLE);
        if (!adsAssistants.isFailedLoadOnlineConfig()) {
                if (adsAssistants.isCheckUpdate()) {
                    try {
                        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        if (!packageInfo.versionName.equals(adsAssistants.getVersionName())) {
                            // show dialog
                            showDialogUpdate();
                        } else {
                            runActionAfterLoadAds();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    runActionAfterLoadAds();
                }
        } else {
            showSplashWithThread();
        }
    }

    private void showSplashAndButtonStart() {
        // StartApp is started before its splash is shown.
        adsAssistants.runStartApp(false);
        StartAppAd.showSplash(this, savedInstance,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.OCEAN)
                        .setAppName(getString(R.string.app_name))
                        .setLogo(R.mipmap.ic_launcher) // resource ID
                        .setOrientation(SplashConfig.Orientation.PORTRAIT)
        );
        btStart.setVisibility(View.VISIBLE);
        btStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), LoadingActivity.class);
                startActivity(intent);
                // Finishing keeps the splash out of the back stack, so Back from LoadingActivity
                // doesn't return here.
                finish();
            }
        });
    }

    /**
     * Hides the start button and waits on a background thread before opening LoadingActivity from
     * that thread.
     */
    private void showSplashWithThread() {
        btStart.setVisibility(View.GONE);
        Thread timerThread = new Thread() {
            public void run() {
                try {
                    int logoTimer = 0;
                    // Twenty sleeps of 100 ms each take logoTimer from 0 to 2000, about two
                    // seconds in all.
                    while (logoTimer < 2000) {
                        sleep(100);
                        logoTimer += 100;
                    }

                } catch (InterruptedException e) {
                } finally {
                    // Inside finally, so LoadingActivity still starts even if the sleep is
                    // interrupted, unless Back has closed the splash meanwhile.
                    if (!isFinishing()) {
                        Intent intent = new Intent(getApplicationContext(), LoadingActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        };
        timerThread.start();
    }

    private void runActionAfterLoadAds() {
        showSplashAndButtonStart();
    }

    /**
     * Builds a full-width, centered, non-cancelable dialog whose message and buttons depend on the
     * config's dialog type.
     */
    private void showDialogUpdate() {
        // custom dialog
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_update_message);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(lp);
        TextView updateMessage = dialog.findViewById(R.id.tv_message);
        Button dialogButton = dialog.findViewById(R.id.bt_Update);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store page opened is for the package named in the config, not read from this
                // app.
                final String userPackageName = adsAssistants.getAppPackageName();
                try {
                    // The market scheme opens the store app; if no activity handles it, the same
                    // page opens through the web URL.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + userPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + userPackageName)));
                }

            }
        });

        Button notnowButton = dialog.findViewById(R.id.bt_notnow);
        notnowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Choosing not now continues to the ad splash and start button, as a matching
                // version would.
                runActionAfterLoadAds();
            }
        });
        // With cancel off, Back and outside taps can't close the dialog, so only its buttons move
        // on.
        dialog.setCancelable(false);

        // Type 1 hides the not-now button, so the only way on is the store; any other value shows
        // both buttons with the informational text.
        if (adsAssistants.getUpdateDialogType() == 1) {
            notnowButton.setVisibility(View.GONE);
            updateMessage.setText(getString(R.string.update_question_mustupdate));
        } else {
            notnowButton.setVisibility(View.VISIBLE);
            updateMessage.setText(getString(R.string.update_question_justinfo));
        }

        dialog.show();
    }
}
