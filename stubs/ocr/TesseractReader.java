// Stand-in for the on-device text recognizer of ML Kit / play-services-vision: reads text through
// the `tesseract` command (Debian's tesseract-ocr 5 with the eng data).
package ocr;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/** Runs Tesseract on a bitmap. Shared by the firebase_ml and the vision stand-ins. */
public final class TesseractReader {
    /** The command that is run; one place to change it. */
    public static final String COMMAND = "tesseract";

    private static Boolean available;

    private TesseractReader() {
    }

    /**
     * Reads the text in the bitmap: writes it as PNG to a temp file and runs
     * {@code tesseract <png> stdout -l eng}. Answers the text trimmed, or "" when there is none.
     *
     * @throws IOException when the bitmap can't be written or the command can't run or fails
     */
    public static String read(Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            throw new IOException("No bitmap to read");
        }
        File png = File.createTempFile("ocr", ".png");
        File errors = File.createTempFile("ocr", ".log");
        try {
            try (OutputStream out = new FileOutputStream(png)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("Could not write the bitmap as PNG");
                }
            }
            Process process = new ProcessBuilder(COMMAND, png.getPath(), "stdout", "-l", "eng")
                    .redirectError(errors)
                    .start();
            process.getOutputStream().close();
            String text;
            try (InputStream in = process.getInputStream()) {
                text = readAll(in);
            }
            try {
                if (!process.waitFor(60, TimeUnit.SECONDS)) {
                    process.destroy();
                    throw new IOException(COMMAND + " timed out");
                }
            } catch (InterruptedException ex) {
                process.destroy();
                Thread.currentThread().interrupt();
                throw new InterruptedIOException(COMMAND + " interrupted");
            }
            if (process.exitValue() != 0) {
                String message = new String(Files.readAllBytes(errors.toPath()), StandardCharsets.UTF_8).trim();
                throw new IOException(COMMAND + " failed (" + process.exitValue() + "): " + message);
            }
            return text.trim();
        } finally {
            png.delete();
            errors.delete();
        }
    }

    /** Whether the tesseract command can run here (checked once, by {@code tesseract --version}). */
    public static synchronized boolean isAvailable() {
        if (available == null) {
            try {
                Process process = new ProcessBuilder(COMMAND, "--version").redirectErrorStream(true).start();
                try (InputStream in = process.getInputStream()) {
                    readAll(in);
                }
                available = process.waitFor(30, TimeUnit.SECONDS) && process.exitValue() == 0;
            } catch (IOException ex) {
                available = false;
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return available;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
