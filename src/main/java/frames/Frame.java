/*
 * Wraps one bitmap and reads its width and height once, at construction. A null bitmap throws
 * NullPointerException.
 */
package frames;

import android.graphics.Bitmap;

/** One camera frame, upright, as a bitmap. */
public final class Frame {
    public final Bitmap bitmap;
    public final int width;
    public final int height;

    public Frame(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }
}
