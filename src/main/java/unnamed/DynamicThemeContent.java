/*
 * The content lambda a theme composable runs inside MaterialTheme: given a Composer and its change
 * flags, it composes the wrapped content or skips it. The theme flags and schemes are held as
 * fields.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;

import com.google.android.material.color.utilities.DynamicScheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** DynamicMaterialTheme's content inside MaterialTheme: the screen's content. */
public final class DynamicThemeContent implements Function2 {
    public final boolean darkTheme;
    public final boolean useSystemColors;
    public final boolean useSeedColor;
    public final boolean pureBlack;
    public final ColorScheme colorScheme;
    public final DynamicScheme scheme;
    public final Object content;

    public DynamicThemeContent(boolean darkTheme, boolean useSystemColors, boolean useSeedColor, boolean pureBlack,
            ColorScheme colorScheme, DynamicScheme scheme, Object content) {
        this.darkTheme = darkTheme;
        this.useSystemColors = useSystemColors;
        this.useSeedColor = useSeedColor;
        this.pureBlack = pureBlack;
        this.colorScheme = colorScheme;
        this.scheme = scheme;
        this.content = content;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // Change bits equal to 2 mean the caller saw no change, and the composer may then skip;
        // skipToGroupEnd keeps the previous output. The content is invoked with 0 flags.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            ((Function2) content).invoke(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
