package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** NodeUpdater under the name some files call it by. */
public final class NodeUpdates {
    private NodeUpdates() {
    }

    public static void set(Function2 setter, Composer composer, Object value) {
        NodeUpdater.set(setter, composer, value);
    }

    public static void afterKeyHash(Composer composer) {
        NodeUpdater.update(composer);
    }
}
