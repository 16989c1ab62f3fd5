/*
 * Composes the theme screen's top bar with the captured scroll behaviour and back callback each
 * time Compose runs it as a composable lambda.
 */
package unnamed;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** A settings screen's top bar; kind 11: the theme screen's (its title, back through onNavigateBack). */
public final class TopBarContent implements Function2 {
    public final TopAppBarScrollBehavior scrollBehavior;
    public final Function0 onNavigateBack;
    public final byte kind;

    public TopBarContent(TopAppBarScrollBehavior scrollBehavior, Function0 onNavigateBack, byte kind) {
        this.scrollBehavior = scrollBehavior;
        this.onNavigateBack = onNavigateBack;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // changed is read as an Integer; its low two bits equal to 2 let the composer skip, and a
        // skip leaves the previous top bar in place.
        if (c.shouldExecute(((Integer) changed & 3) != 2, (Integer) changed & 1)) {
            ThemeScreen.ThemeTopBar(scrollBehavior, onNavigateBack, c, 0);
        } else {
            c.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
