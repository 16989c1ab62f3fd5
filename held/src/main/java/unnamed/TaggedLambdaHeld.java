/*
 * Runs one two-argument callback whose body is picked by the byte tag fixed at construction. Each
 * case casts the two captured fields and the two call arguments to the types that case expects, so
 * a tag must be paired with captures of matching types or invoke throws ClassCastException. Most
 * composable cases read the changed flags and either emit content or skip to the group end. Case 8
 * builds a tag-9 instance that wraps its content for subcomposition. The remaining cases work
 * directly on measuring, drawing, an item buffer or a tracked float. Every case returns Unit
 * except 8 and 25, which return their measure result, and any tag without a case reaches the
 * default float body.
 */
package unnamed;

import android.content.SharedPreferences;

import com.welvano.flud.AddTorrentActivity;
import com.welvano.flud.FirstTimeSetupActivity;
import com.welvano.flud.NotificationPermissionActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * What stays held of TaggedLambda, whose class is src/main/java/unnamed/TaggedLambda.java (tags 2 to 4, the add-torrent
 * screen's top bar, tabs and file-entry selection; 19 to 21, the first-time setup's; 28, NotificationPermissionActivity's
 * frame; 18, the in-app .torrent chooser's row click): the Compose layout / measure / draw / context-menu / colour-picker
 * lambdas, which nothing in the build makes.
 *
 * Two-argument lambda whose body is chosen by {@code $tag}; {@code second} and
 * {@code first} hold the values it captured.
 */
public final class TaggedLambdaHeld implements Function2 {
    /**
     * Picks the invoke branch and never changes after construction.
     */
    public final byte $tag;
    /**
     * Holds the constructor's second argument in the crosswise constructors; invoke reads it as
     * extra1.
     */
    public final Object first;
    /**
     * Holds the constructor's first argument in the crosswise constructors; invoke reads it as
     * extra2.
     */
    public final Object second;

    /**
     * Arguments are stored crosswise: the first goes to the field second and the second to the
     * field first. Case 8 relies on this, because new TaggedLambdaHeld(decoImpl, drawWrapper, 9)
     * leaves decoImpl in second, which case 9 reads back as its content.
     */
    public TaggedLambdaHeld(Object first, Object second, byte tag) {
        this.$tag = tag;
        this.second = first;
        this.first = second;
    }

    /**
     * Builds a tag-7 rect drawer with the rect in second and the drawer in first, which is where
     * case 7 reads them; the owner argument is not stored.
     */
    public TaggedLambdaHeld(DrawOwner owner, Rect2 rect, FloatLongDrawer drawer) {
        this.$tag = 7;
        this.second = rect;
        this.first = drawer;
    }

    /**
     * Builds a tag-1 label with the fields filled directly rather than crosswise, so the source
     * sits in first and the title in second, as case 1 expects.
     */
    public TaggedLambdaHeld(ContentSource source, String s2) {
        this.$tag = 1;
        this.first = source;
        this.second = s2;
    }

    /**
     * Stores its arguments crosswise like the three-argument constructor; index is not kept.
     */
    public TaggedLambdaHeld(Object first, Object second, int index, byte tag) {
        this.$tag = tag;
        this.second = first;
        this.first = second;
    }

    /**
     * The parameters first and second are the call arguments and differ from the fields of the
     * same names. The fields are copied once into extra1 (this.first) and extra2 (this.second),
     * then each case casts them.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        byte tag = this.$tag;
        // Shared constants: the factory used when a layout node has to be created, the modifier
        // root, the marker held by a remembered slot that is still empty, and the Unit result.
        NodeFactory nodeCoord = NodeCoordinator.FACTORY;
        ModifierCompanion modCompanion = ModifierCompanion.INSTANCE;
        EmptyMarker emptyMarker = Empty.EMPTY;
        Unit unit = Unit.INSTANCE;
        Object extra1 = this.first;
        Object extra2 = this.second;

        switch (tag) {
            case 0: {
                String account = (String) extra2;
                ArrayList identifiers = (ArrayList) extra1;
                Composer composer0 = (Composer) first;
                ((Integer) second).getClass();
                // Restart path: reruns listContent with the captured account and identifiers. The
                // call argument is only type-checked, and a fixed flag value is passed instead of
                // it.
                CoroutineScopeUtils.listContent(account, identifiers, composer0, ComposeUtils.updateChangedFlags(7));
                return unit;
            }

            case 1: {
                ContentSource source = (ContentSource) extra1;
                String title = (String) extra2;
                Composer composer = (Composer) first;
                int modifier = (Integer) second;
                // The composer decides from bit 0 and from whether the low two flag bits equal 2.
                // If it declines, skipToGroupEnd keeps the previous output instead of emitting the
                // label again.
                if (composer.shouldExecute(modifier & 1, (modifier & 3) != 2)) {
                    LabelText.text(source.content, title, null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }

            case 5: {
                SelectionFilter sizeInfo = (SelectionFilter) extra2;
                ItemBuffer buffer = (ItemBuffer) extra1;
                int index = (Integer) first;
                LayoutNode layoutNode = (LayoutNode) second;
                // Only nodes whose key is absent from the filter's key set are stored, and each
                // put is followed by a Unit sent on updates. A node whose key is in the set leaves
                // the buffer unchanged and sends nothing.
                if (!sizeInfo.keys.contains(layoutNode.key)) {
                    buffer.put(index, layoutNode);
                    buffer.updates.trySend_JP2dKIU(unit);
                }
                return unit;
            }

            case 6: {
                Modifier modifier1 = (Modifier) extra2;
                Function2 content1 = (Function2) extra1;
                Composer identifier = (Composer) first;
                ((Integer) second).getClass();
                CoroutineScopeUtils.modifiedContent(modifier1, content1, identifier, ComposeUtils.updateChangedFlags(1));
                return unit;
            }

            case 7: {
                Rect2 rectBounds = (Rect2) extra2;
                FloatLongDrawer drawerDefault = (FloatLongDrawer) extra1;
                DrawScope scope2 = (DrawScope) first;
                float radius = (Float) second;
                // An empty rect draws nothing. Otherwise the stroke width is the ceiling of the
                // radius, floored at 0 and capped at the ceiling of half the smaller side.
                // Example: a 100x40 rect with radius 10 gives width 10, so half is 5, the top-left
                // moves to (5,5) and the size becomes 90x30.
                boolean isEmpty = rectBounds.isEmpty();
                float innerTop = rectBounds.top;
                float innerLeft = rectBounds.left;

                if (!isEmpty) {
                    // Stroke width is clamped to half the smaller side and the rect is inset by half of it.
                    float cRadius = Math.min((float) Math.ceil(radius < 0.0F ? 0.0F : radius),
                            (float) Math.ceil(rectBounds.minDimension() / 2.0F));
                    if (cRadius < 0.0F) {
                        cRadius = 0.0F;
                    }
                    float halfStroke = cRadius / 2.0F;
                    float insetTop = halfStroke + innerTop;
                    // Packs two floats into one long, with x's raw bits in the high 32 and y's in
                    // the low 32. The mask keeps a negative y's sign extension from overwriting x.
                    // The size below is packed the same way.
                    long farTop = (long) Float.floatToRawIntBits(innerLeft + halfStroke) << 32
                            | Float.floatToRawIntBits(insetTop) & 0xFFFFFFFFL;
                    float insetWidth = rectBounds.right - innerLeft - cRadius;
                    float insetHeight = rectBounds.bottom - innerTop - cRadius;
                    long bottomRightAdd = (long) Float.floatToRawIntBits(insetWidth) << 32
                            | Float.floatToRawIntBits(insetHeight) & 0xFFFFFFFFL;
                    DrawStyle cornerEffect;

                    // Happens only when the ceiling rounds the width past the side. Example: a
                    // 100x41 rect with a large radius gives min(ceil, ceil(20.5)=21) = 21, and 42
                    // > 41, so the whole rect is filled at its own position and size.
                    if (2.0F * cRadius > rectBounds.minDimension()) {
                        // The stroke would cover the whole rect, so fill it instead.
                        farTop = rectBounds.topLeft();
                        bottomRightAdd = rectBounds.size();
                        cornerEffect = FillStyle.INSTANCE;
                    } else {
                        cornerEffect = new StrokeStyle(cRadius, 0.0F, 0, 0, 30);
                    }
                    DrawScope.drawRect(scope2, drawerDefault, farTop, bottomRightAdd, 0.0F, cornerEffect, 104);
                }
                return unit;
            }

            case 8: {
                MeasureBlock theme = (MeasureBlock) extra2;
                ComposableFunction decoImpl = (ComposableFunction) extra1;
                SubcomposeScope scopeMax = (SubcomposeScope) first;
                ConstraintsBox outerBounds = (ConstraintsBox) second;
                // Wraps the subcompose scope together with the incoming constraints value, so the
                // tag-9 content receives them as its receiver.
                BoxConstraintsScope drawWrapper = new BoxConstraintsScope(scopeMax, outerBounds.value);
                TaggedLambdaHeld finalContent = new TaggedLambdaHeld(
                        decoImpl,
                        drawWrapper,
                        (byte) 9);
                // The content is subcomposed under slot id Unit. The measurables that come back,
                // plus the same constraints, go to theme.measure, and its result becomes invoke's
                // return value.
                return theme.measure(scopeMax, scopeMax.subcompose(unit, new ComposableFunction(-431986394, true, finalContent)), outerBounds.value);
            }

            case 9: {
                ComposableFunction content2 = (ComposableFunction) extra2;
                BoxConstraintsScope boxScope = (BoxConstraintsScope) extra1;
                Composer composer5 = (Composer) first;
                int mode = (Integer) second;
                if (composer5.shouldExecute(mode & 1, (mode & 3) != 2)) {
                    // Calls the content with the box scope as receiver and changed flags 0.
                    content2.invoke(boxScope, composer5, Integer.valueOf(0));
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            }

            case 10: {
                ComposeFunction3 detailInnerScope = (ComposeFunction3) extra1;
                PaddingValues insetsValues = (PaddingValues) extra2;
                Composer composer6 = (Composer) first;
                int modeCode = (Integer) second;
                if (composer6.shouldExecute(modeCode & 1, (modeCode & 3) != 2)) {
                    // The row's height is held between the top bar's minimum and maximum height,
                    // it is padded by the captured insets, and its children are centred
                    // vertically.
                    Modifier margins = SizeModifiers.heightIn(modCompanion, TopBarSizes.minHeight, TopBarSizes.maxHeight());
                    Modifier finalModifier = ComposeRunner.padding(margins, insetsValues);
                    RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(ComposeUtils.rowArrangement, ConfigKeys.centerVertically, composer6, 54);
                    // The composer's long key hash is folded to an int before it is stored on the
                    // node.
                    int hash = Long.hashCode(composer6.compoundKeyHash);
                    LocalValueMap density = composer6.currentLocalMap();
                    Modifier merged = AppUtils.resolveModifierInScope(composer6, finalModifier);
                    NodeCompanion.COMPANION.getClass();
                    // Node emission: a reusable node is started, then created when inserting or
                    // reused otherwise. Measure policy, local map, hash and modifier are set
                    // before the children run, and end(true) closes the node. The same sequence
                    // appears in case 11.
                    composer6.startReusableNode();
                    if (composer6.inserting) {
                        composer6.createNode(nodeCoord);
                    } else {
                        composer6.useNode();
                    }
                    TimeoutKt.set(ConfigKeys.setMeasurePolicy, composer6, rowPolicy);
                    TimeoutKt.set(ConfigKeys.setLocalMap, composer6, density);
                    Integer boxedHash = hash;
                    TimeoutKt.set(ConfigKeys.setCompoundHash, composer6, boxedHash);
                    TimeoutKt.updateHash(composer6);
                    TimeoutKt.set(ConfigKeys.setModifier, composer6, merged);
                    Integer changedFlags = 6;
                    detailInnerScope.invoke(RowScopeInstance.INSTANCE, composer6, changedFlags);
                    composer6.end(true);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            }

            case 11: {
                ColorValueState tabState = (ColorValueState) extra2;
                MutableState2 hideState = (MutableState2) extra1;
                Composer tabComposer = (Composer) first;
                int flags = (Integer) second;
                if (tabComposer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // One scroll state object feeds both the wrapping modifier and scrollable, so
                    // the two stay in step.
                    LazyStateHolder state = FlowOperators.rememberScroll(tabComposer);
                    Modifier oldModifier = ViewUtils.wrapFlowNumbers(modCompanion, state);
                    Modifier lazyModifier = FlowOperators.scrollable(oldModifier, state, true);
                    Modifier horizontalMod = ComposeRunner.paddingSymmetric(lazyModifier, 8.0F, 0.0F, 2);
                    ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(ComposeUtils.columnArrangement, ConfigKeys.alignStart, tabComposer, 0);
                    int hc = Long.hashCode(tabComposer.compoundKeyHash);
                    LocalValueMap dens = tabComposer.currentLocalMap();
                    Modifier finalMod = AppUtils.resolveModifierInScope(tabComposer, horizontalMod);
                    NodeCompanion.COMPANION.getClass();
                    tabComposer.startReusableNode();
                    if (tabComposer.inserting) {
                        tabComposer.createNode(nodeCoord);
                    } else {
                        tabComposer.useNode();
                    }
                    TimeoutKt.set(ConfigKeys.setMeasurePolicy, tabComposer, columnPolicy);
                    TimeoutKt.set(ConfigKeys.setLocalMap, tabComposer, dens);
                    Integer boxedHash = hc;
                    TimeoutKt.set(ConfigKeys.setCompoundHash, tabComposer, boxedHash);
                    TimeoutKt.updateHash(tabComposer);
                    TimeoutKt.set(ConfigKeys.setModifier, tabComposer, finalMod);

                    // Preview strip filled with the current colour.
                    BoxLayouts.box(
                            BorderModifiers.border(
                                    BackgroundModifiers.background(
                                            ClipModifiers.clip(
                                                    SizeModifiers.height(SizeModifiers.fillMaxWidth(modCompanion, 1.0F), 48.0F),
                                                    CornerShapes.rounded(8.0F)),
                                            (long) tabState.getColorValue() << 32,
                                            Shapes.RECTANGLE),
                                    1.0F,
                                    ((ThemeHolder) tabComposer.consume(ThemeLocals.localTheme)).palette.outlineColor,
                                    CornerShapes.rounded(8.0F)),
                            tabComposer,
                            0
                    );
                    Spacers.spacer(tabComposer, SizeModifiers.height(modCompanion, 12.0F));

                    // Each remembered lambda is rebuilt only when its captured state object
                    // changed or its slot is still empty. The slots are read in this fixed order,
                    // so moving or conditionally skipping one of these blocks would hand one
                    // block's stored lambda to another.
                    int size1 = tabState.getColorValue();
                    boolean cond1 = tabComposer.changed(tabState);
                    Object lambda1 = tabComposer.rememberedValue();
                    if (cond1 || lambda1 == emptyMarker) {
                        lambda1 = new ColorSetterLambda(tabState, (byte) 0);
                        tabComposer.updateRememberedValue(lambda1);
                    }
                    ComposableProvider mainContent = (ComposableProvider) lambda1;

                    boolean cond2 = tabComposer.changed(hideState);
                    Object lambda2 = tabComposer.rememberedValue();
                    if (cond2 || lambda2 == emptyMarker) {
                        lambda2 = new ToggleLambda(hideState, (byte) 26);
                        tabComposer.updateRememberedValue(lambda2);
                    }
                    ComposableAction extraAction = (ComposableAction) lambda2;

                    // The hideState flag goes to presetSection and also decides below whether the
                    // custom section appears. Its toggle lambdas are built with tags 26 and 27.
                    Boolean hideFlag = (Boolean) hideState.getValue();

                    ColorPickers.presetSection(
                            size1,
                            mainContent,
                            extraAction,
                            hideFlag,
                            tabComposer,
                            0
                    );

                    Spacers.spacer(tabComposer, SizeModifiers.height(modCompanion, 12.0F));
                    int size2 = tabState.getColorValue();

                    boolean cond3 = tabComposer.changed(tabState);
                    Object lambda3 = tabComposer.rememberedValue();
                    if (cond3 || lambda3 == emptyMarker) {
                        lambda3 = new ColorSetterLambda(tabState, (byte) 1);
                        tabComposer.updateRememberedValue(lambda3);
                    }

                    ComposableProvider auxContent = (ComposableProvider) lambda3;
                    boolean cond4 = tabComposer.changed(hideState);
                    Object lambda4 = tabComposer.rememberedValue();
                    if (cond4 || lambda4 == emptyMarker) {
                        lambda4 = new ToggleLambda(hideState, (byte) 27);
                        tabComposer.updateRememberedValue(lambda4);
                    }

                    ComposableAction auxAction = (ComposableAction) lambda4;
                    // paletteSection takes its arguments in a different order from presetSection:
                    // value, 0, action, then content.
                    ColorPickers.paletteSection(size2, 0, auxAction, auxContent, tabComposer);

                    // Two replace groups with distinct keys keep the shown and hidden branches
                    // apart in the slot table, so flipping the flag replaces the custom section
                    // instead of misaligning slots. The empty group keeps the structure balanced.
                    if ((Boolean) hideState.getValue()) {
                        tabComposer.startReplaceGroup(1126955429);
                        Spacers.spacer(tabComposer, SizeModifiers.height(modCompanion, 12.0F));
                        int size3 = tabState.getColorValue();
                        boolean cond5 = tabComposer.changed(tabState);
                        Object lambda5 = tabComposer.rememberedValue();
                        if (cond5 || lambda5 == emptyMarker) {
                            lambda5 = new ColorSetterLambda(tabState, (byte) 2);
                            tabComposer.updateRememberedValue(lambda5);
                        }

                        ComposableProvider thirdContent = (ComposableProvider) lambda5;
                        ColorPickers.customSection(size3, thirdContent, tabComposer, 0);
                        tabComposer.end(false);
                    } else {
                        tabComposer.startReplaceGroup(1127127448);
                        tabComposer.end(false);
                    }

                    // Closes the column node opened above.
                    tabComposer.end(true);
                } else {
                    tabComposer.skipToGroupEnd();
                }

                return unit;
            }

            case 12: {
                ComposeHostView node0 = (ComposeHostView) extra2;
                ComposableFunction content3 = (ComposableFunction) extra1;
                Composer composer9 = (Composer) first;
                int flags2 = (Integer) second;
                if (composer9.shouldExecute(flags2 & 1, (flags2 & 3) != 2)) {
                    Class invokeKey = ComposeHostView.cachedClass;
                    // Provides the host view's locals around content3.
                    OwnerLocals.provideLocals(node0, content3, composer9, 8);
                } else {
                    composer9.skipToGroupEnd();
                }
                return unit;
            }

            case 13: {
                OwnerRoot checkbox = (OwnerRoot) extra2;
                ComposableFunction stateProvider = (ComposableFunction) extra1;
                Composer stateComposer = (Composer) first;
                ((Integer) second).getClass();
                // Restart path: reruns provideLocals with the captured root and content, using a
                // fixed flag value instead of the call argument. Cases 14 and 16 follow the same
                // pattern.
                OwnerLocals.provideLocals(checkbox, stateProvider, stateComposer, ComposeUtils.updateChangedFlags(9));
                return unit;
            }

            case 14: {
                ContentHost playbackState = (ContentHost) extra2;
                ContentParams playbackSource = (ContentParams) extra1;
                Composer stateComposer2 = (Composer) first;
                ((Integer) second).getClass();
                playbackState.content(playbackSource, stateComposer2, ComposeUtils.updateChangedFlags(1));
                return unit;
            }

            case 15: {
                TextMenuSource menuMetadata = (TextMenuSource) extra2;
                ContextMenuState menuState = (ContextMenuState) extra1;
                Composer mState = (Composer) first;
                int mCount = (Integer) second;
                if (mState.shouldExecute(mCount & 1, (mCount & 3) != 2)) {
                    // The derived state is remembered per menu source and rebuilt when the source
                    // changes, so the data it reads always comes from the current source.
                    boolean sourceChanged = mState.changed(menuMetadata);
                    Object result = mState.rememberedValue();
                    if (sourceChanged || result == emptyMarker) {
                        result = DerivedStates.derivedStateOf(
                                new ReceiverRoutingLambda(0, menuMetadata, TextMenuSource.class, "data",
                                        "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, (byte) 12));
                        mState.updateRememberedValue(result);
                    }
                    // Reading the derived value here makes this group read it during composition.
                    TextMenuData dataOption = (TextMenuData) ((StateValue) result).getValue();
                    TextMenuData emptyData = TextMenuData.EMPTY;
                    ContextMenus.contextMenu(menuState, dataOption, mState, 64);
                } else {
                    mState.skipToGroupEnd();
                }
                return unit;
            }

            case 16: {
                ContextMenuState textMenu = (ContextMenuState) extra2;
                TextMenuData textData = (TextMenuData) extra1;
                Composer mComposer = (Composer) first;
                ((Integer) second).getClass();
                ContextMenus.contextMenu(textMenu, textData, mComposer, ComposeUtils.updateChangedFlags(65));
                return unit;
            }

            case 17: {
                ComposableAction onSendAction = (ComposableAction) extra2;
                ComposableAction onDismissAction = (ComposableAction) extra1;
                Composer dialogComposer = (Composer) first;
                int dialogState = (Integer) second;
                if (dialogComposer.shouldExecute(dialogState & 1, (dialogState & 3) != 2)) {
                    // The confirm button calls onSendAction and the dismiss button calls
                    // onDismissAction, each with a fixed label.
                    IndexListener.textButton(onSendAction, null, false, null, null, null,
                            DialogLabels.confirmLabel, dialogComposer, 805306368, 510);
                    IndexListener.textButton(onDismissAction, null, false, null, null, null,
                            DialogLabels.dismissLabel, dialogComposer, 805306368, 510);
                } else {
                    dialogComposer.skipToGroupEnd();
                }
                return unit;
            }

            case 22: {
                ChoiceOption contentBlock = (ChoiceOption) extra2;
                ComposableProvider blockContent = (ComposableProvider) extra1;
                Composer blkComposer = (Composer) first;
                int blkVal = (Integer) second;
                if (blkComposer.shouldExecute(blkVal & 1, (blkVal & 3) != 2)) {
                    // The choice lambda is remembered against the option's ordinal and the content
                    // provider, so a change in either builds a new one.
                    boolean cond7 = blkComposer.changedInt(contentBlock.ordinal());
                    boolean cond8 = blkComposer.changed(blockContent);
                    Object blockObj = blkComposer.rememberedValue();
                    if (cond7 || cond8 || blockObj == emptyMarker) {
                        blockObj = new ChoiceLambda(contentBlock, blockContent, (byte) 26);
                        blkComposer.updateRememberedValue(blockObj);
                    }
                    ComposableProvider choiceContent = (ComposableProvider) blockObj;
                    CoroutineIntrinsics.choiceList(null, null, null, null, null, null, false, null, null, choiceContent, blkComposer, 0, 0, 1023);
                } else {
                    blkComposer.skipToGroupEnd();
                }
                return unit;
            }

            case 23: {
                VisibilityState animState = (VisibilityState) extra2;
                Function2 innerContent = (Function2) extra1;
                Composer animComposer = (Composer) first;
                int animVal = (Integer) second;
                if (animComposer.shouldExecute(animVal & 1, (animVal & 3) != 2)) {
                    // The visible value keys a value group, so a different value starts a
                    // different group. changedBoolean records whether the value differs from the
                    // last composition.
                    Boolean currentVal = (Boolean) animState.visible.getValue();
                    boolean backupVal = currentVal;
                    animComposer.startValueGroup(currentVal);
                    boolean cond9 = animComposer.changedBoolean(backupVal);
                    if (backupVal) {
                        innerContent.invoke(animComposer, 0);
                    } else {
                        // Hidden content is deactivated up to the end of its group instead of composed.
                        if (animComposer.pendingNodes != 0) {
                            RuntimeErrors.composeRuntimeError("No nodes can be emitted before calling deactivateToEndGroup");
                        }
                        // When inserting, nothing has been composed yet, so there is nothing to
                        // deactivate. Otherwise an unchanged value simply skips the old contents.
                        // A changed value flushes pending changes, queues a deactivate operation,
                        // drops invalidations between groupStart and groupEnd, and moves the
                        // reader past the group.
                        if (!animComposer.inserting) {
                            if (!cond9) {
                                animComposer.skipGroupContents();
                            } else {
                                SlotTableReader helper = animComposer.reader;
                                int groupStart = helper.currentGroup;
                                int groupEnd = helper.currentEnd;
                                ChangeRecorder navigator = animComposer.changeRecorder;
                                navigator.getClass();
                                navigator.flushPending(false);
                                navigator.changeList.operations.push(ChangeOps.DEACTIVATE);
                                ComposeInternals.removeRange(animComposer.invalidations, groupStart, groupEnd);
                                animComposer.reader.skipGroup();
                            }
                        }
                    }
                    // Leaving the group that began reuse ends reuse mode; -1 marks that no reusing
                    // group is active.
                    if (animComposer.reusing && animComposer.reader.parent == animComposer.reusingGroup) {
                        animComposer.reusingGroup = -1;
                        animComposer.reusing = false;
                    }
                    animComposer.end(false);
                } else {
                    animComposer.skipToGroupEnd();
                }
                return unit;
            }

            case 24: {
                ItemContentFactory someRef = (ItemContentFactory) extra2;
                CachedItemContent state18 = (CachedItemContent) extra1;
                Composer composer18 = (Composer) first;
                int state18Int = (Integer) second;
                if (composer18.shouldExecute(state18Int & 1, (state18Int & 3) != 2)) {
                    // Example: the cached lastIndex is 5 but the provider now has 4 items. Since 5
                    // >= 4, the key is looked up again. If it is found at 2, lastIndex becomes 2;
                    // if it yields -1, lastIndex stays 5 and no content is composed.
                    ItemProvider rawFactory = (ItemProvider) someRef.itemProvider.invoke();
                    int newPosIdx = state18.lastIndex;
                    Object objKey = state18.key;
                    // The cached index is refreshed when the item at it no longer has this key.
                    if (newPosIdx >= rawFactory.getItemCount() || !rawFactory.getKey(newPosIdx).equals(objKey)) {
                        newPosIdx = rawFactory.getIndex(objKey);
                        if (newPosIdx != -1) {
                            state18.lastIndex = newPosIdx;
                        }
                    }
                    // Index -1 means the key is no longer present, so an empty replace group with
                    // its own key is emitted in place of the item content.
                    if (newPosIdx != -1) {
                        composer18.startReplaceGroup(-1664741271);
                        ComposeInternals.itemContent(rawFactory, someRef.stateHolder, newPosIdx, state18.key, composer18, 0);
                        composer18.end(false);
                    } else {
                        composer18.startReplaceGroup(-1664505826);
                        composer18.end(false);
                    }

                    // The dispose lambda is remembered per cached-content instance, and the effect
                    // is keyed on the item key.
                    boolean cond21 = composer18.changedInstance(state18);
                    Object built = composer18.rememberedValue();
                    if (cond21 || built == emptyMarker) {
                        built = new DisposeLambda(state18, (byte) 15);
                        composer18.updateRememberedValue(built);
                    }
                    ContentHelper.disposableEffect(objKey, (ComposableProvider) built, composer18);
                } else {
                    composer18.skipToGroupEnd();
                }
                return unit;
            }

            case 25: {
                ItemContentFactory slotRef = (ItemContentFactory) extra2;
                LazyMeasurePolicy fileLike = (LazyMeasurePolicy) extra1;
                SubcomposeScope scopePv = (SubcomposeScope) first;
                ConstraintsBox lastBounds = (ConstraintsBox) second;
                // The scope combines the item factory and the subcompose scope; the policy's
                // measure result is returned unchanged.
                LazyMeasureScope newModif = new LazyMeasureScope(slotRef, scopePv);
                return fileLike.measure(newModif, lastBounds.value);
            }

            case 26: {
                ComposableFunction block26 = (ComposableFunction) extra2;
                KeyedStateProvider provider26 = (KeyedStateProvider) extra1;
                Composer comp26 = (Composer) first;
                int deep26 = (Integer) second;
                if (comp26.shouldExecute(deep26 & 1, (deep26 & 3) != 2)) {
                    // Calls the block with the provider as receiver and changed flags 0.
                    block26.invoke(provider26, comp26, Integer.valueOf(0));
                } else {
                    comp26.skipToGroupEnd();
                }
                return unit;
            }

            case 27: {
                LayerOwner layoutNode44 = (LayerOwner) extra2;
                DrawBlock placeProvider = (DrawBlock) extra1;
                DrawCanvas canvasValue = (DrawCanvas) first;
                ParentLayer ri = (ParentLayer) second;
                NodeCoordinator nodeCoorda = layoutNode44.coordinator;
                // Only an attached coordinator records the canvas and parent layer and runs the
                // draw block while the snapshot observer watches reads, keyed by this owner with
                // onCommitAffectingLayer as the callback. A detached one only sets drawnDetached.
                if (nodeCoorda.isAttached()) {
                    layoutNode44.drawCanvas = canvasValue;
                    layoutNode44.parentLayer = ri;
                    StateHolder snap = ((ComposeHostView) OwnerUtils.requireOwner(nodeCoorda)).getSnapshotObserver();
                    CommitCallback someKey = LayerOwner.onCommitAffectingLayer;
                    snap.observer.observeReads(layoutNode44, someKey, placeProvider);
                    layoutNode44.drawnDetached = false;
                } else {
                    layoutNode44.drawnDetached = true;
                }
                return unit;
            }

            default: {
                // Any tag without a case above arrives here, the slider tracking path.
                FloatRef ref = (FloatRef) extra2;
                FloatMapper floatMap = (FloatMapper) extra1;
                float currentSlider = (Float) first;
                ((Float) second).getClass();
                // The target receives only the change since the last value it accepted and reports
                // how much it consumed. Example: ref 10 and slider 15 give delta 5; if 3 is
                // consumed, ref becomes 13, and the next call at 15 offers 2.
                float delta = currentSlider - ref.value;
                float newDelta = ((FloatFunction) floatMap.target).consume(delta);
                ref.value += newDelta;
                return unit;
            }
        }
    }
}
