// Stand-in for firebase-ml-vision's FirebaseVisionImage (an image handed to a recognizer).
package vision;

import android.graphics.Bitmap;

/** The picture a text recognizer reads. */
public class VisionImage {
    public final Bitmap bitmap;

    /**
     * This constructor is public, unlike the library's fromBitmap factory.
     */
    public VisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
