/*
 * Draws one settings screen fragment chosen by kind, with navigator supplied by the caller as the
 * action it triggers. Most kinds are composable bodies that first check whether they must run,
 * then either call one preference entry, row, button, card or layout helper, or skip to the end of
 * their group. Kind 3 builds a scrolling storage-access prompt with a surface aligned to the
 * bottom, and kind 18 is a measure block whose width comes from navigator. Kinds 1 and 3 and the
 * fall-through default each emit their own column node with a start, create-or-reuse, set and end
 * sequence, so those calls must stay paired and in order.
 */
package unnamed;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.welvano.flud.R;

public final class SettingsItemContent implements kotlin.jvm.functions.Function3 {
    /**
     * Selects the branch in invoke. Values 0 to 18 have their own case, and every other value,
     * negative bytes included, draws the card layout at the end of the method.
     */
    public final byte kind;

    /**
     * Every composable kind passes this to the item it draws as its action. Kind 18 instead
     * invokes it and uses the result as a maximum width, so the same field plays a different role
     * depending on kind.
     */
    public final Function0 navigator;

    public SettingsItemContent(Function0 navigator, byte kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Never reassigned, so each "? true : i != 0" below reduces to the plain mask comparison.
        int i = 0;
        byte kind = this.kind;
        // Used only while the composer is inserting, to create the column node in kinds 1 and 3
        // and the default.
        Function0 nodeConstructor = LayoutNodeDefaults.CONSTRUCTOR;
        Function0 navigator = this.navigator;

        Unit unit = Unit.INSTANCE;
        // Kinds 0 to 17 and the default expect a scope, a Composer and boxed Integer change
        // flags. Kind 18 expects a measure scope, a measurable and constraints instead.
        switch (kind) {
            case 18:
                {
                    // A wrong argument shape, such as a Composer passed first, fails here with
                    // ClassCastException.
                    MeasureScope measureScope = (MeasureScope) first;
                    Measurable measurable = (Measurable) second;
                    // The width is read on every measure pass, so a new value from navigator
                    // applies at the next measurement. An unspecified (NaN) width clamps a zero
                    // width instead. The node takes the placeable's own size, so it is exactly as
                    // big as its measured child.
                    return SettingsLayouts.measureAtMostWidth(measureScope, measurable, third, navigator.invoke());
                }
            case 17:
                {
                    ColumnScope columnScope = (ColumnScope) first;
                    Composer composer = (Composer) second;
                    // Unboxing throws if third is null or is not an Integer.
                    int changedFlags = ((Integer) third).intValue();
                    // getClass throws NullPointerException on a null scope, so nothing is drawn in
                    // that case.
                    columnScope.getClass();
                    // Worked trace: flags 16 give 16 & 17 = 16, so the test is false and
                    // shouldExecute may skip the body. Flags 0, 1 or 17 give true, and the row is
                    // drawn. The low bit is passed separately as the second argument.
                    if (composer.shouldExecute((changedFlags & 17) != 16 ? true : i != 0, changedFlags & 1)) {
                        // Unlike the other rows, the first argument is this fixed literal and the
                        // string resource goes third.
                        ResourceKt.PreferenceRow("Personalized ads", null, StringResources_androidKt.stringResource(R.string.personalized_ads_consent, composer, 0), null, false, 0L, 0L, 0L, 0L, null, this.navigator, composer, 6, 0, 1018);
                    } else {
                        // Skipping keeps the content emitted on the previous run in place, so the
                        // composer's group stays balanced with the branch above.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 16:
                {
                    ColumnScope columnScope = (ColumnScope) first;
                    Composer composer = (Composer) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute((changedFlags & 17) != 16 ? true : i != 0, changedFlags & 1)) {
                        // Kind 16 calls ClickableItem instead of an entry helper. Its full-width
                        // modifier has 8 as the second of four padding values and 0 for the rest.
                        Checks.ClickableItem(navigator, PaddingModifiers.paddingEdges(SizeModifiers.fillMaxWidth(Modifier.Companion, 1.0f), 0.0f, 8.0f, 0.0f, 0.0f, 13), composer, 48);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 15:
                {
                    ColumnScope columnScope = (ColumnScope) first;
                    Composer composer = (Composer) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute((changedFlags & 17) != 16 ? true : i != 0, changedFlags & 1)) {
                        // Kinds 15 down to 5 share this shape and differ only in the title
                        // resource and the drawable passed to PreferenceEntry. The false and 0L
                        // arguments are identical in each of them.
                        ResourceKt.PreferenceEntry(StringResources_androidKt.stringResource(R.string.pref_interface_settings_title, composer, 0), R.drawable.ic_display_settings_24dp, null, false, 0L, 0L, this.navigator, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 14:
                {
                    ColumnScope columnScope = (ColumnScope) first;
                    Composer composer = (Composer) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute((changedFlags & 17) != 16 ? true : i != 0, changedFlags & 1)) {
                        // Kind 14 differs from kind 15 only in its title and icon resources, and
                        // its action is still navigator.
                        ResourceKt.PreferenceEntry(StringResources_androidKt.stringResource(R.string.torrent, composer, 0), R.drawable.ic_flud_24dp, null, false, 0L, 0L, this.navigator, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 13:
                {
                    ColumnScope columnScope = (ColumnScope) first;
                    Composer composer = (Composer) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute((changedFlags & 17) != 16 ? true : i != 0, changedFlags & 1)) {
                        // Kind 13 follows the same entry pattern, with the bandwidth title and
                        // router icon.
                        ResourceKt.PreferenceEntry(StringResources_androidKt.stringResource(R.string.pref_bandwidth_settings_title, composer, 0), R.drawable.ic_router_24dp, null, false, 0L, 0L, this.navigator, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 12:
                {
                    ColumnScope columnScope = (ColumnScope) first;
                    Composer composer = (Composer) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute((changedFlags & 17) != 16 ? true : i != 0, changedFlags & 1)) {
                        // Kind 12 shows the about title with the info icon, and navigator is again
                        // the action.
                        ResourceKt.PreferenceEntry(StringResources_androidKt.stringResource(R.string.about, composer, 0), R.drawable.ic_info_24dp, null, false, 0L, 0L, this.navigator, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 11:
                {
                    ColumnScope columnScope = (ColumnScope) first;
                    Composer composer = (Composer) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute((changedFlags & 17) != 16 ? true : i != 0, changedFlags & 1)) {
                        // Kind 11 follows the same pattern, with the storage title and folder
                        // icon.
                        ResourceKt.PreferenceEntry(StringResources_androidKt.stringResource(R.string.pref_storage_settings_title, composer, 0), R.drawable.ic_folder_open_24dp, null, false, 0L, 0L, this.navigator, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 10:
                {
                    ColumnScope columnScope = (ColumnScope) first;
                    Composer composer = (Composer) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute((changedFlags & 17) != 16 ? true : i != 0, changedFlags & 1)) {
                        ResourceKt.PreferenceEntry(StringResources_androidKt.stringResource(R.string.pref_advanced_settings_title, composer, 0), R.drawable.settings_input_component_24px, null, false, 0L, 0L, this.navigator, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 9:
                {
                    ColumnScope columnScope = (ColumnScope) first;
                    Composer composer = (Composer) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute((changedFlags & 17) != 16 ? true : i != 0, changedFlags & 1)) {
                        // Kind 9 is the feeds entry and has the same argument layout as the other
                        // entries.
                        ResourceKt.PreferenceEntry(StringResources_androidKt.stringResource(R.string.feeds, composer, 0), R.drawable.ic_rss_feed_24dp, null, false, 0L, 0L, this.navigator, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 8:
                {
                    ColumnScope columnScope = (ColumnScope) first;
                    Composer composer = (Composer) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute((changedFlags & 17) != 16 ? true : i != 0, changedFlags & 1)) {
                        // Kind 8 uses the scheduling title and schedule icon, and nothing else
                        // changes.
                        ResourceKt.PreferenceEntry(StringResources_androidKt.stringResource(R.string.scheduling, composer, 0), R.drawable.ic_schedule_24dp, null, false, 0L, 0L, this.navigator, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 7:
                {
                    ColumnScope columnScope = (ColumnScope) first;
                    Composer composer = (Composer) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute((changedFlags & 17) != 16 ? true : i != 0, changedFlags & 1)) {
                        // Kind 7 uses the power management title with the battery icon.
                        ResourceKt.PreferenceEntry(StringResources_androidKt.stringResource(R.string.pref_power_management_title, composer, 0), R.drawable.ic_battery_charging_80_24dp, null, false, 0L, 0L, this.navigator, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 6:
                {
                    ColumnScope columnScope = (ColumnScope) first;
                    Composer composer = (Composer) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute((changedFlags & 17) != 16 ? true : i != 0, changedFlags & 1)) {
                        // Kind 6 uses the privacy and security title with the shield icon.
                        ResourceKt.PreferenceEntry(StringResources_androidKt.stringResource(R.string.pref_privacy_and_security_title, composer, 0), R.drawable.ic_shield_24dp, null, false, 0L, 0L, this.navigator, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    ColumnScope columnScope = (ColumnScope) first;
                    Composer composer = (Composer) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute((changedFlags & 17) != 16 ? true : i != 0, changedFlags & 1)) {
                        // Kind 5 is the last PreferenceEntry kind and uses the network title and
                        // wifi icon.
                        ResourceKt.PreferenceEntry(StringResources_androidKt.stringResource(R.string.pref_network_settings_title, composer, 0), R.drawable.ic_network_wifi_24dp, null, false, 0L, 0L, this.navigator, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 4:
                {
                    ColumnScope columnScope = (ColumnScope) first;
                    Composer composer = (Composer) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute((changedFlags & 17) != 16 ? true : i != 0, changedFlags & 1)) {
                        // Kind 4 calls PreferenceRow rather than PreferenceEntry. The theme title
                        // goes first and the drawable fourth, with the second and third arguments
                        // left null.
                        ResourceKt.PreferenceRow(StringResources_androidKt.stringResource(R.string.theme, composer, 0), null, null, R.drawable.ic_theme_pref, false, 0L, 0L, 0L, 0L, null, this.navigator, composer, 0, 0, 1014);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    // Kind 3 receives a BoxWithConstraintsScope instead of a column scope, which
                    // lets it read the available width below.
                    BoxWithConstraintsScope boxScope = (BoxWithConstraintsScope) first;
                    Composer composer = (Composer) second;
                    int changedFlags = ((Integer) third).intValue();
                    boxScope.getClass();
                    // When flags & 6 is 0, the composer is asked about the scope, and 4 (changed)
                    // or 2 (unchanged) is ORed in. For example, flags 16 with an unchanged scope
                    // become 18.
                    if ((changedFlags & 6) == 0) {
                        changedFlags |= composer.changed(boxScope) ? 4 : 2;
                    }
                    // With 19 as the mask, only a result of 18 can skip. Continuing the example,
                    // 18 & 19 = 18, so the composer may skip, while a changed scope gives 20 & 19
                    // = 16 and the body runs.
                    if (composer.shouldExecute((changedFlags & 19) != 18 ? true : i != 0, changedFlags & 1)) {
                        // Read once, and used for both the top gap and the icon width below.
                        float maxWidth = SettingsLayouts.maxWidth(boxScope);
                        // rememberScrollState keeps the scroll position across recompositions, so
                        // the prompt does not jump back to the top.
                        ScrollState scrollState = ScrollModifiers.rememberScrollState(composer);
                        Alignment.Horizontal horizontalBias = SettingsLayouts.centerHorizontally;
                        Modifier modifierCompanion = Modifier.Companion;
                        Modifier scrollModifier = ScrollModifiers.verticalScroll(modifierCompanion, scrollState, true);
                        MeasurePolicy scopeHolder = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalBias, composer, 48);
                        // Long.hashCode folds the 64-bit key into the int that the node setter
                        // takes.
                        int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap currentLocals = composer.getCurrentCompositionLocalMap();
                        Modifier resolvedModifier = ComposedModifierKt.materializeModifier(composer, scrollModifier);
                        // The setters below apply to the node opened here, so they must come after
                        // this call and before the matching endNode.
                        composer.startReusableNode();
                        // On first composition the node is created with nodeConstructor. On
                        // recomposition the existing node is reused, and the setters update it.
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, scopeHolder);
                        NodeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, currentLocals);
                        NodeUpdater.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(compositeKeyHash));
                        NodeUpdater.applyKey(composer);
                        NodeUpdater.set(ComposeUiNode.Companion.getSetModifier(), composer, resolvedModifier);
                        // Wider screens get a proportional top gap and a larger icon
                        SpacerKt.Spacer(SizeModifiers.height(modifierCompanion, Float.compare(maxWidth, 400.0f) > 0 ? (maxWidth * 0.1f) + 0.0f : 20.0f), composer, 0);
                        String title = StringResources_androidKt.stringResource(R.string.need_storage_access, composer, 0);
                        ProvidableCompositionLocal platformParams = Themes.LOCAL;
                        // Theme is read from the composition local each time it is needed. The
                        // same title string also serves as the icon's description below.
                        SettingsLayouts.centeredText(title, SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f), ((Theme) composer.consume(platformParams)).typography.title, composer, 48);
                        SpacerKt.Spacer(SizeModifiers.height(modifierCompanion, 32.0f), composer, 0);
                        Painter painter = PainterResources.painterResource(R.drawable.ic_storage_60dp, composer);
                        long j = ((Theme) composer.consume(platformParams)).colors.primary;
                        // At maxWidth 600, the gap above is 600 * 0.1 = 60 and the icon is 120
                        // wide. At 360, or at exactly 400 because the comparison is strict, the
                        // gap is 20 and the icon is 90.
                        IconComposables.icon(painter, StringResources_androidKt.stringResource(R.string.need_storage_access, composer, 0), SizeModifiers.width(modifierCompanion, Float.compare(maxWidth, 400.0f) > 0 ? 120.0f : 90.0f), j, composer, 8, 0);
                        SpacerKt.Spacer(SizeModifiers.height(modifierCompanion, 32.0f), composer, 0);
                        SettingsLayouts.centeredText(StringResources_androidKt.stringResource(R.string.flud_needs_access_to_storage, composer, 0), SizeModifiers.fillMaxWidth(SettingsLayouts.paddingRange(modifierCompanion, 20.0f, 0.0f, 2), 1.0f), ((Theme) composer.consume(platformParams)).typography.subtitle, composer, 48);
                        // Closes the column, so everything after this line is emitted into the box
                        // scope instead.
                        composer.endNode();
                        // boxScope.align places the surface at the bottom centre of the box, over
                        // the scrolling column, with 28 as the fourth padding value.
                        Modifier alignedModifier = boxScope.align(PaddingModifiers.paddingEdges(modifierCompanion, 0.0f, 0.0f, 0.0f, 28.0f, 7), SettingsLayouts.bottomCenter);
                        ComposableLambda content = ContentBlocks.DEFAULT_BRUSH;
                        // navigator is passed as the surface's first argument, with the shared
                        // DEFAULT_BRUSH block as its content.
                        IndexListener.Surface(this.navigator, alignedModifier, false, null, null, null, null, null, content, composer, 805306368, 508);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    ColumnScope columnScope = (ColumnScope) first;
                    Composer composer = (Composer) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute((changedFlags & 17) != 16 ? true : i != 0, changedFlags & 1)) {
                        Modifier fillMaxWidthModifier = SizeModifiers.fillMaxWidth(Modifier.Companion, 1.0f);
                        ComposableLambda content = ContentBlocks.BUTTON_CONTENT;
                        // Kind 2 draws a full-width button with navigator as its first argument
                        // and the shared BUTTON_CONTENT block inside.
                        Buttons.Button(this.navigator, fillMaxWidthModifier, false, null, 0L, 0L, 0.0f, null, null, content, composer, 24624, 1004);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    ColumnScope columnScope = (ColumnScope) first;
                    Composer composer = (Composer) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    // There is no i term here, but the test is the same mask comparison used by
                    // the other column kinds.
                    if (composer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                        Modifier paddedModifier = SettingsLayouts.paddingRange(SizeModifiers.fillMaxWidth(Modifier.Companion, 1.0f), 0.0f, 10.0f, 1);
                        MeasurePolicy scopeHolder = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap currentLocals = composer.getCurrentCompositionLocalMap();
                        Modifier resolvedModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                                                composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, scopeHolder);
                        NodeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, currentLocals);
                        NodeUpdater.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(compositeKeyHash));
                        NodeUpdater.applyKey(composer);
                        NodeUpdater.set(ComposeUiNode.Companion.getSetModifier(), composer, resolvedModifier);
                        Alignment.Horizontal horizontalBias = SettingsLayouts.centerHorizontally;
                        // The column's only child is a SuspendUtils.Box given navigator and
                        // aligned to the horizontal centre.
                        SuspendUtils.Box(navigator, SettingsLayouts.align(horizontalBias), composer, 0);
                        // Closes the column opened above. Each startReusableNode in this method
                        // has exactly one matching endNode on its branch.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 0:
                {
                    ColumnScope columnScope = (ColumnScope) first;
                    Composer composer = (Composer) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute((changedFlags & 17) != 16 ? true : i != 0, changedFlags & 1)) {
                        // Kind 0 needs no node of its own. It calls ActionItem with navigator and
                        // symmetric padding values of 16 and 8.
                        ContentBlocks.ActionItem(navigator, PaddingModifiers.paddingSymmetric(Modifier.Companion, 16.0f, 8.0f), composer, 48);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
        // Only kinds without a case reach this point, because every case returns. It expects the
        // same column-scope, Composer and Integer arguments as kinds 0 to 17.
        ColumnScope columnScope = (ColumnScope) first;
        Composer composer = (Composer) second;
        int changedFlags = ((Integer) third).intValue();
        columnScope.getClass();
        if (composer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
            // Same full-width padding values as kind 16's item.
            Modifier paddedModifier = PaddingModifiers.paddingEdges(SizeModifiers.fillMaxWidth(Modifier.Companion, 1.0f), 0.0f, 8.0f, 0.0f, 0.0f, 13);
            MeasurePolicy scopeHolder = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentLocals = composer.getCurrentCompositionLocalMap();
            Modifier resolvedModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                        // Same open, create-or-reuse, set and close sequence as kinds 1 and 3.
                        composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, scopeHolder);
            NodeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, currentLocals);
            NodeUpdater.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(compositeKeyHash));
            NodeUpdater.applyKey(composer);
            NodeUpdater.set(ComposeUiNode.Companion.getSetModifier(), composer, resolvedModifier);
            Alignment.Horizontal horizontalBias = SettingsLayouts.centerHorizontally;
            Modifier biasModifier = SettingsLayouts.align(horizontalBias);
            ComposableLambda content = ContentBlocks.CARD_CONTENT;
            // Draws a card inside the column, using navigator, the centred alignment modifier and
            // the shared CARD_CONTENT block.
            IndexListener.Card(this.navigator, biasModifier, false, null, null, null, null, content, composer, 805306368);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return unit;
    }
}
