/*
 * Start screen that sets a scrolling title and wires five taps. The header back view and the back
 * key open the exit screen. Share writes a bundled banner image to the external cache and sends it
 * with a store link. Rate opens the store listing. Privacy opens the web screen only when a
 * network is connected. Start opens the home screen either directly or after showing an ad held in
 * the static InterstitialHolder slot. Every listener is set in onCreate, after setContentView has
 * inflated the views it looks up.
 */
package naveen.ocrimagetotext.X_SplashExit.X_activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import base.BaseActivity;

import ads.AdHelper;
import startads.InterstitialCallback;
import startads.InterstitialHolder;
import reward.RewardListener;
import rewarded.RewardAd;

import java.io.File;
import java.io.FileOutputStream;

import naveen.ocrimagetotext.englishhinditranslator.Activity.HomeActivity;
import naveen.ocrimagetotext.englishhinditranslator.R;

public class X_StartActivity extends BaseActivity {
    public TextView txt;
    public ImageView ll_Privacy;
    public ImageView rl_rate;
    public ImageView shareApp;
    public static final int DEFAULT_CODE = 0x0000;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        throw null;
    }

    @Override
    public final void onBackPressed() {
        // finish is not called, so this screen stays on the back stack under the exit screen.
        startActivity(new Intent(this, X_ExitActivity.class));
    }

    @Override

    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        throw null;
    }

    @Override

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.x_activity_start);
        findViewById(R.id.back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The header back view goes through onBackPressed, so it also opens the exit
                // screen.
                onBackPressed(); 
            }
        });
        TextView textView = (TextView) findViewById(R.id.title_view);
        txt = textView;
        // If the layout sets marquee ellipsizing, a TextView only scrolls its text while it is
        // selected.
        textView.setSelected(true);
        txt.setText(getString(R.string.app_name));
        shareApp = (ImageView) findViewById(R.id.ShareApp);
        ll_Privacy = (ImageView) findViewById(R.id.ll_Privacy);
        rl_rate = (ImageView) findViewById(R.id.rl_rate);
        shareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.banner);
                // Each tap writes to the same cache path, and the new FileOutputStream overwrites
                // the previous copy.
                File file = new File(getExternalCacheDir() + "/image.png");
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception e) {
                    // A failed write is reported and the tap ends there, so no share chooser opens.
                    Toast.makeText(X_StartActivity.this, "Sorry Something Went Wrong", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                // On API 23 and up the file is shared through a FileProvider whose authority is
                // the package name plus ".provider", and this has to match a provider declared in
                // the manifest. Older versions pass a plain file URI.
                startActivity(Intent.createChooser(intent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider.getUriForFile(X_StartActivity.this, X_StartActivity.this.getPackageName() + ".provider", file) : Uri.fromFile(file)), "Share Image using"));
            }
        });
        rl_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The market scheme only resolves when a store app is installed. Otherwise
                // startActivity throws ActivityNotFoundException and the catch shows the toast
                // instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(X_StartActivity.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
                }
            }
        });
        ll_Privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Context context = X_StartActivity.this;
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                // A null active network and a network that is present but not connected both lead
                // to the toast branch.
                Boolean isInternetConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                if (isInternetConnected) {
                    AdHelper.showAd();
                    context.startActivity(new Intent(context, X_WebActivity.class));
                } else {
                    Toast.makeText(context.getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ImageView imageView = (ImageView) findViewById(R.id.ivStart);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // With ads off, the home screen opens and this screen stays underneath it.
                if (!X_LaunchActivity.adsEnabled) {
                    startActivity(new Intent(X_StartActivity.this, HomeActivity.class));
                    return;
                }
                Activity context = X_StartActivity.this;
                // Nothing happens when the tap arrives while the activity is already finishing.
                if (context != null && !context.isFinishing()) {
                    RewardAd rewardAd = InterstitialHolder.ad;
                    if (rewardAd != null) {
                        // When an ad is held, it is shown and this branch does not start the home
                        // screen itself.
                        rewardAd.show(context, new RewardListener());
                    } else {
                        // Without a held ad, the home screen opens and this screen finishes, so
                        // back from home does not return here.
                        context.startActivity(new Intent(context, HomeActivity.class));
                        context.finish();
                    }
                    // The static slot is read again rather than reusing rewardAd. When it still
                    // holds an ad, the callback is attached only after show has already been
                    // called.
                    RewardAd currentAd = InterstitialHolder.ad;
                    if (currentAd != null) {
                        currentAd.setFullScreenContentCallback(new InterstitialCallback(context));
                    }
                }
            }
        });
    }
}
