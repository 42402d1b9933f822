// Stand-in for play-services-vision's TextRecognizer.
package vision;

import android.util.SparseArray;

import com.google.android.gms.internal.vision.zzan;

import java.io.IOException;

import frames.Frame;
import ocr.TesseractReader;

/** Reads the text of camera frames through Tesseract: one TextBlock per non-empty line. */
public class TextRecognizer extends Detector<TextBlock> {
    public final zzan recognizer;

    public TextRecognizer(zzan recognizer) {
        this.recognizer = recognizer;
    }

    /** Whether the recognizer is operational. */
    public boolean isOperational() {
        return recognizer.isOperational();
    }

    @Override
    public SparseArray<TextBlock> detect(Frame frame) throws IOException {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        // This makes one block per non-blank line, keyed 0, 1, 2 and so on, whereas the library
        // groups lines into blocks.
        for (String line : TesseractReader.read(frame.bitmap).split("\n")) {
            if (!line.trim().isEmpty()) {
                blocks.append(blocks.size(), new TextBlock(line.trim()));
            }
        }
        return blocks;
    }
}
