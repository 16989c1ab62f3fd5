/*
 * Builds the starting mutable state for one seeding-limit form field; the type byte picks which
 * field. Types 0, 2 and 4 wrap the enabled flags of the share-ratio, seeding-time and
 * inactive-seeding-time limits. Types 1, 3 and any other value wrap the matching values as text.
 * Values of zero or less are replaced by defaults, so a text field never starts at zero.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.welvano.flud.proto.UserSettings;

import java.util.Arrays;
import java.util.Locale;

public final class SeedingLimitsProvider implements Function0 {
    public final byte type;

    public final UserSettings.TorrentSettings.SeedingLimits limits;

    public SeedingLimitsProvider(final UserSettings.TorrentSettings.SeedingLimits limits, final byte type) {
        this.type = type;
        this.limits = limits;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return StateFactory.mutableStateOf(limits.getShareRatioLimit().getEnabled());
            case 1:
                final float ratio = limits.getShareRatioLimit().getRatio();
                float n;
                // A ratio of zero or less, or NaN because the comparison fails, shows as 1.0.
                if (ratio > 0.0f) {
                    n = ratio;
                } else {
                    n = 1.0f;
                }
                final Locale us = Locale.US;
                final float n2 = n;
                // Locale.US fixes the decimal point and two places are kept; e.g. 1.5 becomes
                // "1.50" and an unset ratio becomes "1.00".
                return StateFactory.mutableStateOf(String.format(us, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(n2)}, 1)));
            case 2:
                return StateFactory.mutableStateOf(limits.getSeedingTimeLimit().getEnabled());
            case 3:
                final int minutes = limits.getSeedingTimeLimit().getMinutes();
                int i;
                // Zero or negative minutes fall back to 1440; e.g. 90 stays "90".
                if (minutes > 0) {
                    i = minutes;
                } else {
                    i = 1440;
                }
                return StateFactory.mutableStateOf(String.valueOf(i));
            case 4:
                return StateFactory.mutableStateOf(limits.getInactiveSeedingTimeLimit().getEnabled());
            default:
                // Type 5, and any other value not matched above, uses the inactive-seeding limit
                // with the same 1440 fallback.
                final int minutes2 = limits.getInactiveSeedingTimeLimit().getMinutes();
                int i2;
                if (minutes2 > 0) {
                    i2 = minutes2;
                } else {
                    i2 = 1440;
                }
                return StateFactory.mutableStateOf(String.valueOf(i2));
        }
    }
}
