/*
 * Scaffold content slot: the scaffold calls invoke with its inner padding, and
 * MainScreenUi.paddedContent draws the stored content inside that padding.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

/** A scaffold's content (kind 2): the screen's content inside the scaffold's padding. */
public final class ContentLambda implements Function3 {
    public final Object content;
    public final byte kind;

    public ContentLambda(Object content, byte kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object padding, Object composer, Object changed) {
        MainScreenUi.paddedContent((PaddingValues) padding, content, (Composer) composer, 0);
        return kotlin.Unit.INSTANCE;
    }
}
