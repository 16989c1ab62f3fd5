package unnamed;

import android.os.Build;
import android.webkit.WebView;

import com.welvano.flud.R;
import com.google.android.gms.internal.play_billing.zzcu;
import com.google.android.gms.internal.play_billing.zzcw;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import kotlinx.coroutines.DispatchException;
import kotlinx.coroutines.TimeoutCancellationException;

/**
 * Compose banners for the torrent list, plus several standalone reflection, coroutine and
 * atomic-field helpers that share no state with them.
 */
public abstract class StatusBanners {
   /**
    * Draws a column with an optional low-memory row, followed by at most one of two rows: the
    * pause-reason banner, or otherwise the missing-interface banner. The pause-reason banner takes
    * precedence.
    */
   public static final void ConnectivityStatusContent(Modifier modifier, boolean lowMemory, ComposableAction onDismissLowMemory, Function2 onRequestWifi, int pendingSeedCount, int stateReason, boolean requestedInterfaceUnavailable, String requestedNetworkInterface, Composer composer, int $changed) {
      RowArrangement rowArrangement = ComposeSupport.rowArrangement;
      VerticalAlignment rowAlignment = UiConstants.rowVerticalAlignment;
      // getClass() throws NullPointerException on a null argument before any group is opened, so
      // the composer's group stack is never left unbalanced.
      onDismissLowMemory.getClass();
      onRequestWifi.getClass();
      requestedNetworkInterface.getClass();
      composer.startRestartGroup(-1028682417);
      // Each parameter owns 3 bits of $changed, starting at bit 1 (slot n covers bits 1+3n..3+3n).
      // OR-ing in 6 marks slot 0 (modifier) as 0b11, so the modifier never counts as changed. Slot
      // 3 (onRequestWifi) is never compared here and keeps whatever the caller passed.
      int dirty = $changed | 6;
      if (($changed & 0x30) == 0) {
         // Slot 1: 32 (0b010 << 4) means the value differs from the last composition, and 16
         // (0b001 << 4) means it is the same.
         dirty |= composer.changedBoolean(lowMemory) ? 32 : 16;
      }

      if (($changed & 0x180) == 0) {
         dirty |= composer.changedInstance(onDismissLowMemory) ? 256 : 128;
      }

      if (($changed & 0x6000) == 0) {
         dirty |= composer.changedInt(pendingSeedCount) ? 16384 : 8192;
      }

      if ((0x30000 & $changed) == 0) {
         dirty |= composer.changedInt(stateReason) ? 131072 : 65536;
      }

      if (($changed & 0x180000) == 0) {
         dirty |= composer.changedBoolean(requestedInterfaceUnavailable) ? 1048576 : 524288;
      }

      // Slot 7 holds the interface name, compared with equals(). 8388608 marks it as changed and
      // 4194304 as unchanged.
      int flags = (0xc00000 & $changed) == 0 ? dirty | (composer.changed(requestedNetworkInterface) ? 8388608 : 4194304) : dirty;
      Modifier resultModifier;
      // 0x492493 keeps bit 0 plus the lowest bit of every slot. The body may be skipped only when
      // bit 0 is clear and every slot has its "same" bit set (0x492492). For example, if lowMemory
      // changed, slot 1 holds 32 instead of 16, bit 4 is clear and the body runs.
      if (composer.shouldExecute(flags & 1, (flags & 0x492493) != 4793490)) {
         long backgroundColor = ((Palette) composer.consume(ThemeLocals.palette)).backgroundColor;
         SurfaceShape backgroundShape = Buttons.backgroundShape;
         EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
         Modifier columnModifier = Backgrounds.background(emptyModifier, backgroundColor, backgroundShape);
         ColumnArrangement columnArrangement = ComposeSupport.columnArrangement;
         HorizontalAlignment columnAlignment = UiConstants.columnHorizontalAlignment;
         ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(columnArrangement, columnAlignment, composer, 0);
         int keyHash = Long.hashCode(composer.compoundKeyHash);
         LocalMap localMap = composer.currentLocalMap();
         Modifier materialized = ModifierMaterializer.materialize(composer, columnModifier);
         composer.startReusableNode();
         boolean inserting = composer.inserting;
         NodeFactory nodeFactory = LayoutNodes.CONSTRUCTOR;
         if (inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         NodeSetter setMeasurePolicy = UiConstants.setMeasurePolicy;
         NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
         NodeSetter setLocalMap = UiConstants.setLocalMap;
         NodeUpdater.set(setLocalMap, composer, localMap);
         Integer keyHashValue = keyHash;
         NodeSetter setKeyHash = UiConstants.setKeyHash;
         NodeUpdater.set(setKeyHash, composer, keyHashValue);
         NodeUpdater.reconcileKeyHash(composer);
         NodeSetter setModifier = UiConstants.setModifier;
         NodeUpdater.set(setModifier, composer, materialized);
         // Distinct replace-group keys per branch let the composer tell the two shapes apart, so
         // state remembered under one branch is not reused by the other.
         if (lowMemory) {
            composer.startReplaceGroup(323574358);
            Modifier rowModifier = Paddings.padding(emptyModifier, DimenResources.dimension(R.dimen.torrent_list_margin, composer), 6.0F);
            RowPolicy rowPolicy = RowLayout.measurePolicy(rowArrangement, rowAlignment, composer, 48);
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap rowLocalMap = composer.currentLocalMap();
            Modifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(setLocalMap, composer, rowLocalMap);
            LayoutHelpers.applyKeyHash(rowKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, rowMaterialized);
            // The weighted text column fills the space left over after the dismiss button.
            Modifier textColumnModifier = Paddings.paddingDefault(new WeightModifier(1.0F, true), 0.0F, 8.0F, 1);
            ColumnPolicy textColumnPolicy = ColumnLayout.measurePolicy(columnArrangement, columnAlignment, composer, 0);
            int textColumnKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap textColumnLocalMap = composer.currentLocalMap();
            Modifier textColumnMaterialized = ModifierMaterializer.materialize(composer, textColumnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            NodeUpdater.set(setMeasurePolicy, composer, textColumnPolicy);
            NodeUpdater.set(setLocalMap, composer, textColumnLocalMap);
            LayoutHelpers.applyKeyHash(textColumnKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, textColumnMaterialized);
            String title = AppComposeUtils.stringResourceNoArgs(R.string.low_memory, composer);
            TextStyleDefaults titleWeight = TextStyleDefaults.titleWeight;
            LocalKey typographyLocal = TypographyLocals.typography;
            TextDisplay.text(title, null, ((ThemeValues) composer.consume(typographyLocal)).typography.bodyStyle, 0L, null, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262074);
            TextDisplay.text(AppComposeUtils.stringResourceNoArgs(R.string.low_memory_description, composer), null, ((ThemeValues) composer.consume(typographyLocal)).typography.bodyStyle, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
            composer.end(true);
            // Shifting right by 6 moves slot 2 (bits 7–9) into slot 0 (bits 1–3) of textButton's
            // mask. For example, 256 ("changed") becomes 4.
            Buttons.textButton(onDismissLowMemory, null, false, null, null, BannerLambdas.lowMemoryAction, composer, flags >> 6 & 0xe | 0x180000, 62);
            // Closes the row node. The next end(false) closes the replace group.
            composer.end(true);
            composer.end(false);
         } else {
            composer.startReplaceGroup(324832617);
            composer.end(false);
         }

         EmptyMarker empty = ComposerConstants.EMPTY;
         // The pause banner needs pending seeds and a reason other than 0 or exactly 8. Reason 8
         // combined with other bits still shows a banner.
         if (pendingSeedCount > 0 && stateReason != 0 && stateReason != 8) {
            composer.startReplaceGroup(325088088);
            WarningIcon defaultIcon = WarningIcon.INSTANCE;
            Trio banner;
            // Bits are tested in a fixed priority: 1, 2, 4, 0x10, 0x20. Only the highest-priority
            // set bit picks the message. Each Trio holds the message, the icon and the settings
            // key handed to the action.
            if ((stateReason & 1) != 0) {
               composer.startReplaceGroup(1673061154);
               banner = new Trio(AppComposeUtils.stringResourceNoArgs(R.string.wifi_unavailable, composer), defaultIcon, "wifi_only");
               composer.end(false);
            } else if ((stateReason & 2) != 0) {
               composer.startReplaceGroup(1673069455);
               banner = new Trio(AppComposeUtils.stringResourceNoArgs(R.string.battery_low_paused, composer), defaultIcon, "enable_battery_limit");
               composer.end(false);
            } else if ((stateReason & 4) != 0) {
               composer.startReplaceGroup(1673078311);
               banner = new Trio(AppComposeUtils.stringResourceNoArgs(R.string.not_charging, composer), defaultIcon, "only_when_charging");
               composer.end(false);
            } else if ((stateReason & 0x10) != 0) {
               composer.startReplaceGroup(1673089505);
               banner = new Trio(AppComposeUtils.stringResourceNoArgs(R.string.wifi_is_metered, composer), defaultIcon, "wifi_only");
               composer.end(false);
            } else if ((stateReason & 0x20) != 0) {
               composer.startReplaceGroup(1673097787);
               banner = new Trio(AppComposeUtils.stringResourceNoArgs(R.string.not_on_vpn, composer), VpnIcon.INSTANCE, "vpn_only");
               composer.end(false);
            } else {
               composer.startReplaceGroup(1673105794);
               banner = new Trio(AppComposeUtils.stringResourceNoArgs(R.string.wifi_unavailable, composer), defaultIcon, "wifi_only");
               composer.end(false);
            }

            String message = (String) banner.first;
            BannerIcon icon = (BannerIcon) banner.second;
            String settingKey = (String) banner.third;
            // The divider appears only when the low-memory row sits above this banner.
            if (lowMemory) {
               composer.startReplaceGroup(326889529);
               Dividers.divider(0, composer);
               composer.end(false);
            } else {
               composer.startReplaceGroup(326935657);
               composer.end(false);
            }

            Modifier rowModifier = Paddings.padding(emptyModifier, DimenResources.dimension(R.dimen.torrent_list_margin, composer), 6.0F);
            RowPolicy rowPolicy = RowLayout.measurePolicy(rowArrangement, rowAlignment, composer, 48);
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap rowLocalMap = composer.currentLocalMap();
            Modifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(setLocalMap, composer, rowLocalMap);
            LayoutHelpers.applyKeyHash(rowKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, rowMaterialized);
            TextDisplay.text(message, Paddings.paddingDefault(new WeightModifier(1.0F, true), 0.0F, 8.0F, 1), ((ThemeValues) composer.consume(TypographyLocals.typography)).typography.bodyStyle, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262136);
            // The cached click action is rebuilt only when the icon or the settings key changes.
            boolean invalid = composer.changedInstance(icon) | composer.changed(settingKey);
            Object action = composer.rememberedValue();
            if (invalid || action == empty) {
               action = new TripleArgLambda(onRequestWifi, icon, settingKey, (byte) 13);
               composer.updateRememberedValue(action);
            }

            Buttons.textButton((ComposableAction) action, null, false, null, null, BannerLambdas.reasonAction, composer, 1572864, 62);
            composer.end(true);
            composer.end(false);
         } else if (requestedInterfaceUnavailable) {
            composer.startReplaceGroup(328026206);
            if (lowMemory) {
               composer.startReplaceGroup(328024377);
               Dividers.divider(0, composer);
               composer.end(false);
            } else {
               composer.startReplaceGroup(328070505);
               composer.end(false);
            }

            Modifier rowModifier = Paddings.padding(emptyModifier, DimenResources.dimension(R.dimen.torrent_list_margin, composer), 6.0F);
            RowPolicy rowPolicy = RowLayout.measurePolicy(rowArrangement, rowAlignment, composer, 48);
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap rowLocalMap = composer.currentLocalMap();
            Modifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(setLocalMap, composer, rowLocalMap);
            LayoutHelpers.applyKeyHash(rowKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, rowMaterialized);
            Modifier textModifier = Paddings.paddingDefault(new WeightModifier(1.0F, true), 0.0F, 8.0F, 1);
            TextDisplay.text(AppComposeUtils.stringResourceWithArgs(R.string.network_interface_not_found, new Object[]{requestedNetworkInterface}, composer), textModifier, ((ThemeValues) composer.consume(TypographyLocals.typography)).typography.bodyStyle, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262136);
            Object action = composer.rememberedValue();
            // Built on first composition and never rebuilt afterwards.
            if (action == empty) {
               action = new SingleArgLambda(onRequestWifi, (byte) 25);
               composer.updateRememberedValue(action);
            }

            Buttons.textButton((ComposableAction) action, null, false, null, null, BannerLambdas.interfaceAction, composer, 1572864, 62);
            composer.end(true);
            composer.end(false);
         } else {
            composer.startReplaceGroup(329359113);
            composer.end(false);
         }

         // Closes the outer column node opened above.
         composer.end(true);
         resultModifier = emptyModifier;
      } else {
         composer.skipToGroupEnd();
         resultModifier = modifier;
      }

      RestartScope restartScope = composer.endRestartGroup();
      if (restartScope != null) {
         // On recomposition the restart block calls this function again with the same arguments
         // and the original $changed.
         restartScope.updateBlock = new ConnectivityStatusRestart(resultModifier, lowMemory, onDismissLowMemory, onRequestWifi, pendingSeedCount, stateReason, requestedInterfaceUnavailable, requestedNetworkInterface, $changed);
      }
   }

   /**
    * Collects the view-model flows, then lays out the tab row, the status banners and the pager in
    * one column. The view model is resolved from the current ViewModelStoreOwner when the caller
    * does not supply it.
    */
   public static final void MemoryStatusScreen(ComposableProvider topBar, ComposableProvider bottomBar, ComposableProvider floatingButton, ComposableProvider listContent, Function2 selectionToolbar, ComposableProvider snackbarHost, ComposableProvider fileSelectionDialog, Function2 onRequestWifi, Function2 onEnableBatteryLimit, PaddingValues safeAreaPadding, Modifier modifier, TorrentListViewModel statusViewModel, Composer composer, int $changed) {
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
      // Only listContent (slot 3: 2048 changed, 1024 same) and safeAreaPadding (slot 9: bits
      // 28–29) are compared here. All other slots come from the caller's $changed.
      int dirty = $changed | (composer.changedInstance(listContent) ? 2048 : 1024) | (composer.changed(safeAreaPadding) ? 536870912 : 268435456);
      int defaultReason = 0;
      TorrentListViewModel resultViewModel;
      Modifier resultModifier;
      // This uses the same skip rule as above: 306783378 is 0x12492492, the "same" bit of every
      // slot with bit 0 clear.
      if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378)) {
         composer.startDefaults();
         EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
         TorrentListViewModel viewModel;
         // When bit 0 is set and the defaults are still valid, the caller's modifier and view
         // model are kept and nothing is resolved.
         if (($changed & 1) != 0 && !composer.defaultsInvalid()) {
            composer.skipToGroupEnd();
            resultModifier = modifier;
            viewModel = statusViewModel;
         } else {
            StoreOwner owner = HiltComposeHelper.currentOwner(composer);
            if (owner == null) {
               Logger.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
               return;
            }

            Factory factory = ViewModelFactoryHelper.factoryFor(owner);
            viewModel = (TorrentListViewModel) ViewModels.obtain(ViewModelProviderHelper.kotlinClass(TorrentListViewModel.class), owner, null, null, factory, composer);
            resultModifier = emptyModifier;
         }

         composer.endDefaults();
         // rememberedValue() reads slots by position, so the order of these remember blocks must
         // not change between compositions.
         Object scopeValue = composer.rememberedValue();
         EmptyMarker empty = ComposerConstants.EMPTY;
         if (scopeValue == empty) {
            scopeValue = ContentHelper.createCoroutineScope(composer);
            composer.updateRememberedValue(scopeValue);
         }

         ComposeScope coroutineScope = (ComposeScope) scopeValue;
         FlowState itemsState = FlowStates.collect(viewModel.itemsFlow, composer);
         FlowState layoutState = FlowStates.collect(viewModel.layoutFlow, composer);
         FlowState optionsState = FlowStates.collect(viewModel.optionsFlow, composer);
         ReadableState pendingSeedState = FlowStates.collect(viewModel.pendingSeedCountFlow, composer);
         ReadableState stateReasonState = FlowStates.collect(viewModel.stateReasonFlow, composer);
         ReadableState lowMemoryState = FlowStates.collect(viewModel.lowMemoryFlow, composer);
         ReadableState interfaceUnavailableState = FlowStates.collect(viewModel.interfaceUnavailableFlow, composer);
         ReadableState networkInterfaceState = FlowStates.collect(viewModel.networkInterfaceFlow, composer);
         FlowState tabState = FlowStates.collect(viewModel.currentTabFlow, composer);
         FlowState selectionState = FlowStates.collect(viewModel.selectionFlow, composer);
         Object initialPageValue = composer.rememberedValue();
         // The initial page is captured once, from the tab at first composition. Later tab changes
         // do not alter it.
         if (initialPageValue == empty) {
            initialPageValue = ((ListTab) tabState.getValue()).ordinal();
            composer.updateRememberedValue(initialPageValue);
         }

         int initialPage = ((Number) initialPageValue).intValue();
         Object pageCountValue = composer.rememberedValue();
         if (pageCountValue == empty) {
            pageCountValue = new PageCountProvider((byte) 8);
            composer.updateRememberedValue(pageCountValue);
         }

         TabPagerState pagerState = PagerStates.remember(initialPage, (ComposableAction) pageCountValue, composer, 390);
         ListTab tab = (ListTab) tabState.getValue();
         // The tab effect is rebuilt when the tab state, the pager state or the scope changes. It
         // is launched keyed on the current tab, so every tab change restarts it.
         boolean tabChanged = composer.changed(tabState) | composer.changed(pagerState) | composer.changedInstance(coroutineScope);
         Object tabEffect = composer.rememberedValue();
         if (tabChanged || tabEffect == empty) {
            tabEffect = new TabSyncEffect(pagerState, coroutineScope, tabState, null, (byte) 0);
            composer.updateRememberedValue(tabEffect);
         }

         ContentHelper.launchedEffect((Function2) tabEffect, composer, tab);
         // The page effect is keyed on pagerState itself, so it restarts only when a new pager
         // state is created.
         boolean pageChanged = composer.changed(pagerState) | composer.changed(tabState) | composer.changedInstance(viewModel);
         Object pageEffect = composer.rememberedValue();
         if (pageChanged || pageEffect == empty) {
            PageSyncEffect effect = new PageSyncEffect(pagerState, viewModel, tabState, null, (byte) 8);
            composer.updateRememberedValue(effect);
            pageEffect = effect;
         }

         ContentHelper.launchedEffect((Function2) pageEffect, composer, pagerState);
         ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(ComposeSupport.columnArrangement, UiConstants.columnHorizontalAlignment, composer, 0);
         int keyHash = Long.hashCode(composer.compoundKeyHash);
         LocalMap localMap = composer.currentLocalMap();
         Modifier materialized = ModifierMaterializer.materialize(composer, resultModifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(LayoutNodes.CONSTRUCTOR);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(UiConstants.setMeasurePolicy, composer, columnPolicy);
         NodeUpdater.set(UiConstants.setLocalMap, composer, localMap);
         Integer keyHashValue = keyHash;
         NodeUpdater.set(UiConstants.setKeyHash, composer, keyHashValue);
         NodeUpdater.reconcileKeyHash(composer);
         NodeUpdater.set(UiConstants.setModifier, composer, materialized);
         TabRows.tabRow(pagerState, 200.0F, null, null, ComposeSupport.composableLambda(-699553827, new PagerTabsLambda(pagerState, viewModel, (byte) 9), composer), composer, 24624);
         boolean lowMemory = (Boolean) lowMemoryState.getValue();
         boolean viewModelChanged = composer.changedInstance(viewModel);
         Object reportValue = composer.rememberedValue();
         if (viewModelChanged || reportValue == empty) {
            // A bound reference to reportLowMemoryWarningShown, used as the low-memory dismiss
            // action. It is rebuilt when the view model instance changes.
            BoundMethodReference reference = new BoundMethodReference(0, viewModel, TorrentListViewModel.class, "reportLowMemoryWarningShown", "reportLowMemoryWarningShown()V", 0, (byte) 28);
            composer.updateRememberedValue(reference);
            reportValue = reference;
         }

         ComposableAction onDismissLowMemory = (ComposableAction) reportValue;
         Integer pendingValue = (Integer) pendingSeedState.getValue();
         // A null count becomes 0, and a null reason becomes 0 below. Either one hides the pause
         // banner.
         int pendingSeedCount = pendingValue != null ? pendingValue.intValue() : 0;
         Integer reasonValue = (Integer) stateReasonState.getValue();
         // The banner action receives onEnableBatteryLimit. onRequestWifi is passed only to the
         // page content.
         ConnectivityStatusContent(null, lowMemory, onDismissLowMemory, onEnableBatteryLimit, pendingSeedCount, reasonValue != null ? reasonValue.intValue() : defaultReason, (Boolean) interfaceUnavailableState.getValue(), (String) networkInterfaceState.getValue(), composer, 3072);
         VerticalAlignment pagerAlignment = UiConstants.pagerVerticalAlignment;
         resultViewModel = viewModel;
         Pagers.horizontalPager(pagerState, Sizes.fillMaxSize(emptyModifier, 1.0F), null, null, 1, pagerAlignment, null, false, null, null, null, null, ComposeSupport.composableLambda(1237496245, new StatusPageContent(viewModel, topBar, bottomBar, floatingButton, listContent, selectionToolbar, snackbarHost, fileSelectionDialog, safeAreaPadding, onRequestWifi, selectionState, itemsState, layoutState, optionsState), composer), composer, 1597488);
         composer.end(true);
      } else {
         composer.skipToGroupEnd();
         resultModifier = modifier;
         resultViewModel = statusViewModel;
      }

      RestartScope restartScope = composer.endRestartGroup();
      if (restartScope != null) {
         restartScope.updateBlock = new MemoryStatusRestart(topBar, bottomBar, floatingButton, listContent, selectionToolbar, snackbarHost, fileSelectionDialog, onRequestWifi, onEnableBatteryLimit, safeAreaPadding, resultModifier, resultViewModel, $changed);
      }
   }

   /**
    * Plain int arithmetic that wraps on overflow. For example, addOffsets(10, 5, 3, 2) = 14.
    */
   public static int addOffsets(int base, int offset, int correction, int extra) {
      return base + offset - correction + extra;
   }

   /**
    * Reads width and height as required fields and is_fluid_height as optional, defaulting to
    * false.
    */
   public static dramerex.s2 parseAdSize(JsonObjectReader json) {
      try {
         dramerex.pv1 companion = dramerex.pv1.a;
         int jsonWidth = json.get("width").getAsInt();
         int jsonHeight = json.get("height").getAsInt();
         JsonValue fluidHeightValue = json.get("is_fluid_height");
         boolean jsonIsFluidHeight = fluidHeightValue != null ? fluidHeightValue.getAsBoolean() : false;
         return new dramerex.s2(jsonWidth, jsonHeight, jsonIsFluidHeight);
      } catch (Exception e) {
         ArrayList messages = CloseableUtils.collector(e).messages;
         String message = e.getMessage();
         // Exceptions without a message are recorded by class name, so every entry is non-null.
         messages.add(message == null ? e.getClass().getName() : message);
         return null;
      }
   }

   public static InvocationHandler createProviderFactoryHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      // Loads the class from WebView's class loader without initializing it, then invokes its
      // static no-argument factory method. Reflection exceptions propagate to the caller.
      return (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, getWebViewClassLoader()).getDeclaredMethod("createWebViewProviderFactory", null).invoke(null, null);
   }

   public static ClassLoader getWebViewClassLoader() {
      // API 28 and later expose WebView's class loader directly. Older versions fall back to the
      // loader of the hidden WebView factory object.
      if (Build.VERSION.SDK_INT >= 28) {
         return ActivityStatsHelper.getWebViewClassLoader();
      }

      Object factory;
      try {
         Method getFactory = WebView.class.getDeclaredMethod("getFactory", null);
         // getFactory is not public, so it must be made accessible before it is invoked.
         getFactory.setAccessible(true);
         factory = getFactory.invoke(null, null);
      } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
         TinkKeySerialization.throwWrapped(e);
         // Reached only if throwWrapped returns normally.
         return null;
      }

      return factory.getClass().getClassLoader();
   }

