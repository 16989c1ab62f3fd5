/*
 * Builds the seeding-limits editor dialog in Jetpack Compose and the localized summary of a
 * SeedingLimits message. SeedingLimitsEditor keeps a switch state and a text state for each of
 * three limits, plus an action state, all seeded from the initial limits. It checks them on every
 * recomposition and hands the states, the validity flag and the callbacks to lambdas for the
 * dialog's confirm button and content. DecimalInputField lays out a column holding a
 * label-and-switch row and, while the switch is on, a text field. buildSeedingLimitsSummary turns
 * the enabled limits and the final action into a list of strings. The composables follow the
 * Compose compiler's group and change-bit conventions, so start and end calls must stay balanced
 * and in the same order.
 */
package unnamed;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.welvano.flud.R;
import com.welvano.flud.proto.SeedingLimitsKt;
import com.welvano.flud.proto.UserSettings;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class SeedingLimitsComposables {
    /**
     * Accepts digits, optionally followed by a dot and at most two more digits: "12.5" and ".75"
     * match, "1.234" and "1.2.3" do not.
     */
    public static final Regex DECIMAL_PATTERN = new Regex("^\\d*(\\.\\d{0,2})?$");

    /**
     * value reaches only the trailing-icon lambda, keyboardType reaches only the keyboard options,
     * and onValueChange is handed to the switch rather than to the text field.
     */
    public static final void DecimalInputField(String label, String value, boolean valueEnabled, UnaryFunction onValueChange,
            String supportingText, UnaryFunction isError, boolean isIndented, int keyboardType, Composer $composer,
            int $changed) {
        $composer.startRestartGroup(-88862336);
        // Each parameter has a three-bit slot, starting at bit 1. In a slot, 4 marks a changed
        // argument and 2 an unchanged one. For example, label lands on 4 or 2, value on 32 or 16,
        // and isIndented on 1048576 or 524288.
        int $dirty = $changed | ($composer.changed(label) ? 4 : 2) | ($composer.changed(value) ? 32 : 16)
                | ($composer.changed(valueEnabled) ? 256 : 128)
                | ($composer.changedInstance(onValueChange) ? 2048 : 1024)
                | ($composer.changed(supportingText) ? 16384 : 8192)
                | ($composer.changedInstance(isError) ? 131072 : 65536)
                | ($composer.changed(isIndented) ? 1048576 : 524288);
        // The body is skipped only when bit 0 is clear and each checked slot carries exactly the
        // "unchanged" bit, so the masked value must equal 4793490 (0x492492).
        if ($composer.shouldExecute(($dirty & 0x492493) != 4793490, $dirty & 1)) {
            Modifier modifierCompanion = Modifier.Companion;
            Modifier modifier = PaddingModifiers.paddingSymmetric(modifierCompanion, 0.0F, 4.0F);
            // Outer column holding the label row and the optional input field
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer, 0);
            int currentCompositeKeyHash = Long.hashCode($composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier modifier3 = ComposedModifierKt.materializeModifier($composer, modifier);
            // A node is created on first insertion; during recomposition the existing node at this
            // position is reused instead.
            $composer.startReusableNode();
            boolean inserting = $composer.getInserting();
            Function0 nodeFactory = NodeFactory.CONSTRUCTOR;
            if (inserting) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            // Measure policy, composition locals, key hash and modifier are pushed to the column
            // node; the row below reuses these same setter functions for its own node.
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            NodeUpdater.set(setMeasurePolicy, $composer, columnMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeUpdater.set(setLocalMap, $composer, localMap);
            Integer keyHash = currentCompositeKeyHash;
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            NodeUpdater.set(setCompositeKeyHash, $composer, keyHash);
            NodeUpdater.flush($composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            NodeUpdater.set(setModifier, $composer, modifier3);
            // Row with the label and the enable switch
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowMeasurePolicy = RowPolicies.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically,
                    $composer, 48);
            int rowKeyHash = Long.hashCode($composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier($composer, modifierCompanion);
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, $composer, rowMeasurePolicy);
            NodeUpdater.set(setLocalMap, $composer, rowLocalMap);
            CompositeKeys.apply(rowKeyHash, $composer, setCompositeKeyHash, $composer);
            NodeUpdater.set(setModifier, $composer, rowModifier);
            // The label receives the caller's change bits for its own slot ($dirty & 0xe), so Text
            // can skip when the label is unchanged.
            TextComposables.text(label, RowWeight.of(1.0F), 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                    SeedingLimitsAdaptersKt.bodyLargeStyle($composer, 0), $composer,
                    $dirty & 0xe, 0, 131068);
            // Shifting by 6 moves valueEnabled's slot (128/256) down to slot 0 (2/4) and
            // onValueChange's slot (1024/2048) to slot 1 (16/32). Masking with 0x7e keeps just
            // those two slots for the switch's two leading parameters.
            SeedingLimitsAdaptersKt.limitSwitch(valueEnabled, onValueChange, $composer, $dirty >> 6 & 0x7e);
            // Closes the row node; the later endNode closes the outer column, so the two must stay
            // paired with the two startReusableNode calls.
            $composer.endNode();
            // Each branch opens a replace group with its own key, so turning the switch on or off
            // swaps the field in or out without disturbing the slots around it.
            if (valueEnabled) {
                $composer.startReplaceGroup(-772809348);
                SpacerKt.Spacer(SizeModifiers.height(modifierCompanion, 4.0F), $composer, 0);
                // True only when there is supporting text and the field is not indented; for
                // example, "Required" with isIndented false gives true.
                boolean showError = supportingText.length() > 0 && !isIndented;
                KeyboardOptions keyboardOptions = SeedingLimitsAdaptersKt.keyboardOptions(keyboardType);
                Modifier fieldModifier = SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F);
                Function2 trailingIcon = ComposableLambdaKt.rememberComposableLambda(-64178965, true, new TextLambdas(value, (byte) 13), $composer, 54);
                // After the shift, supportingText's slot (8192/16384) becomes 2/4 and isError's
                // slot (65536/131072) becomes 16/32. These match the first two parameters of
                // decimalTextField.
                int shifted = $dirty >> 12;
                SeedingLimitsAdaptersKt.decimalTextField(supportingText, isError, fieldModifier, trailingIcon,
                        showError, keyboardOptions,
                        $composer, shifted & 0xe | shifted & 0x70);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-772363444);
                $composer.endReplaceGroup();
            }
            $composer.endNode();
        } else {
            $composer.skipToGroupEnd();
        }
        // A null scope means the group needs no restart, so no updater is registered.
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            // Recomposes with the same arguments when the scope is invalidated
            scope.updateScope(new DecimalInputFieldUpdater(label, value, valueEnabled, onValueChange, supportingText, isError,
                    isIndented, keyboardType, $changed));
        }
    }

    /**
     * initialLimits seeds every editable state. isEnabled and onEnabledChange go to the dialog
     * content. onLimitsChange goes to the dialog itself and to the dismiss button. onConfirmAction
     * goes to the confirm button.
     */
    public static final void SeedingLimitsEditor(UserSettings.TorrentSettings.SeedingLimits initialLimits,
            Function0 onLimitsChange, boolean isEnabled, Function0 onEnabledChange, UnaryFunction onConfirmAction,
            Modifier modifier, Composer $composer, int $changed) {
        $composer.startRestartGroup(-2001622808);
        int $dirty;
        // A slot is filled from the composer only when the caller left it as zero, meaning its
        // state is unknown. Otherwise the caller's bits are kept unchanged.
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed(initialLimits) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.changedInstance(onLimitsChange) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.changed(isEnabled) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer.changedInstance(onEnabledChange) ? 2048 : 1024;
        }
        int $dirty2 = ($changed & 0x6000) == 0 ? $dirty | ($composer.changedInstance(onConfirmAction) ? 16384 : 8192)
                : $dirty;
        if (($changed & 0x30000) == 0) {
            $dirty2 |= $composer.changed(modifier) ? 131072 : 65536;
        }
        Modifier modifier2;
        // The mask 0x12493 covers bit 0 plus the "unchanged" bit of each of the six slots.
        // Execution is skipped only when all six report unchanged, giving exactly 74898.
        if ($composer.shouldExecute((0x12493 & $dirty2) != 74898, $dirty2 & 1)) {
            // A value of 4 in initialLimits' slot means the limits object changed, which forces
            // every initializer below to be rebuilt.
            int limitsBits = $dirty2 & 0xe;
            // Remembered values are read back by position, so these six initializer pairs and the
            // action pair must keep their order. Each provider gets the same limits and a distinct
            // tag from 0 to 5.
            Object shareRatioEnabledInit = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (limitsBits == 4 || shareRatioEnabledInit == empty) {
                shareRatioEnabledInit = new SeedingLimitsProvider(initialLimits, (byte) 0);
                $composer.updateRememberedValue(shareRatioEnabledInit);
            }
            MutableState shareRatioEnabled = (MutableState) StateSaver.remember(new Object[0],
                    (Function0) shareRatioEnabledInit, $composer, 0);
            Object shareRatioTextInit = $composer.rememberedValue();
            if (limitsBits == 4 || shareRatioTextInit == empty) {
                shareRatioTextInit = new SeedingLimitsProvider(initialLimits, (byte) 1);
                $composer.updateRememberedValue(shareRatioTextInit);
            }
            MutableState shareRatioText = (MutableState) StateSaver.remember(new Object[0],
                    (Function0) shareRatioTextInit, $composer, 0);
            Object seedingTimeEnabledInit = $composer.rememberedValue();
            if (limitsBits == 4 || seedingTimeEnabledInit == empty) {
                seedingTimeEnabledInit = new SeedingLimitsProvider(initialLimits, (byte) 2);
                $composer.updateRememberedValue(seedingTimeEnabledInit);
            }
            MutableState seedingTimeEnabled = (MutableState) StateSaver.remember(new Object[0],
                    (Function0) seedingTimeEnabledInit, $composer, 0);
            Object seedingTimeTextInit = $composer.rememberedValue();
            if (limitsBits == 4 || seedingTimeTextInit == empty) {
                seedingTimeTextInit = new SeedingLimitsProvider(initialLimits, (byte) 3);
                $composer.updateRememberedValue(seedingTimeTextInit);
            }
            MutableState seedingTimeText = (MutableState) StateSaver.remember(new Object[0],
                    (Function0) seedingTimeTextInit, $composer, 0);
            Object inactiveTimeEnabledInit = $composer.rememberedValue();
            if (limitsBits == 4 || inactiveTimeEnabledInit == empty) {
                inactiveTimeEnabledInit = new SeedingLimitsProvider(initialLimits, (byte) 4);
                $composer.updateRememberedValue(inactiveTimeEnabledInit);
            }
            MutableState inactiveTimeEnabled = (MutableState) StateSaver.remember(new Object[0],
                    (Function0) inactiveTimeEnabledInit, $composer, 0);
            Object inactiveTimeTextInit = $composer.rememberedValue();
            if (limitsBits == 4 || inactiveTimeTextInit == empty) {
                inactiveTimeTextInit = new SeedingLimitsProvider(initialLimits, (byte) 5);
                $composer.updateRememberedValue(inactiveTimeTextInit);
            }
            MutableState inactiveTimeText = (MutableState) StateSaver.remember(new Object[0],
                    (Function0) inactiveTimeTextInit, $composer, 0);
            // The action initializer also depends on isEnabled, so it is rebuilt when the limits
            // change or when isEnabled's slot (0x380) reads 256, meaning changed.
            boolean actionChanged = limitsBits == 4 || ($dirty2 & 0x380) == 256;
            Object actionInit = $composer.rememberedValue();
            if (actionChanged || actionInit == empty) {
                actionInit = new StateInitializer(initialLimits, isEnabled, (byte) 3);
                $composer.updateRememberedValue(actionInit);
            }
            boolean valid = false;
            MutableState actionState = (MutableState) StateSaver.remember(new Object[0],
                    (Function0) actionInit, $composer, 0);
            // This flag does not feed the validity check; it is passed only to the dialog content
            // lambda.
            boolean anyLimitEnabled = (Boolean) shareRatioEnabled.getValue() || (Boolean) seedingTimeEnabled.getValue()
                    || (Boolean) inactiveTimeEnabled.getValue();
            // Every enabled limit must hold a positive value
            validation: {
                if ((Boolean) shareRatioEnabled.getValue()) {
                    String ratioText = (String) shareRatioText.getValue();
                    Float ratio = null;
                    try {
                        // toFloatOrNull screens out text that cannot parse, so parseFloat normally
                        // does not throw here. A ratio that stays null counts as 0.
                        if (StringsKt.toFloatOrNull(ratioText) != null) {
                            ratio = Float.parseFloat(ratioText);
                        }
                    } catch (NumberFormatException e) {
                        // treated as no ratio
                    }
                    // A ratio of "0.5" passes, while "0", "-1" or "abc" leave valid false through
                    // the labelled break.
                    if (!((ratio != null ? ratio.floatValue() : 0.0F) > 0.0F)) {
                        break validation;
                    }
                }
                // A disabled limit passes automatically. An enabled one needs positive integer
                // text, so "30" passes and "1.5" fails. With all three limits off, valid ends up
                // true.
                if ((!(Boolean) seedingTimeEnabled.getValue() || isPositiveInteger((String) seedingTimeText.getValue()))
                        && (!(Boolean) inactiveTimeEnabled.getValue()
                        || isPositiveInteger((String) inactiveTimeText.getValue()))) {
                    valid = true;
                }
            }
            // The confirm lambda captures the current states and the validity result. It is
            // remembered under a fixed key, and the 54 flags are the usual bits for a tracked,
            // stable lambda.
            Function2 confirmButton = ComposableLambdaKt.rememberComposableLambda(-1934015696, true, new ConfirmButtonContent(onConfirmAction, initialLimits, shareRatioEnabled, shareRatioText,
                            seedingTimeEnabled, seedingTimeText, inactiveTimeEnabled, inactiveTimeText, actionState,
                            valid), $composer, 54);
            Function2 dismissButton = ComposableLambdaKt.rememberComposableLambda(-176388558, true, new ButtonLambdas(onLimitsChange, (byte) 11), $composer, 54);
            Function2 dialogContent = ComposableLambdaKt.rememberComposableLambda(312568501, true, new SeedingLimitsDialogContent(shareRatioEnabled, shareRatioText, seedingTimeEnabled, seedingTimeText,
                            inactiveTimeEnabled, inactiveTimeText, anyLimitEnabled, isEnabled, onEnabledChange,
                            actionState), $composer, 54);
            Modifier modifierCompanion = modifier;
            // Shifting by 3 moves onLimitsChange's slot (16/32) into slot 0, and shifting by 9
            // moves modifier's slot (65536/131072) into slot 2 (128/256). 0x36c30 sets the bits
            // for the remaining arguments, the lambdas and the title.
            SeedingLimitsAdaptersKt.limitsAlertDialog(onLimitsChange, confirmButton, modifierCompanion, dismissButton, DialogSingletons.TITLE,
                    dialogContent, $composer,
                    $dirty2 >> 3 & 0xe | 0x36c30 | $dirty2 >> 9 & 0x380);
            // The modifier actually used is recorded so that a restart recomposes with the same
            // value.
            modifier2 = modifierCompanion;
        } else {
            $composer.skipToGroupEnd();
            modifier2 = modifier;
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SeedingLimitsEditorUpdater(initialLimits, onLimitsChange, isEnabled, onEnabledChange,
                    onConfirmAction, modifier2, $changed));
        }
    }

    /**
     * toIntOrNull returns null for decimals, text and values outside int range. Those count as 0,
     * so "12" gives true while "0", "-3", "2.5" and "99999999999" give false.
     */
    public static final boolean isPositiveInteger(String value) {
        Integer parsed = StringsKt.toIntOrNull(value);
        return (parsed != null ? parsed.intValue() : 0) > 0;
    }

    /**
     * Returns an empty list when no limit is enabled. Otherwise it returns one formatted item per
     * enabled limit, in the order ratio, seeding time, inactive time, followed by an action item.
     * It reads string resources, so it must be called during composition.
     */
    public static final List buildSeedingLimitsSummary(UserSettings.TorrentSettings.SeedingLimits limits,
            boolean isBulkEditingFooter, Composer $composer) {
        $composer.startReplaceGroup(214896881);
        // The replace group must be closed before the early return, or the composer's group stack
        // would stay unbalanced.
        if (!SeedingLimitsKt.isAnyLimitEnabled(limits)) {
            $composer.endReplaceGroup();
            return kotlin.collections.CollectionsKt.emptyList();
        }
        List items = new java.util.ArrayList();
        if (limits.getShareRatioLimit().getEnabled()) {
            $composer.startReplaceGroup(702951513);
            Object[] itemArgs = new Object[2];
            itemArgs[0] = AppComposeUtils.stringResourceNoArgs(R.string.share_ratio, $composer);
            Object[] formatArgs = new Object[1];
            // Locale.US keeps a dot as the decimal separator on any device, and "%.2f" rounds to
            // two places, so a ratio of 1.5 shows as "1.50".
            float ratio = limits.getShareRatioLimit().getRatio();
            Locale locale = Locale.US;
            formatArgs[0] = ratio;
            itemArgs[1] = String.format(locale, "%.2f", Arrays.copyOf(formatArgs, 1));
            items.add(AppComposeUtils.stringResourceWithArgs(R.string.seeding_limit_summary_item, itemArgs, $composer));
            $composer.endReplaceGroup();
        } else {
            $composer.startReplaceGroup(703231164);
            $composer.endReplaceGroup();
        }
        if (limits.getSeedingTimeLimit().getEnabled()) {
            $composer.startReplaceGroup(703299209);
            // The minute count picks the plural form and also fills the format argument, so 1 and
            // 90 can use different wordings.
            items.add(AppComposeUtils.stringResourceWithArgs(R.string.seeding_limit_summary_item,
                    new Object[]{AppComposeUtils.stringResourceNoArgs(R.string.seeding_limit_seeding_time, $composer),
                    AppComposeUtils.pluralStringResource(R.plurals.seeding_limit_minutes_value,
                            limits.getSeedingTimeLimit().getMinutes(),
                            new Object[]{Integer.valueOf(limits.getSeedingTimeLimit().getMinutes())}, $composer)},
                    $composer));
            $composer.endReplaceGroup();
        } else {
            $composer.startReplaceGroup(703778748);
            $composer.endReplaceGroup();
        }
        if (limits.getInactiveSeedingTimeLimit().getEnabled()) {
            $composer.startReplaceGroup(703855504);
            items.add(AppComposeUtils.stringResourceWithArgs(R.string.seeding_limit_summary_item,
                    new Object[]{AppComposeUtils.stringResourceNoArgs(R.string.seeding_limit_inactive_seeding_time, $composer),
                    AppComposeUtils.pluralStringResource(R.plurals.seeding_limit_minutes_value,
                            limits.getInactiveSeedingTimeLimit().getMinutes(),
                            new Object[]{Integer.valueOf(limits.getInactiveSeedingTimeLimit().getMinutes())}, $composer)},
                    $composer));
            $composer.endReplaceGroup();
        } else {
            $composer.startReplaceGroup(704359068);
            $composer.endReplaceGroup();
        }
        // The action item is always appended last, even when only one limit is enabled.
        String thenLabel = AppComposeUtils.stringResourceNoArgs(R.string.pref_seeding_limit_then, $composer);
        UserSettings.TorrentSettings.SeedingLimits.Action action = limits.getAction();
        // When the flag is off, removal actions are summarised as pausing
        int ordinal = (!isBulkEditingFooter && (action == UserSettings.TorrentSettings.SeedingLimits.Action.REMOVE_TORRENT
                || action == UserSettings.TorrentSettings.SeedingLimits.Action.REMOVE_TORRENT_WITH_DATA)
                ? UserSettings.TorrentSettings.SeedingLimits.Action.PAUSE_TORRENT : action).ordinal();
        // Ordinal 1 selects the plain removal string and ordinal 2 the removal-with-data string.
        // Any other ordinal, including the substituted pause action, selects the pause string.
        items.add(AppComposeUtils.stringResourceWithArgs(R.string.seeding_limit_summary_item,
                new Object[]{thenLabel,
                AppComposeUtils.stringResourceNoArgs(ordinal != 1
                        ? ordinal != 2 ? R.string.seeding_limit_action_pause : R.string.seeding_limit_action_remove_with_data
                        : R.string.seeding_limit_action_remove, $composer)}, $composer));
        List summary = items;
        $composer.endReplaceGroup();
        return summary;
    }
}
