/*
 * Builds two lookup tables once at class load. HEX_PAIR_TABLE encodes a byte as two lowercase hex
 * characters. HEX_DECODE_TABLE_LONG maps a character back to its digit value.
 */
package unnamed;

public abstract class HexUtils {
    public static final int[] HEX_PAIR_TABLE;
    public static final long[] HEX_DECODE_TABLE_LONG;

    static {
        // For i = 171 (0xAB), the entry is ('a' << 8) | 'b' = 0x6162.
        int[] iArr = new int[256];
        for (int i = 0; i < 256; i++) {
            // High hex digit in the upper byte, low hex digit in the lower byte.
            iArr[i] = ("0123456789abcdef".charAt(i >> 4) << 8) | "0123456789abcdef".charAt(i & 15);
        }
        HEX_PAIR_TABLE = iArr;
        for (int i2 = 0; i2 < 256; i2++) {
            "0123456789ABCDEF".charAt(i2 >> 4);
            "0123456789ABCDEF".charAt(i2 & 15);
        }
        int[] iArr2 = new int[256];
        for (int i3 = 0; i3 < 256; i3++) {
            iArr2[i3] = -1;
        }
        for (int i4 = 0; i4 < 16; i4++) {
            iArr2["0123456789abcdef".charAt(i4)] = i4;
        }
        for (int i5 = 0; i5 < 16; i5++) {
            iArr2["0123456789ABCDEF".charAt(i5)] = i5;
        }
        // Entries start at -1, so any character other than 0-9, a-f or A-F decodes to -1. For
        // example, 'F' and 'f' both give 15. An index must be a char below 256.
        long[] jArr = new long[256];
        for (int i6 = 0; i6 < 256; i6++) {
            jArr[i6] = -1;
        }
        for (long j = 0; j < 16; j++) {
            jArr["0123456789abcdef".charAt((int) j)] = j;
        }
        for (long j2 = 0; j2 < 16; j2++) {
            jArr["0123456789ABCDEF".charAt((int) j2)] = j2;
        }
        HEX_DECODE_TABLE_LONG = jArr;
    }
}
