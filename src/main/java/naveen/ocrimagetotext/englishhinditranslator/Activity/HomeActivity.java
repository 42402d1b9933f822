/*
 * Home screen of the translator. On creation it initializes Firebase, fills default language
 * preferences, shows a permission dialog when permissions are missing, starts loading a native ad
 * behind a shimmer placeholder, and wires each home tile to its click listener. Camera and gallery
 * images come back through onActivityResult, which passes them on to CropActivity. The camera path
 * needs createImageFile to have set imagePath first, and the gallery path hands the decoded bitmap
 * over through the static fields. hasAllPermissions and requestAllPermissions pick the permission
 * set by Android version, and onRequestPermissionsResult checks the same request codes that
 * requestAllPermissions uses.
 */
package naveen.ocrimagetotext.englishhinditranslator.Activity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.internal.ads.zzbsr;
import com.google.android.gms.internal.ads.zzbwi;
import com.google.android.gms.internal.ads.zzcec;
import app.ui.LiveScanClickListener;

import androidx.appcompat.app.AppCompatActivity;

import adclient.AdClientFactory;
import adclient.AdLoaderAdapter;
import adclient.AdLoaderBuilder;
import adclient.AdLoaderBuilderTask;
import adclient.AdRequestHolder;
import adclient.AdsManager;

import app.ui.CameraClickListener;
import app.ui.ChatTileClickListener;
import app.ui.HistoryPermissionClickListener;
import app.ui.HomeClickListener;
import app.ui.HomeDialogClickListener;
import app.ui.VoiceClickListener;

import firebase.FirebaseApp;

import nativeads.AdStyles;
import prefs.PrefsHelper;
import utils.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import adkit.AdLoadRequest;
import nativead.NativeAdContent;
import naveen.ocrimagetotext.X_SplashExit.X_activity.X_ExitActivity;
import naveen.ocrimagetotext.X_SplashExit.X_activity.X_LaunchActivity;
import naveen.ocrimagetotext.englishhinditranslator.Ads.TemplateView;
import naveen.ocrimagetotext.englishhinditranslator.R;

import app.ui.TranslatorTileClickListener;

import adsdk.NativeAdLoader;

@SuppressLint("WrongConstant")
public class HomeActivity extends AppCompatActivity {

