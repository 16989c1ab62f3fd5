package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Sets a layout node's composite key hash (NodeUpdater.set of SetCompositeKeyHash). */
public final class KeyHashHelper {
    private KeyHashHelper() {
    }

    public static void applyKeyHash(int hash, Composer composer, Function2 setter, Composer sameComposer) {
        NodeUpdater.set(setter, composer, hash);
    }
}
