/*
 * Draws the main torrent screen body as a composable lambda that takes padding, a composer and
 * change flags. invoke lays out a row. Its first child is a list box that holds the torrent list
 * and a bottom dock with the add-torrent button; unless flagState is true, the dock also holds a
 * 50 dp bar view with an optional dismiss overlay. While pauseState is true, a details box follows
 * that box, with the selected torrent's details and context menu. Callbacks are built from the
 * activity held in onOpen and stored in the composer's remembered slots, which are matched by
 * position, so every pass must make the remember calls in the same order. The static show method
 * opens the torrent settings dialog.
 */
package unnamed;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.layout.OnPlacedModifierKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvano.flud.MainActivity;
import com.welvano.flud.R;
import com.welvano.libtorrent.BigTorrentStatus;
import com.welvano.libtorrent.TorrentDetails;

import java.util.Objects;

/**
 * Implements Function3, so the caller runs the body through invoke(padding, composer, flags).
 */
public final class TorrentScreenContent implements kotlin.jvm.functions.Function3 {

    /**
     * The Object fields are recovered by cast in invoke: scope as a State, content as a Density,
     * model as a HapticFeedback, context as a Context, preferences as a LayoutDirection and onOpen
     * as the MainActivity.
     */
    public final Object scope;
    /**
     * Read as a Boolean that decides whether the details pane is open; it sets the list box's
     * width fraction and gates the details box.
     */
    public final State pauseState;
    /**
     * Given to RefreshAction together with the activity to build the list's refresh callback.
     */
    public final State selectedState;
    public final Object content;
    /**
     * Its value is a DpValue that is added to the list's bottom content padding.
     */
    public final State densityState;
    /**
     * When its Boolean is true, the bar and its overlay are left out of the dock.
     */
    public final State flagState;
    /**
     * Wrapped by StateAction for both the overlay's dismiss callback and the details' last
     * callback; a change rebuilds both.
     */
    public final State hideState;
    /**
     * Must be true together with the State in scope for the dismiss overlay to be drawn over the
     * bar.
     */
    public final State showState;
    public final Object model;
    public final Object context;
    public final Object preferences;
    public final Object onOpen;
    // Selects which of the three bodies invoke renders; set by the constructor used.
    public final byte kind;

