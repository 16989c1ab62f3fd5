/*
 * Builds the torrent list screen's banner strip and the screen around it. MemoryStatusScreen gets
 * a TorrentListViewModel from the current ViewModelStoreOwner and collects ten of its flows as
 * State. It starts two launched effects that receive the pager state, tab state, scope and view
 * model, then lays out a column of tab row, banners and pager. ConnectivityStatusContent draws one
 * colored column holding an optional low-memory row with a dismiss button. Below that it shows at
 * most one more row: either a paused-reason message chosen from stateReason bits, or a
 * missing-network-interface message, each with an action built from onRequestWifi. Both functions
 * skip their body when the composer reports inputs unchanged, and both register a restart object
 * holding the same arguments.
 */
package unnamed;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.font.FontWeight;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Triple;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.welvano.flud.R;

import kotlin.jvm.functions.Function2;

/**
 * The torrent list's status banners and the list screen with its page tabs (split from the held StatusBannersLibrary, whose
 * reflection, coroutine and atomic-field helpers stay held).
 */
public abstract class StatusBanners {
   /**
    * $changed gives each parameter a three-bit slot starting at bit 1, and bit 0 is forwarded to
    * shouldExecute. The parameters compared against the previous composition here are lowMemory,
    * onDismissLowMemory, pendingSeedCount, stateReason, requestedInterfaceUnavailable and
    * requestedNetworkInterface.
    */
   public static final void ConnectivityStatusContent(Modifier modifier, boolean lowMemory, Function0 onDismissLowMemory, Function2 onRequestWifi, int pendingSeedCount, int stateReason, boolean requestedInterfaceUnavailable, String requestedNetworkInterface, Composer composer, int $changed) {
      Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
      Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
      // These getClass calls act as null checks: a null callback or interface name throws
      // NullPointerException before any group opens.
      onDismissLowMemory.getClass();
      onRequestWifi.getClass();
      requestedNetworkInterface.getClass();
      composer.startRestartGroup(-1028682417);
      // OR-ing in 6 marks modifier's slot (bits 1-2) as settled without a comparison.
      int dirty = $changed | 6;
      if (($changed & 0x30) == 0) {
         // When the caller left a slot at zero, the composer compares the argument with the stored
         // value. For lowMemory, 32 (0x20) means changed and 16 (0x10) means unchanged. The later
         // checks follow the same pattern one slot higher each time, for example pendingSeedCount
         // at 16384/8192; onDismissLowMemory is compared by instance.
         dirty |= composer.changed(lowMemory) ? 32 : 16;
      }

      if (($changed & 0x180) == 0) {
         dirty |= composer.changedInstance(onDismissLowMemory) ? 256 : 128;
      }

      if (($changed & 0x6000) == 0) {
         dirty |= composer.changed(pendingSeedCount) ? 16384 : 8192;
      }

      if ((0x30000 & $changed) == 0) {
         dirty |= composer.changed(stateReason) ? 131072 : 65536;
      }

      if (($changed & 0x180000) == 0) {
         dirty |= composer.changed(requestedInterfaceUnavailable) ? 1048576 : 524288;
      }

      // requestedNetworkInterface is folded into the final flags. onRequestWifi's slot (0xc00) is
      // never compared, so its bits come only from $changed.
      int flags = (0xc00000 & $changed) == 0 ? dirty | (composer.changed(requestedNetworkInterface) ? 8388608 : 4194304) : dirty;
      Modifier resultModifier;
      // The body runs unless every slot carries its unchanged bit and bit 0 is clear. 0x492493
      // selects bit 0 plus each slot's unchanged bit, and 4793490 is 0x492492. Example: if
      // lowMemory changed, bit 4 (16) is missing, the masked value differs, and the banners are
      // recomposed.
      if (composer.shouldExecute((flags & 0x492493) != 4793490, flags & 1)) {
         // The background colour is the LocalColors scheme's bannerColor, drawn with a plain
         // rectangle shape.
         long backgroundColor = ((ColorsHolder) composer.consume(LocalColors.key)).scheme.bannerColor;
         Shape backgroundShape = Shapes.RECTANGLE;
         Modifier emptyModifier = Modifier.Companion;
         Modifier columnModifier = BackgroundModifiers.background(emptyModifier, backgroundColor, backgroundShape);
         Arrangement.Vertical columnArrangement = Arrangement.INSTANCE.getTop();
         Alignment.Horizontal columnAlignment = Alignment.Companion.getStart();
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, columnAlignment, composer, 0);
         // Each node follows the same order. First read the key hash and locals and materialize
         // the modifier. Then start a reusable node, creating it only while inserting and reusing
         // the existing one otherwise. Finally set the measure policy, locals, key hash and
         // modifier. Every startReusableNode is matched by an endNode.
         int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
         composer.startReusableNode();
         boolean inserting = composer.getInserting();
         Function0 nodeFactory = LayoutNodes.CONSTRUCTOR;
         if (inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
         NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
         Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
         NodeUpdater.set(setLocalMap, composer, localMap);
         Integer keyHashValue = keyHash;
         Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
         NodeUpdater.set(setKeyHash, composer, keyHashValue);
         NodeUpdater.reconcileKeyHash(composer);
         Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
         NodeUpdater.set(setModifier, composer, materialized);
         // The low-memory row is a padded row holding a weighted text column (title and
         // description) and a dismiss button.
         if (lowMemory) {
            composer.startReplaceGroup(323574358);
            // Horizontal padding comes from the torrent_list_margin dimension; vertical padding is
            // 6.
            Modifier rowModifier = PaddingModifiers.paddingSymmetric(emptyModifier, MainScreenUi.dimension(R.dimen.torrent_list_margin, composer, 0), 6.0F);
            MeasurePolicy rowPolicy = RowPolicies.measurePolicy(rowArrangement, rowAlignment, composer, 48);
            int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(setLocalMap, composer, rowLocalMap);
            NodeUpdater.applyKeyHash(rowKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, rowMaterialized);
            Modifier textColumnModifier = PaddingModifiers.paddingSymmetric(RowWeight.of(1.0F), 0.0F, 8.0F);
            MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, columnAlignment, composer, 0);
            int textColumnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap textColumnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier textColumnMaterialized = ComposedModifierKt.materializeModifier(composer, textColumnModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            NodeUpdater.set(setMeasurePolicy, composer, textColumnPolicy);
            NodeUpdater.set(setLocalMap, composer, textColumnLocalMap);
            NodeUpdater.applyKeyHash(textColumnKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, textColumnMaterialized);
            String title = StringResources_androidKt.stringResource(R.string.low_memory, composer, 0);
            FontWeight titleWeight = FontWeight.Companion.getSemiBold();
            androidx.compose.runtime.ProvidableCompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            // The title uses bodyMedium with a semi-bold weight, while the description below uses
            // plain bodyMedium.
            TextDisplay.text(title, null, ((Typography) composer.consume(typographyLocal)).getBodyMedium(), 0L, null, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262074);
            TextDisplay.text(StringResources_androidKt.stringResource(R.string.low_memory_description, composer, 0), null, ((Typography) composer.consume(typographyLocal)).getBodyMedium(), 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
            // This endNode closes the text column; the endNode after the button closes the row.
            composer.endNode();
            // flags >> 6 & 0xe moves onDismissLowMemory's slot (bits 7-9) down to bits 1-3, which
            // is textButton's first parameter slot. For example, a changed flag of 0x100 becomes
            // 0x4. 0x180000 is OR-ed in as a constant.
            Buttons.textButton(onDismissLowMemory, null, false, null, null, BannerLambdas.lowMemoryAction, composer, flags >> 6 & 0xe | 0x180000, 62);
            composer.endNode();
            composer.endReplaceGroup();
         } else {
            // The empty replace group has its own key, which keeps the group structure of the
            // shown and hidden low-memory cases distinct.
            composer.startReplaceGroup(324832617);
            composer.endReplaceGroup();
         }

         Object empty = Composer.Companion.getEmpty();
         // A reason row needs at least one pending seed and a stateReason other than 0 or 8. So
         // stateReason 8, or pendingSeedCount 0, shows no reason row, and neither does a null
         // reason that MemoryStatusScreen has mapped to 0.
         if (pendingSeedCount > 0 && stateReason != 0 && stateReason != 8) {
            composer.startReplaceGroup(325088088);
            PreferenceNavKey defaultIcon = ListNavKey.INSTANCE;
            Triple banner;
            // The lowest matching bit wins, checked in the order 1, 2, 4, 0x10, 0x20. For example,
            // stateReason 6 has bits 2 and 4 set and shows battery_low_paused. Each Triple holds
            // (message, nav key, setting key). Any other value, such as 0x40, falls back to
            // wifi_unavailable with wifi_only. Every case has its own replace group key.
            if ((stateReason & 1) != 0) {
               composer.startReplaceGroup(1673061154);
               banner = new Triple(StringResources_androidKt.stringResource(R.string.wifi_unavailable, composer, 0), defaultIcon, "wifi_only");
               composer.endReplaceGroup();
            } else if ((stateReason & 2) != 0) {
               composer.startReplaceGroup(1673069455);
               banner = new Triple(StringResources_androidKt.stringResource(R.string.battery_low_paused, composer, 0), defaultIcon, "enable_battery_limit");
               composer.endReplaceGroup();
            } else if ((stateReason & 4) != 0) {
               composer.startReplaceGroup(1673078311);
               banner = new Triple(StringResources_androidKt.stringResource(R.string.not_charging, composer, 0), defaultIcon, "only_when_charging");
               composer.endReplaceGroup();
            } else if ((stateReason & 0x10) != 0) {
               composer.startReplaceGroup(1673089505);
               banner = new Triple(StringResources_androidKt.stringResource(R.string.wifi_is_metered, composer, 0), defaultIcon, "wifi_only");
               composer.endReplaceGroup();
            } else if ((stateReason & 0x20) != 0) {
               composer.startReplaceGroup(1673097787);
               // Only the VPN case uses ToggleNavKey; every other case uses ListNavKey.
               banner = new Triple(StringResources_androidKt.stringResource(R.string.not_on_vpn, composer, 0), ToggleNavKey.INSTANCE, "vpn_only");
               composer.endReplaceGroup();
            } else {
               composer.startReplaceGroup(1673105794);
               banner = new Triple(StringResources_androidKt.stringResource(R.string.wifi_unavailable, composer, 0), defaultIcon, "wifi_only");
               composer.endReplaceGroup();
            }

            String message = (String) banner.getFirst();
            PreferenceNavKey icon = (PreferenceNavKey) banner.getSecond();
            String settingKey = (String) banner.getThird();
            // When both rows are shown, a divider separates this row from the low-memory row.
            if (lowMemory) {
               composer.startReplaceGroup(326889529);
               MainScreenUi.divider(composer, 0);
               composer.endReplaceGroup();
            } else {
               composer.startReplaceGroup(326935657);
               composer.endReplaceGroup();
            }

            // Uses the same node pattern as the low-memory row, with the message taking the
            // weighted, padded text slot ahead of the button.
            Modifier rowModifier = PaddingModifiers.paddingSymmetric(emptyModifier, MainScreenUi.dimension(R.dimen.torrent_list_margin, composer, 0), 6.0F);
            MeasurePolicy rowPolicy = RowPolicies.measurePolicy(rowArrangement, rowAlignment, composer, 48);
            int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(setLocalMap, composer, rowLocalMap);
            NodeUpdater.applyKeyHash(rowKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, rowMaterialized);
            TextDisplay.text(message, PaddingModifiers.paddingSymmetric(RowWeight.of(1.0F), 0.0F, 8.0F), ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium(), 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262136);
            // The action is rebuilt on first composition, or when the nav key instance or the
            // setting key changes. Otherwise the remembered action is reused, so the button
            // receives the identical callback across recompositions.
            boolean invalid = composer.changedInstance(icon) | composer.changed(settingKey);
            Object action = composer.rememberedValue();
            if (invalid || action == empty) {
               // TripleArgLambda is built from onRequestWifi plus the chosen nav key and setting
               // key.
               action = new TripleArgLambda(onRequestWifi, icon, settingKey, (byte) 13);
               composer.updateRememberedValue(action);
            }

            // This call passes the fixed flag word 1572864 (0x180000) alone, unlike the low-memory
            // button, which also forwards onDismissLowMemory's slot.
            Buttons.textButton((Function0) action, null, false, null, null, BannerLambdas.reasonAction, composer, 1572864, 62);
            composer.endNode();
            composer.endReplaceGroup();
         } else if (requestedInterfaceUnavailable) {
            composer.startReplaceGroup(328026206);
            if (lowMemory) {
               composer.startReplaceGroup(328024377);
               MainScreenUi.divider(composer, 0);
               composer.endReplaceGroup();
            } else {
               composer.startReplaceGroup(328070505);
               composer.endReplaceGroup();
            }

            Modifier rowModifier = PaddingModifiers.paddingSymmetric(emptyModifier, MainScreenUi.dimension(R.dimen.torrent_list_margin, composer, 0), 6.0F);
            MeasurePolicy rowPolicy = RowPolicies.measurePolicy(rowArrangement, rowAlignment, composer, 48);
            int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(setLocalMap, composer, rowLocalMap);
            NodeUpdater.applyKeyHash(rowKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, rowMaterialized);
            Modifier textModifier = PaddingModifiers.paddingSymmetric(RowWeight.of(1.0F), 0.0F, 8.0F);
            TextDisplay.text(MainUiText.stringWithArgs(R.string.network_interface_not_found, new Object[]{requestedNetworkInterface}, composer), textModifier, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium(), 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262136);
            // This action is created only when the remembered slot is empty, that is on first
            // composition, and it is never rebuilt afterwards.
            Object action = composer.rememberedValue();
            if (action == empty) {
               action = new SingleArgLambda(onRequestWifi, (byte) 25);
               composer.updateRememberedValue(action);
            }

            Buttons.textButton((Function0) action, null, false, null, null, BannerLambdas.interfaceAction, composer, 1572864, 62);
            composer.endNode();
            composer.endReplaceGroup();
         } else {
            // With neither row shown, an empty replace group keeps the three branches' group keys
            // distinct.
            composer.startReplaceGroup(329359113);
            composer.endReplaceGroup();
         }

         // This endNode closes the outer banner column.
         composer.endNode();
         // resultModifier is handed to the restart object. After a skip, it is the caller's
         // modifier, unchanged.
         resultModifier = emptyModifier;
      } else {
         composer.skipToGroupEnd();
         resultModifier = modifier;
      }

      // A non-null scope receives a restart object holding the same arguments and the original
      // $changed.
      ScopeUpdateScope restartScope = composer.endRestartGroup();
      if (restartScope != null) {
         restartScope.updateScope(new ConnectivityStatusRestart(resultModifier, lowMemory, onDismissLowMemory, onRequestWifi, pendingSeedCount, stateReason, requestedInterfaceUnavailable, requestedNetworkInterface, $changed));
      }
   }

   /**
    * Only listContent and safeAreaPadding are compared here; the slots of the other parameters
    * come from $changed alone.
    */
   public static final void MemoryStatusScreen(kotlin.jvm.functions.Function1 topBar, kotlin.jvm.functions.Function1 bottomBar, kotlin.jvm.functions.Function1 floatingButton, kotlin.jvm.functions.Function1 listContent, Function2 selectionToolbar, kotlin.jvm.functions.Function1 snackbarHost, kotlin.jvm.functions.Function1 fileSelectionDialog, Function2 onRequestWifi, Function2 onEnableBatteryLimit, PaddingValues safeAreaPadding, Modifier modifier, TorrentListViewModel statusViewModel, Composer composer, int $changed) {
      // Null checks on every callback parameter: a null one throws before the restart group opens.
      topBar.getClass();
      bottomBar.getClass();
      floatingButton.getClass();
      listContent.getClass();
      selectionToolbar.getClass();
      snackbarHost.getClass();
      fileSelectionDialog.getClass();
      onRequestWifi.getClass();
      onEnableBatteryLimit.getClass();
      composer.startRestartGroup(902960715);
      // listContent sits in slot 3 (1024 unchanged, 2048 changed). safeAreaPadding sits in slot 9
      // (0x10000000 unchanged, 0x20000000 changed).
      int dirty = $changed | (composer.changedInstance(listContent) ? 2048 : 1024) | (composer.changed(safeAreaPadding) ? 536870912 : 268435456);
      int defaultReason = 0;
      TorrentListViewModel resultViewModel;
      Modifier resultModifier;
      // The skip rule matches ConnectivityStatusContent's, widened to ten slots: 0x12492493 is
      // compared against 0x12492492.
      if (composer.shouldExecute((0x12492493 & dirty) != 306783378, dirty & 1)) {
         composer.startDefaults();
         Modifier emptyModifier = Modifier.Companion;
         TorrentListViewModel viewModel;
         // If bit 0 is set and the defaults are still valid, the previous modifier and view model
         // are reused. Otherwise the modifier becomes the empty Modifier and the view model is
         // fetched from the current ViewModelStoreOwner.
         if (($changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            resultModifier = modifier;
            viewModel = statusViewModel;
         } else {
            ViewModelStoreOwner owner = ViewModelStoreLocal.getCurrent(composer);
            if (owner == null) {
               throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }

            // The owner must implement HasDefaultViewModelProviderFactory, or this cast throws
            // ClassCastException. Its default factory and creation extras are used to obtain the
            // TorrentListViewModel.
            ViewModelProvider.Factory factory = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory();
            viewModel = (TorrentListViewModel) ViewModelProviders.viewModel(JvmClassMappingKt.getKotlinClass(TorrentListViewModel.class), owner, null, factory, ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras(), composer);
            resultModifier = emptyModifier;
         }

         composer.endDefaults();
         // rememberedValue reads the next remembered slot in call order, so the order of these
         // remember blocks must stay the same across compositions.
         Object scopeValue = composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (scopeValue == empty) {
            // The coroutine scope is created once and remembered, so the same scope object is
            // reused on every recomposition.
            scopeValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
            composer.updateRememberedValue(scopeValue);
         }

         CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
         // Each collected State is read with getValue here or inside the child lambdas. A new flow
         // value recomposes the code that read it.
         State itemsState = FlowStates.collect(viewModel.itemsFlow, composer);
         State layoutState = FlowStates.collect(viewModel.layoutFlow, composer);
         State optionsState = FlowStates.collect(viewModel.optionsFlow, composer);
         State pendingSeedState = FlowStates.collect(viewModel.pendingSeedCountFlow, composer);
         State stateReasonState = FlowStates.collect(viewModel.stateReasonFlow, composer);
         State lowMemoryState = FlowStates.collect(viewModel.lowMemoryFlow, composer);
         State interfaceUnavailableState = FlowStates.collect(viewModel.interfaceUnavailableFlow, composer);
         State networkInterfaceState = FlowStates.collect(viewModel.networkInterfaceFlow, composer);
         State tabState = FlowStates.collect(viewModel.currentTabFlow, composer);
         State selectionState = FlowStates.collect(viewModel.selectionFlow, composer);
         Object initialPageValue = composer.rememberedValue();
         if (initialPageValue == empty) {
            // The start page is the current tab's enum ordinal, remembered once. For example, a
            // tab with ordinal 2 opens on page 2, and later tab changes do not alter this
            // remembered value.
            initialPageValue = ((TorrentFilter) tabState.getValue()).ordinal();
            composer.updateRememberedValue(initialPageValue);
         }

         int initialPage = ((Number) initialPageValue).intValue();
         Object pageCountValue = composer.rememberedValue();
         if (pageCountValue == empty) {
            // The page-count provider is remembered once and passed to rememberPager as its
            // Function0.
            pageCountValue = new PageCountProvider((byte) 8);
            composer.updateRememberedValue(pageCountValue);
         }

         PagerState pagerState = MainScreenUi.rememberPager(initialPage, (Function0) pageCountValue, composer, 0);
         TorrentFilter tab = (TorrentFilter) tabState.getValue();
         // The tab effect block is rebuilt when tabState, pagerState or the scope instance
         // changes. LaunchedEffect restarts it whenever the collected tab value itself changes.
         boolean tabChanged = composer.changed(tabState) | composer.changed(pagerState) | composer.changedInstance(coroutineScope);
         Object tabEffect = composer.rememberedValue();
         if (tabChanged || tabEffect == empty) {
            tabEffect = new TabSyncEffect(pagerState, coroutineScope, tabState, null, (byte) 0);
            composer.updateRememberedValue(tabEffect);
         }

         EffectsKt.LaunchedEffect(tab, (Function2) tabEffect, composer, 0);
         boolean pageChanged = composer.changed(pagerState) | composer.changed(tabState) | composer.changedInstance(viewModel);
         Object pageEffect = composer.rememberedValue();
         if (pageChanged || pageEffect == empty) {
            // The page effect receives the pager state, view model and tab state. It is rebuilt
            // when pagerState, tabState or the view model instance changes, but relaunched only
            // when pagerState changes, since that is its key.
            PageSyncEffect effect = new PageSyncEffect(pagerState, viewModel, tabState, null, (byte) 8);
            composer.updateRememberedValue(effect);
            pageEffect = effect;
         }

         EffectsKt.LaunchedEffect(pagerState, (Function2) pageEffect, composer, 0);
         // Uses the same node pattern as the banner column. This top-aligned column holds the tab
         // row, the banners and the pager, and is given resultModifier.
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
         int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier(composer, resultModifier);
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(LayoutNodes.CONSTRUCTOR);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
         NodeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
         Integer keyHashValue = keyHash;
         NodeUpdater.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
         NodeUpdater.reconcileKeyHash(composer);
         NodeUpdater.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
         // The tab row's content lambda is remembered under a fixed key and receives the pager
         // state and the view model.
         MainScreenUi.tabRow(pagerState, ComposableLambdaKt.rememberComposableLambda(-699553827, true, new PagerTabsLambda(pagerState, viewModel, (byte) 9), composer, 54), composer, 0);
         boolean lowMemory = (Boolean) lowMemoryState.getValue();
         boolean viewModelChanged = composer.changedInstance(viewModel);
         Object reportValue = composer.rememberedValue();
         if (viewModelChanged || reportValue == empty) {
            // A function reference to reportLowMemoryWarningShown serves as the low-memory dismiss
            // action; it is rebuilt only when the view model instance changes.
            ReceiverRoutingLambda reference = new ReceiverRoutingLambda(0, viewModel, TorrentListViewModel.class, "reportLowMemoryWarningShown", "reportLowMemoryWarningShown()V", 0, (byte) 28);
            composer.updateRememberedValue(reference);
            reportValue = reference;
         }

         Function0 onDismissLowMemory = (Function0) reportValue;
         Integer pendingValue = (Integer) pendingSeedState.getValue();
         // A null pending count becomes 0, and a null reason becomes defaultReason, which is 0.
         // Either one hides the reason row, which needs a count above 0 and a reason other than 0
         // or 8.
         int pendingSeedCount = pendingValue != null ? pendingValue.intValue() : 0;
         Integer reasonValue = (Integer) stateReasonState.getValue();
         // onEnableBatteryLimit fills ConnectivityStatusContent's onRequestWifi parameter. 3072
         // (0xc00) fills that parameter's slot, which is not compared there.
         // interfaceUnavailableState is unboxed directly, and the interface name is passed on as
         // it is.
         ConnectivityStatusContent(null, lowMemory, onDismissLowMemory, onEnableBatteryLimit, pendingSeedCount, reasonValue != null ? reasonValue.intValue() : defaultReason, (Boolean) interfaceUnavailableState.getValue(), (String) networkInterfaceState.getValue(), composer, 3072);
         Alignment.Vertical pagerAlignment = Alignment.Companion.getCenterVertically();
         resultViewModel = viewModel;
         // resultViewModel is set first so that the restart object gets the view model used in
         // this composition. The pager uses SizeModifiers.fillMaxSize, centers pages vertically,
         // and builds its content from TorrentsListContent with the screen slots, callbacks and
         // collected states.
         MainScreenUi.pager(pagerState, SizeModifiers.fillMaxSize, pagerAlignment, ComposableLambdaKt.rememberComposableLambda(1237496245, true, new TorrentsListContent(viewModel, topBar, bottomBar, floatingButton, listContent, selectionToolbar, snackbarHost, fileSelectionDialog, safeAreaPadding, onRequestWifi, selectionState, itemsState, layoutState, optionsState), composer, 54), composer, 0);
         composer.endNode();
      } else {
         // On a skip, the previous modifier and view model go to the restart object unchanged.
         composer.skipToGroupEnd();
         resultModifier = modifier;
         resultViewModel = statusViewModel;
      }

      ScopeUpdateScope restartScope = composer.endRestartGroup();
      if (restartScope != null) {
         // The restart object captures every argument, including the resolved modifier and view
         // model, together with the original $changed.
         restartScope.updateScope(new MemoryStatusRestart(topBar, bottomBar, floatingButton, listContent, selectionToolbar, snackbarHost, fileSelectionDialog, onRequestWifi, onEnableBatteryLimit, safeAreaPadding, resultModifier, resultViewModel, $changed));
      }
   }

}
