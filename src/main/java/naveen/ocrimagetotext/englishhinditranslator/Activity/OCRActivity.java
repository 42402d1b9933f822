/*
 * Live camera text-scanning screen. onCreate starts a CameraScanner on the scanner view, and
 * onResume, which always follows, replaces it with another started one. ScanClickListener restarts
 * scanning and schedules ScanDoneRunnable, and the translate button hands detectedText to
 * TranslatorActivity. As the ScanListener, the activity receives state changes through
 * onStateChange.
 */
package naveen.ocrimagetotext.englishhinditranslator.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdHelper;
import utils.AppUtils;

import naveen.ocrimagetotext.englishhinditranslator.Ocr.ScannerView;
import naveen.ocrimagetotext.englishhinditranslator.R;

import scanner.CameraScanner;
import scanner.ScanListener;

public class OCRActivity extends AppCompatActivity implements ScanListener {

    public TextView detectedTextView;
    /**
     * Last recognized text. ScanDoneRunnable picks its toast by whether this is null, and the
     * translate button sends it and then clears it.
     */
    public String detectedText;

    public ImageView scanButton, translateButton;

    public CameraScanner scanController;
    public ScannerView scannerView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ocractivity);
        AdHelper.init();

        RelativeLayout rlAnimHeader = findViewById(R.id.rl_anim_header);

        rlAnimHeader.setVisibility(View.VISIBLE);
        detectedTextView = findViewById(R.id.detectText);
        scanButton = findViewById(R.id.btn_scan);
        translateButton = findViewById(R.id.tranLate);
        scannerView = findViewById(R.id.scanner);
        RelativeLayout mainFrame = findViewById(R.id.main_frame);
        LinearLayout bottomLayout = findViewById(R.id.f);


        AppUtils.setupHeader(this, "Live Translation", false);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);

        // onResume runs after this as well and replaces the field with another started scanner,
        // stopping this one first.
        scanController = new CameraScanner(this);
        scanController.scannerView = scannerView;
        scanController.start();




        this.scanButton.setOnClickListener(new ScanClickListener(this));
        this.translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent translateActivity = new Intent(OCRActivity.this, TranslatorActivity.class);
                // The text is read into the extra before it is cleared, so a second tap without a
                // new scan sends null.
                translateActivity.putExtra("text", detectedText);
                detectedText = null;
                startActivity(translateActivity);
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Every resume installs a fresh scanner. ScanClickListener and ScanDoneRunnable read the
        // field when they run, so they act on the newest one. The one it replaces lets go of the
        // surface and the camera first.
        this.scanController.stop();
        this.scanController = new CameraScanner(this);
        this.scanController.scannerView = this.scannerView;
        this.scanController.start();
    }

    /**
     * Logs the reported state and text, then drops the scanner view's drawing cache;
     * scanController is assigned before any scanner starts, so the field is set when this runs.
     */
    public final void onStateChange(int state, String text) {

        Log.e("StateChange", "String ---====>>>>>>   "+text);
        Log.e("StateChange", "Int ---====>>>>>>   "+state);

        scanController.scannerView.destroyDrawingCache();
    }


    @Override
    public final void onBackPressed() {
        finish();
    }
}
