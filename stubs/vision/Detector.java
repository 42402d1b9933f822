// Stand-in for play-services-vision's Detector (with its Processor and Detections).
package vision;

import android.util.SparseArray;

import java.io.IOException;
import java.io.UncheckedIOException;

import callbacks.FrameCallback;
import frames.Frame;

/** A detector: finds items of type T in frames and hands them to its processor. */
public abstract class Detector<T> implements FrameCallback {
    /** Lock guarding the processor. */
    public final Object processorLock = new Object();
    /** The processor, or null. */
    public Processor<T> processor;

    /** Receives the detections of each frame. */
    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);
    }

    /** The items found in one frame. */
    public static class Detections<T> {
        public SparseArray<T> detectedItems;

        public Detections(SparseArray<T> items) {
            this.detectedItems = items;
        }
    }

    /** Finds the items in a frame. */
    public abstract SparseArray<T> detect(Frame frame) throws IOException;

    /** Detects the frame's items and, when a processor is set, hands them to it. */
    public void receiveFrame(Frame frame) throws IOException {
        SparseArray<T> items = detect(frame);
        Processor<T> current;
        synchronized (processorLock) {
            current = processor;
        }
        // With no processor set, the detections are dropped here; the library's receiveFrame
        // instead throws IllegalStateException.
        if (current != null) {
            current.receiveDetections(new Detections<>(items));
        }
    }

    @Override
    public void deliver(Frame frame) {
        try {
            receiveFrame(frame);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
