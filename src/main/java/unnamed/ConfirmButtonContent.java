/*
 * Content lambda for the seeding-limits editor's confirm button. invoke draws limitsTextButton
 * with the valid flag and passes confirm as its click action. confirm reads the current switch,
 * text and action states at click time and builds a SeedingLimits proto from them. timeLimit
 * applies the same switch-and-parse rule to both time limits, and the finished proto goes to
 * onConfirm.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import com.welvano.flud.R;
import com.welvano.flud.proto.UserSettings;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * The seeding-limits editor's OK button, enabled while the values are valid: it hands the limits of the fields and
 * the chosen action to onConfirm. A limit switched off keeps the value it had in the initial limits.
 */
public final class ConfirmButtonContent implements Function2 {
    public final Function1 onConfirm;
    public final UserSettings.TorrentSettings.SeedingLimits initialLimits;
    public final MutableState shareRatioEnabled, shareRatioText, seedingTimeEnabled, seedingTimeText;
    public final MutableState inactiveTimeEnabled, inactiveTimeText, action;
    public final boolean valid;

    public ConfirmButtonContent(Function1 onConfirm, UserSettings.TorrentSettings.SeedingLimits initialLimits,
            MutableState shareRatioEnabled, MutableState shareRatioText, MutableState seedingTimeEnabled,
            MutableState seedingTimeText, MutableState inactiveTimeEnabled, MutableState inactiveTimeText,
            MutableState action, boolean valid) {
        this.onConfirm = onConfirm;
        this.initialLimits = initialLimits;
        this.shareRatioEnabled = shareRatioEnabled;
        this.shareRatioText = shareRatioText;
        this.seedingTimeEnabled = seedingTimeEnabled;
        this.seedingTimeText = seedingTimeText;
        this.inactiveTimeEnabled = inactiveTimeEnabled;
        this.inactiveTimeText = inactiveTimeText;
        this.action = action;
        this.valid = valid;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The body is skipped only when (changed & 3) == 2 and the composer allows skipping;
        // otherwise the button is drawn again.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            SeedingLimitsAdaptersKt.limitsTextButton(this::confirm, valid,
                    AppComposeUtils.stringResourceNoArgs(R.string.ok, composer), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    private kotlin.Unit confirm() {
        // Starting from initialLimits' builder keeps every field this editor doesn't touch.
        UserSettings.TorrentSettings.SeedingLimits.Builder builder = initialLimits.toBuilder();
        boolean ratioOn = (Boolean) shareRatioEnabled.getValue();
        // Text that isn't a float, such as "" or "1,5", gives null. The ratio then keeps its
        // initial value even though enabled follows the switch: on with "abc" and an initial ratio
        // of 2.0 stays at 2.0.
        Float ratio = StringsKt.toFloatOrNull((String) shareRatioText.getValue());
        builder.setShareRatioLimit(initialLimits.getShareRatioLimit().toBuilder().setEnabled(ratioOn)
                .setRatio(ratioOn && ratio != null ? ratio : initialLimits.getShareRatioLimit().getRatio()));
        builder.setSeedingTimeLimit(timeLimit(initialLimits.getSeedingTimeLimit(), seedingTimeEnabled, seedingTimeText));
        builder.setInactiveSeedingTimeLimit(timeLimit(initialLimits.getInactiveSeedingTimeLimit(), inactiveTimeEnabled,
                inactiveTimeText));
        // The cast needs the action state to hold a SeedingLimits.Action.
        builder.setAction((UserSettings.TorrentSettings.SeedingLimits.Action) action.getValue());
        onConfirm.invoke(builder.build());
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Examples: on with "90" gives 90 minutes; on with "" or switched off keeps
     * initial.getMinutes(). enabled always takes the switch's value.
     */
    private static UserSettings.TorrentSettings.SeedingLimits.SeedingTimeLimit timeLimit(
            UserSettings.TorrentSettings.SeedingLimits.SeedingTimeLimit initial, MutableState enabled, MutableState text) {
        boolean on = (Boolean) enabled.getValue();
        Integer minutes = StringsKt.toIntOrNull((String) text.getValue());
        return initial.toBuilder().setEnabled(on).setMinutes(on && minutes != null ? minutes : initial.getMinutes())
                .build();
    }
}
