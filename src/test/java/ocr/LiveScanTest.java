/*
 * Exercises the live scan screen. setUp builds OCRActivity with the camera permission and fires a
 * 640x480 surface change, so that a camera source opens. scan taps the button and feeds one
 * preview frame, and CameraScanner's static status shows when that frame was taken up. scanDone
 * then checks the state after the 3 s ending: the toast, the rescan icon and the released camera.
 */
package ocr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;

import naveen.ocrimagetotext.englishhinditranslator.Activity.OCRActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.TranslatorActivity;
import naveen.ocrimagetotext.englishhinditranslator.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import scanner.CameraScanner;
import vision.CameraSource;

/** The live scan screen reads text from camera preview frames. */
@RunWith(RobolectricTestRunner.class)
public class LiveScanTest {
    ActivityController<OCRActivity> controller;
    OCRActivity ocr;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        controller = Robolectric.buildActivity(OCRActivity.class).setup();
        ocr = controller.get();
        // The surface change is what opens the camera; without it the scan controller would have
        // no camera to preview from.
        shadowOf(ocr.scannerView).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, 640, 480);
    }

    /** Taps scan and hands the camera one NV21 preview frame (640x480) of the grey picture. */
    void scan(Bitmap picture) throws InterruptedException {
        // Set before the tap, so the wait below sees the change to running caused by this frame
        // and not a value left by an earlier scan.
        CameraScanner.status = "loading";
        ocr.scanButton.performClick();
        // The tap clears the shown text to a single space and the stored text to null, and hides
        // the button until the scan ends.
        assertEquals(" ", ocr.detectedTextView.getText().toString());
        assertNull(ocr.detectedText);
        assertEquals(View.INVISIBLE, ocr.scanButton.getVisibility());
        // NV21 is a full-size luma plane followed by a half-size interleaved chroma plane,
        // 640*480*3/2 = 460800 bytes; 128 makes the chroma neutral, so the frame is grey.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        int[] pixels = new int[640 * 480];
        picture.getPixels(pixels, 0, 640, 0, 0, 640, 480);
        for (int i = 0; i < pixels.length; i++) {
            // The low byte of each ARGB pixel is its blue channel; on a black-and-white picture it
            // equals the brightness, so it serves as the luma value.
            nv21[i] = (byte) pixels[i];
        }
        shadowOf(ocr.scanController.cameraSource.camera).invokePreviewCallback(nv21);
        CropTest.await(() -> "running".equals(CameraScanner.status) ? true : null);
    }

    void scanDone(String toast) {
        // The screen ends a scan 3 s after it starts, and idling that long runs the ending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, ocr.scanButton.getVisibility());
        assertEquals(R.drawable.btn_rescan, shadowOf(ocr.scanButton.getDrawable()).getCreatedFromResId());
        assertNull(ocr.scanController.cameraSource.camera);
    }

    @Test
    public void scanShowsTextAndTranslatesIt() throws Exception {
        scan(CropTest.picture("HELLO WORLD"));
        // Each recognised line ends with a newline.
        assertEquals("HELLO WORLD\n", CropTest.await(() -> ocr.detectedText));
        assertEquals("HELLO WORLD\n", ocr.detectedTextView.getText().toString());
        scanDone("Scan Is Done");
        ocr.translateButton.performClick();
        Intent next = shadowOf(ocr).getNextStartedActivity();
        assertEquals(TranslatorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HELLO WORLD\n", next.getStringExtra("text"));
    }

    @Test
    public void nothingInViewThenRescan() throws Exception {
        scan(CropTest.picture());
        assertNull(ocr.detectedText);
        scanDone("No Text Detect");
        scan(CropTest.picture("HELLO WORLD"));
        assertEquals("HELLO WORLD\n", CropTest.await(() -> ocr.detectedText));
        scanDone("Scan Is Done");
    }

    /** One scanner holds the camera: a new surface size or a resume first lets go of the old one. */
    @Test
    public void oneCameraAcrossSurfaceChangesAndResumes() {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(ocr.scannerView).getFakeSurfaceHolder();
        // Only one surface callback is ever registered, even after a resume and a rescan.
        assertEquals(1, holder.getCallbacks().size());
        CameraSource first = ocr.scanController.cameraSource;
        // A new surface size releases the first camera before a second source opens another.
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 480, 640);
        assertNull(first.camera);
        CameraSource second = ocr.scanController.cameraSource;
        assertNotNull(second.camera);
        // Pausing releases the camera; the scan tap after resume adds no second callback, and the
        // next surface change opens a camera again.
        controller.pause().stop().restart().resume();
        assertNull(second.camera);
        ocr.scanButton.performClick();
        assertEquals(1, holder.getCallbacks().size());
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 640, 480);
        assertNotNull(ocr.scanController.cameraSource.camera);
    }
}
