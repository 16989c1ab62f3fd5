package unnamed;

import com.welvano.flud.R;

/**
 * One callable serves many settings rows and screens. kind picks the body to run, and navigator is
 * the only captured value. Composable kinds hand navigator to the widget they emit, while kind 18
 * invokes it to read a width.
 */
public final class SettingsItemContent implements ComposeFunction3 {
    public final byte kind;

    public final Context2 navigator;

    /**
     * kind is not checked here. Any value outside 0 to 18 runs the card body after the switch.
     */
    public SettingsItemContent(Context2 navigator, byte kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // This is never reassigned, so every "? true : i != 0" below reduces to its left
        // condition. It is also the zero width used when the supplied width is unspecified.
        int i = 0;
        byte kind = this.kind;
        // Only the node-emitting bodies (kind 3, kind 1 and the default) use this, and only while
        // the composer is inserting.
        NodeConstructor nodeConstructor = LayoutNodeDefaults.CONSTRUCTOR;
        Context2 navigator = this.navigator;

        UnitResult unit = UnitResult.INSTANCE;
        // Kinds 0 to 17 and the default expect a scope, a ComposerState and boxed Integer change
        // flags. Kind 18 expects a measure scope, a measurable and constraints instead.
        switch (kind) {
            case 18:
                {
                    LayoutMeasureScope measureScope = (LayoutMeasureScope) first;
                    MeasurableNode measurable = (MeasurableNode) second;
                    ConstraintsHolder constraintsHolder = (ConstraintsHolder) third;
                    // The width is read on every measure pass, so a new value from navigator
                    // applies at the next measurement.
                    float f = ((DpUnit) navigator.invoke()).value;
                    long packedValue = constraintsHolder.packed;
                    // An unspecified (NaN) width clamps a zero width instead
                    int maxWidth = ConstraintMath.clampWidth(!DpUnit.equalTo(f, Float.NaN) ? measureScope.roundToPx(f) : i, packedValue);
                    PlaceableNode placeable = measurable.measure(ConstraintsHolder.create(constraintsHolder.packed, 0, 0, maxWidth, 0, 11));
                    int width = placeable.width;
                    int height = placeable.height;
                    // The node takes the placeable's own size, so it is exactly as big as its
                    // measured child.
                    return measureScope.layout(width, height, MeasureDefaults.EMPTY, new PlacementBlock(placeable, (byte) 14));
                }
            case 17:
                {
                    ColumnContentScope columnScope = (ColumnContentScope) first;
                    ComposerState composer = (ComposerState) second;
                    int changedFlags = ((Integer) third).intValue();
                    // A null scope fails here with NullPointerException, before anything is
                    // emitted.
                    columnScope.getClass();
                    // The second argument is false only when bit 16 is set and bit 1 is clear.
                    // Flags 16 give 16 & 17 = 16, which is false, while 17 and 0 both give true.
                    // Whenever shouldExecute returns false, skipToGroupEnd runs instead of the
                    // body.
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16 ? true : i != 0)) {
                        ResourceKt.PreferenceRow("Personalized ads", null, AppComposeUtils.stringResourceNoArgs(R.string.personalized_ads_consent, composer), null, false, 0L, 0L, 0L, 0L, null, this.navigator, composer, 6, 0, 1018);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 16:
                {
                    ColumnContentScope columnScope = (ColumnContentScope) first;
                    ComposerState composer = (ComposerState) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16 ? true : i != 0)) {
                        Checks.ClickableItem(navigator, ComposeRunner.paddingEdges(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), 0.0f, 8.0f, 0.0f, 0.0f, 13), composer, 48);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 15:
                {
                    ColumnContentScope columnScope = (ColumnContentScope) first;
                    ComposerState composer = (ComposerState) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16 ? true : i != 0)) {
                        ResourceKt.PreferenceEntry(AppComposeUtils.stringResourceNoArgs(R.string.pref_interface_settings_title, composer), R.drawable.ic_display_settings_24dp, null, false, 0L, 0L, this.navigator, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 14:
                {
                    ColumnContentScope columnScope = (ColumnContentScope) first;
                    ComposerState composer = (ComposerState) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16 ? true : i != 0)) {
                        ResourceKt.PreferenceEntry(AppComposeUtils.stringResourceNoArgs(R.string.torrent, composer), R.drawable.ic_flud_24dp, null, false, 0L, 0L, this.navigator, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 13:
                {
                    ColumnContentScope columnScope = (ColumnContentScope) first;
                    ComposerState composer = (ComposerState) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16 ? true : i != 0)) {
                        ResourceKt.PreferenceEntry(AppComposeUtils.stringResourceNoArgs(R.string.pref_bandwidth_settings_title, composer), R.drawable.ic_router_24dp, null, false, 0L, 0L, this.navigator, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 12:
                {
                    ColumnContentScope columnScope = (ColumnContentScope) first;
                    ComposerState composer = (ComposerState) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16 ? true : i != 0)) {
                        ResourceKt.PreferenceEntry(AppComposeUtils.stringResourceNoArgs(R.string.about, composer), R.drawable.ic_info_24dp, null, false, 0L, 0L, this.navigator, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 11:
                {
                    ColumnContentScope columnScope = (ColumnContentScope) first;
                    ComposerState composer = (ComposerState) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16 ? true : i != 0)) {
                        ResourceKt.PreferenceEntry(AppComposeUtils.stringResourceNoArgs(R.string.pref_storage_settings_title, composer), R.drawable.ic_folder_open_24dp, null, false, 0L, 0L, this.navigator, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 10:
                {
                    ColumnContentScope columnScope = (ColumnContentScope) first;
                    ComposerState composer = (ComposerState) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16 ? true : i != 0)) {
                        ResourceKt.PreferenceEntry(AppComposeUtils.stringResourceNoArgs(R.string.pref_advanced_settings_title, composer), R.drawable.settings_input_component_24px, null, false, 0L, 0L, this.navigator, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 9:
                {
                    ColumnContentScope columnScope = (ColumnContentScope) first;
                    ComposerState composer = (ComposerState) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16 ? true : i != 0)) {
                        ResourceKt.PreferenceEntry(AppComposeUtils.stringResourceNoArgs(R.string.feeds, composer), R.drawable.ic_rss_feed_24dp, null, false, 0L, 0L, this.navigator, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 8:
                {
                    ColumnContentScope columnScope = (ColumnContentScope) first;
                    ComposerState composer = (ComposerState) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16 ? true : i != 0)) {
                        ResourceKt.PreferenceEntry(AppComposeUtils.stringResourceNoArgs(R.string.scheduling, composer), R.drawable.ic_schedule_24dp, null, false, 0L, 0L, this.navigator, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 7:
                {
                    ColumnContentScope columnScope = (ColumnContentScope) first;
                    ComposerState composer = (ComposerState) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16 ? true : i != 0)) {
                        ResourceKt.PreferenceEntry(AppComposeUtils.stringResourceNoArgs(R.string.pref_power_management_title, composer), R.drawable.ic_battery_charging_80_24dp, null, false, 0L, 0L, this.navigator, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 6:
                {
                    ColumnContentScope columnScope = (ColumnContentScope) first;
                    ComposerState composer = (ComposerState) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16 ? true : i != 0)) {
                        ResourceKt.PreferenceEntry(AppComposeUtils.stringResourceNoArgs(R.string.pref_privacy_and_security_title, composer), R.drawable.ic_shield_24dp, null, false, 0L, 0L, this.navigator, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    ColumnContentScope columnScope = (ColumnContentScope) first;
                    ComposerState composer = (ComposerState) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16 ? true : i != 0)) {
                        ResourceKt.PreferenceEntry(AppComposeUtils.stringResourceNoArgs(R.string.pref_network_settings_title, composer), R.drawable.ic_network_wifi_24dp, null, false, 0L, 0L, this.navigator, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 4:
                {
                    ColumnContentScope columnScope = (ColumnContentScope) first;
                    ComposerState composer = (ComposerState) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16 ? true : i != 0)) {
                        ResourceKt.PreferenceRow(AppComposeUtils.stringResourceNoArgs(R.string.theme, composer), null, null, R.drawable.ic_theme_pref, false, 0L, 0L, 0L, 0L, null, this.navigator, composer, 0, 0, 1014);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    ConstrainedBoxScope boxScope = (ConstrainedBoxScope) first;
                    ComposerState composer = (ComposerState) second;
                    int changedFlags = ((Integer) third).intValue();
                    boxScope.getClass();
                    // When bits 2 and 4 are both clear, the caller did not report whether boxScope
                    // changed. The composer is asked, and 4 (changed) or 2 (unchanged) is
                    // recorded.
                    if ((changedFlags & 6) == 0) {
                        changedFlags |= composer.changed(boxScope) ? 4 : 2;
                    }
                    // The skip test here also needs bit 2. Flags 16 with an unchanged scope become
                    // 18, and 18 & 19 = 18 gives false. A changed scope gives 20, and 20 & 19 = 16
                    // gives true.
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 19) != 18 ? true : i != 0)) {
                        // maxWidth drives both size thresholds below. Above 400 the top gap is a
                        // tenth of the width (600 gives 60) and the icon is 120 wide. At 400 or
                        // less the gap is 20 and the icon 90, so the gap jumps from 20 to about 40
                        // just past 400.
                        float maxWidth = boxScope.maxWidth();
                        LazyStateHolder scrollState = FlowOperators.rememberScrollState(composer);
                        HorizontalBias horizontalBias = ConfigKeys.biasKey;
                        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                        ElementScope scrollModifier = FlowOperators.verticalScroll(ViewUtils.wrapFlowNumbers(modifierCompanion, scrollState), scrollState, true);
                        ScopeHolder scopeHolder = ComposeHelpers.rememberScope(ComposeUtils.DEFAULT, horizontalBias, composer, 48);
                        // Long.hashCode folds the id to an int as (int)(v ^ (v >>> 32)), so an id
                        // of 0x100000002 gives 1 ^ 2 = 3.
                        int compositeKeyHash = Long.hashCode(composer.contextId);
                        LocalsMap currentLocals = composer.currentLocals();
                        ElementScope resolvedModifier = AppUtils.resolveModifierInScope(composer, scrollModifier);
                        NodeFactory.CONSTRUCTOR.getClass();
                        // A new node is constructed only while the composer is inserting;
                        // otherwise skipCurrentGroup runs. The setters below run in both cases.
                        // endGroup(true) after the children closes this group, so everything
                        // emitted between the two calls belongs to the node.
                        composer.startReplaceableGroup();
                        if (composer.inserting) {
                            composer.startRestartGroup(nodeConstructor);
                        } else {
                            composer.skipCurrentGroup();
                        }
                        // In every emitting body here, scope, locals and hash are set before
                        // NodeUpdaters.end, and the modifier only after it.
                        NodeUpdaters.set(ConfigKeys.setScope, composer, scopeHolder);
                        NodeUpdaters.set(ConfigKeys.setLocals, composer, currentLocals);
                        NodeUpdaters.set(ConfigKeys.setHash, composer, Integer.valueOf(compositeKeyHash));
                        NodeUpdaters.end(composer);
                        NodeUpdaters.set(ConfigKeys.setModifier, composer, resolvedModifier);
                        // Wider screens get a proportional top gap and a larger icon
                        Spacers.Spacer(composer, SizeModifiers.height(modifierCompanion, DpUnit.compare(maxWidth, 400.0f) > 0 ? (maxWidth * 0.1f) + 0.0f : 20.0f));
                        String title = AppComposeUtils.stringResourceNoArgs(R.string.need_storage_access, composer);
                        PlatformParams platformParams = ThemeProviders.LOCAL_THEME;
                        TextWidgets.Text(title, SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f), 0L, 0L, null, null, null, 0L, new TextStyleSpan(3), 0L, 0, false, 0, 0, ((ThemeValues) composer.consume(platformParams)).typography.title, composer, 48, 0, 130044);
                        Spacers.Spacer(composer, SizeModifiers.height(modifierCompanion, 32.0f));
                        IconPainter painter = SuspendUtils.painterResource(R.drawable.ic_storage_60dp, composer);
                        long j = ((ThemeValues) composer.consume(platformParams)).colors.onSurface;
                        // At exactly 400 the comparison is not greater, so the icon stays 90 wide
                        // and the top gap 20.
                        IconWidgets.Icon(painter, AppComposeUtils.stringResourceNoArgs(R.string.need_storage_access, composer), SizeModifiers.width(modifierCompanion, DpUnit.compare(maxWidth, 400.0f) > 0 ? 120.0f : 90.0f), j, composer, 8, 0);
                        Spacers.Spacer(composer, SizeModifiers.height(modifierCompanion, 32.0f));
                        TextWidgets.Text(AppComposeUtils.stringResourceNoArgs(R.string.flud_needs_access_to_storage, composer), SizeModifiers.fillMaxWidth(ComposeRunner.paddingRange(modifierCompanion, 20.0f, 0.0f, 2), 1.0f), 0L, 0L, null, null, null, 0L, new TextStyleSpan(3), 0L, 0, false, 0, 0, ((ThemeValues) composer.consume(platformParams)).typography.body, composer, 48, 0, 130044);
                        composer.endGroup(true);
                        // This is emitted after the scrolling node is closed. It therefore sits in
                        // the box beside that node, placed by boxScope.align, rather than
                        // scrolling with it.
                        ElementScope alignedModifier = boxScope.align(ComposeRunner.paddingEdges(modifierCompanion, 0.0f, 0.0f, 0.0f, 28.0f, 7), ConfigKeys.alignment);
                        ComposableContent content = ContentBlocks.DEFAULT_BRUSH;
                        IndexListener.Surface(this.navigator, alignedModifier, false, null, null, null, null, null, content, composer, 805306368, 508);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    ColumnContentScope columnScope = (ColumnContentScope) first;
                    ComposerState composer = (ComposerState) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16 ? true : i != 0)) {
                        ElementScope fillMaxWidthModifier = SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f);
                        ComposableContent content = ResourceKt.DEFAULT_BRUSH;
                        Buttons.Button(this.navigator, fillMaxWidthModifier, false, null, 0L, 0L, 0.0f, null, null, content, composer, 24624, 1004);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    ColumnContentScope columnScope = (ColumnContentScope) first;
                    ComposerState composer = (ComposerState) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    // This is written without the "? true : i != 0" form used elsewhere, but it
                    // tests the same flags in the same way.
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16)) {
                        ElementScope paddedModifier = ComposeRunner.paddingRange(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), 0.0f, 10.0f, 1);
                        ScopeHolder scopeHolder = ComposeHelpers.rememberScope(ComposeUtils.DEFAULT, ConfigKeys.scopeKey, composer, 0);
                        int compositeKeyHash = Long.hashCode(composer.contextId);
                        LocalsMap currentLocals = composer.currentLocals();
                        ElementScope resolvedModifier = AppUtils.resolveModifierInScope(composer, paddedModifier);
                        NodeFactory.CONSTRUCTOR.getClass();
                        composer.startReplaceableGroup();
                        if (composer.inserting) {
                            composer.startRestartGroup(nodeConstructor);
                        } else {
                            composer.skipCurrentGroup();
                        }
                        NodeUpdaters.set(ConfigKeys.setScope, composer, scopeHolder);
                        NodeUpdaters.set(ConfigKeys.setLocals, composer, currentLocals);
                        NodeUpdaters.set(ConfigKeys.setHash, composer, Integer.valueOf(compositeKeyHash));
                        NodeUpdaters.end(composer);
                        NodeUpdaters.set(ConfigKeys.setModifier, composer, resolvedModifier);
                        HorizontalBias horizontalBias = ConfigKeys.biasKey;
                        SuspendUtils.Box(navigator, new BiasModifier(horizontalBias), composer, 0);
                        composer.endGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 0:
                {
                    ColumnContentScope columnScope = (ColumnContentScope) first;
                    ComposerState composer = (ComposerState) second;
                    int changedFlags = ((Integer) third).intValue();
                    columnScope.getClass();
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16 ? true : i != 0)) {
                        ContentBlocks.ActionItem(navigator, ComposeRunner.paddingSymmetric(ModifierCompanion.INSTANCE, 16.0f, 8.0f), composer, 48);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
        // Every kind not listed above lands here and emits a full-width node holding a card. The
        // flag test matches kind 1's.
        ColumnContentScope columnScope = (ColumnContentScope) first;
        ComposerState composer = (ComposerState) second;
        int changedFlags = ((Integer) third).intValue();
        columnScope.getClass();
        if (composer.shouldExecute(changedFlags & 1, (changedFlags & 17) != 16)) {
            ElementScope paddedModifier = ComposeRunner.paddingEdges(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), 0.0f, 8.0f, 0.0f, 0.0f, 13);
            ScopeHolder scopeHolder = ComposeHelpers.rememberScope(ComposeUtils.DEFAULT, ConfigKeys.scopeKey, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.contextId);
            LocalsMap currentLocals = composer.currentLocals();
            ElementScope resolvedModifier = AppUtils.resolveModifierInScope(composer, paddedModifier);
            NodeFactory.CONSTRUCTOR.getClass();
            composer.startReplaceableGroup();
            if (composer.inserting) {
                composer.startRestartGroup(nodeConstructor);
            } else {
                composer.skipCurrentGroup();
            }
            NodeUpdaters.set(ConfigKeys.setScope, composer, scopeHolder);
            NodeUpdaters.set(ConfigKeys.setLocals, composer, currentLocals);
            NodeUpdaters.set(ConfigKeys.setHash, composer, Integer.valueOf(compositeKeyHash));
            NodeUpdaters.end(composer);
            NodeUpdaters.set(ConfigKeys.setModifier, composer, resolvedModifier);
            HorizontalBias horizontalBias = ConfigKeys.biasKey;
            BiasModifier biasModifier = new BiasModifier(horizontalBias);
            ComposableContent content = AppComposeUtils.overlayLambda;
            IndexListener.Card(this.navigator, biasModifier, false, null, null, null, null, content, composer, 805306368);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return unit;
    }
}
