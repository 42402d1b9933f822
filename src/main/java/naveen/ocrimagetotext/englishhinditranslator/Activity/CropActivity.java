/*
 * Crop screen that loads an image into a crop view and, on done, runs text recognition on the
 * cropped bitmap. The image is either a bitmap handed over from the home screen or the URI stored
 * in AppUtils. Rotate turns the crop view. When ads are enabled, onCreate also shows a
 * non-cancelable dialog while an interstitial loads, schedules a dismisser for 8 seconds later and
 * adds a banner. onDestroy clears the handler and dismisses that dialog. Recognition success and
 * failure are passed to listener objects constructed with this activity.
 */
package naveen.ocrimagetotext.englishhinditranslator.Activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_ml.zzqn;
import com.google.android.gms.internal.firebase_ml.zzta;
import com.google.android.gms.internal.firebase_ml.zztc;

import base.BaseActivity;

import adkit.AdLoadRequest;
import adkit.BannerSize;
import adkit.BannerView;
import interstitial.InterstitialHandle;
import mlkit.MlKitComponent;
import recognizer.TextRecognizerClient;
import registry.ComponentRegistry;
import vision.VisionImage;
import failure.TextFailureListener;
import success.TextSuccessListener;
import app.ui.CropAdLoadCallback;
import app.ui.CropDialogDismisser;
import app.ui.ActivityClickForwarder;
import utils.AppUtils;

import java.util.HashMap;

import naveen.ocrimagetotext.X_SplashExit.X_activity.X_LaunchActivity;
import naveen.ocrimagetotext.englishhinditranslator.R;
import naveen.theartofdev.edmodo.cropper.CropImageView;

public class CropActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The field is static, so it refers to the crop view of whichever crop screen was created most
     * recently.
     */
    public static CropImageView cropView;
    public InterstitialHandle interstitialAd;
    public Handler handler;
    public BannerView adView;
    public Dialog progressDialog;
    public ImageView doneButton;
    public LinearLayout adsLayout;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.lytLeftRotate:
                // Each tap turns the image 90 degrees counterclockwise.
                cropView.rotateImage(-90);
                return;
            case R.id.iv_done:
                // The bitmap reflects both the current crop window and any rotation applied so
                // far.
                Bitmap croppedImage = cropView.getCroppedImage();
                ComponentRegistry.initialize(this);
                ComponentRegistry.initialize(this);
                zzqn mlKitContext = ComponentRegistry.getInstance().get(MlKitComponent.class).mlKitContext;
                TextRecognizerClient recognizer;
                // One recognizer is cached per ML Kit context
                synchronized (TextRecognizerClient.class) {
                    // A missing context or persistence key throws here, before any recognizer is
                    // looked up, and ends the tap with an exception.
                    Preconditions.checkNotNull(mlKitContext, "MlKitContext must not be null");
                    Preconditions.checkNotNull(mlKitContext.getPersistenceKey(), "Persistence key must not be null");
                    zztc recognizerKey = zztc.zzc(mlKitContext);
                    // The lookup and the insert both happen under the class lock, so two threads
                    // cannot each create a recognizer for the same key.
                    HashMap instances = TextRecognizerClient.instances;
                    recognizer = (TextRecognizerClient) instances.get(recognizerKey);
                    if (recognizer == null) {
                        recognizer = new TextRecognizerClient(recognizerKey, null);
                        instances.put(recognizerKey, recognizer);
                    }
                }
                VisionImage inputImage = new VisionImage(croppedImage);
                zzta cloudRecognizer = recognizer.cloudRecognizer;
                zztc onDeviceRecognizer = recognizer.onDeviceRecognizer;
                // The on-device recognizer is preferred and the cloud one is used only when it is
                // absent. With neither present, checkArgument throws IllegalArgumentException and
                // no recognition starts.
                Preconditions.checkArgument(onDeviceRecognizer != null || cloudRecognizer != null, "Either on-device or cloud text recognizer should be enabled.");
                (onDeviceRecognizer != null ? onDeviceRecognizer.processImage(inputImage) : cloudRecognizer.processImage(inputImage))
                        .addOnSuccessListener(new TextSuccessListener(this, 5))
                        .addOnFailureListener(new TextFailureListener(this));
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_crop1);

        adsLayout = (LinearLayout) findViewById(R.id.adsView);
        boolean adsEnabled = X_LaunchActivity.adsEnabled;
        if (!adsEnabled) {
            // The ad area takes no space when ads are off.
            adsLayout.setVisibility(View.GONE);
        } else {
            handler = new Handler();

            progressDialog = new Dialog(this);
            // FEATURE_NO_TITLE has to be requested before setContentView, and the
            // background is made transparent.
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Because the dialog cannot be cancelled, the back key cannot close it. The scheduled
            // dismisser and onDestroy both dismiss it.
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.ad_progress_dialog);
            progressDialog.show();
            InterstitialHandle.load(this, X_LaunchActivity.nativeAdUnitId, new AdLoadRequest(new AdLoadRequest.Builder()), new CropAdLoadCallback(this));

            // 8000 milliseconds is 8 seconds after the load begins. The dismisser is posted
            // whether or not the load callback has already fired.
            handler.postDelayed(new CropDialogDismisser(this), 8000);

            adView = new BannerView(this);
            adView.setAdSize(BannerSize.BANNER);
            adView.setAdUnitId(X_LaunchActivity.splashInterstitialAdUnitId);
            // The ad area is made visible before the banner is loaded and added to it.
            adsLayout.setVisibility(View.VISIBLE);
            adView.loadAd(new AdLoadRequest(new AdLoadRequest.Builder()));

            adsLayout.addView(adView);
        }
        cropView = (CropImageView) findViewById(R.id.setImage);
        doneButton = (ImageView) findViewById(R.id.iv_done);
        Log.e("gtt", "Photo------>>> " + AppUtils.imageUri);
        if (HomeActivity.pendingGalleryImage) {
            // The flag is consumed here, so a later crop screen falls back to the stored URI
            // unless the home screen sets the flag again.
            HomeActivity.pendingGalleryImage = false;
            cropView.setImageBitmap(HomeActivity.sharedBitmap);
        } else {
            // The URI is decoded asynchronously, so the image may appear after onCreate returns.
            cropView.setImageUriAsync(AppUtils.imageUri);
        }
        doneButton.setOnClickListener(new ActivityClickForwarder(this, 0));
        findViewById(R.id.lytLeftRotate).setOnClickListener(new ActivityClickForwarder(this, 0));
        AppUtils.setupHeader(this, "Crop", false);
    }

    @Override
    public final void onDestroy() {
        // The pending dialog dismisser and the ad dialog end with the screen.
        if (handler != null) {
            // Passing null removes every pending post, including the 8-second dismisser, so
            // nothing runs against a destroyed screen.
            handler.removeCallbacksAndMessages(null);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        finish();
    }
}
