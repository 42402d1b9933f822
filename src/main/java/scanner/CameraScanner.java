/*
 * Runs live text recognition from the back camera into an OCRActivity screen. start builds a
 * TextRecognizer; if it is not operational, start reports low storage or not-ready status and
 * returns, and otherwise it hooks a callback onto scannerView's surface. Each surface change
 * replaces the CameraSource with one that feeds frames to the recognizer. Each surface destruction
 * stops frame processing and releases that source's camera. Recognized blocks are joined into one
 * string and shown on the activity's UI thread, while stop detaches the surface callback and stops
 * the source.
 */
package scanner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.vision.zzam;
import com.google.android.gms.internal.vision.zzan;

import java.io.IOException;
import java.util.List;

import vision.CameraSource;
import vision.Detector;
import vision.TextBlock;
import vision.TextRecognizer;

import naveen.ocrimagetotext.englishhinditranslator.Activity.OCRActivity;

public final class CameraScanner {
    public final Activity activity;
    /**
     * Must be an OCRActivity and must be set before start, since every status report and text
     * update casts it to that class.
     */
    public ScanListener ocrActivity;

    /**
     * Shared by every instance, it holds the last state string: loading until start reports low
     * storage, not ready or running.
     */
    public static String status  ="loading";

    /**
     * Holds the camera opened in surfaceChanged only to read its preview sizes, and that camera is
     * released there before the source starts.
     */
    public Camera camera;
    public boolean showToasts = true;
    public TextRecognizer detector;
    public CameraSource cameraSource;

    /**
     * Must be set before start or stop, since both reach its SurfaceHolder.
     */
    public SurfaceView scannerView;
    /** The callback that start() put on the preview surface. */
    public SurfaceHolder.Callback surfaceCallback;
    public CameraScanner(Activity activity) {
        this.activity = activity;
    }

