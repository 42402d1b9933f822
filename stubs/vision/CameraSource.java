// Stand-in for play-services-vision's CameraSource.
package vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import callbacks.FrameCallback;
import frames.Frame;

/**
 * Opens the camera, shows its preview on a surface and hands the latest preview frame, as a
 * frames.Frame, to a detector on its own thread. Frames that come while the detector is busy are
 * dropped, so it always gets the newest one.
 */
public class CameraSource {
    private static final String TAG = "CameraSource";

    public Context context;
    /** Lock around starting and stopping. */
    public final Object cameraLock = new Object();
    public Camera camera;
    /** Camera facing wanted (Camera.CameraInfo.CAMERA_FACING_BACK is 0). */
    public int facing;
    /** Clockwise turn, in degrees, that makes a frame upright. */
    public int rotation;
    /** The preview size in use. */
    public Size previewSize;
    /** Frames per second wanted. */
    public float requestedFps;
    /** Preview width and height wanted. */
    public int requestedPreviewWidth, requestedPreviewHeight;
    /** Continuous autofocus wanted. */
    public boolean continuousFocus;
    /** The frame processing thread. */
    public Thread processingThread;
    public FrameProcessingRunnable frameProcessor;
    /** The preview buffers handed to the camera. */
    public final Map<byte[], Boolean> previewBuffers = new IdentityHashMap<>();

    /** Opens the camera, starts its preview on the holder's surface and starts the frame thread. */
    public CameraSource start(SurfaceHolder holder) throws IOException {
        synchronized (cameraLock) {
            if (camera != null) {
                return this;
            }
            camera = openCamera();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            frameProcessor.setActive(true);
            processingThread = new Thread(frameProcessor, "CameraSource");
            processingThread.setDaemon(true);
            processingThread.start();
        }
        return this;
    }

