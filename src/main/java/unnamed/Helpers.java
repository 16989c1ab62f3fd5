package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;

/** Static helpers named Helpers by the files that call them. */
public final class Helpers {
    private Helpers() {
    }

    /** A lateinit property read before it was set. */
    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /**
     * The app's screen with a top app bar (title, actions, navigation icon) over its content; back runs onBack. The
     * colors keep the theme's.
     */
    public static void scaffold(kotlin.jvm.functions.Function0 onBack, Object title, Object actions, Object navigationIcon,
            Modifier modifier, Object content, Object floatingActionButton, long containerColor, long contentColor,
            long topBarColor, long topBarContentColor, Object windowInsets, Composer composer, int changed, int changed1,
            int defaults) {
        MainScreenUi.titledScaffold(onBack, title, actions, navigationIcon, modifier, content, composer, 0);
    }
}
