package com.welvano.flud;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.welvano.flud.analytics.FludAnalytics;
import com.welvano.flud.storage.ScopedStorageFactory;
import com.welvano.libtorrent.TorrentDataFile;
import com.welvano.libtorrent.TorrentHashes;
import com.google.android.gms.internal.base.zao;

import java.util.List;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityContent;
import unnamed.AdState;
import unnamed.AddTorrentActions;
import unnamed.AddTorrentActivityLambda;
import unnamed.AddTorrentContentRestart;
import unnamed.AddTorrentContinuation;
import unnamed.AddTorrentCoroutine;
import unnamed.AddTorrentTask;
import unnamed.AppComposeUtils;
import unnamed.AppTheme;
import unnamed.Arrangements;
import unnamed.BackPressLambda;
import unnamed.BaseThemedActivity;
import unnamed.BillingManager;
import unnamed.BottomSheets;
import unnamed.BoxLayouts;
import unnamed.BoxScopeImpl;
import unnamed.CancellableJob;
import unnamed.ColorUtils;
import unnamed.Colors;
import unnamed.ColumnLayouts;
import unnamed.ColumnPolicy;
import unnamed.ComponentHolder;
import unnamed.ComposableAction;
import unnamed.ComposableBiAction;
import unnamed.ComposableFunction;
import unnamed.ComposableProvider;
import unnamed.CompositionLocalKey;
import unnamed.ContentPadding;
import unnamed.ContextAvailableListener;
import unnamed.ContinuationUtils;
import unnamed.CoroutineDelayKt;
import unnamed.CoroutineScopeUtils;
import unnamed.DialogBuilder;
import unnamed.DialogButtonListener;
import unnamed.DialogCancelListener;
import unnamed.DialogCancellationHandler;
import unnamed.DialogParams;
import unnamed.DownloadListener;
import unnamed.DurationBase;
import unnamed.EmptyModifier;
import unnamed.EmptySlotMarker;
import unnamed.FileClickLambda;
import unnamed.FileListProducer;
import unnamed.FileSelectionState;
import unnamed.FillModifier;
import unnamed.HorizontalAlign;
import unnamed.IconComposables;
import unnamed.IconPainter;
import unnamed.IntValueState;
import unnamed.KeyHashHelper;
import unnamed.KotlinChecks;
import unnamed.KotlinClasses;
import unnamed.LauncherResultCallback;
import unnamed.LayoutConstants;
import unnamed.LayoutNodes;
import unnamed.LayoutPolicy;
import unnamed.LazyViewModel;
import unnamed.LocalValuesMap;
import unnamed.LogUtils;
import unnamed.Logger;
import unnamed.ModifierMaterializer;
import unnamed.MutableValueState;
import unnamed.NodeFactory;
import unnamed.NodeUpdater;
import unnamed.NodeUpdates;
import unnamed.PainterResources;
import unnamed.PreferencesUtils;
import unnamed.PrioritySelection;
import unnamed.ResourceKt;
import unnamed.ResultLauncher;
import unnamed.RowLayouts;
import unnamed.RowPolicy;
import unnamed.SavedStateHolder;
import unnamed.ScopeUpdater;
import unnamed.SheetCallbackLambda;
import unnamed.SizeModifiers;
import unnamed.SlotDefaults;
import unnamed.SpacedArrangement;
import unnamed.StartActivityContract;
import unnamed.StateFactory;
import unnamed.StateFlowValue;
import unnamed.StateToggleLambda;
import unnamed.SuspendContinuation;
import unnamed.TextComposables;
import unnamed.TextStyleUtils;
import unnamed.ThemeLocals;
import unnamed.TimeoutKt;
import unnamed.TorrentAddViewModel;
import unnamed.TorrentFileTree;
import unnamed.TorrentLoadState;
import unnamed.TorrentLoadedState;
import unnamed.UiComposer;
import unnamed.UiModifier;
import unnamed.ValuePair;
import unnamed.ValueState;
import unnamed.VerticalAlign;
import unnamed.ViewModelExtrasLambda;
import unnamed.ViewModelFactories;
import unnamed.ViewModelProviderFactory;
import unnamed.ViewModelStoreLambda;

