package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

/** The first run's question whether to download over Wi-Fi only; the answer goes to the callback. */
public final class DivableContentThemeKt {
    private DivableContentThemeKt() {
    }

    public static void show(boolean wifiOnly, Function1 onAnswer, Composer composer, int changed) {
        MainScreenUi.wifiOnlyDialog(wifiOnly, onAnswer, composer, 0);
    }
}
