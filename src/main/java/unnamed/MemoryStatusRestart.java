/*
 * Keeps every argument of one StatusBanners.MemoryStatusScreen call so that call can be run again
 * later. invoke passes the arguments back unchanged, together with the Composer it receives as its
 * first argument. It ignores the second argument and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/** Recomposes StatusBanners.MemoryStatusScreen with the arguments it had. */
public final class MemoryStatusRestart implements Function2 {
    /**
     * The fields keep the order of MemoryStatusScreen's parameters, and invoke passes them by
     * position, so reordering fields or constructor arguments changes which value lands in which
     * slot.
     */
    final kotlin.jvm.functions.Function1 a;
    final kotlin.jvm.functions.Function1 b;
    final kotlin.jvm.functions.Function1 c;
    final kotlin.jvm.functions.Function1 d;
    final Function2 e;
    final kotlin.jvm.functions.Function1 f;
    final kotlin.jvm.functions.Function1 g;
    final Function2 h;
    final Function2 i;
    final PaddingValues padding;
    final Modifier modifier;
    final TorrentListViewModel viewModel;
    /**
     * Holds the caller's flags; invoke ORs in 1 and runs the result through updateChangedFlags
     * before the call.
     */
    final int changed;

    public MemoryStatusRestart(kotlin.jvm.functions.Function1 a, kotlin.jvm.functions.Function1 b, kotlin.jvm.functions.Function1 c, kotlin.jvm.functions.Function1 d, Function2 e,
            kotlin.jvm.functions.Function1 f, kotlin.jvm.functions.Function1 g, Function2 h, Function2 i, PaddingValues padding, Modifier modifier,
            TorrentListViewModel viewModel, int changed) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.padding = padding;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // The composer arrives typed as Object through Function2 and is cast back, so any other
        // value throws ClassCastException.
        StatusBanners.MemoryStatusScreen(a, b, c, d, e, f, g, h, i, padding, modifier, viewModel, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
