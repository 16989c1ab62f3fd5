/*
 * Reads and writes primitive fields at raw offsets through sun.misc.Unsafe, held as b by the base
 * class. Doubles and floats travel as their long and int bit patterns, and booleans are stored as
 * the bytes 1 and 0. Byte and boolean accesses go through MemoryAccessHelper, which picks between
 * its c and d writers and its k and l readers by its static flag g. Every method has two switch
 * cases that do the same work, so the mode byte never changes a result.
 */
package unnamed;

import sun.misc.Unsafe;

public final class ByteUnsafeMemoryAccessor extends UnsafeMemoryAccessBase {
    public ByteUnsafeMemoryAccessor(Unsafe unsafe, byte b) {
        // The base always receives 6 whatever b is; the caller's byte is kept only in mode.
        super(unsafe, (byte) 6);
        this.mode = b;
    }

    public final byte mode;

    /**
     * The offset comes first here, while the writers take the object first.
     */
    @Override
    public final double k(long j, Object obj) {
        byte b = this.mode;
        Unsafe unsafe = this.b;
        switch (b) {
            case 0:
                // Reads 8 bytes as a long and reinterprets them, so values written by u read back
                // equal; doubleToLongBits folds every NaN to one canonical pattern.
                return Double.longBitsToDouble(unsafe.getLong(obj, j));
            default:
                return Double.longBitsToDouble(unsafe.getLong(obj, j));
        }
    }

    @Override
    public final float m(long j, Object obj) {
        byte b = this.mode;
        Unsafe unsafe = this.b;
        switch (b) {
            case 0:
                return Float.intBitsToFloat(unsafe.getInt(obj, j));
            default:
                return Float.intBitsToFloat(unsafe.getInt(obj, j));
        }
    }

    @Override
    public final void p(long j, Object obj, boolean z) {
        switch (this.mode) {
            case 0:
                // true becomes byte 1 and false byte 0; z reads the value back through
                // MemoryAccessHelper's k or l under the same flag.
                if (MemoryAccessHelper.g) {
                    MemoryAccessHelper.c(obj, j, z ? (byte) 1 : (byte) 0);
                    return;
                } else {
                    MemoryAccessHelper.d(obj, j, z ? (byte) 1 : (byte) 0);
                    return;
                }
            default:
                if (MemoryAccessHelper.g) {
                    MemoryAccessHelper.c(obj, j, z ? (byte) 1 : (byte) 0);
                    return;
                } else {
                    MemoryAccessHelper.d(obj, j, z ? (byte) 1 : (byte) 0);
                    return;
                }
        }
    }

    @Override
    public final void q(Object obj, long j, byte b) {
        switch (this.mode) {
            case 0:
                if (MemoryAccessHelper.g) {
                    MemoryAccessHelper.c(obj, j, b);
                    return;
                } else {
                    MemoryAccessHelper.d(obj, j, b);
                    return;
                }
            default:
                if (MemoryAccessHelper.g) {
                    MemoryAccessHelper.c(obj, j, b);
                    return;
                } else {
                    MemoryAccessHelper.d(obj, j, b);
                    return;
                }
        }
    }

    @Override
    public final void u(Object obj, long j, double d) {
        switch (this.mode) {
            case 0:
                long doubleToLongBits = Double.doubleToLongBits(d);
                this.b.putLong(obj, j, doubleToLongBits);
                return;
            default:
                long doubleToLongBits2 = Double.doubleToLongBits(d);
                this.b.putLong(obj, j, doubleToLongBits2);
                return;
        }
    }

    @Override
    public final void x(Object obj, long j, float f) {
        byte b = this.mode;
        Unsafe unsafe = this.b;
        switch (b) {
            case 0:
                // floatToIntBits likewise canonicalizes NaN before the 4-byte write.
                unsafe.putInt(obj, j, Float.floatToIntBits(f));
                return;
            default:
                unsafe.putInt(obj, j, Float.floatToIntBits(f));
                return;
        }
    }

    @Override
    public final boolean z(long j, Object obj) {
        switch (this.mode) {
            case 0:
                if (MemoryAccessHelper.g) {
                    return MemoryAccessHelper.k(j, obj);
                }
                return MemoryAccessHelper.l(j, obj);
            default:
                if (MemoryAccessHelper.g) {
                    return MemoryAccessHelper.k(j, obj);
                }
                return MemoryAccessHelper.l(j, obj);
        }
    }
}