   /**
    * Runs the block on the calling thread and completes the coroutine with its result right away,
    * unless the block suspends.
    */
   public static final Object invokeUndispatched(CoroutineContinuation coroutine, boolean countOrElement, Object block, Function2 unparkWaitingCoroutine) {
      try {
         Object result;
         try {
            if (false) {
               throw (DispatchException) null;
            }

            if (unparkWaitingCoroutine == null) {
               result = DispatchUtils.invokeWrapped(unparkWaitingCoroutine, block, coroutine);
            } else {
               TypeChecks.checkFunctionArity(2, unparkWaitingCoroutine);
               result = unparkWaitingCoroutine.invoke(block, coroutine);
            }
         } catch (DispatchException e) {
            Throwable cause;
            coroutine.makeCompleting(new CompletedFailure(cause = e.a, false));
            throw cause;
         } catch (Throwable e) {
            result = new CompletedFailure(e, false);
         }

         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         if (result != suspended) {
            Object state = coroutine.makeCompletingOnce(result);
            // While children are still completing, the caller receives COROUTINE_SUSPENDED instead
            // of a value.
            if (state != CoroutineResults.COMPLETING_WAITING_CHILDREN) {
               coroutine.afterCompletionUndispatched();
               if (state instanceof CompletedFailure) {
                  // When countOrElement is true, a failed state is always rethrown, even a timeout
                  // of this coroutine.
                  if (!countOrElement) {
                     Throwable cause = ((CompletedFailure) state).cause;
                     // A timeout of this very coroutine yields the block's own result
                     if (cause instanceof TimeoutCancellationException && ((TimeoutCancellationException) cause).a == coroutine) {
                        if (result instanceof CompletedFailure) {
                           throw ((CompletedFailure) result).cause;
                        }

                        return result;
                     }
                  }

                  throw ((CompletedFailure) state).cause;
               }

               result = CoroutineResults.unboxState(state);
               return result;
            }
         }

         return suspended;
      } catch (Throwable undeclared) {
         // Lets checked throwables escape, even though this method declares none.
         throw sneakyRethrow(undeclared);
      }
   }

