/*
 * Wraps the page tabs as a composable lambda that hands the pager and view model to
 * MainScreenUi.pageTabItems.
 */
package unnamed;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** The tabs of the list's pages (kind 9). */
public final class PagerTabsLambda implements Function2 {
    public final PagerState pager;
    public final TorrentListViewModel viewModel;
    public final byte kind;

    public PagerTabsLambda(PagerState pager, TorrentListViewModel viewModel, byte kind) {
        this.pager = pager;
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The caller's changed flags are dropped and 0 is passed, and there is no skip check here,
        // so each invocation runs pageTabItems.
        MainScreenUi.pageTabItems(pager, viewModel, (Composer) composer, 0);
        return kotlin.Unit.INSTANCE;
    }
}
