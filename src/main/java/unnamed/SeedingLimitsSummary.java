package unnamed;

import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.jvm.functions.Function2;

/**
 * The summary content of TorrentUiUtilsComposables.SeedingLimitsSection (the first commit builds it under the name
 * SeedingLimitsContent, which is also the section's caller): the summary lines, faded when not enabled.
 */
public final class SeedingLimitsSummary implements Function2 {
    public final boolean enabled;
    public final List summary;

    public SeedingLimitsSummary(boolean enabled, List summary) {
        this.enabled = enabled;
        this.summary = summary;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            SeedingLimitsAdaptersKt.limitsSummary(enabled, summary, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
