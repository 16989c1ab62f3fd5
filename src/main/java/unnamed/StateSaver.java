package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;

/** rememberSaveable(inputs, init): a value kept in the composition and in the saved instance state. */
public final class StateSaver {
    private StateSaver() {
    }

    public static Object remember(Object[] inputs, kotlin.jvm.functions.Function0 init, Composer composer, int changed) {
        return RememberSaveableKt.rememberSaveable(inputs, init, composer, 0);
    }
}
