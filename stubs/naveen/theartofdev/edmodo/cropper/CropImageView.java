// Stand-in for the Android Image Cropper library's CropImageView.
package naveen.theartofdev.edmodo.cropper;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a picture scaled to the view with a crop window over it, the picture outside the window
 * dimmed. The window starts as the whole picture; dragging near an edge or corner moves that edge
 * or corner, dragging inside moves the window. The window is kept in picture pixels.
 */
public class CropImageView extends View {
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;
    /** Longest side a loaded picture is scaled down to. */
    private static final int MAX_SIDE = 2048;

    private Bitmap bitmap;
    private final RectF window = new RectF();
    private final Matrix toView = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private int dragging;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** Shows the picture, with the crop window over all of it. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            window.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    /** Loads the picture off the main thread and shows it on the main thread. */
    public void setImageUriAsync(Uri uri) {
        if (uri == null) {
            return;
        }
        ContentResolver resolver = getContext().getContentResolver();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Bitmap loaded = load(resolver, uri);
                main.post(() -> setImageBitmap(loaded));
            } catch (IOException | RuntimeException ex) {
                Log.e("CropImageView", "Failed to load " + uri, ex);
            }
        }, "CropImageView-load").start();
    }

    private static Bitmap load(ContentResolver resolver, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(resolver, uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = open(resolver, uri)) {
            Bitmap loaded = BitmapFactory.decodeStream(in, null, options);
            if (loaded == null) {
                throw new IOException("Not a picture: " + uri);
            }
            return loaded;
        }
    }

    private static InputStream open(ContentResolver resolver, Uri uri) throws IOException {
        InputStream in = uri.getScheme() == null
                ? new FileInputStream(uri.getPath()) : resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }

    /** Turns the picture by the given degrees (a multiple of 90); the window turns with it. */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix turn = new Matrix();
        turn.postRotate(degrees);
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        turn.mapRect(bounds);
        turn.mapRect(window);
        window.offset(-bounds.left, -bounds.top);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), turn, true);
        window.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    /** The part of the picture inside the crop window, or null when there is no picture. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect crop = new Rect();
        window.round(crop);
        if (!crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }

    /** Fits the picture inside the view, centred; false when there is nothing to show. */
    private boolean updateMatrix() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        toView.setScale(scale, scale);
        toView.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!updateMatrix()) {
            return;
        }
        canvas.drawBitmap(bitmap, toView, null);
        RectF picture = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF outline = new RectF(window);
        toView.mapRect(picture);
        toView.mapRect(outline);
        // The picture outside the window is dimmed.
        canvas.save();
        canvas.clipRect(picture);
        canvas.clipOutRect(outline);
        canvas.drawColor(0x99000000);
        canvas.restore();
        // The outline lies just inside the window: a dark band with a white line in its middle,
        // so it shows on light and dark pictures alike.
        float stroke = paint.getStrokeWidth();
        outline.inset(stroke / 2, stroke / 2);
        paint.setColor(Color.BLACK);
        canvas.drawRect(outline, paint);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(stroke / 3);
        canvas.drawRect(outline, paint);
        paint.setStrokeWidth(stroke);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!updateMatrix()) {
            return false;
        }
        Matrix toBitmap = new Matrix();
        toView.invert(toBitmap);
        float[] point = {event.getX(), event.getY()};
        toBitmap.mapPoints(point);
        float x = point[0], y = point[1];
        // Touch slop of 24 dp, in picture pixels; also the smallest window side.
        float slop = toBitmap.mapRadius(24 * getResources().getDisplayMetrics().density);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = 0;
                boolean inY = y > window.top - slop && y < window.bottom + slop;
                boolean inX = x > window.left - slop && x < window.right + slop;
                if (inY && Math.abs(x - window.left) < slop) dragging |= LEFT;
                else if (inY && Math.abs(x - window.right) < slop) dragging |= RIGHT;
                if (inX && Math.abs(y - window.top) < slop) dragging |= TOP;
                else if (inX && Math.abs(y - window.bottom) < slop) dragging |= BOTTOM;
                if (dragging == 0 && window.contains(x, y)) dragging = MOVE;
                lastX = x;
                lastY = y;
                return dragging != 0;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX, dy = y - lastY;
                lastX = x;
                lastY = y;
                float w = bitmap.getWidth(), h = bitmap.getHeight();
                float min = Math.min(slop, Math.min(w, h));
                if (dragging == MOVE) {
                    window.offset(Math.max(-window.left, Math.min(dx, w - window.right)),
                            Math.max(-window.top, Math.min(dy, h - window.bottom)));
                } else {
                    if ((dragging & LEFT) != 0) window.left = Math.max(0, Math.min(window.left + dx, window.right - min));
                    if ((dragging & RIGHT) != 0) window.right = Math.min(w, Math.max(window.right + dx, window.left + min));
                    if ((dragging & TOP) != 0) window.top = Math.max(0, Math.min(window.top + dy, window.bottom - min));
                    if ((dragging & BOTTOM) != 0) window.bottom = Math.min(h, Math.max(window.bottom + dy, window.top + min));
                }
                invalidate();
                return dragging != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
            default:
                return dragging != 0;
        }
    }
}
