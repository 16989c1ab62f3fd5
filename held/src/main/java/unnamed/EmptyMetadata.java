/*
 * Shared empty metadata. It reports a size of zero, throws IndexOutOfBoundsException for either
 * indexed read, and returns null for every key lookup.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzaam;
import com.google.android.gms.internal.measurement.zzabk;

public final class EmptyMetadata extends zzabk {
    /**
     * A single shared instance that carries no state.
     */
    public static final EmptyMetadata INSTANCE = new EmptyMetadata();

    @Override
    public final int a() {
        return 0;
    }

    @Override
    public final zzaam b(int i) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }

    @Override
    public final Object c(int i) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }

    @Override
    public final Object d(zzaam key) {
        return null;
    }
}
