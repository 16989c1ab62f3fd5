/*
 * Shared singleton subclass whose only added behavior is a fixed descriptive toString.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzacu;

public final class NoOpProvider extends zzacu {
    public static final NoOpProvider INSTANCE = new NoOpProvider();

    @Override
    public final String toString() {
        return "No-op Provider";
    }
}
