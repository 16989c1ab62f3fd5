/*
 * Draws one tab's title from its string resource, and lets the composer skip the call when nothing
 * has changed.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A tab's label, as a composable lambda (composer, changed) (TaggedLambda tag 3). */
public final class TabLabelLambda implements Function2<Composer, Integer, Unit> {
    public final TorrentTab tab;

    public TabLabelLambda(TorrentTab tab, byte kind) {
        this.tab = tab;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // When the low two bits equal 2 the arguments are unchanged; if the composer then skips,
        // skipToGroupEnd keeps the earlier output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            AddTorrentComposables.tabLabel(tab.titleRes, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
