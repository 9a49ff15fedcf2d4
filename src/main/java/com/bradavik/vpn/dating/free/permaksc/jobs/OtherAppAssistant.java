/*
 * Fetches a remote list of recommended apps and shows one of them in a dialog. runFetchData starts
 * a background task that loads the JSON at AdsConfig.URL_RECOMMANDED_APP, parses it with Gson and
 * stores the result in the OtherAppData singleton, reporting progress through the caller's
 * FetchProcess callbacks. showDialogRecommandedApp reads only that stored response, so it shows
 * nothing until a fetch has succeeded. Store links try the market scheme first and fall back to
 * the Play web page when no app handles it.
 */
package com.bradavik.vpn.dating.free.permaksc.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bradavik.vpn.dating.free.R;
import com.bradavik.vpn.dating.free.permaksc.config.AdsConfig;
import com.bradavik.vpn.dating.free.permaksc.model.RecommendedModel;
import com.bradavik.vpn.dating.free.permaksc.response.RecommendedResponse;
import com.bradavik.vpn.dating.free.permaksc.util.PermakHelper;

import java.util.Random;

public class OtherAppAssistant {

    /**
     * Used to read resources, start intents, build the dialog and finish the screen, and kept
     * while the background task runs.
     */
    private Activity activity;
    private FetchProcess fetchProcess;

    public OtherAppAssistant(Activity activity, FetchProcess fetchProcess) {
        this.activity = activity;
        this.fetchProcess = fetchProcess;
    }

    /**
     * Returns at once, and results arrive later through fetchProcess. doInBackground never reads
     * the empty argument.
     */
    public void runFetchData(){
        new FetchRecommendedAppTask().execute("");
    }

    /**
     * With no cached response, or one with no apps, no dialog is shown. On back press the activity
     * is finished instead, so back still exits.
     */
    public void showDialogRecommandedApp(boolean isFromOnBackPress) {

        RecommendedResponse recResp =OtherAppData.getInstance().getRecommendedResp();
        // Short-circuit evaluation keeps getListRecommended from being called on a null response.
        boolean hasRecommendedApp = recResp != null && !recResp.getListRecommended().isEmpty();
        int slot = 0;
        if(hasRecommendedApp){
            int max = recResp.getListRecommended().size()-1;
            int min = 0;
            if(recResp.getListRecommended().size()>1){
                Random rand = new Random();
                // Picks a uniform index in 0..size-1. With 3 apps, max is 2, so nextInt(3) gives
                // 0, 1 or 2.
                slot = rand.nextInt((max - min) + 1) + min;
            }else{
                slot = 0;
            }
        }else{
           if(isFromOnBackPress){
               activity.finish();
           }
            return;
        }
        final RecommendedModel recommendedModel = recResp.getListRecommended().get(slot);
        String appName = activity.getResources().getString(R.string.app_name);
        final Dialog dialogRateApp = new Dialog(activity);

        dialogRateApp.setContentView(R.layout.dialog_recommanded);
        dialogRateApp.setTitle(appName);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogRateApp.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialogRateApp.getWindow().setAttributes(lp);

        Button btLater=null;
        // When the response is not activated, only the top rate message shows. The image, Later
        // and Install handlers are never set, so btLater stays null.
        if(!recResp.isActivated()){
            dialogRateApp.findViewById(R.id.linear_ads).setVisibility(View.GONE);
            dialogRateApp.findViewById(R.id.linear_ratemsg_bottom).setVisibility(View.GONE);
            dialogRateApp.findViewById(R.id.linear_ratemsg_top).setVisibility(View.VISIBLE);
        }else{

            ImageView imageView = dialogRateApp.findViewById(R.id.iv_app);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    showAppPageOnPlayStore(recommendedModel.getPackageName());
                }
            });

            String url = recommendedModel.getUrlImage();
            if(!url.startsWith("http")){
                url = "file:///android_asset/"+url;
            }
            // skipMemoryCache makes Glide load the image again instead of reusing an in-memory
            // copy.
            Glide.with(activity).load(url).centerCrop().skipMemoryCache(true).into(imageView);

            btLater = dialogRateApp.findViewById(R.id.bt_later);
            btLater.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    dialogRateApp.dismiss();
                }
            });

            Button btInstallApp = dialogRateApp.findViewById(R.id.bt_installapp);
            btInstallApp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    showAppPageOnPlayStore(recommendedModel.getPackageName());
                }
            });
        }


        // Rate opens this app's own package page, not the recommended one, with the same
        // market-then-web fallback as showAppPageOnPlayStore.
        Button btRate = dialogRateApp.findViewById(R.id.bt_rate);
        btRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String packageName = activity.getPackageName();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });



        // Exit closes the dialog and the activity together.
        Button btExit = dialogRateApp.findViewById(R.id.bt_exit);
        btExit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogRateApp.dismiss();
                activity.finish();
            }
        });


        LinearLayout lnrButtonBottom = dialogRateApp.findViewById(R.id.linear_bt_bottom);
        // Outside a back press the bottom button row is hidden. On a back press the Later button
        // is hidden instead, and the null check covers the not-activated layout, where Later was
        // never looked up.
        if(!isFromOnBackPress){
            lnrButtonBottom.setVisibility(View.GONE);
        }else{

            if(btLater!=null){
                btLater.setVisibility(View.GONE);
            }
        }

        dialogRateApp.show();
    }

    /**
     * Uses the market scheme first; if no activity can handle it, ActivityNotFoundException leads
     * to the Play web page for the same package.
     */
    private void showAppPageOnPlayStore(String packageName){

        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" +  packageName)));
        }

    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread,
     * so every FetchProcess callback runs on the main thread.
     */
    private class FetchRecommendedAppTask extends AsyncTask<String,Void,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            fetchProcess.preExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            return PermakHelper.loadJSONFile(activity,AdsConfig.URL_RECOMMANDED_APP);
        }

        @Override
        protected void onPostExecute(String s) {
            // A null body, or one that is not JSON, means the load failed. Only a parsed response
            // is stored before postExecute runs.
            if(s!=null){
                Gson gson = new Gson();
                RecommendedResponse recomResponse;
                try {
                    recomResponse = gson.fromJson(s,RecommendedResponse.class);
                } catch (JsonSyntaxException e) {
                    // A parse failure returns before storing anything, so an earlier cached
                    // response stays in place.
                    fetchProcess.errorMessage("Failed Load App Config");
                    return;
                }
                OtherAppData.getInstance().setRecommendedResp(recomResponse);
                fetchProcess.postExecute();
            }else{
                fetchProcess.errorMessage("Failed Load App Config");

            }

        }
    }

    /**
     * After preExecute, each run calls exactly one of postExecute or errorMessage.
     */
    public interface FetchProcess{
        void postExecute();
        void errorMessage(String err);
        void preExecute();
    }
}
