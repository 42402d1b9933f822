/*
 * Static helpers and flags shared between screens. Three public static fields carry state from one
 * screen to the next, and setupHeader wires up the common title bar. saveBitmap and loadBitmap
 * store pictures in the settings file as Base64 text of a PNG, going through PrefsHelper.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import naveen.ocrimagetotext.englishhinditranslator.R;
import prefs.PrefsHelper;

/**
 * State shared between screens, the screen header, and the flag pictures kept in the settings.
 */
public final class AppUtils {
    /** The photo taken for the crop screen. */
    public static Uri imageUri;
    /** Set before opening the language list to leave out its first entry, Auto Detect. */
    public static boolean removeFirstLanguage;
    /** Set by the home screen's voice button: the translator starts listening when it opens. */
    public static boolean speakOnStart;

    /** Shows the title in title_view; back_view goes back unless hideBack. */
    public static void setupHeader(Activity activity, String title, boolean hideBack) {
        TextView titleView = activity.findViewById(R.id.title_view);
        titleView.setText(title);
        titleView.setSelected(true);
        View back = activity.findViewById(R.id.back_view);
        back.setVisibility(hideBack ? View.GONE : View.VISIBLE);
        // The back listener is set even when the button is hidden, so showing back_view later
        // needs no extra wiring.
        back.setOnClickListener(view -> activity.onBackPressed());
    }

    /** Keeps a flag picture as a PNG string under key. */
    public static void saveBitmap(Bitmap bitmap, Context context, String key) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect and the picture comes back
        // pixel for pixel.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP keeps the string on one line and matches the flag used when decoding.
        PrefsHelper.INSTANCE.putString(context, key, Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
    }

    /** The picture kept under key, or null when it holds none. */
    public static Bitmap loadBitmap(Context context, String key) {
        try {
            // A key that was never stored reads as the settings' default string rather than null,
            // so decode always gets input. Text that is not valid Base64 throws, and the catch
            // below turns that into null.
            byte[] bytes = Base64.decode(PrefsHelper.INSTANCE.getString(context, key), Base64.NO_WRAP);
            // decodeByteArray returns null when the bytes do not form an image.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
