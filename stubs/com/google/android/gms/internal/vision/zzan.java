// Stand-in for play-services-vision's native text recognizer handle.
package com.google.android.gms.internal.vision;

import android.content.Context;

import ocr.TesseractReader;

/** The recognizer behind vision.TextRecognizer: here the local Tesseract command. */
public class zzan {
    public final Context context;
    public final zzam options;

    public zzan(Context context, zzam options) {
        this.context = context;
        this.options = options;
    }

    /** Whether the recognizer can run. */
    public boolean isOperational() {
        return TesseractReader.isAvailable();
    }
}
