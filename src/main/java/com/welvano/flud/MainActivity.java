/*
 * Runs the torrent list screen. It builds its view models, sets the Compose content, reacts to
 * callbacks from the bound TorrentDownloaderService, and sends incoming links either to
 * AddTorrentActivity or to a torrent's detail view. onCreate picks up the detail view model on
 * wide screens and launches lifecycle coroutines. onStart and onStop register and unregister a
 * connectivity receiver for ads, and the service callbacks pass the service to both view models.
 * An incoming intent is stored with setIntent and processed at most once by handleIncomingIntent,
 * guarded by an intentHandled flag that survives recreation through the saved state bundle. Two
 * composable methods draw the main scaffold and a row of per-torrent actions.
 */
package com.welvano.flud;

import kotlin.jvm.JvmClassMappingKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Unit;
import kotlin.reflect.KClass;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.welvano.flud.analytics.FludAnalytics;
import com.welvano.flud.crashlytics.FludCrashlytics;
import com.welvano.flud.storage.ScopedStorageFactory;
import com.welvano.libtorrent.TorrentHashes;

import java.util.Objects;
import java.util.Set;

import unnamed.ActivityResultHandler;
import unnamed.AdManager;
import unnamed.AppUtils;
import unnamed.BackPressCallback;
import unnamed.BackgroundModifiers;
import unnamed.BaseThemedActivity;
import unnamed.BillingManager;
import unnamed.BuildFlags;
import unnamed.CallbackContent;
import unnamed.ClearSelectionCoroutine;
import unnamed.ComposeConstructor;
import unnamed.ComposeUtils;
import unnamed.CompositionLocals;
import unnamed.ActivityComponentManager;
import unnamed.DetailsPaneCoroutine;
import unnamed.LinkEntryContent;
import unnamed.MainActivityAction;
import unnamed.ColorsHolder;
import unnamed.LocalColors;
import unnamed.ContextAvailableListener;
import unnamed.ContextProvider;
import unnamed.DetailOpenCoroutine;
import unnamed.DisplayAsUpMode;
import unnamed.DownloadListener;
import unnamed.EventBridge;
import unnamed.FileUri;
import unnamed.Helpers;
import unnamed.JsonCallback;
import unnamed.ListMode;
import unnamed.MagnetUri;
import unnamed.MainActivityCollector;
import unnamed.MainActivityComposable;
import unnamed.MainActivityTask;
import unnamed.NodeUpdater;
import unnamed.PreferenceUtils;
import unnamed.RateThisApp;
import unnamed.ResumeLabelContent;
import unnamed.RowPolicies;
import unnamed.RowWeight;
import unnamed.ScaffoldEffect;
import unnamed.ShadowModifiers;
import unnamed.ShapeModifiers;
import unnamed.Shapes;
import unnamed.SizeModifiers;
import unnamed.StartTorrentCoroutine;
import unnamed.StateInitializer;
import unnamed.StateSaver;
import unnamed.StringResolver;
import unnamed.SwitchInvoker;
import unnamed.TextPattern;
import unnamed.TinkKeySerialization;
import unnamed.ToolbarContentLambda;
import unnamed.TorrentContextMenuRestarter;
import unnamed.TorrentDownloaderViewModel;
import unnamed.TorrentEventListener;
import unnamed.TorrentListViewModel;
import unnamed.TorrentRefreshCoroutine;
import unnamed.ViewModelProducer;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Receives download and torrent events as a DownloadListener and TorrentEventListener. The add and
 * list-change handlers return early once the activity is finishing, and the handlers hand their
 * work to coroutines in the lifecycle scope, which is cancelled when the activity is destroyed.
 */
public final class MainActivity extends BaseThemedActivity implements DownloadListener, TorrentEventListener {
    /**
     * Accepts exactly 40 hex digits in either case, anchored at both ends. For example, a
     * 40-character lowercase hex string matches, while 39 characters or a leading 0x do not. It
     * gates the hash query parameter of detail links.
     */
    public static final TextPattern HASH_PATTERN = new TextPattern("^[0-9a-fA-F]{40}$");
    /**
     * Volatile so that the double-checked locking in getActivityComponent hands other threads a
     * fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Stays null on narrow screens, because it is only fetched when the width is at least 900dp.
     * Every use in this class checks it for null first.
     */
    public TorrentDownloaderViewModel torrentViewModel;
    /**
     * Read through getAdViewHelper, which fails instead of returning null. onStart, onStop and
     * onDestroy all depend on it being set by then.
     */
    public AdManager adViewHelper;
    public BillingManager billingManager;
    public ScopedStorageFactory scopedStorageFactory;
    /**
     * Created in onCreate. handleIncomingIntent fails if it reaches the analytics step before
     * that.
     */
    public FludAnalytics fludAnalytics;
    public boolean resumed;
    /**
     * True once the current intent has been consumed. It is saved in onSaveInstanceState and
     * restored in onCreate, so a recreated activity does not reopen the same link. onNewIntent
     * resets it.
     */
    public boolean intentHandled;
    /**
     * Monitor used only for the one-time creation of componentManager.
     */
    public final Object lock = new Object();
    public boolean pending = false;
    /** The document picker for a .torrent file is open. */
    public boolean isPickerOpen;
    /**
     * Resolves TorrentListViewModel lazily from the store, factory and extras producers. The model
     * is created on the first getMainViewModel call, and the view model store keeps it across
     * configuration changes.
     */
    public final ViewModelLazy mainViewModelLazy;
    public final ActivityResultLauncher settingsLauncher;
    public final ActivityResultLauncher addTorrentLauncher;
    public final ActivityResultLauncher notificationLauncher;
    public final EventBridge eventBridge;

