/*
 * History screen that lists saved entries in a RecyclerView, last entry first. It shows a progress
 * bar while loading and an empty-state text when the list is empty. onCreate optionally starts an
 * interstitial load behind a non-cancelable dialog that a posted dismisser closes after 8 seconds.
 * It then opens the history database and runs HistoryCallback. onPreExecute creates the list on
 * the UI thread, doInBackground posts HistoryLoader to the UI thread and sleeps one second, and
 * onPostExecute reverses the list and either builds the adapter or shows the empty text.
 */
package naveen.ocrimagetotext.englishhinditranslator.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import adkit.AdLoadRequest;
import interstitial.InterstitialHandle;
import app.translate.ui.HistoryAdapter;
import app.ui.HistoryAdLoadCallback;
import app.ui.HistoryDialogDismisser;
import utils.AppUtils;
import data.HistoryDatabase;

import java.util.ArrayList;
import java.util.Collections;

import naveen.ocrimagetotext.X_SplashExit.X_activity.X_LaunchActivity;
import naveen.ocrimagetotext.englishhinditranslator.R;

public class HistoryActivity extends BaseActivity
{
    /**
     * This list is created in onPreExecute and read in onPostExecute, both on the UI thread.
     */
    public ArrayList historyList;
    public HistoryDatabase historyDatabase;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public InterstitialHandle interstitialAd;
    public Handler handler;
    public Dialog progressDialog;

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_history);
        AppUtils.setupHeader(this, "History", false);
        boolean adsEnabled = X_LaunchActivity.adsEnabled;
        if (adsEnabled)
        {
            handler = new Handler();
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.ad_progress_dialog);
            progressDialog.show();
            InterstitialHandle.load(this, X_LaunchActivity.bannerAdUnitId, new AdLoadRequest(new AdLoadRequest.Builder()), new HistoryAdLoadCallback(this));
            handler.postDelayed(new HistoryDialogDismisser(this), 8000);
        }
        historyDatabase = new HistoryDatabase(this);
        HistoryDatabase.initialize();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        emptyView = (TextView) findViewById(R.id.tvempty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The task starts only after the views are looked up, because onPreExecute shows the
        // progress bar and onPostExecute uses the recycler and empty views.
        new HistoryCallback().execute();
    }

    @Override
    public final void onDestroy() {
        // The pending dialog dismisser and the ad dialog end with the screen.
        if (handler != null) {
            // Passing null removes every pending post, including the 8-second dismisser.
            handler.removeCallbacksAndMessages(null);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed()
    {
        finish();
    }

    @SuppressLint({"StaticFieldLeak"})
    public final class HistoryCallback extends AsyncTask<Void, Void, Void>
    {
        public final HistoryActivity historyActivity = HistoryActivity.this;

        @Override
        public final void onPreExecute()
        {
            historyList = new ArrayList<>();
            historyList.clear();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public final Void doInBackground(Void... voids) {
            try {
                // runOnUiThread from this worker thread queues the loader before onPostExecute is
                // queued, so the loader runs first on the UI thread.
                runOnUiThread(new HistoryLoader(this));
            } catch (Exception e) {
                e.printStackTrace();
                progressBar.setVisibility(View.GONE);
            }

            try {
                // The one-second sleep keeps the progress bar up for at least that long.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        @SuppressLint({"WrongConstant"})
        public final void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            progressBar.setVisibility(View.GONE);
            // When the list is empty, the recycler gets no adapter and only the empty text shows.
            if (historyList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                // Reversing in place puts the last entry of the list at the top of the screen.
                Collections.reverse(historyList);
                HistoryAdapter logAdapter = new HistoryAdapter(HistoryActivity.this, historyList);
                recyclerView.setAdapter(logAdapter);
            }
        }

    }
}
