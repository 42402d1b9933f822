/*
 * Acts as a splash screen that decides whether to load ads before moving on to X_StartActivity. A
 * stored "show_ads" flag, which is true when absent, picks the path. With ads off, it navigates
 * after 5 seconds. With ads on, loadAds fills the static ad unit id fields and starts a rewarded
 * load and a splash app-open load. It also requests a consent update and loads a form when one is
 * available, and a 13-second timeout forces navigation. Several of these paths can call
 * goToStartActivity, and the isLaunched flag makes sure only the first call starts the next
 * screen.
 */
package naveen.ocrimagetotext.X_SplashExit.X_activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdHelper;

import consent.ConsentForm;
import consent.ConsentInformation;
import consent.ConsentRequestParameters;

import loading.ProgressDialogAdCallback;

import adkit.AdLoadRequest;
import interstitial.AppOpenAd;
import naveen.ocrimagetotext.englishhinditranslator.R;

import splash.ConsentFormDismissedHandler;
import splash.ConsentFormLoadSuccessHandler;
import splash.SplashAdLoadCallback;

public class X_LaunchActivity extends AppCompatActivity {
    public zzj consentInformation;
    public static boolean consentGiven;
    public static boolean adsEnabled;
    public static boolean adsLoaded;
    public ConsentForm consentForm;
    public Handler handler;
    public Runnable timeoutTask;
    public static String appOpenAdUnitId = "";
    public static String interstitialAdUnitId = "";
    public static String nativeAdUnitId = "";
    public static String bannerAdUnitId = "";
    public static String rewardAdUnitId = "";

    public static String exitBannerAdUnitId = "";
    public static String exitNativeAdUnitId = "";
    public static String exitInterstitialAdUnitId = "";
    public static String exitRewardedAdUnitId = "";

    public static String splashInterstitialAdUnitId = "";
    public static String splashAppOpenAdUnitId = "";
    /**
     * Built in loadAds with this activity and passed to AppOpenAd.load as the splash load
     * callback.
     */
    public SplashAdLoadCallback interstitialCallback;
    /**
     * This flag is set by the first goToStartActivity call and makes every later call return
     * early.
     */
    public boolean isLaunched = false;
    public AppOpenAd interstitialAd = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_activity_launch);
        SharedPreferences prefs = getSharedPreferences("ad_preferences", MODE_PRIVATE);
        // A missing key reads as true, so ads are enabled until something stores false.
        adsEnabled = prefs.getBoolean("show_ads", true);
        if (!adsEnabled) {
            // Ads are disabled: continue after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToStartActivity();
                }
            }, 5000L);

        } else {
            loadAds();

            ConsentRequestParameters.Builder paramsBuilder = new ConsentRequestParameters.Builder();
            // The request is sent with the under-age-of-consent tag turned off.
            paramsBuilder.tagForUnderAgeOfConsent = false;
            ConsentRequestParameters params = new ConsentRequestParameters(paramsBuilder);

            // Request an update to the consent information.
            consentInformation = zza.zza(this).zzb();
            consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                        @Override
                        public void onConsentInfoUpdateSuccess() {
                            // Handle successful consent info update
                            X_LaunchActivity activity = X_LaunchActivity.this;

                            // Load a consent form if available
                            if (activity.consentInformation.isConsentFormAvailable()) {
                                ConsentFormLoadSuccessHandler onConsentFormLoadSuccessListener = new ConsentFormLoadSuccessHandler(activity);
                                ConsentFormDismissedHandler onConsentFormDismissedListener = new ConsentFormDismissedHandler(activity);
                                // Both handlers hold this activity and are passed together into
                                // the form load.
                                zza.zza(activity)
                                        .zzc()
                                        .zzb(onConsentFormLoadSuccessListener, onConsentFormDismissedListener);
                            }                        }
                    },
                    new ConsentUpdateFailureListener()
            );

            timeoutTask = new Runnable() {
                @Override
                public void run() {
                    // Navigate to X_StartActivity if ads take too long to load
                    goToStartActivity();
                }
            };
            // Initialize the handler and schedule the timeout task for 13 seconds
            handler = new Handler();
            // This is a backstop: if no ad callback navigates within 13000 ms, this task does it.
            // If an ad callback has already navigated, isLaunched turns this call into a no-op.
            handler.postDelayed(timeoutTask, 13000);
        }
    }


    public final void loadAds() {
        // When ads are disabled, the method navigates at once and skips every ad load below.
        if (!adsEnabled) {
            goToStartActivity();
            return;
        } else {

            splashAppOpenAdUnitId = "ca-app-pub-0000000000000000/0000000001";
            splashInterstitialAdUnitId = "ca-app-pub-0000000000000000/0000000002";
            exitNativeAdUnitId = "ca-app-pub-0000000000000000/0000000003";
            exitInterstitialAdUnitId = "ca-app-pub-0000000000000000/0000000003";
            exitRewardedAdUnitId = "ca-app-pub-0000000000000000/0000000003";
            appOpenAdUnitId = "ca-app-pub-0000000000000000/0000000004";
            interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000004";
            nativeAdUnitId = "ca-app-pub-0000000000000000/0000000004";
            bannerAdUnitId = "ca-app-pub-0000000000000000/0000000004";

            rewardAdUnitId = "ca-app-pub-0000000000000000/0000000004";
            exitBannerAdUnitId = "ca-app-pub-0000000000000000/0000000005";

            // A finishing activity skips building the dialog and the rewarded load.
            if (!isFinishing()) {
                // The dialog is only built and configured here. It is then handed to
                // ProgressDialogAdCallback together with this activity.
                final Dialog progressDialog = new Dialog(getApplicationContext());
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progressDialog.setCancelable(false);
                progressDialog.setContentView(R.layout.ad_progress_dialog);
                AdLoadRequest.Builder adRequestBuilder = new AdLoadRequest.Builder();
                AdLoadRequest adRequest1 = new AdLoadRequest(adRequestBuilder);
                rewarded.RewardAd.load(this, exitBannerAdUnitId, adRequest1, new ProgressDialogAdCallback(progressDialog, this));
            }
        }

        // The splash load starts only when the static adsLoaded flag is still false and no
        // app-open ad is held yet.
        if (!adsLoaded && this.interstitialAd == null) {
            interstitialCallback = new SplashAdLoadCallback(this);
            // Load the splash ad with the callback
            AdLoadRequest.Builder adRequestBuilder = new AdLoadRequest.Builder();
            AdLoadRequest adRequest1 = new AdLoadRequest(adRequestBuilder);
            if (!adsLoaded) {
                // An empty splash id, or ads turned off, falls straight through to navigation
                // instead of waiting for the timeout.
                if (adsEnabled && !splashAppOpenAdUnitId.isEmpty()) {
                    AppOpenAd.load(
                            this,
                            splashAppOpenAdUnitId,
                            adRequest1,
                            1,
                            interstitialCallback);
                } else {
                    goToStartActivity();
                }
            }
        }
    }

    /**
     * The back key is ignored during the splash, so it cannot interrupt the loads or the timeout.
     */
    @Override
    public final void onBackPressed() {

    }

    public final void goToStartActivity() {
        if (isLaunched) {
            return;
        }
        isLaunched = true;
        Intent startIntent = new Intent(X_LaunchActivity.this, X_StartActivity.class);
        startActivity(startIntent);
        // Finishing the splash removes it from the back stack, so pressing back in X_StartActivity
        // does not return here.
        finish();
    }
}