    public MainActivity() {
        // The listener runs once a context is available, which happens during the super onCreate
        // call, before the rest of onCreate.
        addOnContextAvailableListener(new ContextAvailableListener(this, (byte) 4));
        ViewModelProducer factoryProducer = new ViewModelProducer(this, (byte) 0);
        // ViewModelLazy takes its producers in the order store, factory, extras. That is why
        // producer 1 comes before factoryProducer, which was built from producer 0.
        mainViewModelLazy = new ViewModelLazy(JvmClassMappingKt.getKotlinClass(TorrentListViewModel.class), new ViewModelProducer(this, (byte) 1), factoryProducer, new ViewModelProducer(this, (byte) 2));
        // Result launchers must be registered while the activity is being constructed, before it
        // starts, so all three are created here rather than in onCreate.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, (byte) 0));
        // Results from AddTorrentActivity go to a handler that is not given this activity.
        addTorrentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TinkKeySerialization((byte) 22));
        notificationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, (byte) 1));
        eventBridge = new EventBridge(this);
    }

    public final ActivityComponentManager getActivityComponent() {
        // The outer check skips the lock once the manager exists. The inner check, inside the
        // lock, stops two threads that both saw null from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final AdManager getAdViewHelper() {
        AdManager adManager = this.adViewHelper;
        // A missing helper is reported by name through Helpers.throwUninitialized. The throw null
        // that follows means the method cannot return null on either path.
        if (adManager == null) {
            Helpers.throwUninitialized("adViewHelper");
            throw null;
        }
        return adManager;
    }

    public final BillingManager getBillingManager() {
        BillingManager billingManager = this.billingManager;
        if (billingManager == null) {
            Helpers.throwUninitialized("billingManager");
            throw null;
        }
        return billingManager;
    }

    /**
     * Each call goes through the lazy, which creates the model on first use and returns the same
     * instance afterwards.
     */
    public final TorrentListViewModel getMainViewModel() {
        return (TorrentListViewModel) this.mainViewModelLazy.getValue();
    }

    /**
     * Consumes the link in the current intent at most once. onInitialLoadFinished and onNewIntent
     * both call it, so an intent that arrives before the list model is ready is retried later.
     * Once past the guard, it always clears the data, drops the intent and sets intentHandled,
     * even for an unknown or missing scheme.
     */
    public final void handleIncomingIntent() {
        Intent intent;
        String path;
        // Returns early when the model is not ready, the intent was already consumed, there is no
        // intent, the 1048576 flag bit is set, or there is no data Uri. None of these paths marks
        // the intent as handled.
        if (!((Boolean) ((StateFlow) getMainViewModel().readyState.source).getValue()).booleanValue() || this.intentHandled || (intent = getIntent()) == null || (intent.getFlags() & 1048576) != 0 || intent.getData() == null) {
            return;
        }
        String scheme = intent.getScheme();
        if (scheme != null) {
            Bundle bundle = new Bundle();
            bundle.putString("scheme", scheme);
            FludAnalytics fludAnalytics = this.fludAnalytics;
            if (fludAnalytics == null) {
                Helpers.throwUninitialized("fludAnalytics");
                throw null;
            }
            // The scheme is logged before dispatch, so unsupported schemes are counted as well.
            fludAnalytics.logEvent("mainactivity_intent_received", bundle);
            // The switch compares hash codes, and every case repeats the test with equals. A
            // different scheme with the same hash therefore just reaches break.
            switch (scheme.hashCode()) {
                case -1081630870:
                    if (scheme.equals("magnet")) {
                        Uri data = intent.getData();
                        if (data == null) {
                            break;
                        } else {
                            // Magnet links go to AddTorrentActivity inside a MagnetUri under the
                            // t_input extra, and the result comes back through addTorrentLauncher.
                            Intent intent2 = new Intent().setClassName(this, "com.welvano.flud.AddTorrentActivity");
                            intent2.putExtra("t_input", new MagnetUri(data));
                            this.addTorrentLauncher.launch(intent2, null);
                            break;
                        }
                    } else {
                        break;
                    }
                case 3143036:
                    // For file links only the path is passed, wrapped in a FileUri. A Uri without
                    // a path is dropped, although it is still marked as handled below.
                    if (scheme.equals("file") && (path = intent.getData().getPath()) != null) {
                        Intent intent3 = new Intent().setClassName(this, "com.welvano.flud.AddTorrentActivity");
                        intent3.putExtra("t_input", new FileUri(path));
                        this.addTorrentLauncher.launch(intent3, null);
                        break;
                    }
                    break;
                case 3146197:
                    if (scheme.equals("flud")) {
                        Uri data2 = intent.getData();
                        String path2 = data2.getPath();
                        String host = data2.getHost();
                        // Only links with host com.welvano.flud and path /detail are acted on. Any
                        // other host or path under this scheme is ignored.
                        if (host != null && host.equals("com.welvano.flud") && path2 != null && path2.equals("/detail")) {
                            String queryParameter = data2.getQueryParameter("hash");
                            // The hash must be present and match HASH_PATTERN. For example, hash=
                            // followed by 40 hex digits opens that torrent, while a 32-digit value
                            // is ignored. Readiness is checked again before launching.
                            if (queryParameter == null || !HASH_PATTERN.matches(queryParameter) || !((Boolean) ((StateFlow) getMainViewModel().readyState.source).getValue()).booleanValue()) {
                                break;
                            } else {
                                // Opening the detail view runs in the lifecycle scope, so it is
                                // cancelled if the activity is destroyed first.
                                launchInLifecycleScope(new DetailOpenCoroutine(queryParameter, this, null, (byte) 0));
                                break;
                            }
                        }
                    }
                    break;
                case 3213448:
                    if (!scheme.equals("http")) {
                        break;
                    } else {
                        // Web links are also passed as a MagnetUri, so AddTorrentActivity receives
                        // the same extra type for magnet, http, https and content links.
                        Uri data3 = intent.getData();
                        if (data3 == null) {
                            break;
                        } else {
                            Uri.decode(data3.toString());
                            Intent intent4 = new Intent().setClassName(this, "com.welvano.flud.AddTorrentActivity");
                            intent4.putExtra("t_input", new MagnetUri(data3));
                            this.addTorrentLauncher.launch(intent4, null);
                            break;
                        }
                    }
                case 99617003:
                    if (!scheme.equals("https")) {
                        break;
                    } else {
                        Uri data32 = intent.getData();
                        if (data32 == null) {
                            break;
                        } else {
                            Uri.decode(data32.toString());
                            Intent intent4 = new Intent().setClassName(this, "com.welvano.flud.AddTorrentActivity");
                            intent4.putExtra("t_input", new MagnetUri(data32));
                            this.addTorrentLauncher.launch(intent4, null);
                            break;
                        }
                    }
                case 951530617:
                    // Content Uris follow the same path as magnet links: a MagnetUri under
                    // t_input, launched through addTorrentLauncher.
                    if (scheme.equals("content")) {
                        Uri data4 = intent.getData();
                        if (data4 == null) {
                            break;
                        } else {
                            Intent intent5 = new Intent().setClassName(this, "com.welvano.flud.AddTorrentActivity");
                            intent5.putExtra("t_input", new MagnetUri(data4));
                            this.addTorrentLauncher.launch(intent5, null);
                            break;
                        }
                    } else {
                        break;
                    }
                default:
                    break;
            }
        }
        // Every branch ends here, including a null scheme. With the data and the intent cleared
        // and the flag set, a second call finds no intent and returns at the guard.
        intent.setData(null);
        setIntent(null);
        this.intentHandled = true;
    }

    /**
     * super.onCreate runs first and the generated component is built right after, so the component
     * exists before the rest of onCreate runs.
     */
    public final void performCreate(Bundle bundle) {
        super.onCreate(bundle);
        getActivityComponent().generatedComponent();
    }

    /**
     * After super.onDestroy, the holder's extras are set to null so the holder no longer refers to
     * them. A missing holder is skipped.
     */
    public final void performDestroy() {
        super.onDestroy();
        ActivityComponentManager.Holder componentHolder = getActivityComponent().componentHolder;
        if (componentHolder != null) {
            componentHolder.extras = null;
        }
    }

    /**
     * Returns the component from the manager, creating the manager on first use.
     */
    public final Object getComponentObject() {
        return getActivityComponent().getComponent();
    }

    /**
     * Counts each added torrent toward the rating prompt. Nothing is counted while a rating dialog
     * is already open, or once the user chose do_not_show or already rated.
     */
    @Override
    public final void onTorrentAdded(String event) {
        if (isFinishing()) {
            return;
        }
        // The list task is launched before the rating checks, so it runs even when one of them
        // returns early.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainActivityTask(this, null, (byte) 8));
        if (RateThisApp.ratingDialog != null) {
            return;
        }
        SharedPreferences preferences = getSharedPreferences("rate_this_app_prefs", 0);
        if (preferences.getBoolean("do_not_show", false) || preferences.getBoolean("already_rated", false)) {
            return;
        }
        int i = preferences.getInt("significant_event_count", 0);
        boolean z = preferences.getBoolean("is_first_time", true);
        SharedPreferences.Editor edit = preferences.edit();
        int i2 = i + 1;
        edit.putInt("significant_event_count", i2);
        byte threshold = RateThisApp.threshold;
        // With threshold and retryInterval both 4, as set in onCreate, the count goes 1 to 4
        // without a prompt. On the fifth event it exceeds 4 while is_first_time is still true, so
        // the dialog shows and the flag is cleared. After that the count must exceed 8, so the
        // prompt comes on event 9. The count is then reset to 4, so the next prompt comes on the
        // fifth event after that.
        if (i2 > threshold) {
            if (!z) {
                if (i2 > threshold + RateThisApp.retryInterval) {
                    RateThisApp.showRateDialog(this);
                    edit.putInt("significant_event_count", RateThisApp.threshold);
                }
            } else {
                RateThisApp.showRateDialog(this);
                edit.putBoolean("is_first_time", false);
            }
        }
        // apply writes asynchronously, and every path that reaches it has already stored the new
        // count.
        edit.apply();
    }

    /**
     * Unless the activity is finishing, refreshes the detail model when one exists and always
     * launches the tag-9 list task.
     */
    @Override
    public final void onTorrentListChanged() {
        Log.d("MainActivity", "onTorrentListChanged() called");
        if (isFinishing()) {
            return;
        }
        if (this.torrentViewModel != null) {
            launchInLifecycleScope(new TorrentRefreshCoroutine(this, null, (byte) 0));
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainActivityTask(this, null, (byte) 9));
    }

    /**
     * Detail models fetched in onCreate and onConfigurationChanged are built through this factory,
     * which ContextProvider creates around the super factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ContextProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Called when the initial load finishes. It may show the notification permission screen,
     * starts the detail pane work when the wide flag is set, and sets refreshing if the list model
     * is not ready yet. It then retries handleIncomingIntent, so a link that arrived during
     * loading gets another chance.
     */
    @Override
    public final void onInitialLoadFinished() {
        Log.d("MainActivity", "onInitialLoadFinished() called");
        TorrentDownloaderService torrentDownloaderService = this.downloaderService;
        // With no bound service the torrent count counts as 0, so no permission prompt is shown.
        if ((torrentDownloaderService != null ? torrentDownloaderService.getStatus().getTorrentCount() : 0) > 0) {
            SharedPreferences sharedPreferences = PreferenceUtils.getDefaultPreferences(this);
            // The prompt only appears on API level 33 and later. It is skipped once the user has
            // dismissed it or the permission has been granted.
            if (Build.VERSION.SDK_INT >= 33 && !sharedPreferences.getBoolean("firstTimeNotificationPermissionDismissed", false) && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                startActivity(new Intent().setClassName(this, "com.welvano.flud.NotificationPermissionActivity"));
            }
        }
        if (((Boolean) getMainViewModel().isRefreshing.getValue()).booleanValue()) {
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // isRefreshing holds the wide-screen value written in onCreate and
            // onConfigurationChanged. The pane coroutine runs on the IO dispatcher.
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DetailsPaneCoroutine(this, null, (byte) 3));
        }
        if (!((Boolean) ((StateFlow) getMainViewModel().readyState.source).getValue()).booleanValue()) {
            getMainViewModel().setRefreshing(true);
            // When the list is in multi-select mode, the up button is switched to the
            // select-torrents mode.
            if (((StateFlow) getMainViewModel().listMode.source).getValue() == ListMode.MODE_MULTI_SELECT) {
                getMainViewModel().setDisplayAsUpMode(DisplayAsUpMode.DISPLAY_AS_UP_MODE_SELECT_TORRENTS);
            }
            invalidateOptionsMenu();
        }
        handleIncomingIntent();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainActivityTask(this, null, (byte) 6));
    }

    @Override
    public final void onStateChanged() {
        launchInLifecycleScope(new StartTorrentCoroutine(this, null, (byte) 1));
    }

    @Override
    public final void onListChanged() {
        launchInLifecycleScope(new StartTorrentCoroutine(this, null, (byte) 0));
    }

    /**
     * Refreshes details only when a detail model exists and the best hash of the update equals the
     * selected hashes. Updates for other torrents are ignored.
     */
    @Override
    public final void onHashesUpdated(TorrentHashes hashes) {
        if (this.torrentViewModel != null && Helpers.areEqual(((StateFlow) getMainViewModel().selectedHashesFlow.source).getValue(), hashes.getBest())) {
            launchInLifecycleScope(new TorrentRefreshCoroutine(this, null, (byte) 1));
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Wide screens (900dp and more) get the detail view model
        boolean isWide = newConfig.screenWidthDp >= 900;
        if (isWide) {
            ViewModelStore viewModelStore = getViewModelStore();
            ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            CreationExtras extras = getDefaultViewModelCreationExtras();
            ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
            KClass kClass = JvmClassMappingKt.getKotlinClass(TorrentDownloaderViewModel.class);
            String canonicalName = kClass.getQualifiedName();
            // getQualifiedName is null for local and anonymous classes, which cannot serve as a
            // key. A named class such as this one always passes.
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // The key is the provider's default key, so moving between sizes returns the model
            // already held in the view model store instead of creating a second one.
            this.torrentViewModel = (TorrentDownloaderViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), kClass);
        }
        MutableStateFlow isRefreshing = getMainViewModel().isRefreshing;
        Object value;
        // Compare-and-set loop: it reads the current value and retries until no other writer
        // changed it in between, leaving isRefreshing equal to isWide.
        do {
            value = isRefreshing.getValue();
        } while (!isRefreshing.compareAndSet(value, isWide));
    }

    /**
     * The order matters. The component is built first, and the handled flag is restored so a
     * recreated activity does not replay a link. The wide model and flag are set before
     * setContent. Users who still owe consent are redirected before the rating, wifi and
     * back-press setup.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        performCreate(savedInstanceState);
        // A fresh launch has no saved state, so its intent is always treated as new.
        this.intentHandled = savedInstanceState != null ? savedInstanceState.getBoolean("intentHandled", false) : false;
        Application application = getApplication();
        FludApplication fludApplication = (FludApplication) application;
        // Wide screens (900dp and more) get the detail view model
        boolean isWide = getResources().getConfiguration().screenWidthDp >= 900;
        if (isWide) {
            ViewModelStore viewModelStore = getViewModelStore();
            ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            CreationExtras extras = getDefaultViewModelCreationExtras();
            ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
            KClass kClass = JvmClassMappingKt.getKotlinClass(TorrentDownloaderViewModel.class);
            String canonicalName = kClass.getQualifiedName();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            this.torrentViewModel = (TorrentDownloaderViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), kClass);
        }
        MutableStateFlow isRefreshing = getMainViewModel().isRefreshing;
        Object value;
        do {
            value = isRefreshing.getValue();
        } while (!isRefreshing.compareAndSet(value, isWide));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainActivityTask(this, null, (byte) 0));
        MainActivityComposable content = new MainActivityComposable(this, (byte) 1);
        // setContent installs the Compose tree. The composable lambda uses a fixed key and is
        // wrapped around MainActivityComposable.
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) new ComposableLambdaImpl(-1296327631, true, content));
        FludAnalytics.Companion.getClass();
        // Created only here, after setContent, so handleIncomingIntent must not reach its
        // analytics step before onCreate passes this line.
        this.fludAnalytics = new FludAnalytics(this);
        this.resumed = false;
        SharedPreferences sharedPreferences = PreferenceUtils.getDefaultPreferences(this);
        boolean amazonBuild = BuildFlags.isAmazonBuild;
        if (!BuildFlags.isAmazonBuild) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new JsonCallback(fludApplication, this, null));
        }
        SharedPreferences sharedPreferences2 = PreferenceUtils.getDefaultPreferences(this);
        // Users in the EEA who have not given consent are sent to FirstTimeSetupActivity with
        // startMainActivityAfterSetup set, and this instance finishes. The return skips everything
        // below, so this instance never installs its back-press callbacks.
        if (sharedPreferences2.getBoolean("isUserInEea", false) && !sharedPreferences2.getBoolean("firstTimeSetupConsentGiven", false)) {
            Intent intent = new Intent(this, FirstTimeSetupActivity.class);
            intent.putExtra("startMainActivityAfterSetup", true);
            startActivity(intent);
            finish();
            return;
        }
        // These values put the first rating prompt on the fifth added torrent, as traced in
        // onTorrentAdded.
        RateThisApp.threshold = 4;
        RateThisApp.retryInterval = 4;
        // While firstTimeWifiOnly is missing or true, wifiOnly is forced on with the same
        // compare-and-set loop used for the wide flag.
        if (sharedPreferences.getBoolean("firstTimeWifiOnly", true)) {
            MutableStateFlow wifiOnly = getMainViewModel().wifiOnly;
            Object value2;
            do {
                value2 = wifiOnly.getValue();
            } while (!wifiOnly.compareAndSet(value2, Boolean.TRUE));
        }
        // Both back callbacks start disabled, so the back action behaves normally until something
        // enables them. Each callback is handed to its own collector coroutine below.
        OnBackPressedCallback onBackPressedCallback = OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, false, new BackPressCallback(this, (byte) 9));
        OnBackPressedCallback onBackPressedCallback2 = OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, false, new BackPressCallback(this, (byte) 13));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainActivityCollector(this, onBackPressedCallback, null, (byte) 1));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainActivityCollector(this, onBackPressedCallback2, null, (byte) 3));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainActivityTask(this, null, (byte) 4));
    }

    /**
     * Ads are reset while the activity is still intact. performDestroy then calls super.onDestroy
     * and clears the holder's extras.
     */
    @Override
    public final void onDestroy() {
        getAdViewHelper().resetAds();
        performDestroy();
    }

    /**
     * Logs the new intent and each extra to crash reporting, then makes it the current intent and
     * clears intentHandled. It is handled right away only when the service is bound and the list
     * model is ready; otherwise onInitialLoadFinished retries it.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FludCrashlytics.Companion.getClass();
        FludCrashlytics fludCrashlytics = new FludCrashlytics();
        fludCrashlytics.log("onNewIntent called");
        String.valueOf(intent);
        fludCrashlytics.log(String.valueOf(intent));
        BaseBundle extras = intent.getExtras();
        if (extras != null) {
            Set<String> keySet = extras.keySet();
            if (keySet != null) {
                for (String key : keySet) {
                    BaseBundle extras2 = intent.getExtras();
                    // A null extra is logged with the class name null instead of failing on
                    // getClass.
                    Object obj = extras2.get(key);
                    String simpleName = obj != null ? obj.getClass().getSimpleName() : "null";
                    fludCrashlytics.log("Intent extra : " + key + " = " + obj + " (" + simpleName + ")");
                    Objects.toString(obj);
                }
            }
        }
        setIntent(intent);
        this.intentHandled = false;
        if (this.isServiceBound && ((Boolean) ((StateFlow) getMainViewModel().readyState.source).getValue()).booleanValue()) {
            handleIncomingIntent();
        }
    }

    @Override
    public final void onPause() {
        this.resumed = false;
        super.onPause();
    }

    /**
     * Storing the flag lets onCreate restore it after recreation.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("intentHandled", this.intentHandled);
    }

    /**
     * Resets isChangingConfigurations and registers the ad helper's connectivity receiver. onStop
     * unregisters it, so each start is paired with one stop.
     */
    @Override
    public final void onStart() {
        super.onStart();
        this.isChangingConfigurations = false;
        AdManager adViewHelper = getAdViewHelper();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        adViewHelper.context.registerReceiver(adViewHelper.adLoadListener, intentFilter);
    }

    /**
     * Outside a configuration change, refreshing is switched off and the tag-7 task runs. The
     * receiver is unregistered in both cases.
     */
    @Override
    public final void onStop() {
        if (!this.isChangingConfigurations) {
            getMainViewModel().setRefreshing(false);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainActivityTask(this, null, (byte) 7));
        }
        AdManager adViewHelper = getAdViewHelper();
        try {
            adViewHelper.context.unregisterReceiver(adViewHelper.adLoadListener);
        } catch (IllegalArgumentException unused) {
            // The receiver was not registered
        }
        super.onStop();
    }

    @Override
    public final void onBindingLost() {
        // The activity registers as the service's listener, then both view models receive the
        // current downloaderService, which may be null.
        TorrentDownloaderService torrentDownloaderService = this.downloaderService;
        if (torrentDownloaderService != null) {
            torrentDownloaderService.addListener(this);
            torrentDownloaderService.registerClient(this);
        }
        TorrentDownloaderViewModel torrentDownloaderViewModel = this.torrentViewModel;
        if (torrentDownloaderViewModel != null) {
            torrentDownloaderViewModel.setService(this.downloaderService);
        }
        getMainViewModel().onServiceConnected(this.downloaderService);
    }

    /**
     * Both models drop the service before the activity finishes, so neither keeps a disconnected
     * service.
     */
    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        TorrentDownloaderViewModel torrentDownloaderViewModel = this.torrentViewModel;
        if (torrentDownloaderViewModel != null) {
            torrentDownloaderViewModel.setService(null);
        }
        getMainViewModel().onServiceConnected(null);
        finish();
    }

    /**
     * Draws one row of seven full-height actions with equal weight: pause or resume, recheck,
     * reannounce, share magnet link, save torrent file, remove and settings. The row has a minimum
     * height of 60, a shadow of 2, the scheme's primary color, and the same 12 rounded shape for
     * the shadow, background and clip. When no input has changed the body is skipped, and the
     * restart scope can later redraw it with the same arguments.
     */
    public final void TorrentContextMenu(boolean paused, kotlin.jvm.functions.Function0 onPauseResume, kotlin.jvm.functions.Function0 onForceRecheck, kotlin.jvm.functions.Function0 onForceReannounce, kotlin.jvm.functions.Function0 onShareMagnetUri, kotlin.jvm.functions.Function0 onSaveFile, kotlin.jvm.functions.Function0 onRemove, kotlin.jvm.functions.Function0 onSettings, Modifier modifier, Composer composer, int changed) {
        Integer zero = 0;
        composer.startRestartGroup(1443722999);
        // Each compared input adds a changed or unchanged bit pair to the bits passed in through
        // changed. Parameters that are not compared here keep whatever bits changed already
        // carries.
        int dirty = changed | (composer.changed(paused) ? 4 : 2) | (composer.changedInstance(onSaveFile) ? 131072 : 65536) | (composer.changedInstance(onRemove) ? 1048576 : 524288)
                | (composer.changed(modifier) ? 67108864 : 33554432) | (composer.changedInstance(this) ? 536870912 : 268435456);
        // The dirty bits decide whether to run the body or skip to the end of the group.
        if (composer.shouldExecute((0x12492493 & dirty) != 306783378, dirty & 1)) {
            Context context = (Context) composer.consume(CompositionLocals.localContext);
            Modifier menuModifier = ShapeModifiers.clip(BackgroundModifiers.background(ShadowModifiers.shadow(SizeModifiers.minHeight(modifier, 60.0F), 2.0F, Shapes.rounded(12.0F), 24), ((ColorsHolder) composer.consume(LocalColors.key)).scheme.primary,
                    Shapes.rounded(12.0F)), Shapes.rounded(12.0F));
            Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy measurePolicy = RowPolicies.measurePolicy(Arrangement.INSTANCE.getStart(), alignment, composer, 48);
            int currentCompoundKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = AppUtils.materialize(composer, menuModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            // A layout node is created only while inserting. On recomposition the existing node is
            // reused, and its measure policy, locals, key hash and modifier are set again.
            if (composer.getInserting()) {
                composer.createNode(ComposeConstructor.ComposeNode);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            NodeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer keyHash = currentCompoundKeyHash;
            NodeUpdater.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHash);
            NodeUpdater.update(composer);
            NodeUpdater.set(ComposeUiNode.Companion.getSetModifier(), composer, materializedModifier);
            StringResolver stringResolver = new StringResolver(context, this, (byte) 13);
            int resumeLabel;
            // paused chooses the label: a paused torrent offers resume, a running one offers
            // pause.
            if (paused) {
                resumeLabel = R.string.resume;
            } else {
                resumeLabel = R.string.pause;
            }
            AppUtils.ToggleSection(onPauseResume, (Function0) stringResolver.invoke(resumeLabel, composer, zero), SizeModifiers.fillMaxHeight(RowWeight.of(1.0F), 1.0F), false, null,
                    ComposableLambdaKt.rememberComposableLambda(-409277421, true, new ResumeLabelContent(resumeLabel, paused), composer, 54), composer, 1572870, 56);
            AppUtils.ToggleSection(onForceRecheck, (Function0) stringResolver.invoke(R.string.force_recheck, composer, zero), SizeModifiers.fillMaxHeight(RowWeight.of(1.0F), 1.0F), false, null,
                    ComposableLambdaKt.rememberComposableLambda(-724719300, true, new SwitchInvoker((byte) 2), composer, 54), composer, 1572870, 56);
            AppUtils.ToggleSection(onForceReannounce, (Function0) stringResolver.invoke(R.string.force_reannounce, composer, zero), SizeModifiers.fillMaxHeight(RowWeight.of(1.0F), 1.0F), false, null,
                    ComposableLambdaKt.rememberComposableLambda(-2060093029, true, new SwitchInvoker((byte) 3), composer, 54), composer, 1572870, 56);
            AppUtils.ToggleSection(onShareMagnetUri, (Function0) stringResolver.invoke(R.string.share_magnet_uri, composer, zero), SizeModifiers.fillMaxHeight(RowWeight.of(1.0F), 1.0F), false, null,
                    ComposableLambdaKt.rememberComposableLambda(899500538, true, new SwitchInvoker((byte) 4), composer, 54), composer, 1572870, 56);
            AppUtils.ToggleSection(onSaveFile, (Function0) stringResolver.invoke(R.string.save_torrent_file, composer, zero), SizeModifiers.fillMaxHeight(RowWeight.of(1.0F), 1.0F), false, null,
                    ComposableLambdaKt.rememberComposableLambda(-435873191, true, new SwitchInvoker((byte) 5), composer, 54), composer, dirty >> 15 & 0xe | 0x180000, 56);
            AppUtils.ToggleSection(onRemove, (Function0) stringResolver.invoke(R.string.remove_torrent, composer, zero), SizeModifiers.fillMaxHeight(RowWeight.of(1.0F), 1.0F), false, null,
                    ComposableLambdaKt.rememberComposableLambda(-1771246920, true, new SwitchInvoker((byte) 6), composer, 54), composer, dirty >> 18 & 0xe | 0x180000, 56);
            AppUtils.ToggleSection(onSettings, (Function0) stringResolver.invoke(R.string.torrent_settings, composer, zero), SizeModifiers.fillMaxHeight(RowWeight.of(1.0F), 1.0F), false, null,
                    ComposableLambdaKt.rememberComposableLambda(1188346647, true, new SwitchInvoker((byte) 7), composer, 54), composer, 1572870, 56);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when Compose may need to redraw this call. The
        // restarter then calls the menu again with the original arguments.
        ScopeUpdateScope scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope(new TorrentContextMenuRestarter(this, paused, onPauseResume, onForceRecheck, onForceReannounce, onShareMagnetUri, onSaveFile, onRemove, onSettings, modifier, changed));
        }
    }

    /**
     * Builds the main scaffold from a toolbar slot, a second slot using the back action, and a
     * LinkEntryContent slot. All of them share one focus requester and one saved search state. The
     * focus requester and the back action are created once and stored with the composer; the
     * effect is rebuilt only when the activity, context or search state changes.
     */
    public final void MainScaffold(int changed, Composer composer) {
        composer.startRestartGroup(1605496604);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Context context = (Context) composer.consume(CompositionLocals.localContext);
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                rememberedValue = new FocusRequester();
                composer.updateRememberedValue(rememberedValue);
            }
            FocusRequester focusHandle = (FocusRequester) rememberedValue;
            Object[] inputs = new Object[0];
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == empty) {
                rememberedValue2 = new StateInitializer((byte) 4);
                composer.updateRememberedValue(rememberedValue2);
            }
            // With no inputs, the state is kept across recomposition. The remembered
            // StateInitializer supplies the first value.
            MutableState searchState = (MutableState) StateSaver.remember(inputs, (Function0) rememberedValue2, composer, 48);
            // The effect block is rebuilt when the activity, the context or the search state
            // changes. The effect key passed below is the fixed Unit.
            boolean invalid = composer.changedInstance(this) | composer.changedInstance(context) | composer.changed(searchState);
            Object rememberedValue3 = composer.rememberedValue();
            if (invalid || rememberedValue3 == empty) {
                ScaffoldEffect scaffoldEffect = new ScaffoldEffect(this, context, focusHandle, searchState, null, (byte) 4);
                composer.updateRememberedValue(scaffoldEffect);
                rememberedValue3 = scaffoldEffect;
            }
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (kotlin.jvm.functions.Function2) rememberedValue3, composer, 0);
            Object rememberedValue4 = composer.rememberedValue();
            if (rememberedValue4 == empty) {
                rememberedValue4 = new MainActivityAction(this, (byte) 4);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function0 onBack = (Function0) rememberedValue4;
            // onBack is shared by the scaffold, the toolbar and the second slot, so all three
            // trigger the same remembered action.
            Helpers.scaffold(onBack, ComposableLambdaKt.rememberComposableLambda(-654915628, true, new ToolbarContentLambda(searchState, this, onBack, (byte) 16), composer, 54), null,
                    ComposableLambdaKt.rememberComposableLambda(-183559278, true, new CallbackContent(onBack, (byte) 24), composer, 54), Modifier.Companion,
                    ComposableLambdaKt.rememberComposableLambda(523475247, true, new LinkEntryContent(focusHandle, searchState, (byte) 3), composer, 54), null, 0L, 0L, 0L, 0L, null, composer, 1772598, 0, 16276);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            // The restart passes the original changed value, not the dirty bits computed above.
            scopeUpdater.updateScope(new MainActivityComposable(this, changed));
        }
    }

    /**
     * The display mode is reset at once, while the selection is cleared later by a coroutine in
     * the lifecycle scope, so the mode changes before that coroutine has run.
     */
    public final void clearSelection() {
        launchInLifecycleScope(new ClearSelectionCoroutine(this, null));
        getMainViewModel().setDisplayAsUpMode(DisplayAsUpMode.DISPLAY_AS_UP_MODE_NONE);
    }
}
