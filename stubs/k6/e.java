// Stand-in for play-services-vision's TextRecognizer.
package k6;

import android.util.SparseArray;

import com.google.android.gms.internal.vision.zzan;

import java.io.IOException;

import frames.Frame;
import ocr.TesseractReader;

/** Reads the text of camera frames through Tesseract: one d_2 per non-empty line. */
public class e extends d6.b_2<d_2> {
    public final zzan recognizer;

    public e(zzan recognizer) {
        this.recognizer = recognizer;
    }

    /** Whether the recognizer is operational. */
    public boolean b() {
        return recognizer.isOperational();
    }

    @Override
    public SparseArray<d_2> detect(Frame frame) throws IOException {
        SparseArray<d_2> blocks = new SparseArray<>();
        for (String line : TesseractReader.read(frame.bitmap).split("\n")) {
            if (!line.trim().isEmpty()) {
                blocks.append(blocks.size(), new d_2(line.trim()));
            }
        }
        return blocks;
    }
}
