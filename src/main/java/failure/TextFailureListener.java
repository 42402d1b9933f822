/*
 * Reports a failed text recognition on the crop screen. It logs the exception under the
 * CropActivity tag and shows a short toast over that activity.
 */
package failure;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import naveen.ocrimagetotext.englishhinditranslator.Activity.CropActivity;

/** Text recognition of the cropped picture failed: logs it and shows a toast. */
public final class TextFailureListener implements OnFailureListener {
    public final CropActivity crop;

    public TextFailureListener(CropActivity crop) {
        this.crop = crop;
    }

    @Override
    public void onFailure(Exception ex) {
        Log.e("CropActivity", "Text recognition failed", ex);
        // The crop activity serves as the toast's context, so the message appears over that
        // screen.
        Toast.makeText(crop, "Text Recognition Failed", Toast.LENGTH_SHORT).show();
    }
}
