package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Material 3's Tab (AddTorrentComposables.tab), under the argument order TaggedLambda tag 3 calls it with. */
public final class TabItems {
    private TabItems() {
    }

    public static void tab(int changed, long selectedColor, long unselectedColor, Function2 text, Function0 onClick,
            Composer composer, Modifier modifier, boolean selected, boolean unused) {
        AddTorrentComposables.tab(selected, onClick, text, composer, 0);
    }
}
