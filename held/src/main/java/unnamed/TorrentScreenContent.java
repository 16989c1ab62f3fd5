package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvano.flud.MainActivity;
import com.welvano.flud.R;
import com.welvano.libtorrent.BigTorrentStatus;

import java.util.Objects;

/**
 * One class carries three different screen bodies, and kind picks which one invoke runs. Every
 * field is typed Object because each constructor stores a different type in it. invoke casts the
 * fields back by kind, so a field must only be read in the branch of the constructor that filled
 * it; otherwise the cast fails with ClassCastException.
 */
public final class TorrentScreenContent implements ComposeFunction3 {

    public final Object scope;
    public final MutableValue pauseState;
    public final MutableValue selectedState;
    public final Object content;
    public final MutableValue densityState;
    public final MutableValue flagState;
    public final MutableValue hideState;
    public final MutableValue showState;
    public final Object model;
    public final Object context;
    public final Object preferences;
    public final Object onOpen;
    // Selects which of the three bodies invoke renders; set by the constructor used.
    public final byte kind;

    /**
     * Builds kind 0, the only constructor that stores a real Context, SharedPreferences and
     * ScreenScope in the fields of those names.
     */
    public TorrentScreenContent(ScreenScope scope, NoArgFunction onOpen, OneArgFunction content, MutableValue pauseState, MutableValue selectedState, MutableValue densityState, MutableValue flagState, MutableValue hideState, MutableValue showState, ScreenModel model, Context context, SharedPreferences preferences) {
        this.kind = 0;
        this.onOpen = onOpen;
        this.pauseState = pauseState;
        this.selectedState = selectedState;
        this.preferences = preferences;
        this.content = content;
        this.densityState = densityState;
        this.flagState = flagState;
        this.context = context;
        this.scope = scope;
        this.hideState = hideState;
        this.model = model;
        this.showState = showState;
    }

    /**
     * Builds kind 1. Here context and scope hold MutableValues, and onOpen and content hold
     * ScreenModels.
     */
    public TorrentScreenContent(MutableValue pauseState, MutableValue selectedState, MutableValue densityState, MutableValue flagState, MutableValue hideState, MutableValue showState, MutableValue context, MutableValue scope, ScreenModel model, ScreenModel onOpen, ScreenModel content, SharedPreferences preferences) {
        this.kind = 1;
        this.model = model;
        this.pauseState = pauseState;
        this.onOpen = onOpen;
        this.content = content;
        this.preferences = preferences;
        this.selectedState = selectedState;
        this.densityState = densityState;
        this.flagState = flagState;
        this.hideState = hideState;
        this.showState = showState;
        this.context = context;
        this.scope = scope;
    }