    /** Stops the frame thread and the preview and releases the camera; safe to call again. */
    public void stop() {
        synchronized (cameraLock) {
            if (frameProcessor != null) {
                frameProcessor.setActive(false);
            }
            if (processingThread != null) {
                try {
                    processingThread.join();
                } catch (InterruptedException ex) {
                    Log.d(TAG, "Frame processing thread interrupted on release.");
                }
                processingThread = null;
            }
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallbackWithBuffer(null);
                try {
                    camera.setPreviewDisplay(null);
                } catch (Exception ex) {
                    Log.e(TAG, "Failed to clear camera preview: " + ex);
                }
                camera.release();
                camera = null;
            }
            previewBuffers.clear();
        }
    }

    private Camera openCamera() {
        // The first camera facing the wanted way; the first camera when none does.
        int id = 0;
        Camera.CameraInfo info = null;
        for (int k = 0; k < Camera.getNumberOfCameras(); k++) {
            Camera.CameraInfo candidate = new Camera.CameraInfo();
            Camera.getCameraInfo(k, candidate);
            if (candidate.facing == facing) {
                id = k;
                info = candidate;
                break;
            }
        }
        Camera opened = Camera.open(id);
        Camera.Parameters params = opened.getParameters();
        Camera.Size size = closestSize(params.getSupportedPreviewSizes());
        if (size != null) {
            params.setPreviewSize(size.width, size.height);
        }
        int[] fps = closestFpsRange(params.getSupportedPreviewFpsRange());
        if (fps != null) {
            params.setPreviewFpsRange(fps[0], fps[1]);
        }
        List<String> focusModes = params.getSupportedFocusModes();
        if (continuousFocus && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        params.setPreviewFormat(ImageFormat.NV21);
        opened.setParameters(params);
        Camera.Size used = opened.getParameters().getPreviewSize();
        previewSize = new Size(used.width, used.height);

        int displayAngle = 0;
        rotation = 0;
        if (info != null) {
            int[] degrees = {0, 90, 180, 270};
            int display = degrees[((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getRotation() & 3];
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                rotation = (info.orientation + display) % 360;
                displayAngle = (360 - rotation) % 360;
            } else {
                rotation = displayAngle = (info.orientation - display + 360) % 360;
            }
        }
        opened.setDisplayOrientation(displayAngle);

        opened.setPreviewCallbackWithBuffer(frameProcessor::setNextFrame);
        for (int k = 0; k < 4; k++) {
            byte[] buffer = new byte[previewSize.getWidth() * previewSize.getHeight() * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8];
            previewBuffers.put(buffer, Boolean.TRUE);
            opened.addCallbackBuffer(buffer);
        }
        return opened;
    }

    private Camera.Size closestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (best == null || Math.abs(size.width - requestedPreviewWidth) + Math.abs(size.height - requestedPreviewHeight)
                        < Math.abs(best.width - requestedPreviewWidth) + Math.abs(best.height - requestedPreviewHeight)) {
                    best = size;
                }
            }
        }
        return best;
    }

    private int[] closestFpsRange(List<int[]> ranges) {
        int wanted = (int) (requestedFps * 1000);
        int[] best = null;
        if (ranges != null) {
            for (int[] range : ranges) {
                if (best == null || Math.abs(wanted - range[0]) + Math.abs(wanted - range[1])
                        < Math.abs(wanted - best[0]) + Math.abs(wanted - best[1])) {
                    best = range;
                }
            }
        }
        return best;
    }

    /** An upright bitmap of an NV21 preview frame, grey from its Y plane. */
    private Frame toFrame(byte[] data) {
        int width = previewSize.getWidth();
        int height = previewSize.getHeight();
        if (data.length < width * height) {
            throw new IllegalArgumentException("Frame of " + data.length + " bytes for " + width + "x" + height);
        }
        int[] pixels = new int[width * height];
        for (int k = 0; k < pixels.length; k++) {
            int y = data[k] & 0xff;
            pixels[k] = 0xff000000 | (y << 16) | (y << 8) | y;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (rotation != 0) {
            Matrix turn = new Matrix();
            turn.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, turn, false);
        }
        return new Frame(bitmap);
    }

    /** Takes preview frames from the camera and hands the newest to the detector, on processingThread. */
    public class FrameProcessingRunnable implements Runnable {
        private final FrameCallback receiver;
        private final Object lock = new Object();
        private boolean active;
        private byte[] pending;
        private Camera pendingCamera;

        public FrameProcessingRunnable(Detector<?> detector) {
            this.receiver = detector;
        }

        /** Starts (true) or ends (false) the frame loop. */
        public void setActive(boolean active) {
            synchronized (lock) {
                this.active = active;
                if (!active) {
                    // A frame left over at a stop is not read after a restart.
                    pending = null;
                }
                lock.notifyAll();
            }
        }

        /** The camera's preview callback: keeps the frame as the next one, dropping an older one. */
        void setNextFrame(byte[] data, Camera camera) {
            synchronized (lock) {
                if (pending != null) {
                    giveBack(pending, camera);
                }
                pending = data;
                pendingCamera = camera;
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            while (true) {
                byte[] data;
                Camera camera;
                synchronized (lock) {
                    while (active && pending == null) {
                        try {
                            lock.wait();
                        } catch (InterruptedException ex) {
                            return;
                        }
                    }
                    if (!active) {
                        return;
                    }
                    data = pending;
                    camera = pendingCamera;
                    pending = null;
                }
                try {
                    receiver.deliver(toFrame(data));
                } catch (Throwable t) {
                    Log.e(TAG, "Exception thrown from receiver.", t);
                } finally {
                    giveBack(data, camera);
                }
            }
        }

        /** Hands one of our preview buffers back to the camera for the next frame. */
        private void giveBack(byte[] data, Camera camera) {
            if (camera != null && previewBuffers.containsKey(data)) {
                camera.addCallbackBuffer(data);
            }
        }
    }
}
