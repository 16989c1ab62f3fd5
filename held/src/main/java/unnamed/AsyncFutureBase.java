/*
 * Holds two volatile fields meant for atomic access: remainingField through an
 * AtomicIntegerFieldUpdater, and seenExceptionsField through a raw field offset taken from
 * UnsafeAccess.a. The static block looks up both handles once, when the class is initialised.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class AsyncFutureBase extends FutureBase.FutureState {
    public static final AtomicIntegerFieldUpdater REMAINING_UPDATER;
    public static final long SEEN_EXCEPTIONS_OFFSET;

    static {
        try {
            // The field names given as strings must match the declarations below; renaming a field
            // without changing its string makes this lookup throw during class initialisation.
            SEEN_EXCEPTIONS_OFFSET = UnsafeAccess.a.objectFieldOffset(AsyncFutureBase.class.getDeclaredField("seenExceptionsField"));
            REMAINING_UPDATER = AtomicIntegerFieldUpdater.newUpdater(AsyncFutureBase.class, "remainingField");
        } catch (Throwable t) {
            // A failed lookup is rethrown unchanged, so class initialisation fails instead of
            // leaving an unusable handle.
            throw sneakyThrow(t);
        }
    }

    volatile int remainingField;
    volatile Set<Throwable> seenExceptionsField;

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
