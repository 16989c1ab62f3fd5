/*
 * Holds the arguments of one PreferencesBackedSection call and replays them when invoked with a
 * composer, so the section can be composed again from the same values.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/** Recomposes TorrentUiUtilsComposables.PreferencesBackedSection with the arguments it had. */
public final class PreferencesSectionRestart implements Function2 {
    final Function0 onNavigateBack;
    final Function0 onPreferenceChanged;
    final boolean expanded;
    final Function0 onOpenDetails;
    final Modifier modifier;
    final int changed;

    public PreferencesSectionRestart(Function0 onNavigateBack, Function0 onPreferenceChanged, boolean expanded,
            Function0 onOpenDetails, Modifier modifier, int changed) {
        this.onNavigateBack = onNavigateBack;
        this.onPreferenceChanged = onPreferenceChanged;
        this.expanded = expanded;
        this.onOpenDetails = onOpenDetails;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // changed | 1 sets bit 0 before updateChangedFlags, so a saved changed of 6 goes in as 7.
        // The incoming second argument is ignored.
        TorrentUiUtilsComposables.PreferencesBackedSection(onNavigateBack, onPreferenceChanged, expanded, onOpenDetails,
                modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
