package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

/**
 * material3's time dialog in the argument order the files call it (onDismiss, confirm, modifier, dismiss, title,
 * content, shape, four colors, properties); the modifier, shape, colors and properties keep material3's defaults.
 */
public final class UiHelpers {
    private UiHelpers() {
    }

    public static void timeDialog(Function0 onDismiss, Object confirm, Modifier modifier, Object dismiss, Object title, Object content,
            Object shape, long containerColor, long titleColor, long headlineColor, long contentColor, Object properties,
            Composer composer, int changed, int changed1, int defaults) {
        TimeSettingParts.timePickerDialog(onDismiss, confirm, dismiss, title, content, composer, 0);
    }
}
