/*
 * Receives the text recognized in a cropped picture. It either hands the text to
 * TranslatorActivity in the "text" extra or, when nothing readable came back, shows a short toast
 * and stays on the crop screen.
 */
package success;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;

import naveen.ocrimagetotext.englishhinditranslator.Activity.CropActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.TranslatorActivity;
import vision.VisionText;

/**
 * Text read from the cropped picture: opens TranslatorActivity with it in the "text" extra, or
 * shows a toast when the picture holds no text.
 */
public final class TextSuccessListener implements OnSuccessListener<VisionText> {
    public final CropActivity crop;
    public final int index;

    public TextSuccessListener(CropActivity crop, int index) {
        this.crop = crop;
        this.index = index;
    }

    @Override
    public void onSuccess(VisionText result) {
        // A null result counts as empty text, so a null result and a null or blank text such as "
        // \n" all lead to the toast.
        String text = result == null ? "" : result.getText();
        if (text == null || text.trim().isEmpty()) {
            Toast.makeText(crop, "No Text Found", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(crop, TranslatorActivity.class);
        // The text is passed untrimmed, so its line breaks are kept.
        intent.putExtra("text", text);
        crop.startActivity(intent);
    }
}
