// Stand-in for play-services-vision's Detector (with its Processor and Detections).
package d6;

import android.util.SparseArray;

import java.io.IOException;
import java.io.UncheckedIOException;

import callbacks.FrameCallback;
import frames.Frame;

/** A detector: finds items of type T in frames and hands them to its processor. */
public abstract class b_2<T> implements FrameCallback {
    /** Lock guarding the processor. */
    public final Object a = new Object();
    /** The processor, or null. */
    public b_3<T> b;

    /** Receives the detections of each frame. */
    public interface b_3<T> {
        void a(a_2<T> detections);
    }

    /** The items found in one frame. */
    public static class a_2<T> {
        public SparseArray<T> a;

        public a_2(SparseArray<T> items) {
            this.a = items;
        }
    }

    /** Finds the items in a frame. */
    public abstract SparseArray<T> detect(Frame frame) throws IOException;

    /** Detects the frame's items and, when a processor is set, hands them to it. */
    public void receiveFrame(Frame frame) throws IOException {
        SparseArray<T> items = detect(frame);
        b_3<T> processor;
        synchronized (a) {
            processor = b;
        }
        if (processor != null) {
            processor.a(new a_2<>(items));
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
