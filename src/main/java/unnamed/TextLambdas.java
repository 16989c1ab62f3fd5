/*
 * Holds a fixed string and, when the composer invokes it, draws that string as Material 3 Text,
 * skipping when nothing has changed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Composable content drawing one text (kind 13: the trailing text of the seeding-limits editor's fields). */
public final class TextLambdas implements Function2 {
    public final String text;
    public final byte kind;

    public TextLambdas(String text, byte kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // 262142 has bit 0 clear and bits 1 to 17 set, so the default mask takes only the
            // first argument, text, as given.
            TextComposables.text(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                    0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
