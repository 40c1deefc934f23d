package d30;

import java.io.EOFException;

import okio.Buffer;

/**
 * An in-memory byte buffer under the name this code gives it; the bytes are held by okio's Buffer.
 */
public class f {
    private final Buffer buffer = new Buffer();

    /** The number of bytes held. */
    public long getSize() {
        return buffer.size();
    }

    /** Copies byteCount bytes from offset on into out, leaving this buffer as it is. */
    public f v(f out, long offset, long byteCount) {
        buffer.copyTo(out.buffer, offset, byteCount);
        return this;
    }

    /** True when no bytes are left. */
    public boolean s0() {
        return buffer.exhausted();
    }

    /** Reads one UTF-8 code point. */
    public int p0() throws EOFException {
        return buffer.readUtf8CodePoint();
    }

    /** Reads all bytes held. */
    public byte[] B() {
        return buffer.readByteArray();
    }
}
