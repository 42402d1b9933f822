/*
 * Shows the translated text from the "transResult" intent extra, with the target language label
 * and flag taken from preferences, and lets the user copy, speak or share it. When ads are
 * enabled, onCreate shows a progress dialog that cannot be cancelled while an interstitial loads,
 * and posts its dismissal eight seconds later on the activity's handler. It also loads a native ad
 * into a template view, with a shimmer placeholder running until the ad arrives. The speech engine
 * is created in onCreate; onInit later sets its language and stores the result in ttsStatus, which
 * onClick checks before speaking. onPause, onBackPressed and onDestroy stop the speech, and
 * onDestroy also shuts down the engine, clears pending handler work and dismisses the dialog.
 */
package naveen.ocrimagetotext.englishhinditranslator.Activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.internal.ads.zzbsr;
import com.google.android.gms.internal.ads.zzbwi;
import com.google.android.gms.internal.ads.zzcec;
import app.ui.LiveScanClickListener;

import base.BaseActivity;

import adclient.AdClientFactory;
import adclient.AdLoaderAdapter;
import adclient.AdLoaderBuilder;
import adclient.AdLoaderBuilderTask;
import adclient.AdRequestHolder;
import adclient.AdsManager;
import app.ui.CameraClickListener;
import app.ui.HomeClickListener;
import app.ui.ResultAdLoadCallback;
import app.ui.ResultDialogDismisser;

import interstitial.InterstitialHandle;

import nativeads.AdStyles;

import prefs.PrefsHelper;

import nativead.NativeAdContent;

import utils.AppUtils;

import java.util.Locale;

import naveen.ocrimagetotext.X_SplashExit.X_activity.X_LaunchActivity;
import naveen.ocrimagetotext.englishhinditranslator.Ads.TemplateView;
import naveen.ocrimagetotext.englishhinditranslator.R;

import adkit.AdLoadRequest;
import adsdk.NativeAdLoader;

public class TranslatorResultActivity extends BaseActivity implements TextToSpeech.OnInitListener, View.OnClickListener {

    public TextView resultText, languageLabel;
    public ImageView flagImage;
    public TextToSpeech tts;
    /**
     * Before onInit runs this holds 0, which is TextToSpeech.LANG_AVAILABLE, so the speak button
     * does not refuse at that point.
     */
    public int ttsStatus;