    /**
     * Absolute path of the last file made by createImageFile; onActivityResult for request 100
     * reads it, so it must be set before the camera result arrives.
     */
    public String imagePath;
    public ImageView premiumIcon;
    public File photoFile;
    /**
     * Static, so the bitmap outlives this activity instance; the gallery branch of
     * onActivityResult fills it before starting CropActivity.
     */
    public static Bitmap sharedBitmap;
    /**
     * Set to true together with sharedBitmap in the gallery branch; nothing in this class resets
     * it.
     */
    public static boolean pendingGalleryImage;
    /**
     * Checked below Android 13 (TIRAMISU), where the two storage permissions join the audio and
     * camera pair.
     */
    public final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA

    };

    /**
     * The set checked and requested from Android 13 on, where the storage permissions are left
     * out.
     */
    public final String[] AUDIO_CAMERA_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA

    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        premiumIcon = findViewById(R.id.premume);

        FirebaseApp.initializeApp(this);
        // The loop index decides which key gets a default, so read i is the key that branch i
        // writes. These six reads must stay in this order.
        ArrayList<String> list = new ArrayList<>();
        list.add(PrefsHelper.INSTANCE.getString(this, "speakLangCodeFrom"));
        list.add(PrefsHelper.INSTANCE.getString(this, "sptrCodeFrom"));
        list.add(PrefsHelper.INSTANCE.getString(this, "translateFrom"));
        list.add(PrefsHelper.INSTANCE.getString(this, "speakLangCodeTo"));
        list.add(PrefsHelper.INSTANCE.getString(this, "sptrCodeTo"));
        list.add(PrefsHelper.INSTANCE.getString(this, "translateTo"));
        for (int i = 0; i < list.size(); i++) {
            // TextUtils.equals accepts null, so a null read keeps its value. Example: if read 5
            // (translateTo) equals "0000", branch 5 writes "Hindi".
            if (TextUtils.equals(list.get(i), "0000")) {
                if (i == 0) {
                    PrefsHelper.INSTANCE.putString(this, "speakLangCodeFrom", " ");
                } else {
                    if (i == 1) {
                        PrefsHelper.INSTANCE.putString(this, "sptrCodeFrom", " ");
                    } else {
                        if (i == 2) {
                            PrefsHelper.INSTANCE.putString(this, "translateFrom", "Auto Detect");
                        } else {
                            if (i == 3) {
                                PrefsHelper.INSTANCE.putString(this, "speakLangCodeTo", "hi-IN");
                            } else {
                                if (i == 4) {
                                    PrefsHelper.INSTANCE.putString(this, "sptrCodeTo", "hi");
                                } else {
                                    if (i == 5) {
                                        PrefsHelper.INSTANCE.putString(this, "translateTo", "Hindi");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        AppUtils.setupHeader(this, "English To Hindi Translator",false);
        // The dialog is not cancelable, so back or an outside touch does not close it; its OK
        // button is handled by HomeDialogClickListener.
        if (!hasAllPermissions()) {
            final Dialog dialog = new Dialog(this, R.style.s_permission);
            dialog.setContentView(R.layout.my_permission_location_dialog);
            dialog.setCancelable(false);
            TextView buttonOk = dialog.findViewById(R.id.buttonOk);
            buttonOk.setOnClickListener(new HomeDialogClickListener(this, dialog));
            dialog.show();
        }


        TemplateView template = null;
        ShimmerFrameLayout containerShimmerLayout = findViewById(R.id.shimmer_view_container);
        // The shimmer is a placeholder. Each branch below that shows no ad stops and hides it,
        // while the ad branch leaves it running until onNativeAdLoaded.
        containerShimmerLayout.startShimmer();

        if (!X_LaunchActivity.adsEnabled) {
            template = findViewById(R.id.ad_template_view);
            template.setVisibility(View.GONE);
            containerShimmerLayout.stopShimmer();
            containerShimmerLayout.setVisibility(View.GONE);
        } else {
            template = findViewById(R.id.ad_template_view);
            if (template == null) {
                containerShimmerLayout.stopShimmer();
                containerShimmerLayout.setVisibility(View.GONE);
            } else {
                // Loading needs a non-empty ad unit id; with an empty one, the template and the
                // shimmer are hidden instead.
                if (!X_LaunchActivity.exitInterstitialAdUnitId.isEmpty()) {

                    String adUnitId = X_LaunchActivity.exitInterstitialAdUnitId;
                    AdClientFactory clientFactory = AdsManager.instance.clientFactory;
                    zzbsr adapterCreator = new zzbsr();
                    AdLoaderBuilder loaderBuilder = (AdLoaderBuilder) new AdLoaderBuilderTask(clientFactory, this, adUnitId, adapterCreator).create(this, false);

                    // template is assigned more than once, so it is not effectively final and the
                    // anonymous listener cannot capture it; this copy is never reassigned, so it
                    // can be captured.
                    TemplateView adViewHolder = template;
                    NativeAdContent.LoadedListener nativeAdListener = new NativeAdContent.LoadedListener() {
                        @Override
                        public final void onNativeAdLoaded(NativeAdContent ad) {
                            AdStyles styles = new AdStyles();
                            styles.backgroundColor = null;
                            // Runs once an ad arrives: the template becomes visible with the ad,
                            // and the placeholder shimmer is stopped and hidden.
                            adViewHolder.setVisibility(View.VISIBLE);
                            adViewHolder.setStyles(styles);
                            adViewHolder.setNativeAd(ad);
                            containerShimmerLayout.stopShimmer();
                            containerShimmerLayout.setVisibility(View.GONE);
                        }
                    };
                    try {
                        loaderBuilder.zzk(new zzbwi(nativeAdListener));
                    } catch (RemoteException e) {
                        zzcec.zzk("Failed to add google native ad listener", e);
                    }
                    NativeAdLoader adLoader;
                    try {
                        adLoader = new NativeAdLoader(this, loaderBuilder.zze());
                    } catch (RemoteException e) {
                        zzcec.zzh("Failed to build AdLoader.", e);
                        // Falls back to a loader that loads nothing.
                        AdRequestHolder emptyLoaderBuilder = new AdRequestHolder();
                        adLoader = new NativeAdLoader(this, new AdLoaderAdapter(emptyLoaderBuilder));
                    }
                    AdLoadRequest.Builder requestBuilder = new AdLoadRequest.Builder();
                    // The request is built from a builder with no settings applied.
                    adLoader.load(new AdLoadRequest(requestBuilder));
                } else {
                    template.setVisibility(View.GONE);
                    containerShimmerLayout.stopShimmer();
                    containerShimmerLayout.setVisibility(View.GONE);
                }
            }
        }

        findViewById(R.id.imgLangTranslator).setOnClickListener(new TranslatorTileClickListener(this, 2));
        findViewById(R.id.imgHistory).setOnClickListener(new HistoryPermissionClickListener(this));
        findViewById(R.id.imgChatTranslator).setOnClickListener(new ChatTileClickListener(this));
        findViewById(R.id.imgCameraTransator).setOnClickListener(new LiveScanClickListener(this, 1));
        findViewById(R.id.imgGalleryTransator).setOnClickListener(new HomeClickListener(this, 0));
        premiumIcon.setOnClickListener(new PremiumClickListener());
        findViewById(R.id.camera).setOnClickListener(new CameraClickListener(this,0));
        findViewById(R.id.btn_voice).setOnClickListener(new VoiceClickListener(this,1));
}

    public final File createImageFile() throws IOException {
        // The stamp follows yyyyMMdd_HHmmss in the default locale; createTempFile inserts its own
        // unique digits between this prefix and ".jpg", so two calls in the same second still get
        // different files.
        String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_";
        // createTempFile creates the file empty, which the length check for request 100 relies on.
        File image = File.createTempFile(fileName, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        this.imagePath = image.getAbsolutePath();
        return image;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request 100 is the camera path, and the photo is expected at imagePath.
        if (requestCode == 100) {
            if (imagePath != null) {
                // The media scanner broadcast is sent whether or not the file holds data.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File imgFile = new File(imagePath);
                Uri imgUri = Uri.fromFile(imgFile);
                mediaScanIntent.setData(imgUri);
                this.sendBroadcast(mediaScanIntent);
                // The temp file starts empty, so a length of zero means nothing was written and
                // CropActivity is not started; otherwise the image reaches CropActivity through
                // AppUtils.imageUri.
                if (imgFile.length() > 0) {
                    AppUtils.imageUri = imgUri;
                    startActivity(new Intent(HomeActivity.this, CropActivity.class));
                }
            }
        } else {
            // Request 101 is the gallery path, and the picked image's URI comes in the result
            // intent.
            if (requestCode == 101) {
                try {
                    // A null intent makes this call throw, and the outer catch then just returns.
                    Uri resUri = intent.getData();
                    if (resUri != null) {
                        try {
                            Log.e("sizeBitmap", "Size is Select FIle URI -------" + resUri);

                            // The bitmap is stored statically, and CropActivity is started for
                            // result with code 2000; this method has no branch for 2000, so that
                            // result does nothing here.
                            sharedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resUri);

                            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
                            sharedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bOut);

                            pendingGalleryImage = true;
                            startActivityForResult(new Intent(HomeActivity.this, CropActivity.class), 2000);


                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.e("fsdfsf", "dadada" + e.getMessage());
                        }

                    }

                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }
        }
    }
    @Override
    public final void onBackPressed() {
        // Back opens the exit screen and does not finish this activity.
        startActivity(new Intent(this, X_ExitActivity.class));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 234 and 23564 are the codes requestAllPermissions uses below Android 13 and from Android
        // 13 on.
        if (requestCode == 234) {
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    allGranted = true;
                } else {
                    allGranted = false;
                }
            }

        } else if (requestCode == 23564) {
            boolean granted = true;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                } else {
                    granted = false;
                }
            }
        }
    }

    /**
     * Returns false at the first permission not granted. On Android 12, all four entries of
     * STORAGE_PERMISSIONS must be granted; on Android 13, only RECORD_AUDIO and CAMERA.
     */
    public final boolean hasAllPermissions(){
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            for (String permission : STORAGE_PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(this,permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } else {
            for (String permission : AUDIO_CAMERA_PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Requests nothing when all permissions are already granted; otherwise the request code tells
     * onRequestPermissionsResult which set was asked for.
     */
    public final void requestAllPermissions() {
        if (!hasAllPermissions()) {
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, 234);
            } else {
                ActivityCompat.requestPermissions(this, AUDIO_CAMERA_PERMISSIONS, 23564);
            }
        }
    }
}
