package unnamed;

import java.nio.ByteBuffer;

// Five-byte frame headers: a flag byte followed by a big-endian length.
public abstract class MessageFrames {
    public static final yg0 EMPTY = yg0.a(new byte[0]);

    /**
     * Flag 0 means uncompressed. For example, length 10 gives 00 00 00 00 0A.
     */
    public static final yg0 uncompressedFrame(int length) {
        return yg0.a(ByteBuffer.allocate(5).put((byte) 0).putInt(length).array());
    }

    /**
     * Flag 1 means compressed.
     */
    public static final yg0 compressedFrame(int length) {
        return yg0.a(ByteBuffer.allocate(5).put((byte) 1).putInt(length).array());
    }

}