    /**
     * Builds kind 2. onOpen holds the activity, preferences a PaddingDirection, content a
     * DensityProvider, scope the MutableValue read as overlayAllowed, and model a
     * ScreenController.
     */
    public TorrentScreenContent(MainActivity onOpen, MutableValue pauseState, PaddingDirection preferences, DensityProvider content, MutableValue selectedState, MutableValue densityState, MutableValue flagState, MutableValue hideState, MutableValue showState, MutableValue scope, Context context, ScreenController model) {
        this.kind = 2;
        this.onOpen = onOpen;
        this.pauseState = pauseState;
        this.preferences = preferences;
        this.content = content;
        this.selectedState = selectedState;
        this.densityState = densityState;
        this.flagState = flagState;
        this.hideState = hideState;
        this.showState = showState;
        this.scope = scope;
        this.context = context;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        InsetPadding padding = (InsetPadding) obj;
        CompositionHost composer = (CompositionHost) obj2;
        int intValue = ((Integer)obj3).intValue();


        switch (this.kind) {
            case 0:
                {
                    NoArgFunction onOpen = (NoArgFunction) this.onOpen;
                    SharedPreferences preferences = (SharedPreferences) this.preferences;
                    OneArgFunction content = (OneArgFunction) this.content;
                    Context context = (Context) this.context;
                    ScreenScope scope = (ScreenScope) this.scope;
                    ScreenModel model = (ScreenModel) this.model;
                    // Throws NullPointerException on a null padding before any composer state is
                    // touched.
                    padding.getClass();
                    // Bits under mask 6 are filled in only when the caller left them at zero: 4 if
                    // padding differs from the last composition, 2 if it does not. A value
                    // supplied by the caller is kept as is.
                    if ((intValue & 6) == 0) {
                        intValue |= !composer.changed(padding) ? 2 : 4;
                    }
                    // The second argument is false only when the bits under mask 19 equal 18, for
                    // example 2 (padding unchanged) plus 16 with bit 0 clear. Any other pattern,
                    // such as 4 for a changed padding, forces the body to run.
                    if (composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                        UiModifier modifier = PaddingKit.padding(SizeKit.fillMaxSize, padding);
                        // Uses | rather than || so every changed call runs on every pass; each one
                        // checks against its own stored value. The list content is rebuilt only
                        // when a keyed input changes or nothing is stored yet. hideState,
                        // showState and model go into the new ListContentLambda but are not keys,
                        // so a change to them alone keeps the stored instance.
                        boolean changed = ((((((composer.changed(onOpen) | composer.changed(this.pauseState)) | composer.changed(this.selectedState)) | composer.changedInstance(preferences)) | composer.changed(content)) | composer.changed(this.densityState)) | composer.changed(this.flagState)) | composer.changedInstance(context) | composer.changedInstance(scope);
                            Object remembered = composer.rememberedValue();
                            if (changed || remembered == ComposerDefaults.EMPTY) {
                                ListContentLambda listContent = new ListContentLambda(scope, onOpen, content, this.pauseState, this.selectedState, this.hideState, this.densityState, this.showState, this.flagState, model, context, preferences);
                                composer.updateRememberedValue(listContent); remembered = listContent;
                            }
                            OneArgFunction onStartCapture = (OneArgFunction) remembered;
                            UiHelpers.lazyColumn(modifier, null, null, null, null, null, false, null, null, onStartCapture, composer, 0, 0, 1022);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    break;
                }
            case 1:
                {
                    ScreenModel model = (ScreenModel) this.model;
                    ScreenModel onOpen = (ScreenModel) this.onOpen;
                    ScreenModel content = (ScreenModel) this.content;
                    SharedPreferences preferences = (SharedPreferences) this.preferences;
                    MutableValue contextState = (MutableValue) this.context;
                    MutableValue scopeState = (MutableValue) this.scope;
                    padding.getClass();
                    if ((intValue & 6) == 0) {
                        intValue |= !composer.changed(padding) ? 2 : 4;
                    }
                    if (composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                        UiModifier modifier = PaddingKit.padding(SizeKit.fillMaxSize, padding);

                        // As in kind 0, every changed call runs on each pass. showState,
                        // contextState and scopeState are captured by the new ListContentLambda
                        // but are not keys, so a change to them alone keeps the stored instance.
                        boolean changed = composer.changed(model) | composer.changed(this.pauseState) | composer.changed(onOpen) | composer.changed(content) | composer.changedInstance(preferences) | composer.changed(this.selectedState) | composer.changed(this.densityState) | composer.changed(this.flagState) | composer.changed(this.hideState);
                        Object remembered = composer.rememberedValue();
                            if (changed || remembered == ComposerDefaults.EMPTY) {
                                ListContentLambda listContent = new ListContentLambda(this.pauseState, this.showState, this.selectedState, contextState, scopeState, this.hideState, this.densityState, this.flagState, model, onOpen, content, preferences);
                                composer.updateRememberedValue(listContent); remembered = listContent;
                            }
                            OneArgFunction onStartCapture = (OneArgFunction) remembered;
                            UiHelpers.lazyColumn(modifier, null, null, null, null, null, false, null, null, onStartCapture, composer, 0, 0, 1022);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    break;
                }
            default:
                {
                    final MainActivity activity = (MainActivity) this.onOpen;
                    PaddingDirection direction = (PaddingDirection) this.preferences;
                    DensityProvider density = (DensityProvider) this.content;
                    ObservableValue overlayAllowed = (MutableValue) this.scope;
                    Context context = (Context) this.context;
                    ScreenController controller = (ScreenController) this.model;
                    padding.getClass();
                    if ((intValue & 6) == 0) {
                        intValue |= composer.changed(padding) ? 4 : 2;
                    }
                    if (composer.shouldExecute(intValue & 1, (intValue & 0x13) != 18)) {
                        ModifierRoot modifier = ModifierRoot.INSTANCE;

                        // Consumes the insets for the children and pads only the top by
                        // padding.top. The side and bottom insets are applied further down, where
                        // each child needs them.
                        UiModifier modifier2 = PaddingKit.paddingWithDefaults(PaddingKit.consumeInsets(modifier, padding), 0.0F, padding.top(), 0.0F, 0.0F, 13);
                        ArrangementSpec rowArrangement = Arrangements.START;
                        VerticalAlign rowAlignment = UiConstants.rowAlignment;
                        RowPolicy rowPolicy = RowKit.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 0);
                        // Folds the 64-bit compound key into an int by XOR of its halves, e.g.
                        // 0x1_0000_0002 becomes 3.
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalsMap locals = composer.currentLocals();
                        UiModifier modifierValue = ModifierMaterializer.materialize(composer, modifier2);
                        // Opens a layout node. On first composition inserting is true and a new
                        // node is created; on later passes the existing node is reused. Each such
                        // start is matched by one end(true) below.
                        composer.startReusableNode();
                        boolean inserting = composer.inserting;
                        NodeFactory nodeFactory = LayoutNodes.FACTORY;
                        if (inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = UiConstants.setMeasurePolicy;
                        NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
                        NodeSetter setLocals = UiConstants.setLocals;
                        NodeUpdater.set(setLocals, composer, locals);
                        Integer keyHashValue = keyHash;
                        NodeSetter setKeyHash = UiConstants.setKeyHash;
                        NodeUpdater.set(setKeyHash, composer, keyHashValue);
                        NodeUpdater.applyKeyHash(composer);
                        NodeSetter setModifier = UiConstants.setModifier;
                        NodeUpdater.set(setModifier, composer, modifierValue);

                        // The list shrinks while the details pane is shown.
                        ObservableValue detailsOpen = this.pauseState;
                        UiModifier modifier3 = SizeKit.fillFraction(modifier, ((Boolean) detailsOpen.getValue()).booleanValue() ? 0.35F : 1.0F);
                        BoxAlign boxAlignment = UiConstants.boxAlignment;
                        BoxPolicy boxPolicy = BoxKit.boxMeasurePolicy(boxAlignment, false);
                        int keyHash2 = Long.hashCode(composer.compoundKeyHash);
                        LocalsMap locals2 = composer.currentLocals();
                        UiModifier modifierValue2 = ModifierMaterializer.materialize(composer, modifier3);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, boxPolicy);
                        NodeUpdater.set(setLocals, composer, locals2);
                        HashUpdater.updateKeyHash(keyHash2, composer, setKeyHash, composer);
                        NodeUpdater.set(setModifier, composer, modifierValue2);
                        BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;

                        // Each rememberedValue call reads the next stored slot. The remember
                        // blocks below must keep their order and count on every pass, because
                        // inserting, removing or reordering one shifts every later slot onto the
                        // wrong value and the casts after it fail. isRefreshing is created as true
                        // on the first composition only; later passes get the stored state back.
                        Object remembered = composer.rememberedValue();
                        if (remembered == ComposerDefaults.EMPTY) {
                            remembered = StateKit.mutableOf(Boolean.TRUE);
                            composer.updateRememberedValue(remembered);
                        }
                        MutableValue isRefreshing = (MutableValue) remembered;
                        Object remembered2 = composer.rememberedValue();
                            if (remembered2 == ComposerDefaults.EMPTY) {
                                // Keyed on nothing, so it is built on first composition and reused
                                // afterwards, even if activity or selectedState later refer to
                                // other objects.
                                remembered2 = new RefreshAction(activity, this.selectedState, (byte) 0);
                                composer.updateRememberedValue(remembered2);
                            }
                            OneArgFunction onRefresh = (OneArgFunction) remembered2;
                            Object remembered3 = composer.rememberedValue();
                            if (remembered3 == ComposerDefaults.EMPTY) {
                                remembered3 = new ActivityAction(activity, (byte) 8);
                                composer.updateRememberedValue(remembered3);
                            }
                            OneArgFunction torrentListCallbacks = (OneArgFunction) remembered3;
                            Object remembered4 = composer.rememberedValue();
                            if (remembered4 == ComposerDefaults.EMPTY) {
                                remembered4 = new StateAction(isRefreshing, (byte) 16);
                                composer.updateRememberedValue(remembered4);
                            }
                            OneArgFunction onStartRefreshing = (OneArgFunction) remembered4;
                            MainViewModel mainViewModel = activity.getMainViewModel();


                            // The pause/resume reference is rebuilt whenever a different
                            // MainViewModel instance is returned, so it always targets the current
                            // model.
                            boolean changed2 = composer.changedInstance(mainViewModel);
                            Object remembered5 = composer.rememberedValue();
                            if (changed2 || remembered5 == ComposerDefaults.EMPTY) {
                                remembered5 = new UnaryFunctionRef(1, mainViewModel, MainViewModel.class, "pauseResumeTorrent",
                                        "pauseResumeTorrent(Lcom/welvano/libtorrent/SmallTorrentStatus;)V", 0,
                                        (byte) 10);
                                composer.updateRememberedValue(remembered5);
                            }
                            OneArgFunction onPauseResume = (OneArgFunction) (FunctionHandle) remembered5;
                            Object remembered6 = composer.rememberedValue();
                            if (remembered6 == ComposerDefaults.EMPTY) {
                                remembered6 = new ActivityBiAction(activity, (byte) 2);
                                composer.updateRememberedValue(remembered6);
                            }
                            TwoArgFunction itemHandler = (TwoArgFunction) remembered6;
                            Object remembered7 = composer.rememberedValue();
                            if (remembered7 == ComposerDefaults.EMPTY) {
                                remembered7 = new ActivityAction(activity, (byte) 10);
                                composer.updateRememberedValue(remembered7);
                            }
                            OneArgFunction openHandler = (OneArgFunction) remembered7;
                            Object remembered8 = composer.rememberedValue();
                            if (remembered8 == ComposerDefaults.EMPTY) {
                                remembered8 = new ActivityAction(activity, (byte) 11);
                                composer.updateRememberedValue(remembered8);
                            }
                            OneArgFunction selectHandler = (OneArgFunction) remembered8;
                            Object remembered9 = composer.rememberedValue();
                            if (remembered9 == ComposerDefaults.EMPTY) {
                                remembered9 = new ActivityBiAction(activity, (byte) 3);
                                composer.updateRememberedValue(remembered9);
                            }
                            TwoArgFunction toggleHandler = (TwoArgFunction) remembered9;
                            Object remembered10 = composer.rememberedValue();
                            if (remembered10 == ComposerDefaults.EMPTY) {
                                remembered10 = new ActivityBiAction(activity, (byte) 4);
                                composer.updateRememberedValue(remembered10);
                            }
                            TwoArgFunction moveHandler = (TwoArgFunction) remembered10;
                            float pxToDp = ((DpValue) this.densityState.getValue()).value;
                            // Bottom content padding is the bottom inset plus the dp value held in
                            // densityState, e.g. 24 + 56 gives 80. The top is fixed at 4, and the
                            // sides follow the layout direction.
                            float sizeDp = padding.bottom() + pxToDp + 0.0F;
                            float startPadding = PaddingKit.startPadding(padding, direction);
                            float endPadding = PaddingKit.endPadding(padding, direction);
                            FixedPadding contentPadding = new FixedPadding(startPadding, 4.0F, endPadding, sizeDp);

                            TorrentListKit.torrentList(onRefresh, torrentListCallbacks, onStartRefreshing, onPauseResume, itemHandler, openHandler, selectHandler, toggleHandler, moveHandler, contentPadding, null, null, composer, 115040694);
                        BoxAlign alignment = UiConstants.overlayAlignment;
                        // Places the overlay column at overlayAlignment, padded by the start, end
                        // and bottom insets but not the top.
                        UiModifier modifier4 = PaddingKit.paddingWithDefaults(boxScope.align(modifier, alignment), PaddingKit.startPadding(padding, direction), 0.0F, PaddingKit.endPadding(padding, direction), padding.bottom(), 2);
                        // The onPlaced callback is rebuilt when the activity instance or the
                        // density provider changes.
                        boolean changed3 = composer.changedInstance(activity) | composer.changed(density);
                        Object remembered11 = composer.rememberedValue();
                            if (changed3 || remembered11 == ComposerDefaults.EMPTY) {
                                remembered11 = new DensityAction(activity, density, (byte) 7);
                                composer.updateRememberedValue(remembered11);
                            }
                            UiModifier modifier5 = ModifierEffects.onPlaced(modifier4, (OneArgFunction) remembered11);
                            ColumnPolicy measurePolicy = ColumnKit.columnMeasurePolicy(Arrangements.TOP, UiConstants.columnAlignment, composer, 0);
                            int keyHash3 = Long.hashCode(composer.compoundKeyHash);
                            LocalsMap locals3 = composer.currentLocals();
                            UiModifier modifierValue3 = ModifierMaterializer.materialize(composer, modifier5);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            NodeUpdater.set(setMeasurePolicy, composer, measurePolicy);
                            NodeUpdater.set(setLocals, composer, locals3);
                            HashUpdater.updateKeyHash(keyHash3, composer, setKeyHash, composer);
                            NodeUpdater.set(setModifier, composer, modifierValue3);
                        // Padding of 16 on all sides around the button row. The weighted spacer
                        // ahead of the button pushes it to the row's end.
                        UiModifier modifier6 = PaddingKit.paddingAll(modifier, 16.0F);
                        RowPolicy rowPolicy2 = RowKit.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 0);
                        int keyHash4 = Long.hashCode(composer.compoundKeyHash);
                        LocalsMap locals4 = composer.currentLocals();
                        UiModifier modifierValue4 = ModifierMaterializer.materialize(composer, modifier6);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, rowPolicy2);
                        NodeUpdater.set(setLocals, composer, locals4);
                        HashUpdater.updateKeyHash(keyHash4, composer, setKeyHash, composer);
                        NodeUpdater.set(setModifier, composer, modifierValue4);
                        BasicUi.spacer(composer, new WeightSpec(1.0F, true));
                        LocalKey themeLocal = ThemeLocals.THEME;
                        long dockBackgroundColor = ((ThemeValues) composer.consume(themeLocal)).colors.dockColor;
                        long dockBackgroundTextColor = ((ThemeValues) composer.consume(themeLocal)).colors.dockTextColor;
                        // The button's expanded flag reads isRefreshing, the same state handed to
                        // onStartRefreshing, so it starts out expanded.
                        boolean buttonExpanded = (Boolean) isRefreshing.getValue();
                        boolean changed4 = composer.changedInstance(activity);
                        Object remembered12 = composer.rememberedValue();
                        if (changed4 || remembered12 == ComposerDefaults.EMPTY) {
                            // Rebuilt when the activity instance changes, so the add button always
                            // calls the current activity.
                            remembered12 = new NullaryFunctionRef(0, activity, MainActivity.class, "showAddTorrentDialog",
                                    "showAddTorrentDialog()V", 0, (byte) 20);
                            composer.updateRememberedValue(remembered12);
                        }
                        FunctionHandle onButtonClick = (FunctionHandle) remembered12;
                        UiModifier modifier7 = FabDefaults.fabModifier();
                        FabKit.extendedFab(FabDefaults.addIcon, FabDefaults.addLabel, (NoArgFunction) onButtonClick, modifier7, buttonExpanded, null, dockBackgroundTextColor, dockBackgroundColor, null, composer, 3126, 800);
                        // Closes only the innermost node, the row padded by 16. The overlay column
                        // around it stays open until after the bottom bar, so the bar is placed
                        // inside that column.
                        composer.end(true);
                        // When flagState is true, the bottom bar and its overlay are not composed
                        // at all.
                        boolean flagged = (Boolean) this.flagState.getValue();
                        MutableValue hideState = this.hideState;
                        if (!flagged) {
                            // Each branch opens a replace group with its own fixed key, even the
                            // empty else arms. Both outcomes therefore leave one group here, and
                            // the slots after it stay aligned when flagState flips.
                            composer.startReplaceGroup(1382058327);
                            HorizontalAlign barAlignment = UiConstants.barAlignment;
                            UiModifier modifier8 = SizeKit.fillFraction(new AlignElement(barAlignment), 1.0F);
                            BoxPolicy boxPolicy2 = BoxKit.boxMeasurePolicy(boxAlignment, false);
                            int keyHash5 = Long.hashCode(composer.compoundKeyHash);
                            LocalsMap locals5 = composer.currentLocals();
                            UiModifier modifierValue5 = ModifierMaterializer.materialize(composer, modifier8);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            NodeUpdater.set(setMeasurePolicy, composer, boxPolicy2);
                            NodeUpdater.set(setLocals, composer, locals5);
                            HashUpdater.updateKeyHash(keyHash5, composer, setKeyHash, composer);
                            NodeUpdater.set(setModifier, composer, modifierValue5);
                            // The bar is sized 50, fills the full width and uses the theme bar
                            // color. Taps go to an activity action that is rebuilt when the
                            // activity changes.
                            UiModifier modifier9 = SizeKit.fillFraction(ModifierEffects.background(SizeKit.sizeWithDefaults(modifier, 50.0F, 2), ((ThemeValues) composer.consume(themeLocal)).colors.barColor, StateKit.defaultShape), 1.0F);
                            boolean changed5 = composer.changedInstance(activity);
                            Object remembered13 = composer.rememberedValue();
                            if (changed5 || remembered13 == ComposerDefaults.EMPTY) {
                                remembered13 = new ActivityAction(activity, (byte) 12);
                                composer.updateRememberedValue(remembered13);
                            }
                            BasicUi.tapArea((OneArgFunction) remembered13, modifier9, null, composer, 0);
                            // The dismiss overlay needs both showState and overlayAllowed to be
                            // true. Dismissing goes through a callback bound to hideState, rebuilt
                            // only when the hideState object changes.
                            if ((Boolean) this.showState.getValue() && (Boolean) overlayAllowed.getValue()) {
                                composer.startReplaceGroup(-1468061408);
                                boolean changed6 = composer.changed(hideState);
                                Object remembered14 = composer.rememberedValue();
                                if (changed6 || remembered14 == ComposerDefaults.EMPTY) {
                                    remembered14 = new StateCallback(hideState, (byte) 22);
                                    composer.updateRememberedValue(remembered14);
                                }
                                OverlayKit.dismissOverlay((NoArgFunction) remembered14, boxScope.fillParent(), composer, 0, 0);
                                composer.end(false);
                            } else {
                                composer.startReplaceGroup(-1467725058);
                                composer.end(false);
                            }
                            composer.end(true);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(1384280159);
                            composer.end(false);
                        }
                        // Closes the overlay column; the next call closes the list box. The outer
                        // row stays open so the details pane sits beside the list.
                        composer.end(true);
                        composer.end(true);
                        // The details pane is composed only while detailsOpen is true. The list
                        // fraction above reads the same state.
                        if ((Boolean) detailsOpen.getValue()) {
                            composer.startReplaceGroup(-1906715021);
                            Object remembered15 = composer.rememberedValue();
                            if (remembered15 == ComposerDefaults.EMPTY) {
                                // Default preferences are fetched on the first pass through this
                                // branch and kept across passes.
                                remembered15 = UiHelpers.defaultPreferences(context);
                                composer.updateRememberedValue(remembered15);
                            }
                            SharedPreferences preferences2 = (SharedPreferences) remembered15;
                            TorrentDetailsModel torrentViewModel = activity.torrentViewModel;
                            torrentViewModel.getClass();
                            ObservableValue saveResult = FlowStates.collect(torrentViewModel.saveResult, composer);
                            MutableValue lifecycleState = LifecycleKit.lifecycleState(((LifecycleHost) composer.consume(LifecycleLocals.OWNER)).getLifecycle(), composer);
                            preferences2.getClass();
                            // The style is stored as a string. A missing key yields "0", which
                            // parses to 0, while a non-numeric value makes parseInt throw
                            // NumberFormatException.
                            String string = preferences2.getString("piece_map_style", "0");
                            Objects.requireNonNull(string);
                            Integer pieceMapStyle = Integer.parseInt(string);
                            boolean changed7 = composer.changedInstance(preferences2);
                            Object remembered16 = composer.rememberedValue();
                            if (changed7 || remembered16 == ComposerDefaults.EMPTY) {
                                remembered16 = new PreferenceTask(preferences2, null, (byte) 1);
                                composer.updateRememberedValue(remembered16);
                            }
                            // The state starts from the parsed style. Its write-back task is
                            // rebuilt when a different SharedPreferences instance is remembered.
                            ObservableValue pieceMapStyleState = PreferenceStates.persistentState(pieceMapStyle, lifecycleState, (TwoArgFunction) remembered16, composer, 0);
                            TorrentDetailsModel torrentViewModel2 = activity.torrentViewModel;
                            torrentViewModel2.getClass();
                            ObservableValue selectedTorrent = FlowStates.collect(torrentViewModel2.selectedTorrent, composer);
                            LifecycleRef lifecycle = activity.getLifecycle();
                            TorrentDetailsModel torrentViewModel3 = activity.torrentViewModel;
                            torrentViewModel3.getClass();
                            // The status follows the selected torrent id, which is null when
                            // nothing is selected.
                            ObservableValue bigTorrentStatus = Arrangements.statusState(lifecycle, torrentViewModel3.torrentStatus, (String) selectedTorrent.getValue(), composer);
                            TorrentDetailsModel torrentViewModel4 = activity.torrentViewModel;
                            torrentViewModel4.getClass();
                            MutableValue saveFileDialogOpen = FlowStates.collect(torrentViewModel4.saveFolderRequest, composer);
                            // The save-to-folder dialog is composed only while the first item of
                            // saveFolderRequest is true. Its document action is rebuilt when the
                            // label text or that state changes.
                            if ((Boolean) ((ValuePair) saveFileDialogOpen.getValue()).first) {
                                composer.startReplaceGroup(-1905579212);
                                String targetName = StringKit.text(R.string.save_torrent_to_folder, composer);
                                boolean changed8 = composer.changed(targetName) | composer.changed(saveFileDialogOpen);
                                Object remembered17 = composer.rememberedValue();
                                if (changed8 || remembered17 == ComposerDefaults.EMPTY) {
                                    remembered17 = new SaveFolderAction(targetName, saveFileDialogOpen, (byte) 2);
                                    composer.updateRememberedValue(remembered17);
                                }
                                OneArgFunction createDocument = (OneArgFunction) remembered17;
                                StoreOwner localViewModelStoreOwner = StoreOwnerLocal.current(composer);
                                // The save dialog model can only be obtained from a store owner in
                                // the composition locals. Without one, Errors.illegalState is
                                // called and invoke returns null.
                                if (localViewModelStoreOwner == null) {
                                    Errors.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                                    return null;
                                }
                                ModelFactory factory = DialogModels.rememberFactory(StoreDefaults.factoryOf(localViewModelStoreOwner), composer);
                                ModelExtras defaultExtras = ExtrasKit.withInitializer(StoreDefaults.extrasOf(localViewModelStoreOwner), createDocument);
                                SaveDialogModel saveDialogModel = (SaveDialogModel) ModelProviders.obtain(ClassRefs.of(SaveDialogModel.class), localViewModelStoreOwner, null, factory, defaultExtras, composer);
                                boolean changed9 = composer.changedInstance(activity);
                                Object remembered18 = composer.rememberedValue();
                                if (changed9 || remembered18 == ComposerDefaults.EMPTY) {
                                    remembered18 = new ActivityAction(activity, (byte) 4);
                                    composer.updateRememberedValue(remembered18);
                                }
                                OneArgFunction onSaveFileGranted = (OneArgFunction) remembered18;
                                boolean changed10 = composer.changedInstance(activity);
                                Object remembered19 = composer.rememberedValue();
                                if (changed10 || remembered19 == ComposerDefaults.EMPTY) {
                                    remembered19 = new ActivityCallback(activity, (byte) 5);
                                    composer.updateRememberedValue(remembered19);
                                }
                                NoArgFunction onOpenSaveTorrentFileDialog = (NoArgFunction) remembered19;
                                DialogModels.saveDialog(saveDialogModel, onSaveFileGranted, onOpenSaveTorrentFileDialog, composer, 8);
                                composer.end(false);
                            } else {
                                composer.startReplaceGroup(-1903911877);
                                composer.end(false);
                            }
                            Object remembered20 = composer.rememberedValue();
                            if (remembered20 == ComposerDefaults.EMPTY) {
                                remembered20 = StateKit.mutableOf(new DpValue(0.0F));
                                composer.updateRememberedValue(remembered20);
                            }
                            // Extra bottom space for the details pane, kept across passes and
                            // starting at 0.
                            final MutableValue extraBottomPadding = (MutableValue) remembered20;
                            Object remembered21 = composer.rememberedValue();
                            if (remembered21 == ComposerDefaults.EMPTY) {
                                remembered21 = ScopeKit.scopeOf(composer);
                                composer.updateRememberedValue(remembered21);
                            }
                            TaskScope coroutineScope = (TaskScope) remembered21;
                            BoxPolicy boxPolicy3 = BoxKit.boxMeasurePolicy(boxAlignment, false);
                            int keyHash6 = Long.hashCode(composer.compoundKeyHash);
                            LocalsMap locals6 = composer.currentLocals();
                            UiModifier modifierValue6 = ModifierMaterializer.materialize(composer, modifier);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            NodeUpdater.set(setMeasurePolicy, composer, boxPolicy3);
                            NodeUpdater.set(setLocals, composer, locals6);
                            HashUpdater.updateKeyHash(keyHash6, composer, setKeyHash, composer);
                            NodeUpdater.set(setModifier, composer, modifierValue6);
                            TorrentDetailsModel torrentViewModel5 = activity.torrentViewModel;
                            torrentViewModel5.getClass();
                            Object remembered22 = composer.rememberedValue();
                            if (remembered22 == ComposerDefaults.EMPTY) {
                                remembered22 = new ActivityAction(activity, (byte) 5);
                                composer.updateRememberedValue(remembered22);
                            }
                            OneArgFunction detailsAction = (OneArgFunction) remembered22;
                            DetailsState saveTorrentResult = (DetailsState) saveResult.getValue();
                            Object remembered23 = composer.rememberedValue();
                            if (remembered23 == ComposerDefaults.EMPTY) {
                                remembered23 = new ActivityAction(activity, (byte) 6);
                                composer.updateRememberedValue(remembered23);
                            }
                            OneArgFunction clearTorrentResult = (OneArgFunction) remembered23;
                            int progress = ((Number) pieceMapStyleState.getValue()).intValue();
                            Object remembered24 = composer.rememberedValue();
                            if (remembered24 == ComposerDefaults.EMPTY) {
                                remembered24 = new ActivityAction(activity, (byte) 7);
                                composer.updateRememberedValue(remembered24);
                            }
                            OneArgFunction hideResumeTextFileTorrentProgressOverlay = (OneArgFunction) remembered24;
                            float bottomInset = padding.bottom();
                            // The details bottom padding is extraBottomPadding plus the bottom
                            // inset, e.g. 64 + 24 gives 88.
                            FixedPadding detailsPadding = PaddingKit.paddingValuesWithDefaults(7, ((DpValue) extraBottomPadding.getValue()).value + bottomInset + 0.0F);
                            boolean changed11 = composer.changed(hideState);
                            Object remembered25 = composer.rememberedValue();
                            if (changed11 || remembered25 == ComposerDefaults.EMPTY) {
                                remembered25 = new StateCallback(hideState, (byte) 23);
                                composer.updateRememberedValue(remembered25);
                            }
                            DetailsKit.torrentDetails(torrentViewModel5, detailsAction, saveTorrentResult, clearTorrentResult, progress, hideResumeTextFileTorrentProgressOverlay, detailsPadding, (NoArgFunction) remembered25, boxScope.align(modifier, UiConstants.detailsAlignment), composer, 200248, 0);
                            // The action bar is composed only when a torrent is selected.
                            if ((String) selectedTorrent.getValue() != null) {
                                composer.startReplaceGroup(-668932876);
                                BigTorrentStatus status = (BigTorrentStatus) bigTorrentStatus.getValue();
                                // Treated as paused unless a running status is known.
                                boolean paused = !(status != null && !status.isPaused());
                                Object remembered26 = composer.rememberedValue();
                                if (remembered26 == ComposerDefaults.EMPTY) {
                                    // Created once, so it keeps the first controller, activity and
                                    // coroutine scope it was given.
                                    remembered26 = new ScopedAction(controller, activity, coroutineScope, (byte) 8);
                                    composer.updateRememberedValue(remembered26);
                                }
                                NoArgFunction onPauseResumeDetails = (NoArgFunction) remembered26;
                                Object remembered27 = composer.rememberedValue();
                                if (remembered27 == ComposerDefaults.EMPTY) {
                                    remembered27 = new ActivityCallback(activity, (byte) 6);
                                    composer.updateRememberedValue(remembered27);
                                }
                                NoArgFunction actionCallback = (NoArgFunction) remembered27;
                                Object remembered28 = composer.rememberedValue();
                                if (remembered28 == ComposerDefaults.EMPTY) {
                                    remembered28 = new ActivityCallback(activity, (byte) 7);
                                    composer.updateRememberedValue(remembered28);
                                }
                                NoArgFunction actionCallback2 = (NoArgFunction) remembered28;
                                Object remembered29 = composer.rememberedValue();
                                if (remembered29 == ComposerDefaults.EMPTY) {
                                    remembered29 = new ActivityCallback(activity, (byte) 8);
                                    composer.updateRememberedValue(remembered29);
                                }
                                NoArgFunction actionCallback3 = (NoArgFunction) remembered29;
                                boolean changed12 = composer.changedInstance(activity);
                                Object remembered30 = composer.rememberedValue();
                                // The save and remove references are rebuilt when the activity
                                // instance changes, unlike the callbacks above, which are created
                                // once.
                                if (changed12 || remembered30 == ComposerDefaults.EMPTY) {
                                    NullaryFunctionRef saveRef = new NullaryFunctionRef(0, activity, MainActivity.class, "launchSaveTorrentFileDialog",
                                            "launchSaveTorrentFileDialog()V", 0, (byte) 22);
                                    composer.updateRememberedValue(saveRef);
                                    remembered30 = saveRef;
                                }
                                NoArgFunction onSaveTorrentFile = (NoArgFunction) (FunctionHandle) remembered30;
                                boolean changed13 = composer.changedInstance(activity);
                                Object remembered31 = composer.rememberedValue();
                                if (changed13 || remembered31 == ComposerDefaults.EMPTY) {
                                    NullaryFunctionRef removeRef = new NullaryFunctionRef(0, activity, MainActivity.class, "showRemoveBigTorrentDialog",
                                            "showRemoveBigTorrentDialog()V", 0, (byte) 21);
                                    composer.updateRememberedValue(removeRef);
                                    remembered31 = removeRef;
                                }
                                NoArgFunction onRemoveTorrent = (NoArgFunction) (FunctionHandle) remembered31;
                                Object remembered32 = composer.rememberedValue();
                                if (remembered32 == ComposerDefaults.EMPTY) {
                                    remembered32 = new ActivityCallback(activity, (byte) 9);
                                    composer.updateRememberedValue(remembered32);
                                }
                                NoArgFunction actionCallback4 = (NoArgFunction) remembered32;
                                // The action bar sits at overlayAlignment, lifted 8 above the
                                // bottom inset, e.g. an inset of 24 gives 32.
                                UiModifier modifier10 = PaddingKit.paddingWithDefaults(boxScope.align(modifier, alignment), 0.0F, 0.0F, 0.0F, padding.bottom() + 8.0F + 0.0F, 7);
                                boolean changed14 = composer.changed(density);
                                Object remembered33 = composer.rememberedValue();
                                if (changed14 || remembered33 == ComposerDefaults.EMPTY) {
                                    // The placement callback receives the density provider and
                                    // extraBottomPadding. It is rebuilt when the density provider
                                    // changes.
                                    remembered33 = new PaddingAction(density, extraBottomPadding, (byte) 0);
                                    composer.updateRememberedValue(remembered33);
                                }
                                activity.torrentActionBar(paused, onPauseResumeDetails, actionCallback, actionCallback2, actionCallback3, onSaveTorrentFile, onRemoveTorrent, actionCallback4,
                                        SizeKit.constrainSize(ModifierEffects.onPlaced(modifier10, (OneArgFunction) remembered33), Float.NaN, 400.0F), composer, 12610992);
                                composer.end(false);
                            } else {
                                composer.startReplaceGroup(-665012740);
                                composer.end(false);
                                // With no selection the extra space is cleared, so on the next
                                // pass the details padding falls back to the bottom inset alone.
                                extraBottomPadding.setValue(new DpValue(0.0F));
                            }
                            composer.end(true);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-1897758501);
                            composer.end(false);
                        }
                        // Closes the outer row opened at the top of this branch.
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    break;
                }
        }
        return UnitResult.INSTANCE;
    }
}