   public ExchangeState exchangeState(zzcu future) {
      ExchangeState tombstone = ExchangeState.TOMBSTONE;
      // Swaps in the tombstone and returns the previous state. Once this has run, the state reads
      // as TOMBSTONE.
      return (ExchangeState) AtomicUpdaters.stateUpdater.getAndSet(future, tombstone);
   }

   public NodeLink exchangeWaiter(zzcu future) {
      NodeLink tombstone = NodeLink.TOMBSTONE;
      // Swaps in the tombstone and returns the previous waiter list head, so a waiter added later
      // sees the tombstone.
      return (NodeLink) AtomicUpdaters.waiterUpdater.getAndSet(future, tombstone);
   }

   public void setNext(NodeLink link, NodeLink next) {
      // lazySet is an ordered write without a full fence, so other threads may see it late.
      AtomicUpdaters.nextUpdater.lazySet(link, next);
   }

   public void setThread(NodeLink link, Thread thread) {
      AtomicUpdaters.threadUpdater.lazySet(link, thread);
   }

   public boolean compareAndSetState(zzcu future, ExchangeState expected, ExchangeState update) {
      return zzcw.a(AtomicUpdaters.stateUpdater, future, expected, update);
   }

   public boolean compareAndSetValue(Holder holder, Object expected, Object update) {
      return zzcw.a(AtomicUpdaters.valueUpdater, holder, expected, update);
   }

   public boolean compareAndSetNext(Holder holder, NodeLink expected, NodeLink update) {
      return zzcw.a(AtomicUpdaters.waiterUpdater, holder, expected, update);
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
