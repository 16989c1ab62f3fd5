/*
 * Runs the screen that adds a torrent, either from parsed torrent info or from a magnet link,
 * using TorrentAddViewModel as its state and the bound TorrentDownloaderService to do the work. A
 * request to add passes through checkNotificationPermission, which may first open a permission
 * screen, and then reaches addTorrent. addTorrent sends the user to pick storage when no save path
 * is set. Otherwise it builds a file priority selection and launches AddTorrentFlowTask, or it
 * hands an AddTorrentContinuation to withService for a magnet. The activity joins the service's
 * client registry and the engine's event bus once bound, and leaves them in onStop and onDestroy.
 * Folder picks come back through onActivityResult and are stored as the save path or attached as
 * scoped storage.
 */
package com.welvano.flud;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.node.ComposeUiNode;
import unnamed.NodeUpdater;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.activity.compose.ComponentActivityKt;
import androidx.activity.compose.BackHandlerKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import android.app.AlertDialog;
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
import com.welvano.libtorrent.TorrentInfo;

import java.util.List;

import kotlin.Pair;
import kotlin.UninitializedPropertyAccessException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Job;

import unnamed.ActivityComponentHolder;
import unnamed.AdState;
import unnamed.AddTorrentActions;
import unnamed.AddTorrentActivityLambda;
import unnamed.AddTorrentComposables;
import unnamed.AddTorrentContinuation;
import unnamed.AddTorrentCoroutine;
import unnamed.AddTorrentFlowTask;
import unnamed.AddTorrentInvoker;
import unnamed.AppComposeUtils;
import unnamed.BackPressLambda;
import unnamed.BaseThemedActivity;
import unnamed.BillingManager;
import unnamed.BottomSheets;
import unnamed.ContextAvailableListener;
import unnamed.DialogResultListener;
import unnamed.DialogCancelListener;
import unnamed.DialogCancellationHandler;
import unnamed.DownloadListener;
import unnamed.FileClickLambda;
import unnamed.FileListProducer;
import unnamed.IconComposables;
import unnamed.KeyHashHelper;
import unnamed.LauncherResultCallback;
import unnamed.LayoutNodes;
import unnamed.PainterResources;
import unnamed.PreferenceUtils;
import unnamed.PrioritySelection;
import unnamed.ResourceKt;
import unnamed.RowPolicies;
import unnamed.SavedStateHolder;
import unnamed.SheetCallbackLambda;
import unnamed.SizeModifiers;
import unnamed.SlotDefaults;
import unnamed.StateFactory;
import unnamed.StateToggleLambda;
import unnamed.TextComposables;
import unnamed.TorrentAddViewModel;
import unnamed.TwoArgMethodRef;
import unnamed.TorrentFileTree;
import unnamed.TorrentInfoResult;
import unnamed.TorrentInfoSuccess;
import unnamed.TorrentListener;
import unnamed.ViewModelExtrasLambda;
import unnamed.ViewModelFactories;
import unnamed.ViewModelStoreLambda;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AddTorrentActivity extends BaseThemedActivity implements DownloadListener, TorrentListener {
    /**
     * Monitor used only by getActivityComponent, to guard the one-time creation of the component
     * holder.
     */
    public final Object lock = new Object();
    /**
     * Volatile, so a thread that reads it in getActivityComponent's unlocked check sees a holder
     * fully built by another thread inside the lock.
     */
    public volatile ActivityComponentHolder activityComponent;
    public boolean isPending = false;
    /**
     * Filesystem path resolved from the last folder tree picked in onActivityResult. It is null
     * when that tree maps to no physical path, and the result is then dropped.
     */
    public String selectedPath;
    public FludAnalytics analytics;
    public BillingManager billingManager;
    public ScopedStorageFactory scopedStorageFactory;
    /**
     * Creates the view model on the first getViewModel call rather than at construction, and
     * returns the same instance on every later call.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Opens StoragePermissionActivity from addTorrent when no save path exists; its result goes to
     * the first LauncherResultCallback made in the constructor.
     */
    public final ActivityResultLauncher<Intent> storagePermissionLauncher;
    /**
     * Opens NotificationPermissionActivity from checkNotificationPermission; its result goes to
     * the second LauncherResultCallback made in the constructor.
     */
    public final ActivityResultLauncher<Intent> notificationPermissionLauncher;

    public static final int UNSET_REQUEST = 0;

    public AddTorrentActivity() {
        super();
        // ComponentActivity calls context-available listeners from its own onCreate, so this
        // listener runs during super.onCreate inside performCreate.
        this.addOnContextAvailableListener(new ContextAvailableListener(this, (byte) 2));
        AddTorrentActions actions = new AddTorrentActions(this, (byte) 1);
        ViewModelStoreLambda storeProvider = new ViewModelStoreLambda(this, (byte) 0);
        // ViewModelLazy takes the view model class, then a store producer, a factory producer and
        // an extras producer, in that order. The lambda held in the local storeProvider is
        // therefore used as the factory producer, and the inline ViewModelStoreLambda is used as
        // the store producer.
        this.viewModelLazy = new ViewModelLazy(JvmClassMappingKt.getKotlinClass(TorrentAddViewModel.class), new ViewModelStoreLambda(this, (byte) 1), storeProvider, new ViewModelExtrasLambda(actions, this));
        // Both launchers are registered in the constructor because the Activity Result API throws
        // if registerForActivityResult is called after the activity reaches STARTED.
        this.storagePermissionLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LauncherResultCallback(this, (byte) 0));
        this.notificationPermissionLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LauncherResultCallback(this, (byte) 1));
    }

    /**
     * Gate that runs before any add. On API 33 and later, a missing POST_NOTIFICATIONS grant opens
     * NotificationPermissionActivity instead of adding, unless the
     * "firstTimeNotificationPermissionDismissed" preference is true. On older releases, or once
     * the permission is granted, addTorrent runs at once.
     */
    public final void checkNotificationPermission() {
        boolean shouldRequest = false;
        SharedPreferences prefs = PreferenceUtils.getDefaultPreferences(this);
        // getClass is used as a null check: null preferences throw NullPointerException here
        // instead of at the read below.
        prefs.getClass();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean isDismissed = prefs.getBoolean("firstTimeNotificationPermissionDismissed", false);
            // checkSelfPermission returns PERMISSION_GRANTED, which is 0, when the permission is
            // held, so any other value means it is not granted.
            if (!isDismissed && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                shouldRequest = true;
            }
        }
        if (shouldRequest) {
            Intent intent = new Intent(this, NotificationPermissionActivity.class);
            notificationPermissionLauncher.launch(intent);
        } else {
            addTorrent();
        }
    }

    /**
     * Hands the bound service to the view model and registers this activity as its client, and as
     * a listener of the engine, which tells when a magnet link's metadata comes.
     */
    @Override
    public final void onBindingLost() {
        // The service is read once into a local, so the view model, the client registry and the
        // event bus all get the same instance. onStop and onDestroy undo the two registrations.
        TorrentAddViewModel vm = getViewModel();
        TorrentDownloaderService service = downloaderService;
        vm.setService(service);
        service.registerClient(this);
        service.getLibtorrent().getEventBus().add(this);
    }

    /**
     * Engine metadata for a magnet link reaches the view model only while this activity is on the
     * event bus, that is, from onBindingLost until onDestroy.
     */
    @Override
    public final void onMagnetMetadataReceived(TorrentInfo torrentInfo) {
        getViewModel().onMetadataDownloaded(torrentInfo);
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        // Undoes the setService done on binding, so the view model no longer holds the
        // disconnected service.
        getViewModel().setService(null);
    }

    /**
     * Double-checked creation. The unlocked read serves every call after the first. The second
     * read inside the lock stops two threads that both saw null from each building a holder, so
     * only one ActivityComponentHolder is ever stored.
     */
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
     * Suspending dialog: the title is the messageRes string and the message is savePath. It
     * returns getResult, which is COROUTINE_SUSPENDED until a listener resumes the continuation;
     * the caller's coroutine then continues with the resumed value.
     */
    public final Object showConfirmDialog(int messageRes, String savePath, Continuation continuation) {
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        // Cancellability is set up before the cancellation handler is registered, so cancelling
        // the caller's coroutine is tracked from the start.
        cancellableContinuationImpl.initCancellability();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(messageRes);
        builder.setMessage(savePath);

        // The positive button, the negative button and the cancel listener all hold the same
        // continuation, so whichever of them the user triggers ends the wait.
        DialogResultListener confirmListener = new DialogResultListener(cancellableContinuationImpl, (byte) 0);
        builder.setPositiveButton(R.string.add_anyway, confirmListener);

        DialogResultListener cancelListener = new DialogResultListener(cancellableContinuationImpl, (byte) 1);
        builder.setNegativeButton(android.R.string.cancel, cancelListener);

        builder.setOnCancelListener(new DialogCancelListener(cancellableContinuationImpl, (byte) 0));

        Dialog dialog = builder.create();

        // The handler is given the dialog and registered before show, so a cancellation of the
        // waiting coroutine reaches a handler that knows this dialog.
        cancellableContinuationImpl.invokeOnCancellation(new DialogCancellationHandler(dialog, (byte) 0));

        dialog.show();

        return cancellableContinuationImpl.getResult();
    }

    @Override
    public final void onHashesUpdated(TorrentHashes hashes) {
    }

    public final void onPathReady(String path) {
        // The path is only required to be non-null: a null throws NullPointerException, and
        // nothing else happens.
        path.getClass();
    }

    /** Runs block with the service: at once while bound, else once it binds. */
    public final void withService(Function2 block) {
        // The block is wrapped in ServiceBlock, which forwards its two arguments unchanged, and
        // then passed to launchInLifecycleScope.
        launchInLifecycleScope(new ServiceBlock(block));
    }

    /** The service refused the magnet link (it exists, or is invalid): the screen stays, and Add works again. */
    public final void onAddFailed() {
        // No other view model state is touched, so the loaded info, the save path and the user's
        // choices stay for the retry.
        getViewModel().isBusy.setValue(Boolean.FALSE);
    }

    public final TorrentAddViewModel getViewModel() {
        // Goes through viewModelLazy each time, so the view model is created on the first call and
        // the same instance is returned afterwards.
        return (TorrentAddViewModel) viewModelLazy.getValue();
    }

    public final void performCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, which also fires the context-available listener; the saved
        // state holder is set up only after that.
        super.onCreate(savedInstanceState);
        getActivityComponent().initSavedStateHolder();
    }

    public final void performDestroy() {
        // After the base teardown, the holder's extras are cleared so they are not kept past this
        // activity; a null holder is skipped.
        super.onDestroy();
        SavedStateHolder v = this.getActivityComponent().savedStateHolder;
        if (v != null) {
            v.extras = null;
        }
    }

    public final Object getComponentObject() {
        // Goes through getActivityComponent, so the first call here creates the holder.
        return this.getActivityComponent().getComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the base activity's default factory to ViewModelFactories.getActivityFactory and
        // returns that result as this activity's default factory.
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onSessionChanged() {
        // The reaction runs as a coroutine in the lifecycle scope, so it is cancelled when the
        // activity is destroyed; onStateChanged does the same with another AddTorrentCoroutine
        // variant.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddTorrentCoroutine(this, null, (byte) 4));
    }

    @Override
    public final void onListChanged() {

    }

    @Override
    public final void onStateChanged() {
        // Same pattern as onSessionChanged: the work is confined to the lifecycle scope and ends
        // with the activity.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddTorrentCoroutine(this, null, (byte) 3));
    }

    @Override
    public final void onInitialLoadFinished() {
    }

    /**
     * Both request codes 11 and 12 carry a picked folder tree. Both persist the grant and save the
     * tree, then 12 attaches scoped storage for the path while 11 stores it as the save path. Any
     * other code, or a result other than RESULT_OK, changes nothing except the flag reset.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Returning from another activity ends any configuration change, so the next onStop
        // deregisters from the service again.
        isChangingConfigurations = false;

        if ((requestCode == 11 || requestCode == 12) && resultCode == RESULT_OK) {
            // A RESULT_OK result with a null intent throws NullPointerException here.
            intent.getClass();
            Uri treeUri = intent.getData();
            selectedPath = ResourceKt.getPathFromTreeUri(this, treeUri);

            // An unresolvable tree shows a toast and returns before any permission is persisted or
            // setting written.
            if (selectedPath == null) {
                Toast.makeText(this, R.string.only_physical_storage_supported, Toast.LENGTH_LONG).show();
                return;
            }

            ContentResolver resolver = getContentResolver();
            treeUri.getClass();
            // takePersistableUriPermission keeps read and write access to the tree after the
            // process ends; without it the grant lasts only for the current process.
            resolver.takePersistableUriPermission(treeUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            String selectedPath1 = selectedPath;
            selectedPath1.getClass();
            // The tree Uri is saved together with its resolved path.
            ResourceKt.saveTreeUri(this, treeUri, selectedPath1);

            // Code 12 returns after attaching scoped storage, so it never writes the save path;
            // only code 11 reaches the settings write below.
            if (requestCode == 12) {
                ScopedStorageFactory scopedStorageFactory1 = scopedStorageFactory;
                if (scopedStorageFactory1 != null) {
                    String selectedPath2 = selectedPath;
                    selectedPath2.getClass();
                    AppComposeUtils.attachScopedStorage(this, scopedStorageFactory1, selectedPath2);
                    return;
                } else {
                    // Thrown when a code-12 result arrives before scopedStorageFactory has been
                    // assigned.
                    throw new UninitializedPropertyAccessException("lateinit property scopedStorageFactory has not been initialized");
                }
            }

            TorrentAddViewModel viewModel1 = getViewModel();
            String selectedPath3 = selectedPath;
            selectedPath3.getClass();
            // Code 11 ends by storing the resolved path under the settings key "savePath".
            viewModel1.settings.set("savePath", selectedPath3);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // performCreate runs first, so super.onCreate and the saved state holder are ready before
        // the coroutines and content below use the activity.
        performCreate(savedInstanceState);

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddTorrentCoroutine(this, null, (byte) 0));

        AddTorrentActivityLambda onPathSelected = new AddTorrentActivityLambda(this, (byte) 2);

        // The whole screen is Compose content; the ComposableLambdaImpl wraps the
        // AddTorrentActivityLambda as the root composable.
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) new ComposableLambdaImpl(1325993521, true, onPathSelected));

        FludAnalytics.Companion.getClass();
        // analytics is built here, after super.onCreate, because FludAnalytics takes this activity
        // as a Context, which is not attached yet while the constructor runs.
        analytics = new FludAnalytics(this);

        // Like the coroutine launched above, both of these run in the lifecycle scope and are
        // cancelled when the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddTorrentCoroutine(this, null, (byte) 1));

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddTorrentCoroutine(this, null, (byte) 2));
    }

    @Override
    public final void onDestroy() {
        if (downloaderService != null) {
            // Leaves the engine's event bus that onBindingLost joined; without this the bus would
            // keep a reference to the destroyed activity and keep sending it metadata callbacks. A
            // null service means the activity was never bound, so there is nothing to remove.
            downloaderService.getLibtorrent().getEventBus().remove(this);
        }
        performDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Starting clears the flag, so a later onStop deregisters unless a new configuration
        // change sets it again.
        isChangingConfigurations = false;
    }

    @Override
    public final void onStop() {
        // During a configuration change the client registration is kept for the recreated
        // activity. Any other stop while bound removes this activity from the service's client
        // registry.
        if (isServiceBound && !isChangingConfigurations) {
            downloaderService.getClientRegistry().remove(this);
        }
        super.onStop();
    }

    /**
     * Stops any metadata load, removes a magnet's metadata download from the service, then
     * finishes with result code 2.
     */
    public final void cancelAndFinish() {
        // Cancel any ongoing metadata download in the service
        TorrentAddViewModel vm = getViewModel();

        Job job = vm.loadJob;
        if (job != null) {
            // Cancelling the job stops a metadata load still in flight; the field is then cleared
            // so no handle to the cancelled job remains.
            job.cancel(null);
        }
        vm.loadJob = null;

        // Only a magnet add has a metadata download in the service, keyed by the best of its
        // current hashes. A null magnet, hashes, hash or service each skips the removal without
        // failing.
        if (vm.magnetUri != null) {
            TorrentHashes currentHashes = (TorrentHashes) vm.getHashesFlow().getValue();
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

    /**
     * Sends the add along one of three paths. Parsed info (TorrentInfoSuccess) goes to
     * AddTorrentFlowTask, and a magnet without parsed info goes to the service through
     * withService. With neither, it throws IllegalStateException.
     */
    public final void addTorrent() {
        // Check if save path is set
        if (getViewModel().savePath.getValue() == null) {
            Intent intent = new Intent(this, StoragePermissionActivity.class);
            storagePermissionLauncher.launch(intent);
            return;
        }

        TorrentInfoResult currentState = (TorrentInfoResult) getViewModel().torrentInfoState.getValue();

        if (currentState instanceof TorrentInfoSuccess) {
            // Calculate final priorities and selection from current state
            PrioritySelection finalSelection;
            long largestFileSize;

            Object currentInfo = getViewModel().getTorrentInfoFlow().getValue();
            if (currentInfo != null) {
                TorrentFileTree details = (TorrentFileTree) getViewModel().getTorrentInfoFlow().getValue();
                TorrentDataFile[] files = ((TorrentInfoSuccess) currentState).info.files;
                // Each pair is (index into files, priority). For pairs (0, 4) and (1, 0), with
                // file 0 at 5 GiB: both files get their priority set, only file 0 is counted,
                // totalSize and largestFileSize become 5 GiB, and file 1 keeps 0 in the array. An
                // index past the end of files throws ArrayIndexOutOfBoundsException.
                Pair[] pairs = details.getFilePriorities();
                long totalSize = 0;
                largestFileSize = 0;

                // The priorities array is indexed by each file's original index, not by its
                // position in files. Files with no pair, or with priority 0, stay 0.
                byte[] priorities = new byte[files.length];
                for (Pair pair : pairs) {
                    int index = ((Number) pair.getFirst()).intValue();
                    byte priority = ((Number) pair.getSecond()).byteValue();

                    files[index].setPriority(priority);
                    if (priority != 0) {
                        totalSize += files[index].getSize();
                        priorities[files[index].getOriginalIndex()] = priority;
                        largestFileSize = Math.max(largestFileSize, files[index].getSize());
                    }
                }
                finalSelection = new PrioritySelection(totalSize, priorities);
            } else {
                // With no file tree the selection carries size 0 and no priority array, and no
                // file counts as large.
                finalSelection = new PrioritySelection(0L, null);
                largestFileSize = 0L;
            }

            String savePathValue = (String) getViewModel().savePath.getValue();
            savePathValue.getClass();
            // Whether any selected file is larger than 4 GiB
            boolean hasLargeFiles = largestFileSize > 0xffffffffL;

            // The task gets the save path, this activity, the selection and the large-file flag,
            // and runs in the lifecycle scope, so it ends if the activity is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new AddTorrentFlowTask((byte) 0, null, savePathValue, this, finalSelection, hasLargeFiles));

        } else if (getViewModel().magnetUri != null) {
            // The casts unbox directly, so a null value in either state throws
            // NullPointerException.
            boolean firstAndLastFirst = (Boolean) getViewModel().firstAndLastPiecesFirst.getValue();
            boolean sequentialDownload = (Boolean) getViewModel().sequentialDownload.getValue();
            // The preference "add_on_top_of_queue", which defaults to true, is passed as the
            // addLast argument.
            boolean addLast = PreferenceUtils.getDefaultPreferences(this).getBoolean("add_on_top_of_queue", true);

            String torrentNameValue = (String) getViewModel().torrentNameSetting.getValue();
            // A null name setting is sent as an empty string.
            String finalTorrentName = torrentNameValue != null ? torrentNameValue : "";
            String finalSavePath = (String) getViewModel().savePath.getValue();
            finalSavePath.getClass();
            String magnetUri = getViewModel().magnetUri;
            if (magnetUri != null) {
                AddTorrentContinuation addTorrentAction =
                        new AddTorrentContinuation(this, magnetUri, finalTorrentName, finalSavePath,
                                sequentialDownload, firstAndLastFirst, addLast);
                // The add runs when the service is available, through withService.
                withService(addTorrentAction);
            } else {
                // Reached only if magnetUri became null between the check above and this read.
                throw new NullPointerException();
            }
        } else {
            throw new IllegalStateException();
        }
    }

    /**
     * Draws the screen: a full-size box holding a column with the file host, and, while the
     * produced loading state is true, a centred loading column over it. It also remembers whether
     * the file details sheet is open and which file is selected. Back presses close the sheet or
     * run the back lambda, and endRestartGroup stores an invoker so the method can be called again
     * with the same arguments.
     */
    public final void AddTorrentContent(boolean showPathDialog,
                                        String torrentName,
                                        AdState adState,
                                        String loadingInfo,
                                        boolean loading,
                                        boolean isLoadingLogoVisible,
                                        Function0 addTorrentAction,
                                        Function2 onCloseDialog,
                                        Function2 onNavigateToSaveFolderChoose,
                                        Function2 onBuyClicked,
                                        Function0 onSequentialDownloadChange,
                                        Function0 onFirstAndLastPiecesFirstChange,
                                        Function1 onTorrentNameChange,
                                        Function0 openFilePickerForAddFolder,
                                        Function1 onBuyClicked1,
                                        PaddingValues paddingValues,
                                        Composer composer,
                                        int changedFlags) {
        // Opens the restart group that endRestartGroup closes at the end; every path through the
        // method must reach that call.
        composer.startRestartGroup(1998576428);

        // Each argument has a 3-bit slot, with the value 4 shifted by 3 times its slot meaning
        // "changed" and 2 shifted the same way meaning "same". For example, torrentName is slot 1,
        // so it gives 32 if changed and 16 if not, and adState in slot 2 gives 256 or 128.
        int dirtyLow = changedFlags |
                (composer.changed(showPathDialog) ? 4 : 2) |
                (composer.changed(torrentName) ? 32 : 16) |
                (composer.changed(adState) ? 256 : 128) |
                (composer.changed(loadingInfo) ? 2048 : 1024) |
                (composer.changed(loading) ? 16384 : 8192);

        int dirty = dirtyLow |
                (composer.changed(isLoadingLogoVisible) ? 131072 : 65536) |
                (composer.changedInstance(onNavigateToSaveFolderChoose) ? 67108864 : 33554432) |
                (composer.changedInstance(onBuyClicked) ? 536870912 : 268435456);

        int dirty1 = (composer.changedInstance(onSequentialDownloadChange) ? 4 : 2) |
                (composer.changedInstance(onFirstAndLastPiecesFirstChange) ? 32 : 16) |
                (composer.changedInstance(onTorrentNameChange) ? 256 : 128) |
                (composer.changedInstance(openFilePickerForAddFolder) ? 2048 : 1024) |
                (composer.changedInstance(onBuyClicked1) ? 16384 : 8192) |
                (composer.changed(paddingValues) ? 131072 : 65536);

        // The body is skipped only when every tracked slot reads "same" and bit 0 of dirty is
        // clear. 0x12492492 is the "same" bit of each slot in dirty, and 0x12492 is the same
        // pattern for dirty1.
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x12493) != 74898, dirty & 1)) {

            Object nextSlot = composer.rememberedValue();
            Object emptySlot = SlotDefaults.EMPTY;
            // rememberedValue returns the EMPTY marker only on the first composition at this spot,
            // so this state is created once and then reused on every recomposition.
            if (nextSlot == emptySlot) {
                nextSlot = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(nextSlot);
            }
            MutableState showBottomSheet = (MutableState) nextSlot;

            Object nextSlot2 = composer.rememberedValue();
            if (nextSlot2 == emptySlot) {
                // The selected file starts at 0 until a file click or the sheet callback changes
                // it.
                nextSlot2 = SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(nextSlot2);
            }
            MutableIntState selectedFileState = (MutableIntState) nextSlot2;

            Boolean initialLoading = Boolean.FALSE;
            List files = adState != null ? adState.files : null;
            int adStateBits = dirty & 0x380;
            // adStateBits is 256 only when adState changed. For example, a dirty value of 0x100 in
            // those bits rebuilds the producer, while 0x80 keeps the remembered one.
            int adStateChanged = adStateBits != 256 ? 0 : 1;
            Object nextSlot3 = composer.rememberedValue();
            if (adStateChanged != 0 || nextSlot3 == emptySlot) {
                nextSlot3 = new FileListProducer(adState, null, (byte) 0);
                composer.updateRememberedValue(nextSlot3);
            }
            // produceState starts at false and restarts its producer whenever the files list key
            // changes; the result decides whether the loading column is shown.
            State loadingState = SnapshotStateKt.produceState(initialLoading, files, (Function2) nextSlot3, composer, 6);

            // While the sheet is open, Back is always enabled and only toggles the sheet.
            if ((Boolean) showBottomSheet.getValue()) {
                composer.startReplaceGroup(-1539937298);
                Object nextSlot4 = composer.rememberedValue();
                if (nextSlot4 == emptySlot) {
                    nextSlot4 = new StateToggleLambda(showBottomSheet, (byte) 12);
                    composer.updateRememberedValue(nextSlot4);
                }
                BackHandlerKt.BackHandler(true, (Function0) nextSlot4, composer, 0, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1539816615);
                // Back is enabled only if the path dialog is shown and either a torrent name
                // exists or the adState is not complete. With a null adState, a null name disables
                // it.
                boolean backEnabled = showPathDialog && (torrentName != null ||
                        adState != null && !adState.isComplete);
                // The back lambda is rebuilt when torrentName ((dirty & 0x70) == 32),
                // openFilePickerForAddFolder ((dirty1 & 0x1c00) == 2048) or adState changed, so it
                // never holds stale captures of those three.
                int lambdaChanged = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty1 & 0x1c00) == 2048 ? 1 : 0) |
                        (adStateBits != 256 ? 0 : 1);
                Object nextSlot4 = composer.rememberedValue();
                if (lambdaChanged != 0 || nextSlot4 == emptySlot) {
                    nextSlot4 = new BackPressLambda(torrentName, openFilePickerForAddFolder, adState, addTorrentAction, (byte) 2);
                    composer.updateRememberedValue(nextSlot4);
                }
                BackHandlerKt.BackHandler(backEnabled, (Function0) nextSlot4, composer, 0, 0);
                composer.endReplaceGroup();
            }

            if ((Boolean) showBottomSheet.getValue()) {
                composer.startReplaceGroup(-1539303658);
                Object nextSlot5 = composer.rememberedValue();
                if (nextSlot5 == emptySlot) {
                    nextSlot5 = new StateToggleLambda(showBottomSheet, (byte) 13);
                    composer.updateRememberedValue(nextSlot5);
                }
                Function0 onDismissSheet = (Function0) nextSlot5;
                Object nextSlot6 = composer.rememberedValue();
                if (nextSlot6 == emptySlot) {
                    // Remembered without keys, so this callback keeps the onCloseDialog received
                    // on the first composition, even if a different one is passed later.
                    nextSlot6 = new SheetCallbackLambda(onCloseDialog, selectedFileState, showBottomSheet, (byte) 0);
                    composer.updateRememberedValue(nextSlot6);
                }
                BottomSheets.fileDetailsSheet(onDismissSheet, (Function1) nextSlot6, composer, 6);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1538965386);
                // Empty replace groups in the other branches keep the slot layout the same
                // whichever branch runs, so remembered values after them stay at their positions.
                composer.endReplaceGroup();
            }

            // Outer box
            Modifier fillMaxSize = SizeModifiers.fillMaxSize;
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            // The composite key hash of this position is stored on the node; the column and row
            // nodes below repeat this same sequence.
            int hash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeFactory = LayoutNodes.constructor;
            // A node is created the first time this position is composed and reused afterwards.
            // The NodeUpdater.set calls after it only write values that differ from the stored
            // ones.
            if (inserting) {
                // The node must be created on the first composition and reused afterwards.
                // Creating it again would replace the box and lose its children's state.
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            NodeUpdater.set(setMeasurePolicy, composer, boxMeasurePolicy);
            Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeUpdater.set(setCompositionLocals, composer, localMap);
            Integer hashValue = hash;
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            NodeUpdater.set(setCompositeKeyHash, composer, hashValue);
            NodeUpdater.update(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            NodeUpdater.set(setModifier, composer, boxModifier);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Modifier modifierCompanion = Modifier.Companion;

            // Content column
            Modifier fillWidth = SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int hash1 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap1 = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, fillWidth);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            NodeUpdater.set(setCompositionLocals, composer, localMap1);
            KeyHashHelper.applyKeyHash(hash1, composer, setCompositeKeyHash, composer);
            NodeUpdater.set(setModifier, composer, columnModifier);

            // The file host is composed only when adState is non-null; otherwise the column stays
            // empty.
            if (adState != null) {
                composer.startReplaceGroup(-1492006918);
                TorrentFileTree fileTree = adState.fileTree;
                Object nextSlot7 = composer.rememberedValue();
                if (nextSlot7 == emptySlot) {
                    nextSlot7 = new FileClickLambda((byte) 0, showBottomSheet, selectedFileState);
                    composer.updateRememberedValue(nextSlot7);
                }
                Function1 function1 = (Function1) nextSlot7;
                // Shifting re-packs the changed bits into the callee's slots. torrentName sits at
                // dirty bits 4 to 6 (0x70), so after >> 3 it is at bits 1 to 3 (& 0xe), the
                // callee's first slot. adState moves from 0x380 to 0x70 the same way.
                int shifted = dirty >> 3;

                AppComposeUtils.ShowFileItemHost(
                        torrentName,
                        adState,
                        onTorrentNameChange,
                        onBuyClicked1,
                        fileTree,
                        new TwoArgMethodRef(2, getViewModel(), TorrentAddViewModel.class, "openFolder", "openFolder(I)V", 0, (byte) 1),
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

                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1491012686);
                composer.endReplaceGroup();
            }
            // Closes the content column. The loading column composed next is a later child of the
            // box, so it is laid out on top of the column at the centre.
            composer.endNode();

            if ((Boolean) loadingState.getValue()) {
                composer.startReplaceGroup(381392731);
                // Centered loading column
                Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
                Arrangement.HorizontalOrVertical columnSpacing = AddTorrentComposables.spacedBy(16.0F);
                Modifier centeredModifier = boxScope.align(modifierCompanion, Alignment.Companion.getCenter());
                MeasurePolicy loadingColumnPolicy = ColumnKt.columnMeasurePolicy(columnSpacing, centerHorizontally, composer, 54);
                int hash2 = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                Modifier loadingModifier = ComposedModifierKt.materializeModifier(composer, centeredModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, loadingColumnPolicy);
                NodeUpdater.set(setCompositionLocals, composer, localMap2);
                KeyHashHelper.applyKeyHash(hash2, composer, setCompositeKeyHash, composer);
                NodeUpdater.set(setModifier, composer, loadingModifier);

                // The progress bar shows only while loading and while the warning icon is hidden;
                // the two never appear together.
                if (loading && !isLoadingLogoVisible) {
                    composer.startReplaceGroup(-1294841693);
                    AddTorrentComposables.progressIndicator(SizeModifiers.width(modifierCompanion, 160.0F), composer, 6);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1294739827);
                    composer.endReplaceGroup();
                }

                // Row with optional warning icon and the loading text
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                MeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(
                        AddTorrentComposables.spacedBy(8.0F),
                        centerVertically,
                        composer, 54
                );
                int hash3 = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
                Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
                NodeUpdater.set(setCompositionLocals, composer, localMap3);
                KeyHashHelper.applyKeyHash(hash3, composer, setCompositeKeyHash, composer);
                NodeUpdater.set(setModifier, composer, rowModifier);

                if (isLoadingLogoVisible) {
                    composer.startReplaceGroup(-373119301);
                    Painter icon = PainterResources.painterResource(R.drawable.ic_warning_yellow_24dp, composer);
                    long tint = AddTorrentComposables.unspecifiedColor();
                    IconComposables.icon(icon, null, SizeModifiers.size(modifierCompanion, 24.0F), tint, composer, 3512, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-372795599);
                    composer.endReplaceGroup();
                }

                // loadingInfo is slot 3 (dirty bits 10 to 12, 0x1c00); shifting right by 9 and
                // masking with 0xe puts it in the text call's first slot.
                TextComposables.text(loadingInfo, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        AddTorrentComposables.secondaryBodyStyle(composer, 0),
                        composer, dirty >> 9 & 0xe, 0, 131070);
                // Closes the row, then the loading column; the endNode after the else closes the
                // outer box, so node starts and ends stay paired.
                composer.endNode();
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(382699164);
                composer.endReplaceGroup();
            }
            composer.endNode();
        } else {
            // Nothing changed, so the whole group is reused as it was, and its state and nodes are
            // kept.
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope recomposeScopeH = composer.endRestartGroup();
        // A null scope means nothing can schedule this group to recompose, so no invoker is
        // stored. Otherwise AddTorrentInvoker calls this method again with the same arguments and
        // flags.
        if (recomposeScopeH != null) {
            recomposeScopeH.updateScope(new AddTorrentInvoker(this, showPathDialog, torrentName, adState, loadingInfo, loading, isLoadingLogoVisible, addTorrentAction, onCloseDialog, onNavigateToSaveFolderChoose, onBuyClicked, onSequentialDownloadChange, onFirstAndLastPiecesFirstChange, onTorrentNameChange, openFilePickerForAddFolder, onBuyClicked1, paddingValues, changedFlags));
        }
    }

    /** A suspend block (service, continuation) as the base activity's Function2. */
    private static final class ServiceBlock implements Function2 {
        private final Function2 block;

        /**
         * Holds the block without changing it; withService creates one wrapper per call.
         */
        ServiceBlock(Function2 block) {
            this.block = block;
        }

        @Override
        public Object invoke(Object service, Object continuation) {
            // Forwards both arguments unchanged, so the caller gets whatever the block returns,
            // including a suspension marker.
            return block.invoke(service, continuation);
        }
    }
}
