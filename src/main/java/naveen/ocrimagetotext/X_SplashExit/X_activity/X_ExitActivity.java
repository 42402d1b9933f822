/*
 * Runs an exit screen whose buttons each start one action. Rate opens the store page for this
 * package, and privacy opens X_WebActivity, but only when a connected network exists. Share writes
 * the bundled banner image to a cache file and offers it with a store link through a chooser. Yes
 * closes the whole task affinity, and No finishes only this screen. All wiring happens in
 * onCreate, and the back key is disabled so that the user has to pick a button.
 */
package naveen.ocrimagetotext.X_SplashExit.X_activity;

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

import androidx.appcompat.app.AppCompatActivity;

import ads.AdHelper;

import java.io.File;
import java.io.FileOutputStream;

import naveen.ocrimagetotext.englishhinditranslator.R;

public class X_ExitActivity extends AppCompatActivity {
    public ImageView yesButton;
    public ImageView shareButton;
    public ImageView noButton;
    public ImageView rateButton;
    public ImageView privacyButton;
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_activity_exit);

        TextView txt = findViewById(R.id.txt);
        // A TextView only runs a marquee scroll while it is selected, so this lets the text move
        // if the layout asks for marquee.
        txt.setSelected(true);

        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        rateButton = findViewById(R.id.rate);
        privacyButton = findViewById(R.id.privacy);
        shareButton = findViewById(R.id.ShareApp);

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = X_ExitActivity.this.getApplicationContext();
                // The URI is built from the running package name, so the store page always matches
                // the installed app id.
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                try {
                    // This start uses the application context rather than an activity, and Android
                    // needs FLAG_ACTIVITY_NEW_TASK for that.
                    goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
                }
            }

        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = X_ExitActivity.this;
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                // getActiveNetworkInfo returns null when no network is active, so null is checked
                // before isConnected to avoid a NullPointerException.
                Boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                if (isConnected) {
                    AdHelper.prepareNavigation();
                    context.startActivity(new Intent(context, X_WebActivity.class));
                } else {
                    Toast.makeText(context.getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The banner is decoded again from resources on every share tap.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.banner);

                // Where the image is saved
                File file = new File(getExternalCacheDir() + "/" + "image" + ".png");

                try {
                    // The file name is fixed, so each share overwrites the image written by the
                    // previous one.
                    FileOutputStream fOut = new FileOutputStream(file);
                    // PNG is lossless, so Android ignores the quality value of 100 here.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                } catch (Exception e) {
                    // Any write failure is rethrown unchecked, so it escapes onClick instead of
                    // being reported to the user.
                    throw new RuntimeException(e);
                }

                // Display the share intent
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                String appId = getPackageName();
                String appLink = "https://play.google.com/store/apps/details?id=" + appId;
                share.putExtra(Intent.EXTRA_TEXT, appLink);

                Uri imageUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Use FileProvider for API 23+
                    imageUri = FileProvider.getUriForFile(X_ExitActivity.this, X_ExitActivity.this.getPackageName() + ".provider", file);
                } else {
                    // For API 22 and below, use `Uri.fromFile`
                    imageUri = Uri.fromFile(file);
                }
                share.putExtra(Intent.EXTRA_STREAM, imageUri);

                // The chooser wrapper makes Android show the app picker on each share, even if the
                // user chose a default app before.
                startActivity(Intent.createChooser(share, "Share Image using"));
            }
        });
        // Set click listeners for the "Yes" and "No" buttons
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and the ones below it in the task with the
                // same affinity, which closes the app's screens.
                X_ExitActivity.this.finishAffinity();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this screen finishes, so the user goes back to the activity beneath it.
                X_ExitActivity.this.finish();
            }
        });

    }


    /**
     * The body is empty and super is not called, so the back key does nothing here.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onResume() {
        super.onResume();

    }
}
