package unnamed;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/** Coroutine scopes under the name the files call them by. */
public final class CoroutineScopeUtils {
    private CoroutineScopeUtils() {
    }

    /** The owner's lifecycleScope: cancelled when the owner is destroyed. */
    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return lifecycleScope(owner);
    }

    public static LifecycleCoroutineScope I(LifecycleOwner owner) {
        return lifecycleScope(owner);
    }
}
