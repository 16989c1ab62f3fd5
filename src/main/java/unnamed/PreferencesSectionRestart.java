package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/** Recomposes TorrentUiUtilsComposables.PreferencesBackedSection with the arguments it had. */
public final class PreferencesSectionRestart implements Function2 {
    final Context2 onNavigateBack;
    final Context2 onPreferenceChanged;
    final boolean expanded;
    final Context2 onOpenDetails;
    final Modifier modifier;
    final int changed;

    public PreferencesSectionRestart(Context2 onNavigateBack, Context2 onPreferenceChanged, boolean expanded,
            Context2 onOpenDetails, Modifier modifier, int changed) {
        this.onNavigateBack = onNavigateBack;
        this.onPreferenceChanged = onPreferenceChanged;
        this.expanded = expanded;
        this.onOpenDetails = onOpenDetails;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        TorrentUiUtilsComposables.PreferencesBackedSection(onNavigateBack, onPreferenceChanged, expanded, onOpenDetails,
                modifier, (Composer) composer, ComposeUtils.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
