/*
 * Runs three seconds after a scan click, posted by ScanClickListener. It stops the camera source
 * of the activity's current scanner, brings the scan button back as a rescan button, and toasts
 * whether any text was detected.
 */
package naveen.ocrimagetotext.englishhinditranslator.Activity;

import android.view.View;
import android.widget.Toast;

import naveen.ocrimagetotext.englishhinditranslator.R;

public final class ScanDoneRunnable implements Runnable {

    public final ScanClickListener listener;

    public ScanDoneRunnable(ScanClickListener scanClickListener) {
        this.listener = scanClickListener;
    }

    @Override
    public final void run() {
        // scanController is read at run time, so if onResume replaced the scanner during the
        // delay, the newer one is stopped.
        OCRActivity activity = this.listener.activity;
        this.listener.activity.scanController.showToasts = true;
        this.listener.activity.scanController.scannerView.destroyDrawingCache();

        this.listener.activity.scanController.cameraSource.stop();
        this.listener.activity.scanButton.setVisibility(View.VISIBLE);
        this.listener.activity.scanButton.setImageResource(R.drawable.btn_rescan);
        // The message depends only on whether detectedText was set during the delay.
        Toast.makeText(activity, this.listener.activity.detectedText == null ? "No Text Detect" : "Scan Is Done", Toast.LENGTH_SHORT).show();
    }
}
