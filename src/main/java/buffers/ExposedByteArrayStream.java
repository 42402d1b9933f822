package buffers;

import java.io.ByteArrayOutputStream;

public final class ExposedByteArrayStream extends ByteArrayOutputStream {

    public ExposedByteArrayStream() {
        super (8193);
    }

    // Returns the backing array itself, without copying.
    public final byte[] getBuffer ()
    {
        // Only the first size() bytes are valid; growth swaps this array.
        return buf;
    }
}