    /** Takes this scanner off the preview surface and lets go of its camera. */
    public final void stop() {
        // Removing the callback first keeps a later surface change from building and starting a
        // new source after the stop.
        scannerView.getHolder().removeCallback(surfaceCallback);
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public final void start() {

        Activity context = activity;
        zzam options = new zzam();
        zzan recognizer = new zzan(context, options);

        TextRecognizer detector = new TextRecognizer(recognizer);

        // Stored in the field so the surface callback builds each new CameraSource around this
        // recognizer.
        this.detector = detector;

        if (!detector.isOperational()) {
            // Registering a null receiver returns the current sticky storage-low broadcast, or
            // null when storage is not low, so this reads the state without listening for changes.
            Intent intent = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW));

            boolean hasLowStorage = false;
            if (intent != null) {
                hasLowStorage = true;
            }

            // Reports state 2 for low storage and state 3 otherwise to the activity, then returns
            // without touching the surface or camera.
            if (hasLowStorage) {
                String str = status = "You Have Low Storage";
                if(showToasts)
                    Toast.makeText(activity, "You Have Low Storage", Toast.LENGTH_LONG).show();
                Log.e("SCANNER",str);
                ((OCRActivity)ocrActivity).onStateChange(2,str);
            } else {
                String str2 = status = "OCR Not Ready";
                if(showToasts)

                    Toast.makeText(activity, "OCR Not Ready", Toast.LENGTH_LONG).show();
                Log.e("SCANNER",str2);
                ((OCRActivity)ocrActivity).onStateChange(3,str2);
            }
            return;
        }
        DisplayMetrics dm=new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // A start after an earlier one replaces its callback, so a surface change opens one camera.
        scannerView.getHolder().removeCallback(surfaceCallback);
        scannerView.getHolder().addCallback(surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                // A source already on the surface lets go of the camera before it opens again.
                if (cameraSource != null) {
                    cameraSource.stop();
                }
                // Read from the field at call time, so the new source uses the recognizer from the
                // latest start.
                TextRecognizer sourceDetector = CameraScanner.this.detector;
                CameraSource source = new CameraSource();
                if (activity == null) {
                    throw new IllegalArgumentException("No context supplied.");
                }
                if (sourceDetector == null) {
                    throw new IllegalArgumentException("No detector supplied.");
                }
                source.context = activity;
                // Requests a 1600 by 1200 back-camera preview at two frames per second with
                // continuous focus.
                source.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
                source.requestedPreviewWidth = 1600;
                source.requestedPreviewHeight = 1200;
                source.requestedFps = 2.0F;
                source.continuousFocus = true;
                // The frame runnable is an inner object of this source and hands its frames to the
                // recognizer.
                source.frameProcessor = source.new FrameProcessingRunnable(sourceDetector);

                // Stored before the permission check, so stop and a later start still find this
                // source when permission is missing, and start can open it once permission is
                // granted.
                cameraSource = source;

                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                // Opens camera id 0 only to read its supported preview sizes.
                Camera cm = Camera.open(0);
                camera = cm;

                Camera.Parameters params = camera.getParameters();
                List<Camera.Size> sizes = params.getSupportedPreviewSizes();
                Camera.Size res = null;
                if (sizes != null) {
                    // The aspect comes from the width and height arguments; i is the pixel format.
                    double aspect = ((double) i1) / i2;
                    double best = Double.MAX_VALUE;

                    // Prefer a size with a matching aspect ratio, closest in height
                    for (Camera.Size s : sizes) {
                        // For a 1920 by 1080 surface, with an aspect of about 1.78, 1600x1200 at
                        // 1.33 is skipped, and 1920x1080 with a height gap of 0 beats 1280x720
                        // with a gap of 360.
                        if (Math.abs(((double) s.width) / s.height - aspect) > 0.1)
                            continue;
                        if (Math.abs(s.height - i2) < best) {
                            res = s;
                            best = Math.abs(s.height - i2);
                        }
                    }

                    // Otherwise take the size closest in height
                    if (res == null) {
                        best = Double.MAX_VALUE;
                        for (Camera.Size s : sizes) {
                            // Strict less-than keeps the first of several sizes that have an equal
                            // height gap.
                            if (Math.abs(s.height - i2) < best) {
                                res = s;
                                best = Math.abs(s.height - i2);
                            }
                        }
                    }
                }

                // Released before the source starts, because an Android camera can be held open by
                // only one handle at a time.
                camera.release();

                Log.e("DEBUGwwwww", res.width + "," + res.height);

                try {
                    // An IOException here is printed and not rethrown, so the callback returns
                    // normally.
                    cameraSource.start(surfaceHolder);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Runs the source's release steps inline while holding its cameraLock.
                CameraSource source = cameraSource;
                synchronized (source.cameraLock) {
                    // Deactivating the runnable and joining its thread first means no frame is
                    // still being processed when the camera is released below.
                    source.frameProcessor.setActive(false);
                    Thread processingThread = source.processingThread;
                    if (processingThread != null) {
                        try {
                            processingThread.join();
                        } catch (InterruptedException ex) {
                            // An interrupt is only logged, and the thread reference is still
                            // cleared.
                            Log.d("CameraSource", "Frame processing thread interrupted on release.");
                        }
                        source.processingThread = null;
                    }
                    Camera sourceCamera = source.camera;
                    if (sourceCamera != null) {
                        // The preview is stopped and its callback, texture and display are
                        // detached before release; a failure while detaching is logged and release
                        // still goes ahead.
                        sourceCamera.stopPreview();
                        source.camera.setPreviewCallbackWithBuffer(null);
                        try {
                            source.camera.setPreviewTexture(null);
                            source.camera.setPreviewDisplay(null);
                        } catch (Exception ex) {
                            Log.e("CameraSource", "Failed to clear camera preview: " + ex);
                        }
                        Camera openedCamera = source.camera;
                        Preconditions.checkNotNull(openedCamera);
                        openedCamera.release();
                        // Nulling the camera means a second destruction on the same source skips
                        // this release block.
                        source.camera = null;
                    }
                    source.previewBuffers.clear();
                }
            }
        });

        Detector.Processor<TextBlock> processor = new Detector.Processor<TextBlock>() {
            @Override
            public void receiveDetections(Detector.Detections<TextBlock> detections) {
                // Each call, even one with no blocks, sets the shared status to running and
                // reports state 1.
                String stat  = status ="running";
                ((OCRActivity)ocrActivity).onStateChange(1,stat);
                SparseArray<TextBlock> sparseArray = detections.detectedItems;

                if (sparseArray.size() == 0) {
                    return;
                }
                StringBuilder detectedText = new StringBuilder();
                // Each block's text is followed by a newline, so blocks reading A and B give A,
                // newline, B, newline.
                for (int i = 0; i < sparseArray.size(); ++i) {
                    detectedText.append(sparseArray.valueAt(i).getValue());
                    detectedText.append("\n");
                }

                // Views may only be changed on the UI thread, so the text and the activity's
                // fields are updated through runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OCRActivity ocr = (OCRActivity) ocrActivity;
                        String text = detectedText.toString();
                        ocr.detectedText = text;
                        ocr.detectedTextView.setText(text);
                        ocr.scannerView.destroyDrawingCache();
                    }
                });

                Log.d("SCANNER", detectedText.toString());
            }
        };
        // The processor is swapped in while holding the recognizer's processorLock, after the
        // surface callback is already in place.
        synchronized (detector.processorLock) {
            detector.processor = processor;
        }
        // A rescan after the source stopped: the surface already exists and fires no callback, so
        // the stopped source opens the camera on it again.
        if (cameraSource != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                cameraSource.start(scannerView.getHolder());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