public final class AddTorrentActivity extends BaseThemedActivity implements DownloadListener, ComponentHolder {
    public final Object lock = new Object();
    public volatile ActivityComponentHolder activityComponent;
    public boolean isPending = false;
    public String selectedPath;
    public FludAnalytics analytics;
    public BillingManager launchedHelper;
    public ScopedStorageFactory scopedStorageFactory;
    public final LazyViewModel viewModel;
    public final ResultLauncher storagePermissionLauncher;
    public final ResultLauncher notificationPermissionLauncher;

    public static final int UNSET_REQUEST = 0;

    /**
     * The result launchers are registered here because Android allows registerForActivityResult
     * only before the activity reaches the started state.
     */
    public AddTorrentActivity() {
        super();
        this.addOnContextAvailableListener(new ContextAvailableListener(this, (byte) 2));
        AddTorrentActions actions = new AddTorrentActions(this, (byte) 1);
        ViewModelStoreLambda storeProvider = new ViewModelStoreLambda(this, (byte) 0);
        this.viewModel = new LazyViewModel(KotlinClasses.of(TorrentAddViewModel.class), new ViewModelStoreLambda(this, (byte) 1), storeProvider, new ViewModelExtrasLambda(actions, this));
        this.storagePermissionLauncher = this.registerForActivityResult(new StartActivityContract(), new LauncherResultCallback(this, (byte) 0));
        this.notificationPermissionLauncher = this.registerForActivityResult(new StartActivityContract(), new LauncherResultCallback(this, (byte) 1));
    }

    /**
     * The notification prompt applies only on API 33 and later, where posting notifications needs
     * a runtime grant. It is skipped for good once the dismissed flag is stored, and every other
     * case goes straight to addTorrent.
     */
    public final void checkNotificationPermission() {
        boolean shouldRequest = false;
        SharedPreferences prefs = PreferencesUtils.getDefaultPreferences(this);
        prefs.getClass();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean isDismissed = prefs.getBoolean("firstTimeNotificationPermissionDismissed", false);
            if (!isDismissed && zao.a(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                shouldRequest = true;
            }
        }
        if (shouldRequest) {
            Intent intent = new Intent(this, NotificationPermissionActivity.class);
            notificationPermissionLauncher.launch(intent, null);
        } else {
            addTorrent();
        }
    }

    /**
     * Hands the bound service to the view model and registers this activity as its client.
     */
    @Override
    public final void onBindingLost() {
        TorrentAddViewModel vm = getViewModel();
        vm.onServiceAttached(downloaderService);
        downloaderService.registerClient(this);
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        // Clears the view model's service reference so it does not call a disconnected service.
        getViewModel().onServiceAttached(null);
    }

    /**
     * Double-checked locking: the volatile field makes a holder built on one thread fully visible
     * to others. The lock ensures at most one holder is ever created.
     */
    @Override
    public final ActivityComponentHolder getActivityComponent() {
        ActivityComponentHolder activityComponent1 = this.activityComponent;
        if (activityComponent1 == null) {
            synchronized (this.lock) {
                activityComponent1 = this.activityComponent;
                if (activityComponent1 == null) {
                    activityComponent1 = new ActivityComponentHolder(this);
                    activityComponent = activityComponent1;
                }
            }
        }
        return activityComponent1;
    }

    /**
     * Suspends the calling task until the dialog is answered. The return value is either the
     * result or the coroutine suspension marker.
     */
    public final Object showConfirmDialog(int messageRes, String savePath, AddTorrentTask continuation) {
        SuspendContinuation cancellableContinuationImpl = new SuspendContinuation(1, ContinuationUtils.intercepted(continuation));
        cancellableContinuationImpl.initCancellability();

        DialogBuilder builder = new DialogBuilder(this);
        DialogParams alertParams = (DialogParams) builder.params;
        alertParams.title = alertParams.context.getText(messageRes);
        alertParams.message = savePath;

        DialogButtonListener confirmListener = new DialogButtonListener(cancellableContinuationImpl, (byte) 0);
        alertParams.positiveText = alertParams.context.getText(R.string.add_anyway);
        alertParams.positiveListener = confirmListener;

        DialogButtonListener cancelListener = new DialogButtonListener(cancellableContinuationImpl, (byte) 1);
        alertParams.negativeText = alertParams.context.getText(android.R.string.cancel);
        alertParams.negativeListener = cancelListener;

        alertParams.cancelListener = new DialogCancelListener(cancellableContinuationImpl, (byte) 0);

        Dialog dialog = builder.create();

        // Registered before show so that cancelling the waiting coroutine also dismisses the
        // dialog.
        cancellableContinuationImpl.onCancellation(new DialogCancellationHandler(dialog, (byte) 0));

        dialog.show();

        return cancellableContinuationImpl.getResult();
    }