    /**
     * Builds kind 2. onOpen holds the activity, preferences a PaddingDirection, content a
     * DensityProvider, scope the MutableState read as overlayAllowed, and model a
     * ScreenController.
     */
    public TorrentScreenContent(MainActivity onOpen, State pauseState, LayoutDirection preferences, Density content, State selectedState, State densityState, State flagState, State hideState, State showState, State scope, Context context, HapticFeedback model) {
        // invoke reaches this body through its default case, so kind 2 needs no case label of its
        // own.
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

    /** The selected torrent's settings dialog: applying gives the edited settings to onApply. */
    public static void show(TorrentDetails details, Function0 onDismiss, Function1 onApply, Modifier modifier, Composer composer, int changed) {
        // Passes only details, onDismiss and onApply on, with change flags 0, which leaves each
        // input's change state unknown to the dialog.
        MainScreenUi.torrentSettingsDialog(details, onDismiss, onApply, composer, 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The casts assume the caller passes a PaddingValues, a Composer and an Integer, in that
        // order.
        PaddingValues padding = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer)obj3).intValue();


        switch (this.kind) {
            // This is a default case rather than case 2, so every kind value draws this body.
            default:
                {
                    final MainActivity activity = (MainActivity) this.onOpen;
                    LayoutDirection direction = (LayoutDirection) this.preferences;
                    Density density = (Density) this.content;
                    State overlayAllowed = (State) this.scope;
                    Context context = (Context) this.context;
                    HapticFeedback controller = (HapticFeedback) this.model;
                    // Throws a NullPointerException on null padding before any node is emitted.
                    padding.getClass();
                    // If the caller has not set the padding's change bits, the composer compares
                    // the padding and sets 4 for changed or 2 for unchanged.
                    if ((intValue & 6) == 0) {
                        intValue |= composer.changed(padding) ? 4 : 2;
                    }
                    // The body runs unless (intValue & 0x13) equals 18; for example, 16 with
                    // unchanged padding gives 18 and allows a skip, while 20 masks to 16 and runs.
                    if (composer.shouldExecute((intValue & 0x13) != 18, intValue & 1)) {
                        Modifier.Companion modifier = Modifier.Companion;

                        // Outer row: it consumes the padding's insets and pads only the top by the
                        // top inset, so each child applies the start, end and bottom insets
                        // itself.
                        Modifier modifier2 = PaddingModifiers.paddingEdges(MainLayout.consumeInsets(modifier, padding), 0.0F, MainLayout.top(padding), 0.0F, 0.0F, 13);
                        Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
                        Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
                        MeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 0);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier modifierValue = ComposedModifierKt.materializeModifier(composer, modifier2);
                        // Every layout node here follows the same order: compute the measure
                        // policy, key hash, locals and materialized modifier, start a reusable
                        // node, create it on first insertion or reuse it, then set the policy,
                        // locals, key hash and modifier. A matching endNode closes it later.
                        composer.startReusableNode();
                        boolean inserting = composer.getInserting();
                        // A single node factory is used for every layout node in this body.
                        Function0 nodeFactory = ComposeConstructor.ComposeNode;
                        if (inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
                        Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        NodeUpdater.set(setLocals, composer, locals);
                        Integer keyHashValue = keyHash;
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        NodeUpdater.set(setKeyHash, composer, keyHashValue);
                        NodeUpdater.applyKeyHash(composer);
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        NodeUpdater.set(setModifier, composer, modifierValue);

                        // The list shrinks while the details pane is shown.
                        State detailsOpen = this.pauseState;
                        // With details open, the list box takes 0.35 of the row's width, so a 1000
                        // px row gives it 350 px; with details closed, it takes the full width.
                        Modifier modifier3 = SizeModifiers.fillMaxWidth(modifier, ((Boolean) detailsOpen.getValue()).booleanValue() ? 0.35F : 1.0F);
                        Alignment boxAlignment = Alignment.Companion.getTopStart();
                        // The box aligns its children to the top start, and later children draw
                        // over earlier ones, so the dock sits on top of the list.
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                        int keyHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
                        Modifier modifierValue2 = ComposedModifierKt.materializeModifier(composer, modifier3);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, boxPolicy);
                        NodeUpdater.set(setLocals, composer, locals2);
                        NodeUpdater.applyKeyHash(keyHash2, composer, setKeyHash, composer);
                        NodeUpdater.set(setModifier, composer, modifierValue2);
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;

                        // isRefreshing starts true and lives as long as this composition; it
                        // drives the button's expanded state and is written through StateAction.
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = StateFactory.mutableStateOf(Boolean.TRUE);
                            composer.updateRememberedValue(remembered);
                        }
                        MutableState isRefreshing = (MutableState) remembered;
                        Object remembered2 = composer.rememberedValue();
                            if (remembered2 == Composer.Companion.getEmpty()) {
                                // Callbacks remembered without keys are built only on the first
                                // composition and then kept, even if the activity or selectedState
                                // passed in later differs.
                                remembered2 = new RefreshAction(activity, this.selectedState, (byte) 0);
                                composer.updateRememberedValue(remembered2);
                            }
                            Function1 onRefresh = (Function1) remembered2;
                            Object remembered3 = composer.rememberedValue();
                            if (remembered3 == Composer.Companion.getEmpty()) {
                                remembered3 = new MainActivityCallback(activity, (byte) 8);
                                composer.updateRememberedValue(remembered3);
                            }
                            Function1 torrentListCallbacks = (Function1) remembered3;
                            Object remembered4 = composer.rememberedValue();
                            if (remembered4 == Composer.Companion.getEmpty()) {
                                remembered4 = new StateAction(isRefreshing, (byte) 16);
                                composer.updateRememberedValue(remembered4);
                            }
                            Function1 onStartRefreshing = (Function1) remembered4;
                            TorrentListViewModel mainViewModel = activity.getMainViewModel();


                            // Among the list's callbacks, only the pauseResumeTorrent reference is
                            // keyed; a different view model instance gives a new reference on the
                            // next pass.
                            boolean changed2 = composer.changedInstance(mainViewModel);
                            Object remembered5 = composer.rememberedValue();
                            if (changed2 || remembered5 == Composer.Companion.getEmpty()) {
                                remembered5 = new UnaryFunctionRef(1, mainViewModel, TorrentListViewModel.class, "pauseResumeTorrent",
                                        "pauseResumeTorrent(Lcom/welvano/libtorrent/SmallTorrentStatus;)V", 0,
                                        (byte) 10);
                                composer.updateRememberedValue(remembered5);
                            }
                            Function1 onPauseResume = (Function1) remembered5;
                            Object remembered6 = composer.rememberedValue();
                            if (remembered6 == Composer.Companion.getEmpty()) {
                                remembered6 = new MainActivityComposable(activity, (byte) 2);
                                composer.updateRememberedValue(remembered6);
                            }
                            Function2 itemHandler = (Function2) remembered6;
                            Object remembered7 = composer.rememberedValue();
                            if (remembered7 == Composer.Companion.getEmpty()) {
                                remembered7 = new MainActivityCallback(activity, (byte) 10);
                                composer.updateRememberedValue(remembered7);
                            }
                            Function1 openHandler = (Function1) remembered7;
                            Object remembered8 = composer.rememberedValue();
                            if (remembered8 == Composer.Companion.getEmpty()) {
                                remembered8 = new MainActivityCallback(activity, (byte) 11);
                                composer.updateRememberedValue(remembered8);
                            }
                            Function1 selectHandler = (Function1) remembered8;
                            Object remembered9 = composer.rememberedValue();
                            if (remembered9 == Composer.Companion.getEmpty()) {
                                remembered9 = new MainActivityComposable(activity, (byte) 3);
                                composer.updateRememberedValue(remembered9);
                            }
                            Function2 toggleHandler = (Function2) remembered9;
                            Object remembered10 = composer.rememberedValue();
                            if (remembered10 == Composer.Companion.getEmpty()) {
                                remembered10 = new MainActivityComposable(activity, (byte) 4);
                                composer.updateRememberedValue(remembered10);
                            }
                            Function2 moveHandler = (Function2) remembered10;
                            // Bottom content padding is the bottom inset plus densityState's
                            // DpValue. For example, 24 + 80 gives 104 dp; the top is 4 dp, and
                            // start and end come from the insets resolved for the layout
                            // direction.
                            float pxToDp = ((DpValue) this.densityState.getValue()).value;
                            float sizeDp = MainLayout.bottom(padding) + pxToDp + 0.0F;
                            float startPadding = MainLayout.start(padding, direction);
                            float endPadding = MainLayout.end(padding, direction);
                            PaddingValues contentPadding = MainLayout.paddingValues(startPadding, 4.0F, endPadding, sizeDp);

                            // The torrent list gets every callback above and the computed content
                            // padding.
                            StatusBanners.MemoryStatusScreen(onRefresh, torrentListCallbacks, onStartRefreshing, onPauseResume, itemHandler, openHandler, selectHandler, toggleHandler, moveHandler, contentPadding, null, null, composer, 115040694);
                        Alignment alignment = MainLayout.bottomCenter;
                        // The dock column sits at the bottom center of the list box, padded by the
                        // start, end and bottom insets.
                        Modifier modifier4 = PaddingModifiers.paddingEdges(boxScope.align(modifier, alignment), MainLayout.start(padding, direction), 0.0F, MainLayout.end(padding, direction), MainLayout.bottom(padding), 2);
                        // The placement callback is rebuilt when the activity instance or the
                        // density changes, and it is invoked with the column's layout coordinates
                        // after each placement.
                        boolean changed3 = composer.changedInstance(activity) | composer.changed(density);
                        Object remembered11 = composer.rememberedValue();
                            if (changed3 || remembered11 == Composer.Companion.getEmpty()) {
                                remembered11 = new ContinuationCallback(activity, density, (byte) 7);
                                composer.updateRememberedValue(remembered11);
                            }
                            Modifier modifier5 = OnPlacedModifierKt.onPlaced(modifier4, (Function1) remembered11);
                            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                            int keyHash3 = Long.hashCode(composer.getCompositeKeyHashCode());
                            CompositionLocalMap locals3 = composer.getCurrentCompositionLocalMap();
                            Modifier modifierValue3 = ComposedModifierKt.materializeModifier(composer, modifier5);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            NodeUpdater.set(setMeasurePolicy, composer, measurePolicy);
                            NodeUpdater.set(setLocals, composer, locals3);
                            NodeUpdater.applyKeyHash(keyHash3, composer, setKeyHash, composer);
                            NodeUpdater.set(setModifier, composer, modifierValue3);
                        // An inner row with 16 dp padding; the weighted spacer takes the free
                        // width, so the add-torrent button ends up at the row's end.
                        Modifier modifier6 = PaddingModifiers.paddingSymmetric(modifier, 16.0F, 16.0F);
                        MeasurePolicy rowPolicy2 = RowPolicies.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 0);
                        int keyHash4 = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals4 = composer.getCurrentCompositionLocalMap();
                        Modifier modifierValue4 = ComposedModifierKt.materializeModifier(composer, modifier6);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, rowPolicy2);
                        NodeUpdater.set(setLocals, composer, locals4);
                        NodeUpdater.applyKeyHash(keyHash4, composer, setKeyHash, composer);
                        NodeUpdater.set(setModifier, composer, modifierValue4);
                        SpacerKt.Spacer(RowWeight.of(1.0F), composer, 0);
                        androidx.compose.runtime.ProvidableCompositionLocal themeLocal = LocalColors.key;
                        // Both dock colors come from the ColorsHolder provided through LocalColors
                        // at this point in the tree.
                        long dockBackgroundColor = ((ColorsHolder) composer.consume(themeLocal)).scheme.dockColor;
                        long dockBackgroundTextColor = ((ColorsHolder) composer.consume(themeLocal)).scheme.dockTextColor;
                        // The button is expanded while isRefreshing holds true, which it does from
                        // the first composition on.
                        boolean buttonExpanded = (Boolean) isRefreshing.getValue();
                        boolean changed4 = composer.changedInstance(activity);
                        Object remembered12 = composer.rememberedValue();
                        // The showAddTorrentDialog reference is keyed on the activity instance, so
                        // a new activity gives a new click handler.
                        if (changed4 || remembered12 == Composer.Companion.getEmpty()) {
                            remembered12 = new ReceiverRoutingLambda(0, activity, MainActivity.class, "showAddTorrentDialog",
                                    "showAddTorrentDialog()V", 0, (byte) 20);
                            composer.updateRememberedValue(remembered12);
                        }
                        Function0 onButtonClick = (Function0) remembered12;
                        Modifier modifier7 = Modifier.Companion;
                        MainScreenUi.addTorrentButton((Function0) onButtonClick, modifier7, buttonExpanded, dockBackgroundTextColor, dockBackgroundColor, composer, 0);
                        // Closes the inner row, so the bar below sits under it in the column.
                        composer.endNode();
                        boolean flagged = (Boolean) this.flagState.getValue();
                        State hideState = this.hideState;
                        // Each branch opens a replace group with its own key, so the slots used
                        // while the bar is shown never mix with those of the empty branch.
                        if (!flagged) {
                            composer.startReplaceGroup(1382058327);
                            Alignment.Horizontal barAlignment = Alignment.Companion.getCenterHorizontally();
                            Modifier modifier8 = SizeModifiers.fillMaxWidth(ColumnScopeInstance.INSTANCE.align(Modifier.Companion, barAlignment), 1.0F);
                            MeasurePolicy boxPolicy2 = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                            int keyHash5 = Long.hashCode(composer.getCompositeKeyHashCode());
                            CompositionLocalMap locals5 = composer.getCurrentCompositionLocalMap();
                            Modifier modifierValue5 = ComposedModifierKt.materializeModifier(composer, modifier8);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            NodeUpdater.set(setMeasurePolicy, composer, boxPolicy2);
                            NodeUpdater.set(setLocals, composer, locals5);
                            NodeUpdater.applyKeyHash(keyHash5, composer, setKeyHash, composer);
                            NodeUpdater.set(setModifier, composer, modifierValue5);
                            // The bar is 50 dp high and full width, with barColor drawn as a plain
                            // rectangle behind the view.
                            Modifier modifier9 = SizeModifiers.fillMaxWidth(BackgroundModifiers.background(SizeModifiers.height(modifier, 50.0F), ((ColorsHolder) composer.consume(themeLocal)).scheme.barColor, Shapes.RECTANGLE), 1.0F);
                            boolean changed5 = composer.changedInstance(activity);
                            Object remembered13 = composer.rememberedValue();
                            if (changed5 || remembered13 == Composer.Companion.getEmpty()) {
                                remembered13 = new MainActivityCallback(activity, (byte) 12);
                                composer.updateRememberedValue(remembered13);
                            }
                            // AndroidView calls this activity-bound callback to create the bar's
                            // view.
                            AndroidView_androidKt.AndroidView((Function1) remembered13, modifier9, null, composer, 0, 4);
                            // The overlay needs both showState and the State in scope to be true;
                            // if either is false, the empty group keeps the slot layout aligned.
                            if ((Boolean) this.showState.getValue() && (Boolean) overlayAllowed.getValue()) {
                                composer.startReplaceGroup(-1468061408);
                                boolean changed6 = composer.changed(hideState);
                                Object remembered14 = composer.rememberedValue();
                                if (changed6 || remembered14 == Composer.Companion.getEmpty()) {
                                    remembered14 = new StateAction(hideState, (byte) 22);
                                    composer.updateRememberedValue(remembered14);
                                }
                                // The overlay fills the bar's box and calls hideState's
                                // StateAction when dismissed.
                                MainScreenUi.dismissOverlay((Function0) remembered14, boxScope.matchParentSize(Modifier.Companion), composer, 0);
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(-1467725058);
                                composer.endReplaceGroup();
                            }
                            // Closes the bar box, then the replace group opened for the shown bar.
                            composer.endNode();
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1384280159);
                            composer.endReplaceGroup();
                        }
                        // These two calls close the dock column and then the list box, so the
                        // details box becomes the row's next child.
                        composer.endNode();
                        composer.endNode();
                        // The details pane exists only while pauseState's Boolean is true; its
                        // remembered values live inside this group.
                        if ((Boolean) detailsOpen.getValue()) {
                            composer.startReplaceGroup(-1906715021);
                            Object remembered15 = composer.rememberedValue();
                            if (remembered15 == Composer.Companion.getEmpty()) {
                                // Default preferences are looked up once for context and kept for
                                // later passes.
                                remembered15 = PreferenceUtils.getDefaultPreferences(context);
                                composer.updateRememberedValue(remembered15);
                            }
                            SharedPreferences preferences2 = (SharedPreferences) remembered15;
                            TorrentDownloaderViewModel torrentViewModel = activity.torrentViewModel;
                            torrentViewModel.getClass();
                            State saveResult = FlowStates.collect(torrentViewModel.saveResult, composer);
                            State lifecycleState = MainLayout.lifecycleState(((LifecycleOwner) composer.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner())).getLifecycle(), composer, 0);
                            preferences2.getClass();
                            // A missing value yields "0" and therefore style 0; a stored value
                            // that is not a decimal integer makes parseInt throw a
                            // NumberFormatException during composition.
                            String string = preferences2.getString("piece_map_style", "0");
                            Objects.requireNonNull(string);
                            Integer pieceMapStyle = Integer.parseInt(string);
                            boolean changed7 = composer.changedInstance(preferences2);
                            Object remembered16 = composer.rememberedValue();
                            if (changed7 || remembered16 == Composer.Companion.getEmpty()) {
                                remembered16 = new PreferenceTask(preferences2, null, (byte) 1);
                                composer.updateRememberedValue(remembered16);
                            }
                            // Starts from the parsed style and uses the lifecycle state and the
                            // PreferenceTask, which holds preferences2; the resulting State
                            // supplies the details' progress argument.
                            State pieceMapStyleState = MainLayout.persistentState(pieceMapStyle, lifecycleState, (Function2) remembered16, composer, 0);
                            TorrentDownloaderViewModel torrentViewModel2 = activity.torrentViewModel;
                            torrentViewModel2.getClass();
                            State selectedTorrent = FlowStates.collect(torrentViewModel2.selectedTorrent, composer);
                            Lifecycle lifecycle = activity.getLifecycle();
                            TorrentDownloaderViewModel torrentViewModel3 = activity.torrentViewModel;
                            torrentViewModel3.getClass();
                            // Status for the torrent whose id is currently collected from
                            // selectedTorrent; the id can be null.
                            State bigTorrentStatus = MainLayout.statusState(activity, torrentViewModel3.torrentStatus, (String) selectedTorrent.getValue(), composer, 0);
                            TorrentDownloaderViewModel torrentViewModel4 = activity.torrentViewModel;
                            torrentViewModel4.getClass();
                            State saveFileDialogOpen = FlowStates.collect(torrentViewModel4.saveFolderRequest, composer);
                            // The Pair's first Boolean decides whether the save-to-folder dialog
                            // is composed.
                            if ((Boolean) ((kotlin.Pair) saveFileDialogOpen.getValue()).getFirst()) {
                                composer.startReplaceGroup(-1905579212);
                                String targetName = StringResources_androidKt.stringResource(R.string.save_torrent_to_folder, composer, 0);
                                // The document-creation callback is rebuilt when the label string
                                // or the collected request state changes.
                                boolean changed8 = composer.changed(targetName) | composer.changed(saveFileDialogOpen);
                                Object remembered17 = composer.rememberedValue();
                                if (changed8 || remembered17 == Composer.Companion.getEmpty()) {
                                    remembered17 = new SaveFolderAction(targetName, saveFileDialogOpen, (byte) 2);
                                    composer.updateRememberedValue(remembered17);
                                }
                                Function1 createDocument = (Function1) remembered17;
                                androidx.lifecycle.ViewModelStoreOwner localViewModelStoreOwner = ViewModelStoreLocal.getCurrent(composer);
                                // Without a ViewModelStoreOwner in the composition, the dialog's
                                // model cannot be scoped, so composition fails here.
                                if (localViewModelStoreOwner == null) {
                                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                                }
                                // The factory receives createDocument, so the model is built with
                                // the save callback of the first composition that creates it in
                                // this store.
                                SaveDialogModel saveDialogModel = (SaveDialogModel) ViewModelProviders.viewModel(JvmClassMappingKt.getKotlinClass(SaveDialogModel.class), localViewModelStoreOwner, null, new SaveDialogModel.Factory(createDocument), androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE, composer);
                                boolean changed9 = composer.changedInstance(activity);
                                Object remembered18 = composer.rememberedValue();
                                if (changed9 || remembered18 == Composer.Companion.getEmpty()) {
                                    remembered18 = new MainActivityCallback(activity, (byte) 4);
                                    composer.updateRememberedValue(remembered18);
                                }
                                Function1 onSaveFileGranted = (Function1) remembered18;
                                boolean changed10 = composer.changedInstance(activity);
                                Object remembered19 = composer.rememberedValue();
                                if (changed10 || remembered19 == Composer.Companion.getEmpty()) {
                                    remembered19 = new MainActivityAction(activity, (byte) 5);
                                    composer.updateRememberedValue(remembered19);
                                }
                                Function0 onOpenSaveTorrentFileDialog = (Function0) remembered19;
                                MainScreenUi.saveDialog(saveDialogModel, onSaveFileGranted, onOpenSaveTorrentFileDialog, composer, 0);
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(-1903911877);
                                composer.endReplaceGroup();
                            }
                            Object remembered20 = composer.rememberedValue();
                            if (remembered20 == Composer.Companion.getEmpty()) {
                                // Extra bottom padding starts at 0 dp and is written by the menu's
                                // placement callback, or reset below when nothing is selected.
                                remembered20 = StateFactory.mutableStateOf(new DpValue(0.0F));
                                composer.updateRememberedValue(remembered20);
                            }
                            final MutableState extraBottomPadding = (MutableState) remembered20;
                            Object remembered21 = composer.rememberedValue();
                            if (remembered21 == Composer.Companion.getEmpty()) {
                                remembered21 = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                                composer.updateRememberedValue(remembered21);
                            }
                            CoroutineScope coroutineScope = (CoroutineScope) remembered21;
                            MeasurePolicy boxPolicy3 = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                            int keyHash6 = Long.hashCode(composer.getCompositeKeyHashCode());
                            CompositionLocalMap locals6 = composer.getCurrentCompositionLocalMap();
                            // The details box uses the bare modifier and is placed after the list
                            // box in the outer row.
                            Modifier modifierValue6 = ComposedModifierKt.materializeModifier(composer, modifier);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            NodeUpdater.set(setMeasurePolicy, composer, boxPolicy3);
                            NodeUpdater.set(setLocals, composer, locals6);
                            NodeUpdater.applyKeyHash(keyHash6, composer, setKeyHash, composer);
                            NodeUpdater.set(setModifier, composer, modifierValue6);
                            TorrentDownloaderViewModel torrentViewModel5 = activity.torrentViewModel;
                            torrentViewModel5.getClass();
                            Object remembered22 = composer.rememberedValue();
                            if (remembered22 == Composer.Companion.getEmpty()) {
                                remembered22 = new MainActivityCallback(activity, (byte) 5);
                                composer.updateRememberedValue(remembered22);
                            }
                            Function1 detailsAction = (Function1) remembered22;
                            Object saveTorrentResult = saveResult.getValue();
                            Object remembered23 = composer.rememberedValue();
                            if (remembered23 == Composer.Companion.getEmpty()) {
                                remembered23 = new MainActivityCallback(activity, (byte) 6);
                                composer.updateRememberedValue(remembered23);
                            }
                            Function1 clearTorrentResult = (Function1) remembered23;
                            // The piece map style number is passed to the details as progress.
                            int progress = ((Number) pieceMapStyleState.getValue()).intValue();
                            Object remembered24 = composer.rememberedValue();
                            if (remembered24 == Composer.Companion.getEmpty()) {
                                remembered24 = new MainActivityCallback(activity, (byte) 7);
                                composer.updateRememberedValue(remembered24);
                            }
                            Function1 hideResumeTextFileTorrentProgressOverlay = (Function1) remembered24;
                            float bottomInset = MainLayout.bottom(padding);
                            // Details bottom padding is the extra padding plus the bottom inset;
                            // for example, 56 + 24 gives 80 dp while the menu is shown, and 0 + 24
                            // gives 24 dp otherwise.
                            PaddingValues detailsPadding = MainLayout.paddingValues(0.0F, 0.0F, 0.0F, ((DpValue) extraBottomPadding.getValue()).value + bottomInset + 0.0F);
                            // hideState's callback is rebuilt only when hideState itself changes.
                            boolean changed11 = composer.changed(hideState);
                            Object remembered25 = composer.rememberedValue();
                            if (changed11 || remembered25 == Composer.Companion.getEmpty()) {
                                remembered25 = new StateAction(hideState, (byte) 23);
                                composer.updateRememberedValue(remembered25);
                            }
                            // The details are top-start aligned in their box, so the context menu
                            // drawn afterwards overlaps their bottom.
                            DetailsKit.torrentDetails(torrentViewModel5, detailsAction, saveTorrentResult, clearTorrentResult, progress, hideResumeTextFileTorrentProgressOverlay, detailsPadding, (Function0) remembered25, boxScope.align(modifier, Alignment.Companion.getTopStart()), composer, 200248, 0);
                            // The context menu appears only while a torrent id is selected.
                            if ((String) selectedTorrent.getValue() != null) {
                                composer.startReplaceGroup(-668932876);
                                BigTorrentStatus status = (BigTorrentStatus) bigTorrentStatus.getValue();
                                // Treated as paused unless a running status is known.
                                boolean paused = !(status != null && !status.isPaused());
                                Object remembered26 = composer.rememberedValue();
                                if (remembered26 == Composer.Companion.getEmpty()) {
                                    remembered26 = new MainActivityAction(activity, (byte) 10);
                                    composer.updateRememberedValue(remembered26);
                                }
                                Function0 onPauseResumeDetails = (Function0) remembered26;
                                Object remembered27 = composer.rememberedValue();
                                if (remembered27 == Composer.Companion.getEmpty()) {
                                    remembered27 = new MainActivityAction(activity, (byte) 6);
                                    composer.updateRememberedValue(remembered27);
                                }
                                Function0 actionCallback = (Function0) remembered27;
                                Object remembered28 = composer.rememberedValue();
                                if (remembered28 == Composer.Companion.getEmpty()) {
                                    remembered28 = new MainActivityAction(activity, (byte) 7);
                                    composer.updateRememberedValue(remembered28);
                                }
                                Function0 actionCallback2 = (Function0) remembered28;
                                Object remembered29 = composer.rememberedValue();
                                if (remembered29 == Composer.Companion.getEmpty()) {
                                    remembered29 = new MainActivityAction(activity, (byte) 8);
                                    composer.updateRememberedValue(remembered29);
                                }
                                Function0 actionCallback3 = (Function0) remembered29;
                                boolean changed12 = composer.changedInstance(activity);
                                Object remembered30 = composer.rememberedValue();
                                // The save and remove references are keyed on the activity
                                // instance; the other menu actions are built once.
                                if (changed12 || remembered30 == Composer.Companion.getEmpty()) {
                                    ReceiverRoutingLambda saveRef = new ReceiverRoutingLambda(0, activity, MainActivity.class, "launchSaveTorrentFileDialog",
                                            "launchSaveTorrentFileDialog()V", 0, (byte) 22);
                                    composer.updateRememberedValue(saveRef);
                                    remembered30 = saveRef;
                                }
                                Function0 onSaveTorrentFile = (Function0) remembered30;
                                boolean changed13 = composer.changedInstance(activity);
                                Object remembered31 = composer.rememberedValue();
                                if (changed13 || remembered31 == Composer.Companion.getEmpty()) {
                                    ReceiverRoutingLambda removeRef = new ReceiverRoutingLambda(0, activity, MainActivity.class, "showRemoveBigTorrentDialog",
                                            "showRemoveBigTorrentDialog()V", 0, (byte) 21);
                                    composer.updateRememberedValue(removeRef);
                                    remembered31 = removeRef;
                                }
                                Function0 onRemoveTorrent = (Function0) remembered31;
                                Object remembered32 = composer.rememberedValue();
                                if (remembered32 == Composer.Companion.getEmpty()) {
                                    remembered32 = new MainActivityAction(activity, (byte) 9);
                                    composer.updateRememberedValue(remembered32);
                                }
                                Function0 actionCallback4 = (Function0) remembered32;
                                // The menu sits at the bottom center of the details box, raised by
                                // the bottom inset plus 8 dp; for example, a 24 dp inset gives 32
                                // dp.
                                Modifier modifier10 = PaddingModifiers.paddingEdges(boxScope.align(modifier, alignment), 0.0F, 0.0F, 0.0F, MainLayout.bottom(padding) + 8.0F + 0.0F, 7);
                                boolean changed14 = composer.changed(density);
                                Object remembered33 = composer.rememberedValue();
                                if (changed14 || remembered33 == Composer.Companion.getEmpty()) {
                                    // PaddingAction gets the density and extraBottomPadding, so
                                    // the menu's placement can feed the details' bottom padding.
                                    remembered33 = new PaddingAction(density, extraBottomPadding, (byte) 0);
                                    composer.updateRememberedValue(remembered33);
                                }
                                // Width is capped at 400 dp with no minimum, since NaN leaves the
                                // lower bound unset.
                                activity.TorrentContextMenu(paused, onPauseResumeDetails, actionCallback, actionCallback2, actionCallback3, onSaveTorrentFile, onRemoveTorrent, actionCallback4,
                                        MainLayout.widthIn(OnPlacedModifierKt.onPlaced(modifier10, (Function1) remembered33), Float.NaN, 400.0F), composer, 12610992);
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(-665012740);
                                composer.endReplaceGroup();
                                // Without a selection, the padding goes back to 0 dp, so the
                                // details padding falls back to the bottom inset alone.
                                extraBottomPadding.setValue(new DpValue(0.0F));
                            }
                            // Closes the details box, then the replace group of the open pane.
                            composer.endNode();
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1897758501);
                            composer.endReplaceGroup();
                        }
                        // Closes the outer row opened at the start of the body.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
