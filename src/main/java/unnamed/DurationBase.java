package unnamed;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;

/** BackHandler under the name the main screen calls it by. */
public final class DurationBase {
    private DurationBase() {
    }

    /** BackHandler(enabled, onBack): defaults bit 0 set means enabled = true. */
    public static void handleBack(boolean enabled, kotlin.jvm.functions.Function0 onBack, Composer composer, int changed, int defaults) {
        BackHandlerKt.BackHandler((defaults & 1) != 0 || enabled, onBack, composer, 0, 0);
    }
}