    @Override
    public final void onHashesUpdated(TorrentHashes hashes) {
    }

    @Override
    public final void onPathReady(String path) {
        path.getClass();
    }

    public final TorrentAddViewModel getViewModel() {
        return (TorrentAddViewModel) viewModel.getValue();
    }

    public final void performCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().initSavedStateHolder();
    }

    /**
     * Clears the saved-state extras after the base destroy has run.
     */
    public final void performDestroy() {
        super.onDestroy();
        SavedStateHolder v = this.getActivityComponent().savedStateHolder;
        if (v != null) {
            v.extras = null;
        }
    }

    @Override
    public final Object getComponentObject() {
        return this.getActivityComponent().getComponent();
    }

    @Override
    public final ViewModelProviderFactory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void startMetadataFetch() {
        CoroutineDelayKt.launch(CoroutineScopeUtils.getLifecycleScope(this), null, new AddTorrentCoroutine(this, null, (byte) 4), 3);
    }

    @Override
    public final void onServiceUpdated() {

    }

    @Override
    public final void startDownloadTask() {
        CoroutineDelayKt.launch(CoroutineScopeUtils.getLifecycleScope(this), null, new AddTorrentCoroutine(this, null, (byte) 3), 3);
    }

    @Override
    public final void onServiceStopped() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cleared so that the next onStop unregisters this client normally after returning from
        // the picker.
        isChangingConfigurations = false;

        if ((requestCode == 11 || requestCode == 12) && resultCode == RESULT_OK) {
            intent.getClass();
            Uri treeUri = intent.getData();
            selectedPath = ResourceKt.getPathFromTreeUri(this, treeUri);

            // A tree URI that maps to no filesystem path is rejected before any permission is
            // taken or anything is saved.
            if (selectedPath == null) {
                Toast.makeText(this, R.string.only_physical_storage_supported, Toast.LENGTH_LONG).show();
                return;
            }

            ContentResolver resolver = getContentResolver();
            treeUri.getClass();
            // A persistable grant keeps read and write access to the tree after a restart of the
            // app.
            resolver.takePersistableUriPermission(treeUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            String selectedPath1 = selectedPath;
            selectedPath1.getClass();
            ResourceKt.saveTreeUri(this, treeUri, selectedPath1);

            if (requestCode == 12) {
                ScopedStorageFactory scopedStorageFactory1 = scopedStorageFactory;
                if (scopedStorageFactory1 != null) {
                    String selectedPath2 = selectedPath;
                    selectedPath2.getClass();
                    scopedStorageFactory1.get(selectedPath2);
                    throw null;
                } else {
                    KotlinChecks.throwUninitialized("scopedStorageFactory");
                    throw null;
                }
            }

            TorrentAddViewModel viewModel1 = getViewModel();
            String selectedPath3 = selectedPath;
            selectedPath3.getClass();
            viewModel1.settings.saveValue(selectedPath3, "savePath");
        }
    }

    /**
     * performCreate runs first so the saved-state holder exists before any coroutine below starts.
     * All coroutines use the lifecycle scope and are cancelled when the activity is destroyed.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        performCreate(savedInstanceState);

        CoroutineDelayKt.launch(CoroutineScopeUtils.getLifecycleScope(this), null, new AddTorrentCoroutine(this, null, (byte) 0), 3);

        AddTorrentActivityLambda onPathSelected = new AddTorrentActivityLambda(this, (byte) 2);

        ActivityContent.setContent(this, new ComposableFunction(1325993521, true, onPathSelected));

        FludAnalytics.Companion.getClass();
        analytics = new FludAnalytics(this);

        CoroutineDelayKt.launch(CoroutineScopeUtils.getLifecycleScope(this), null, new AddTorrentCoroutine(this, null, (byte) 1), 3);

        CoroutineDelayKt.launch(CoroutineScopeUtils.getLifecycleScope(this), null, new AddTorrentCoroutine(this, null, (byte) 2), 3);
    }

    @Override
    public final void onDestroy() {
        performDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        isChangingConfigurations = false;
    }

    /**
     * During a configuration change the client stays registered, so the service keeps reporting to
     * the recreated activity.
     */
    @Override
    public final void onStop() {
        if (isServiceBound && !isChangingConfigurations) {
            downloaderService.clientRegistry.unregister(this);
        }
        super.onStop();
    }

    /**
     * The load job is cancelled and cleared first. For a magnet, the metadata download is then
     * removed from the service using the best known hash; nothing is removed when there is no hash
     * or the service is gone. The activity finishes with result code 2 in every case.
     */
    public final void cancelAndFinish() {
        // Cancel any ongoing metadata download in the service
        TorrentAddViewModel vm = getViewModel();

        CancellableJob job = vm.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        vm.loadJob = null;

        if (vm.magnetUri != null) {
            TorrentHashes currentHashes = (TorrentHashes) ((StateFlowValue) vm.hashesFlow.state).getValue();
            if (currentHashes != null) {
                String hash = currentHashes.getBest();
                if (hash != null) {
                    // Get the service and cancel metadata download
                    TorrentDownloaderService service = (TorrentDownloaderService) vm.serviceRef.get();
                    if (service != null) {
                        service.getTorrentManager().removeMetadataDownloadTorrent(hash);
                    }
                }
            }
        }

        // Finish activity
        setResult(2);
        finish();
    }

    public final void addTorrent() {
        // Check if save path is set
        if (((StateFlowValue) getViewModel().savePath.state).getValue() == null) {
            Intent intent = new Intent(this, StoragePermissionActivity.class);
            storagePermissionLauncher.launch(intent, null);
            return;
        }

        TorrentLoadState currentState = (TorrentLoadState) getViewModel().torrentInfoState.getValue();

        if (currentState instanceof TorrentLoadedState) {
            // Calculate final priorities and selection from current state
            PrioritySelection finalSelection;
            long largestFileSize;

            Object currentInfo = ((StateFlowValue) getViewModel().torrentInfoFlow.state).getValue();
            if (currentInfo != null) {
                FileSelectionState details = (FileSelectionState) ((StateFlowValue) getViewModel().torrentInfoFlow.state).getValue();
                TorrentDataFile[] files = ((TorrentLoadedState) currentState).info.files;
                ValuePair[] pairs = details.getFilePriorities();
                long totalSize = 0;
                largestFileSize = 0;

                byte[] priorities = new byte[files.length];
                // Each pair maps a file's position in files to its chosen priority. Files not
                // named in any pair keep priority 0 in the result array.
                for (ValuePair pair : pairs) {
                    int index = ((Number) pair.first).intValue();
                    byte priority = ((Number) pair.second).byteValue();

                    // The priority is written back into the loaded file objects even when it is 0,
                    // so deselected files are updated too.
                    files[index].setPriority(priority);
                    if (priority != 0) {
                        // Only selected files count toward the total. For example, files of 3 GiB
                        // and 5 GiB with priorities 4 and 0 give a total of 3 GiB and a largest
                        // size of 3 GiB.
                        totalSize += files[index].getSize();
                        // The result array is indexed by the file's original index, not by its
                        // position in files. The two orders can differ.
                        priorities[files[index].getOriginalIndex()] = priority;
                        largestFileSize = Math.max(largestFileSize, files[index].getSize());
                    }
                }
                finalSelection = new PrioritySelection(totalSize, priorities);
            } else {
                // With no selection details, the selection carries size 0 and no priority array,
                // and no file counts as large.
                finalSelection = new PrioritySelection(0L, null);
                largestFileSize = 0L;
            }

            String savePathValue = (String) ((StateFlowValue) getViewModel().savePath.state).getValue();
            savePathValue.getClass();
            // Whether any selected file is larger than 4 GiB
            boolean hasLargeFiles = largestFileSize > 0xffffffffL;

            // The hasLargeFiles test is true only for a selected file of at least 4294967296
            // bytes. A file of 4294967295 bytes does not count, because the compare is strictly
            // greater than that value.
            CoroutineDelayKt.launch(CoroutineScopeUtils.getLifecycleScope(this), null,
                    new AddTorrentTask((byte) 0, null, savePathValue, this, finalSelection, hasLargeFiles), 3);

        } else if (getViewModel().magnetUri != null) {
            boolean firstAndLastFirst = (Boolean) ((StateFlowValue) getViewModel().firstAndLastPiecesFirst.state).getValue();
            boolean sequentialDownload = (Boolean) ((StateFlowValue) getViewModel().sequentialDownload.state).getValue();
            // The queue preference defaults to true when it was never set.
            boolean addLast = PreferencesUtils.getDefaultPreferences(this).getBoolean("add_on_top_of_queue", true);

            String torrentNameValue = (String) ((StateFlowValue) getViewModel().torrentNameSetting.state).getValue();
            // A magnet with no name setting is added under an empty name rather than null.
            String finalTorrentName = torrentNameValue != null ? torrentNameValue : "";
            String finalSavePath = (String) ((StateFlowValue) getViewModel().savePath.state).getValue();
            finalSavePath.getClass();
            String magnetUri = getViewModel().magnetUri;
            if (magnetUri != null) {
                AddTorrentContinuation addTorrentAction =
                        new AddTorrentContinuation(this, magnetUri, finalTorrentName, finalSavePath,
                                firstAndLastFirst, sequentialDownload, addLast, null);
                withService(addTorrentAction);
            } else {
                LogUtils.failNullCheck();
            }
        } else {
            // Reached when the torrent info is not loaded and no magnet URI is known.
            Logger.onUnhandledState(null);
        }
    }

    public final void AddTorrentContent(boolean showPathDialog,
                                        String torrentName,
                                        AdState adState,
                                        String loadingInfo,
                                        boolean loading,
                                        boolean isLoadingLogoVisible,
                                        ComposableAction addTorrentAction,
                                        ComposableBiAction onCloseDialog,
                                        ComposableBiAction onNavigateToSaveFolderChoose,
                                        ComposableBiAction onBuyClicked,
                                        ComposableAction onSequentialDownloadChange,
                                        ComposableAction onFirstAndLastPiecesFirstChange,
                                        ComposableProvider onTorrentNameChange,
                                        ComposableAction openFilePickerForAddFolder,
                                        ComposableProvider onBuyClicked1,
                                        ContentPadding paddingValues,
                                        UiComposer composer,
                                        int changedFlags) {
        composer.beginRestartGroup(1998576428);

        int dirtyLow = changedFlags |
                (composer.changedBoolean(showPathDialog) ? 4 : 2) |
                (composer.changedValue(torrentName) ? 32 : 16) |
                (composer.changedValue(adState) ? 256 : 128) |
                (composer.changedValue(loadingInfo) ? 2048 : 1024) |
                (composer.changedBoolean(loading) ? 16384 : 8192);

        int dirty = dirtyLow |
                (composer.changedBoolean(isLoadingLogoVisible) ? 131072 : 65536) |
                (composer.changedInstance(onNavigateToSaveFolderChoose) ? 67108864 : 33554432) |
                (composer.changedInstance(onBuyClicked) ? 536870912 : 268435456);

        int dirty1 = (composer.changedInstance(onSequentialDownloadChange) ? 4 : 2) |
                (composer.changedInstance(onFirstAndLastPiecesFirstChange) ? 32 : 16) |
                (composer.changedInstance(onTorrentNameChange) ? 256 : 128) |
                (composer.changedInstance(openFilePickerForAddFolder) ? 2048 : 1024) |
                (composer.changedInstance(onBuyClicked1) ? 16384 : 8192) |
                (composer.changedValue(paddingValues) ? 131072 : 65536);

        // Compose change tracking: each parameter takes a three-bit slot in dirty or dirty1, set
        // to the "changed" pattern when the composer reports a new value and the "same" pattern
        // otherwise. The body is skipped only when every checked slot in both words reads "same".
        // Any single changed argument recomposes the whole body.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x12493) != 74898)) {

            // The remembered slots are read by position, so the order of the getRememberedValue
            // calls below must stay the same on every composition. Adding, removing or reordering
            // one inside a branch would hand the wrong object to every later read.
            Object nextSlot = composer.getRememberedValue();
            EmptySlotMarker emptySlot = SlotDefaults.EMPTY;
            if (nextSlot == emptySlot) {
                nextSlot = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.setRememberedValue(nextSlot);
            }
            MutableValueState showBottomSheet = (MutableValueState) nextSlot;

            Object nextSlot2 = composer.getRememberedValue();
            if (nextSlot2 == emptySlot) {
                nextSlot2 = new IntValueState(0);
                composer.setRememberedValue(nextSlot2);
            }
            IntValueState selectedFileState = (IntValueState) nextSlot2;

            Boolean initialLoading = Boolean.FALSE;
            List files = adState != null ? adState.files : null;
            int adStateBits = dirty & 0x380;
            // adStateBits equal to 256 means adState was reported as changed. The producer is then
            // rebuilt around the new adState, and otherwise kept from the first composition.
            int adStateChanged = adStateBits != 256 ? 0 : 1;
            Object nextSlot3 = composer.getRememberedValue();
            if (adStateChanged != 0 || nextSlot3 == emptySlot) {
                nextSlot3 = new FileListProducer(adState, null, (byte) 0);
                composer.setRememberedValue(nextSlot3);
            }
            // loadingState starts as false and is recomputed by the producer whenever the files
            // list changes. A null adState gives a null key, not an error.
            ValueState loadingState = CoroutineDelayKt.produceState(initialLoading, files, (ComposableBiAction) nextSlot3, composer, 6);

            // While the bottom sheet is open, a back handler built around showBottomSheet is
            // installed in place of the path-dialog handler. Only one of the two exists in any
            // composition.
            if ((Boolean) showBottomSheet.getValue()) {
                composer.beginReplaceGroup(-1539937298);
                Object nextSlot4 = composer.getRememberedValue();
                if (nextSlot4 == emptySlot) {
                    nextSlot4 = new StateToggleLambda(showBottomSheet, (byte) 12);
                    composer.setRememberedValue(nextSlot4);
                }
                DurationBase.handleBack(false, (ComposableAction) nextSlot4, composer, 48, 1);
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(-1539816615);
                // Back handling is active only while the path dialog is showing and either a
                // torrent name is known or adState exists but is not complete. In every other case
                // the back press goes to the default handler.
                boolean backEnabled = showPathDialog && (torrentName != null ||
                        adState != null && !adState.isComplete);
                // The back lambda is rebuilt when torrentName, openFilePickerForAddFolder or
                // adState changed, so it never captures stale values of those three. It also
                // captures addTorrentAction, which is not a rebuild key.
                int lambdaChanged = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty1 & 0x1c00) == 2048 ? 1 : 0) |
                        (adStateBits != 256 ? 0 : 1);
                Object nextSlot4 = composer.getRememberedValue();
                if (lambdaChanged != 0 || nextSlot4 == emptySlot) {
                    nextSlot4 = new BackPressLambda(torrentName, openFilePickerForAddFolder, adState, addTorrentAction, (byte) 2);
                    composer.setRememberedValue(nextSlot4);
                }
                DurationBase.handleBack(backEnabled, (ComposableAction) nextSlot4, composer, 0, 0);
                composer.endGroup(false);
            }

            if ((Boolean) showBottomSheet.getValue()) {
                composer.beginReplaceGroup(-1539303658);
                Object nextSlot5 = composer.getRememberedValue();
                if (nextSlot5 == emptySlot) {
                    nextSlot5 = new StateToggleLambda(showBottomSheet, (byte) 13);
                    composer.setRememberedValue(nextSlot5);
                }
                ComposableAction onDismissSheet = (ComposableAction) nextSlot5;
                Object nextSlot6 = composer.getRememberedValue();
                if (nextSlot6 == emptySlot) {
                    // This callback is remembered with no keys. It keeps the onCloseDialog from
                    // the first composition even if a different instance is passed later.
                    nextSlot6 = new SheetCallbackLambda(onCloseDialog, selectedFileState, showBottomSheet, (byte) 0);
                    composer.setRememberedValue(nextSlot6);
                }
                BottomSheets.fileDetailsSheet(onDismissSheet, (ComposableProvider) nextSlot6, composer, 6);
                composer.endGroup(false);
            } else {
                // Empty groups with their own keys keep both branches group-balanced. This lets
                // Compose tell the branches apart when the condition flips.
                composer.beginReplaceGroup(-1538965386);
                composer.endGroup(false);
            }

            // Outer box
            FillModifier fillMaxSize = SizeModifiers.fillMaxSize;
            LayoutPolicy boxMeasurePolicy = BoxLayouts.boxMeasurePolicy(LayoutConstants.topStart, false);
            int hash = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap localMap = composer.getCompositionLocalMap();
            UiModifier boxModifier = ModifierMaterializer.materialize(composer, fillMaxSize);
            composer.beginReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory nodeFactory = LayoutNodes.constructor;
            // A node is created the first time this position is composed and reused afterwards.
            // The NodeUpdates.set calls after it only write values that differ from the stored
            // ones.
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater setMeasurePolicy = LayoutConstants.setMeasurePolicy;
            NodeUpdates.set(setMeasurePolicy, composer, boxMeasurePolicy);
            NodeUpdater setCompositionLocals = LayoutConstants.setCompositionLocals;
            NodeUpdates.set(setCompositionLocals, composer, localMap);
            Integer hashValue = hash;
            NodeUpdater setCompositeKeyHash = LayoutConstants.setCompositeKeyHash;
            NodeUpdates.set(setCompositeKeyHash, composer, hashValue);
            NodeUpdates.afterKeyHash(composer);
            NodeUpdater setModifier = LayoutConstants.setModifier;
            NodeUpdates.set(setModifier, composer, boxModifier);
            BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
            EmptyModifier modifierCompanion = EmptyModifier.INSTANCE;

            // Content column
            UiModifier fillWidth = SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F);
            ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, LayoutConstants.start, composer, 0);
            int hash1 = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap localMap1 = composer.getCompositionLocalMap();
            UiModifier columnModifier = ModifierMaterializer.materialize(composer, fillWidth);
            composer.beginReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, columnPolicy);
            NodeUpdates.set(setCompositionLocals, composer, localMap1);
            KeyHashHelper.applyKeyHash(hash1, composer, setCompositeKeyHash, composer);
            NodeUpdates.set(setModifier, composer, columnModifier);

            if (adState != null) {
                composer.beginReplaceGroup(-1492006918);
                TorrentFileTree fileTree = adState.fileTree;
                Object nextSlot7 = composer.getRememberedValue();
                if (nextSlot7 == emptySlot) {
                    nextSlot7 = new FileClickLambda((byte) 0, showBottomSheet, selectedFileState);
                    composer.setRememberedValue(nextSlot7);
                }
                ComposableProvider function1 = (ComposableProvider) nextSlot7;
                int shifted = dirty >> 3;

                AppComposeUtils.ShowFileItemHost(
                        torrentName,
                        adState,
                        onTorrentNameChange,
                        onBuyClicked1,
                        fileTree,
                        onNavigateToSaveFolderChoose,
                        function1,
                        onBuyClicked,
                        onCloseDialog,
                        addTorrentAction,
                        onSequentialDownloadChange,
                        onFirstAndLastPiecesFirstChange,
                        paddingValues,
                        null,
                        composer,
                        shifted & 0xe | 0x180000 | shifted & 0x70 | dirty1 & 0x380 | dirty1 >> 3 & 0x1c00
                                | dirty >> 9 & 0x70000 | dirty >> 6 & 0x1c00000 | 0x36000000
                );

                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(-1491012686);
                composer.endGroup(false);
            }
            composer.endGroup(true);

            // The loading column is emitted after the content column inside the same box. Box
            // stacks children in order, so it draws on top of the file list.
            if ((Boolean) loadingState.getValue()) {
                composer.beginReplaceGroup(381392731);
                // Centered loading column
                HorizontalAlign centerHorizontally = LayoutConstants.centerHorizontally;
                SpacedArrangement columnSpacing = new SpacedArrangement(16.0F, true, new Logger((byte) 14));
                UiModifier centeredModifier = boxScope.align(modifierCompanion, LayoutConstants.center);
                ColumnPolicy loadingColumnPolicy = ColumnLayouts.columnMeasurePolicy(columnSpacing, centerHorizontally, composer, 54);
                int hash2 = Long.hashCode(composer.compoundKeyHash);
                LocalValuesMap localMap2 = composer.getCompositionLocalMap();
                UiModifier loadingModifier = ModifierMaterializer.materialize(composer, centeredModifier);
                composer.beginReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdates.set(setMeasurePolicy, composer, loadingColumnPolicy);
                NodeUpdates.set(setCompositionLocals, composer, localMap2);
                KeyHashHelper.applyKeyHash(hash2, composer, setCompositeKeyHash, composer);
                NodeUpdates.set(setModifier, composer, loadingModifier);

                // The progress indicator is shown only while loading and the warning icon is
                // hidden, so the two never appear together.
                if (loading && !isLoadingLogoVisible) {
                    composer.beginReplaceGroup(-1294841693);
                    TimeoutKt.progressIndicator(SizeModifiers.width(modifierCompanion, 160.0F), 0L, 0L, 0, 0.0F, composer, 6);
                    composer.endGroup(false);
                } else {
                    composer.beginReplaceGroup(-1294739827);
                    composer.endGroup(false);
                }

                // Row with optional warning icon and the loading text
                VerticalAlign centerVertically = LayoutConstants.centerVertically;
                RowPolicy rowPolicy = RowLayouts.rowMeasurePolicy(
                        new SpacedArrangement(8.0F, true, new Logger((byte) 14)),
                        centerVertically,
                        composer, 54
                );
                int hash3 = Long.hashCode(composer.compoundKeyHash);
                LocalValuesMap localMap3 = composer.getCompositionLocalMap();
                UiModifier rowModifier = ModifierMaterializer.materialize(composer, modifierCompanion);
                composer.beginReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdates.set(setMeasurePolicy, composer, rowPolicy);
                NodeUpdates.set(setCompositionLocals, composer, localMap3);
                KeyHashHelper.applyKeyHash(hash3, composer, setCompositeKeyHash, composer);
                NodeUpdates.set(setModifier, composer, rowModifier);

                if (isLoadingLogoVisible) {
                    composer.beginReplaceGroup(-373119301);
                    IconPainter icon = PainterResources.painterResource(R.drawable.ic_warning_yellow_24dp, composer);
                    long tint = ColorUtils.copyColor(0.0F, 0.0F, 0.0F, 0.0F, Colors.baseColor);
                    IconComposables.icon(icon, null, SizeModifiers.size(modifierCompanion, 24.0F), tint, composer, 3512, 0);
                    composer.endGroup(false);
                } else {
                    composer.beginReplaceGroup(-372795599);
                    composer.endGroup(false);
                }

                CompositionLocalKey themeLocal = ThemeLocals.localTheme;
                // dirty >> 9 & 0xe moves loadingInfo's change slot down to the first-parameter
                // slot of text. loadingInfo is the fourth parameter, with its "changed" bit at
                // 2048; shifted right by 9 that becomes 4, the first slot's "changed" bit.
                TextComposables.text(loadingInfo, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        TextStyleUtils.copyStyle(((AppTheme) composer.consume(themeLocal)).typography.bodyText,
                                ((AppTheme) composer.consume(themeLocal)).colorScheme.secondaryContent,
                                0L, null, null, 0L, 0, 0L, null, 16777214),
                        composer, dirty >> 9 & 0xe, 0, 131070);
                // These close, in order: the row node, the loading column node, and the replace
                // group opened for the loading branch.
                composer.endGroup(true);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(382699164);
                composer.endGroup(false);
            }
            // Closes the outer box node opened at the start of the body.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }

        // The restart block re-invokes this function with the same arguments when state read
        // inside it changes. The parameter list here must match the signature exactly.
        ScopeUpdater recomposeScopeH = composer.endRestartGroup();
        if (recomposeScopeH != null) {
            recomposeScopeH.updateBlock = new AddTorrentContentRestart(this, showPathDialog, torrentName, adState, loadingInfo, loading, isLoadingLogoVisible, addTorrentAction, onCloseDialog, onNavigateToSaveFolderChoose, onBuyClicked, onSequentialDownloadChange, onFirstAndLastPiecesFirstChange, onTorrentNameChange, openFilePickerForAddFolder, onBuyClicked1, paddingValues, changedFlags);
        }
    }

}