    // Declare the ad object
    public InterstitialHandle interstitialAd;
    /**
     * Created only when ads are enabled and null otherwise, which is why onDestroy checks it
     * before use.
     */
    public Handler handler;
    /**
     * Like handler, this is set only in the ads-enabled branch.
     */
    public Dialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_translator_result);

        ShimmerFrameLayout shimmer = findViewById(R.id.shimmer_view_container);
        shimmer.startShimmer();

        TemplateView templateView = findViewById(R.id.ad_template_view);
        ShimmerFrameLayout data = shimmer;


        // With ads off, the template and the shimmer are both hidden and no ad is requested, so
        // handler and progressDialog stay null.
        if (!X_LaunchActivity.adsEnabled) {
            templateView.setVisibility(View.GONE);
            data.stopShimmer();
            data.setVisibility(View.GONE);
        } else {

            handler = new Handler();

            // Custom AD Progress dialog
            progressDialog = new Dialog(this);
            // The dialog has no title and a transparent background, and it cannot be cancelled, so
            // only the delayed dismisser or onDestroy closes it.
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.ad_progress_dialog);
            progressDialog.show();

            // Load the interstitial ad.
            AdLoadRequest adRequest = new AdLoadRequest(new AdLoadRequest.Builder());
            // The load result goes to a callback built with this activity, while the dismisser
            // posted next closes the dialog after 8000 ms whatever the outcome.
            InterstitialHandle.load(
                    this,
                    X_LaunchActivity.interstitialAdUnitId,
                    adRequest,
                    new ResultAdLoadCallback(this));
            // Add a delay to dismiss the progress dialog
            handler.postDelayed(new ResultDialogDismisser(this), 8000L);

            // A null template means the layout has none, so only the placeholder is removed.
            TemplateView templateView1 = findViewById(R.id.ad_template_view);
            ShimmerFrameLayout shimmer1 = shimmer;

            if (templateView1 == null) {
                shimmer1.stopShimmer();
                shimmer1.setVisibility(View.GONE);
            } else if (!X_LaunchActivity.nativeAdUnitId.isEmpty()) {
                String id = X_LaunchActivity.nativeAdUnitId;
                AdClientFactory clientFactory = AdsManager.instance.clientFactory;
                zzbsr adapterCreator = new zzbsr();
                AdLoaderBuilder builder = (AdLoaderBuilder) new AdLoaderBuilderTask(clientFactory, this, id, adapterCreator).create(this, false);
                TemplateView templateView2 = templateView1;
                // On load, the ad is shown with a style whose background colour is null, and the
                // shimmer that stood in for it is stopped and hidden.
                NativeAdContent.LoadedListener listener = new NativeAdContent.LoadedListener() {
                    @Override
                    public final void onNativeAdLoaded(NativeAdContent nativeAd) {
                        AdStyles styles = new AdStyles();
                        styles.backgroundColor = null;
                        templateView2.setVisibility(View.VISIBLE);
                        templateView2.setStyles(styles);
                        templateView2.setNativeAd(nativeAd);
                        ShimmerFrameLayout shimmer2 = shimmer;
                        shimmer2.stopShimmer();
                        shimmer2.setVisibility(View.GONE);
                    }
                };
                // If attaching the listener fails, the error is only logged and loading goes on,
                // so an ad could load with nothing to display it.
                try {
                    builder.zzk(new zzbwi(listener));
                } catch (RemoteException e) {
                    zzcec.zzk("Failed to add google native ad listener", e);
                }
                NativeAdLoader adLoader;
                // If the loader cannot be built, a fallback over a new AdRequestHolder is used, so
                // load below is still called on a non-null loader.
                try {
                    adLoader = new NativeAdLoader(this, builder.zze());
                } catch (RemoteException e) {
                    zzcec.zzh("Failed to build AdLoader.", e);
                    adLoader = new NativeAdLoader(this, new AdLoaderAdapter(new AdRequestHolder()));
                }
                AdLoadRequest adRequest1 = new AdLoadRequest(new AdLoadRequest.Builder());
                adLoader.load(adRequest1);
            } else {
                templateView1.setVisibility(View.GONE);
                shimmer1.stopShimmer();
                shimmer1.setVisibility(View.GONE);
            }
        }


        // Views are bound after the ad setup on every path, so the text shows whether or not ads
        // are enabled.
        resultText = findViewById(R.id.resulttext);
        languageLabel = findViewById(R.id.tv_lang);

        resultText.setText(getIntent().getStringExtra("transResult"));
        languageLabel.setText(PrefsHelper.INSTANCE.getString(this, "translateTo"));

        // Passing this as the listener means onInit runs later, and the flag image is set only
        // there.
        tts = new TextToSpeech(this, this);

        AppUtils.setupHeader(this, getResources().getString(R.string.app_name), false);


        findViewById(R.id.copyq).setOnClickListener(new LiveScanClickListener(this, 2));

        findViewById(R.id.speakt).setOnClickListener(new HomeClickListener(this, 1));

        findViewById(R.id.sharet).setOnClickListener(new CameraClickListener(this, 1));

    }

    @Override
    public void onClick(View view) {
        int viewtt = view.getId();
        String sharedText;
        Context context;
        String str;
        // Dispatch is by view id: copyq copies, sharet shares, speakt speaks, and any other id
        // does nothing.
        if (viewtt == R.id.copyq) {
            // With an empty result the clipboard is left alone and "No Text!" is shown instead.
            if (resultText.length() > 0) {
                ((ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", resultText.getText()));
                context = getApplicationContext();
                str = "Text Copied";
            } else {
                context = getApplicationContext();
                str = "No Text!";
            }
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
        } else if (viewtt != R.id.sharet) {
            if (viewtt == R.id.speakt) {
                int i = ttsStatus;
                // Speaking is refused when onInit reported missing data or an unsupported
                // language; QUEUE_FLUSH drops any speech already playing.
                if (i == TextToSpeech.LANG_MISSING_DATA || i == TextToSpeech.LANG_NOT_SUPPORTED)
                    Toast.makeText(this, "This Language Is Not Supported", Toast.LENGTH_SHORT).show();
                else
                    tts.speak(resultText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
            }
        } else {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // The shared text is the result, a blank line, a download line and the package name.
            sharedText = resultText.getText() + "\n\nDownload App From Here :)\n" + getPackageName();
            sendIntent.putExtra(Intent.EXTRA_TEXT, sharedText);
            sendIntent.setType("text/plain");

            // The chooser lets the user pick any app that accepts plain text.
            startActivity(Intent.createChooser(sendIntent, "Share Using"));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops speech when the screen leaves the foreground; the engine itself stays alive until
        // onDestroy.
        if (tts.isSpeaking()) {
            tts.stop();
        }
    }

    @Override
    public final void onDestroy() {
        // The engine, the pending dialog dismisser and the ad dialog end with the screen.
        tts.shutdown();
        if (handler != null) {
            // A null token removes every pending callback, including the delayed dialog dismisser.
            handler.removeCallbacksAndMessages(null);
        }
        if (progressDialog != null) {
            // Dismissing here keeps the dialog window from outliving the activity.
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Speech is stopped before finish, and the superclass back handling is not called.
        if (tts.isSpeaking()) {
            tts.stop();
        }
        finish();
    }

    @Override
    public final void onInit(int status) {
        // The target language comes from the "speakLangCodeTo" preference, and the status argument
        // is not checked. ttsStatus keeps the result, so speak can refuse an unsupported language.
        int toFrom = tts.setLanguage(Locale.forLanguageTag(PrefsHelper.INSTANCE.getString(this, "speakLangCodeTo")));
        ttsStatus = toFrom;
        Log.e("hfbsdk", "___++++__>>>>>> " + PrefsHelper.INSTANCE.getString(this, "speakLangCodeTo"));
        if (toFrom == TextToSpeech.LANG_MISSING_DATA
                || toFrom == TextToSpeech.LANG_NOT_SUPPORTED) {
            Log.e("TTS", "This Language is not supported");
        } else {
            Log.e("TTS", "This Language is supported");
        }

        flagImage = findViewById(R.id.iv_to_flag);
        // A stored value of "0000" selects the bundled drawable; any other value loads a bitmap
        // through AppUtils.loadBitmap with the "flagLangTo" key.
        if (PrefsHelper.INSTANCE.getString(this, "flagLangTo").equals("0000"))
            flagImage.setImageResource(R.drawable.bengali_india);
        else
            flagImage.setImageBitmap(AppUtils.loadBitmap(this, "flagLangTo"));

    }
}
