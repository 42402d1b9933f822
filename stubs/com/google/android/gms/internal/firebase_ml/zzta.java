// Stand-in for firebase-ml-vision's text recognizer (the cloud one; this stand-in has no cloud and
// reads locally through Tesseract, as the on-device one does).
package com.google.android.gms.internal.firebase_ml;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import ocr.TesseractReader;
import vision.VisionImage;
import vision.VisionText;

/** Reads the text of an image off the main thread; the task answers a VisionText. */
public class zzta {
    /** One background thread for all recognitions (daemon, so it never holds the process). */
    static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "text-recognition");
        thread.setDaemon(true);
        return thread;
    });

    /** Listeners added without an executor hear the answer on the main looper. */
    public Task<VisionText> processImage(VisionImage image) {
        TaskCompletionSource<VisionText> source = new TaskCompletionSource<>();
        Bitmap bitmap = image == null ? null : image.bitmap;
        EXECUTOR.execute(() -> {
            try {
                source.setResult(new VisionText(TesseractReader.read(bitmap)));
            } catch (Exception ex) {
                source.setException(ex);
            }
        });
        return source.getTask();
    }
}
