package naveen.ocrimagetotext.englishhinditranslator.Activity;

import android.os.Handler;
import android.view.View;

public final class ScanClickListener implements View.OnClickListener {

    public final OCRActivity activity;

    public ScanClickListener(OCRActivity ocrActivity) {
        this.activity = ocrActivity;
    }

    @Override
    public final void onClick(View view) {
        // Clears the previous result before restarting, so the later toast reflects only this
        // scan.
        this.activity.detectedTextView.setText(" ");
        this.activity.detectedText = null;
        this.activity.scanController.start();

        // The button keeps its space in the layout while the scan runs.
        this.activity.scanButton.setVisibility(View.INVISIBLE);

        // Set before the delayed stop so results from this scan reach this activity.
        this.activity.scanController.ocrActivity = activity;
        // Finishes the scan after three seconds.
        new Handler().postDelayed(new ScanDoneRunnable(this), 3000);
    }
}
