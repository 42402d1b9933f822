/*
 * Unit checks of small helpers under Robolectric: exception suppression with its null checks, the
 * main-thread poster, value equality and JSON encoding of b_2 and c_2, session details, and a byte
 * stream whose buffer can be read directly. Each test builds its own objects; only MainThread is a
 * shared singleton.
 */
package lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.compat.ThrowableSuppressor;
import app.session.SessionController.SessionDetails;
import buffers.ExposedByteArrayStream;
import la.b_2;
import la.c_2;
import la.d_2;
import threading.MainThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void throwableSuppressorAddsTheExceptionAndRefusesNulls() {
        Exception cause = new Exception("cause"), exception = new Exception("second");
        ThrowableSuppressor suppressor = new ThrowableSuppressor();
        suppressor.addSuppressed(cause, exception);
        assertArrayEquals(new Throwable[] {exception}, cause.getSuppressed());
        // The null checks name the offending parameter at the end of the message, so the
        // assertions match with endsWith.
        assertTrue(assertThrows(NullPointerException.class, () -> suppressor.addSuppressed(null, exception))
                .getMessage().endsWith("parameter cause"));
        assertTrue(assertThrows(NullPointerException.class, () -> suppressor.addSuppressed(cause, null))
                .getMessage().endsWith("parameter exception"));
    }

    @Test
    public void mainThreadRunsOnTheMainLooperFromAnyThread() throws Exception {
        MainThread main = MainThread.getInstance();
        assertSame(main, MainThread.getInstance());
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        // Posted from a worker thread; the runnable must not run until the main looper is idled,
        // and then it runs on the looper's own thread.
        Thread worker = new Thread(() -> main.postToMainThread(() -> ranOn.set(Thread.currentThread())));
        worker.start();
        worker.join();
        assertNull(ranOn.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn.get());
        // The handler is created once and reused by later posts, as the sameness check after a
        // second post shows.
        Handler handler = main.handlerHolder.handler;
        main.postToMainThread(() -> { });
        assertSame(handler, main.handlerHolder.handler);
    }

    @Test
    public void rolloutsEncodeAndCompareByValue() throws Exception {
        b_2 one = new b_2("r1", "v1", "key", 7, "on");
        assertEquals("{\"rolloutId\":\"r1\",\"variantId\":\"v1\",\"parameterKey\":\"key\",\"parameterValue\":\"on\",\"templateVersion\":7}",
                new JsonDataEncoderBuilder().registerEncoder(b_2.class, la.a_2.a).build().encode(one));
        // Equality and hashCode follow the contained set, so two instances built separately with
        // equal elements compare equal, while a change in the fourth argument alone makes them
        // differ.
        c_2 state = new c_2(new HashSet<d_2>(List.of(one)));
        c_2 same = new c_2(new HashSet<d_2>(List.of(new b_2("r1", "v1", "key", 7, "on"))));
        assertEquals(state, same);
        assertEquals(state.hashCode(), same.hashCode());
        assertNotEquals(state, new c_2(new HashSet<d_2>(List.of(new b_2("r1", "v1", "key", 8, "on")))));
        assertEquals("RolloutsState{rolloutAssignments=[" + one + "]}", state.toString());
    }

    @Test
    public void sessionDetailsAndExposedStream() {
        assertEquals(new SessionDetails("s1"), new SessionDetails("s1"));
        assertEquals(new SessionDetails("s1").hashCode(), new SessionDetails("s1").hashCode());
        assertNotEquals(new SessionDetails("s1"), new SessionDetails("s2"));
        ExposedByteArrayStream stream = new ExposedByteArrayStream();
        stream.write(new byte[] {1, 2, 3}, 0, 3);
        // getBuffer returns the same array each time and may be longer than what was written, so
        // size() bounds the valid bytes.
        assertSame(stream.getBuffer(), stream.getBuffer());
        assertArrayEquals(new byte[] {1, 2, 3}, Arrays.copyOf(stream.getBuffer(), stream.size()));
    }
}
