/*
 * Runs the settings screens as a Compose navigation host driven by a back stack of
 * PreferenceNavKey values held in PreferenceViewModel, which outlives activity recreation.
 * onCreate registers for shared preference changes, applies the intent's start screen and
 * highlight key once per model, launches a startup job and sets the composed content.
 * ScreenContent collects the stack and shows a purchase prompt, a directory dialog and a storage
 * prompt when their remembered states ask for them. It finishes the activity once the stack is
 * empty, and otherwise maps each key class to its screen for NavDisplay. Every preference change
 * is logged, and int values are forwarded while the service is bound.
 */
package com.welvano.flud.preferences;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import androidx.core.content.IntentCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welvano.flud.TorrentDownloaderService;
import com.welvano.flud.analytics.FludAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import unnamed.AboutNavKey;
import unnamed.ActivityAction;
import unnamed.ActivityContentLambda;
import unnamed.ActivityLambda;
import unnamed.ActivityStartup;
import unnamed.ActivityStateLambda;
import unnamed.ActivityViewModelArgs;
import unnamed.BackupNavKey;
import unnamed.BaseThemedActivity;
import unnamed.BillingBinder;
import unnamed.BillingManager;
import unnamed.ComposeUtils;
import unnamed.ConfigObserverJob;
import unnamed.CompositionLocals;
import unnamed.ContentHolder;
import unnamed.DensityRef;
import unnamed.DetailsNavKey;
import unnamed.DialogHelper;
import unnamed.DirectoryCreator;
import unnamed.EntryFactory;
import unnamed.EntryKeys;
import unnamed.EntryProviderBuilder;
import unnamed.EntryRegistry;
import unnamed.FilesNavKey;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.HighlightState;
import unnamed.InterfacePreferenceNavKey;
import unnamed.KeyWrapper;
import unnamed.ListNavKey;
import unnamed.LogNavKey;
import unnamed.NavDisplay;
import unnamed.OwnerAccess;
import unnamed.PreferenceChange;
import unnamed.PreferenceNavKey;
import unnamed.PreferenceUtils;
import unnamed.PreferencesContent;
import unnamed.PrefsComposable;
import unnamed.PremiumNavKey;
import unnamed.RemoteConfig;
import unnamed.RootNavKey;
import unnamed.SchedulerNavKey;
import unnamed.ScreenUpdater;
import unnamed.SettingsRepository;
import unnamed.ScreenNavKey;
import unnamed.ScreenState;
import unnamed.ScreenTransitionSpec;
import unnamed.StateEffect;
import unnamed.StateFactory;
import unnamed.StateReader;
import unnamed.StateSetter;
import unnamed.StoragePermissionViewModel;
import unnamed.ThemeNavKey;
import unnamed.ToggleNavKey;
import unnamed.ToggleRow;
import unnamed.FlowStates;
import unnamed.ViewModelProviders;
import unnamed.ViewModelScopes;
import unnamed.ViewModelStoreLocal;
import unnamed.ViewModelUtils;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class MainPreferenceActivity extends BaseThemedActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static Integer pendingCode;
    public static final Companion Companion = new Companion();
    /**
     * Set once while the class loads, so the list is already complete before any code can read it.
     */
    public static final ArrayList<String> fileExtensions;
    /**
     * Read through getBillingManager, which throws while this field is still null, so it must be
     * set before ScreenContent composes.
     */
    public BillingManager billingManager;
    public SettingsRepository themeHolder;
    /**
     * Standard ViewModelLazy whose producers are, in order, the store (ActivityViewModelArgs byte
     * 1), the factory (byte 0) and the creation extras (byte 2); every getValue returns the
     * instance the store holds.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Created on first access from ActivityLambda byte 0 and reused afterwards;
     * onSharedPreferenceChanged casts its value to FludAnalytics.
     */
    public final Lazy analyticsLazy;
    public final ContentHolder contentHolder;
    /** Opens the system folder picker where the folder dialogs are not drawn in the screen (PrefsComposable 3). */
    public final DialogHelper dialogHelper;

    static {
        String[] extensions = {".dat", ".p2p", ".p2b"};
        ArrayList<String> list = new ArrayList<>(3);
        for (int index = 0; index < 3; index++) {
            list.add(extensions[index]);
        }
        fileExtensions = list;
    }

    public MainPreferenceActivity() {
        ActivityViewModelArgs factoryProducer = new ActivityViewModelArgs(this, (byte) 0);
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PreferenceViewModel.class), new ActivityViewModelArgs(this, (byte) 1), factoryProducer, new ActivityViewModelArgs(this, (byte) 2));
        ActivityLambda analyticsProducer = new ActivityLambda(this, (byte) 0);
        analyticsLazy = LazyKt.lazy(analyticsProducer);
        contentHolder = new ContentHolder(this);
        dialogHelper = new DialogHelper(this);
    }

    /**
     * Every read goes through the lazy, so the first call creates or fetches the model and later
     * calls return that same object.
     */
    public final PreferenceViewModel getViewModel() {
        return (PreferenceViewModel) viewModelLazy.getValue();
    }

    /**
     * Pops the top screen and, only when that screen was the premium one and applyThemeFlag is
     * set, clears the flag and sends the local apply-theme broadcast.
     */
    public final void applyThemeChange() {
        // Must be read before the pop below, since afterwards the last entry is a different
        // screen; an empty stack gives null here and so false.
        boolean premiumOnTop = CollectionsKt.lastOrNull((List) getViewModel().screenStackFlow.getValue()) instanceof PremiumNavKey;
        // The pop needs a non-empty stack: removing the last entry of an empty list throws
        // NoSuchElementException.
        getViewModel().clearScreenStack();
        // Clearing the flag before broadcasting makes the broadcast one-shot: a later premium pop
        // sends nothing unless the flag is set true again.
        if (premiumOnTop && getViewModel().applyThemeFlag) {
            getViewModel().applyThemeFlag = false;
            Intent intent = new Intent("com.welvano.flud.LOCAL_APPLY_THEME_ACTION");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Undone in onDestroy; between the two calls, every write to the default preferences
        // reaches onSharedPreferenceChanged.
        PreferenceUtils.getDefaultPreferences(this).registerOnSharedPreferenceChangeListener(this);
        // The view model survives recreation, so this flag keeps a recreated activity from pushing
        // the intent's screen again; e.g. a ThemeNavKey extra gives [Root, Theme] once, not [Root,
        // Theme, Theme].
        if (!getViewModel().intentHandled) {
            getViewModel().intentHandled = true;
            Intent intent = getIntent();
            Object extra;
            // From API 34 the typed lookup is used; below it the untyped extra is read and set to
            // null unless it is a PreferenceNavKey.
            if (Build.VERSION.SDK_INT >= 34) {
                extra = IntentCompat.getParcelableExtra(intent, "pref_screen", PreferenceNavKey.class);
            } else {
                Class<PreferenceNavKey> keyClass = PreferenceNavKey.class;
                extra = intent.getParcelableExtra("pref_screen");
                if (!keyClass.isInstance(extra)) {
                    extra = null;
                }
            }
            PreferenceNavKey screen = (PreferenceNavKey) extra;
            // RootNavKey is skipped because the stack already starts with it; pushing it would
            // place a second root on top.
            if (screen != null && !screen.equals(RootNavKey.INSTANCE)) {
                getViewModel().pushScreen(screen);
            }
            // Inside the once-per-model block, so a highlight request from the intent is applied
            // on first creation only, not after recreation.
            String highlightKey = getIntent().getStringExtra("highlight_pref");
            if (highlightKey != null) {
                HighlightState highlight = getViewModel().highlight;
                highlight.target.setValue(null);
                highlight.key.setValue(highlightKey);
            }
        }
        // Launched in the lifecycle scope, so the startup job is cancelled when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivityStartup(this, null, (byte) 1));
        ActivityContentLambda content = new ActivityContentLambda(this, (byte) 0);
        // The content is ActivityContentLambda byte 0 wrapped as a composable lambda; setContent
        // gets no parent composition.
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) new ComposableLambdaImpl(-2000090937, true, content));
    }

    @Override
    public final void onDestroy() {
        // Unregistered before super.onDestroy so no change callback reaches this activity after it
        // is torn down.
        PreferenceUtils.getDefaultPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Every change is logged first, including one with a null key, which the platform passes
        // when preferences are cleared.
        Bundle bundle = new Bundle();
        bundle.putString("preference_key", key);
        ((FludAnalytics) this.analyticsLazy.getValue()).logEvent("preference_changed", bundle);
        // Forwarding needs a non-null key that still exists (a removed key fails contains) and a
        // bound service; e.g. writing int 5 under key k while bound launches PreferenceChange(k,
        // 5).
        if (key != null && sharedPreferences.contains(key) && isServiceBound) {
            int value;
            try {
                // getInt throws ClassCastException for a value stored under another type, which
                // ends the method without launching anything.
                value = sharedPreferences.getInt(key, 0);
            } catch (Exception e) {
                // Only int preferences are forwarded.
                return;
            }
            launchInLifecycleScope(new PreferenceChange(key, value, null, (byte) 2));
        }
    }

    /**
     * Composes the whole screen in this order: billing effect and purchase prompt, the empty-stack
     * exit, the two dialogs, then the navigation display.
     */
    public final void ScreenContent(Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-970260959);
        // Bit 32 marks this activity as a different instance from the last pass and 16 as the same
        // one, merged with the caller's flags.
        int dirty = (composer.changedInstance(this) ? 32 : 16) | changed;
        // The body is skipped only when the masked flags equal 18; e.g. same instance (16) with
        // caller bits 2 gives 18 and may skip, while 32 or bit 1 forces a run.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            MutableState screenStack = FlowStates.collectAsStateWithLifecycle(getViewModel().screenStackFlow, composer);
            // Each remembered slot below is read in a fixed order on every pass, since the
            // composer matches slots by position; adding or reordering one shifts which value
            // later reads get.
            Object rememberedSeeding = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedSeeding == empty) {
                rememberedSeeding = StateFactory.mutableStateOf(new ScreenState());
                composer.updateRememberedValue(rememberedSeeding);
            }
            MutableState seedingState = (MutableState) rememberedSeeding;
            Object rememberedScreen = composer.rememberedValue();
            if (rememberedScreen == empty) {
                rememberedScreen = StateFactory.mutableStateOf(new ScreenState(false, null, null, 30));
                composer.updateRememberedValue(rememberedScreen);
            }
            MutableState screenState = (MutableState) rememberedScreen;
            Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            Context context = (Context) composer.consume(CompositionLocals.localContext);
            Object rememberedScope = composer.rememberedValue();
            if (rememberedScope == empty) {
                // The scope belongs to this composition and is cancelled when ScreenContent leaves
                // it.
                rememberedScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(rememberedScope);
            }
            CoroutineScope scope = (CoroutineScope) rememberedScope;
            Object rememberedPreferences = composer.rememberedValue();
            if (rememberedPreferences == empty) {
                rememberedPreferences = PreferenceUtils.getDefaultPreferences(context);
                composer.updateRememberedValue(rememberedPreferences);
            }
            SharedPreferences preferences = (SharedPreferences) rememberedPreferences;
            Object rememberedRequest = composer.rememberedValue();
            if (rememberedRequest == empty) {
                rememberedRequest = StateFactory.mutableStateOf(null);
                composer.updateRememberedValue(rememberedRequest);
            }
            // A null value means no purchase prompt; the premium, about and details screens below
            // receive this same state.
            MutableState purchaseRequest = (MutableState) rememberedRequest;
            BillingBinder.BillingEffect(getBillingManager(), modifier, composer, 56);
            String request = (String) purchaseRequest.getValue();
            if (request == null) {
                // Separate replace-group keys for the two branches let the composer drop the
                // prompt's slots when the request returns to null.
                composer.startReplaceGroup(86812165);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(86812166);
                State productDetails = FlowStates.collectAsStateWithLifecycle(getBillingManager().productDetailsFlow, composer);
                State pending = FlowStates.collectAsStateWithLifecycle(getBillingManager().pendingFlow, composer);
                String details = (String) productDetails.getValue();
                boolean isPending = (Boolean) pending.getValue();
                boolean purchaseChanged = composer.changedInstance(this);
                Object purchaseValue = composer.rememberedValue();
                // Rebuilt whenever the activity instance changes, so the callback refers to the
                // current activity rather than an earlier one.
                if (purchaseChanged || purchaseValue == empty) {
                    purchaseValue = new ActivityStateLambda(this, purchaseRequest, (byte) 8);
                    composer.updateRememberedValue(purchaseValue);
                }
                Function0 onPurchase = (Function0) purchaseValue;
                boolean cancelChanged = composer.changedInstance(this);
                Object cancelValue = composer.rememberedValue();
                if (cancelChanged || cancelValue == empty) {
                    cancelValue = new ActivityLambda(this, (byte) 1);
                    composer.updateRememberedValue(cancelValue);
                }
                Function0 onCancel = (Function0) cancelValue;
                // Depends only on purchaseRequest, which is itself remembered, so this callback is
                // built once.
                Object dismissValue = composer.rememberedValue();
                if (dismissValue == empty) {
                    dismissValue = new StateSetter(purchaseRequest, (byte) 25);
                    composer.updateRememberedValue(dismissValue);
                }
                ToggleRow.Content(details, isPending, request, onPurchase, onCancel, (Function0) dismissValue, composer, 196608);
                composer.endReplaceGroup();
            }
            // An empty stack means the last screen was popped, so the activity finishes; the
            // restart group must still be closed and its updater registered before returning, or
            // the composer's groups would be left unbalanced.
            if (((SnapshotStateList) screenStack.getValue()).isEmpty()) {
                finish();
                ScopeUpdateScope emptyUpdater = composer.endRestartGroup();
                if (emptyUpdater != null) {
                    emptyUpdater.updateScope(new ScreenUpdater(this, modifier, changed, (byte) 2));
                    return;
                }
                return;
            }
            // Shown while seedingState reports visible; the scheduler screen below receives this
            // same state.
            if (((ScreenState) seedingState.getValue()).visible) {
                composer.startReplaceGroup(87621824);
                Object callbackValue = composer.rememberedValue();
                if (callbackValue == empty) {
                    callbackValue = new StateReader(seedingState, (byte) 18);
                    composer.updateRememberedValue(callbackValue);
                }
                Function1 creationCallback = (Function1) callbackValue;
                ViewModelStoreOwner owner = ViewModelStoreLocal.getCurrent(composer);
                // An owner must be provided here; without one the dialog cannot obtain its model
                // and composition fails with this exception.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = ViewModelUtils.createFactory(OwnerAccess.defaultFactory(owner), composer);
                // The callback travels in the creation extras, so it is applied when the
                // DirectoryCreator is created for this owner.
                CreationExtras extras = ViewModelScopes.withCreationCallback(OwnerAccess.defaultExtras(owner), creationCallback);
                DirectoryCreator directoryCreator = (DirectoryCreator) ViewModelProviders.viewModel(Reflection.getOrCreateKotlinClass(DirectoryCreator.class), owner, null, factory, extras, composer);
                boolean creatorChanged = composer.changedInstance(directoryCreator);
                Object effectValue = composer.rememberedValue();
                if (creatorChanged || effectValue == empty) {
                    effectValue = new StateEffect(seedingState, directoryCreator, null, (byte) 7);
                    composer.updateRememberedValue(effectValue);
                }
                // Keyed on Unit, the effect starts once when this branch enters composition and is
                // cancelled when it leaves; its lambda is rebuilt only if a different
                // DirectoryCreator is returned.
                EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) effectValue, composer, 0);
                Object dismissValue = composer.rememberedValue();
                if (dismissValue == empty) {
                    dismissValue = new StateReader(seedingState, (byte) 19);
                    composer.updateRememberedValue(dismissValue);
                }
                Function1 onDismiss = (Function1) dismissValue;
                Object doneValue = composer.rememberedValue();
                if (doneValue == empty) {
                    doneValue = new StateSetter(seedingState, (byte) 26);
                    composer.updateRememberedValue(doneValue);
                }
                Function0 onDone = (Function0) doneValue;
                ViewModelUtils.DirectoryCreatorDialog(directoryCreator, onDismiss, onDone, composer, 440);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(88822113);
                composer.endReplaceGroup();
            }
            // Same pattern as the directory dialog, gated by screenState, which the backup screen
            // also receives; this creation callback also captures the context.
            if (((ScreenState) screenState.getValue()).visible) {
                composer.startReplaceGroup(88888143);
                Object callbackValue = composer.rememberedValue();
                if (callbackValue == empty) {
                    callbackValue = new StateReader(screenState, context, (byte) 20);
                    composer.updateRememberedValue(callbackValue);
                }
                Function1 creationCallback = (Function1) callbackValue;
                ViewModelStoreOwner owner = ViewModelStoreLocal.getCurrent(composer);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = ViewModelUtils.createFactory(OwnerAccess.defaultFactory(owner), composer);
                CreationExtras extras = ViewModelScopes.withCreationCallback(OwnerAccess.defaultExtras(owner), creationCallback);
                StoragePermissionViewModel permissionModel = (StoragePermissionViewModel) ViewModelProviders.viewModel(Reflection.getOrCreateKotlinClass(StoragePermissionViewModel.class), owner, null, factory, extras, composer);
                Object dismissValue = composer.rememberedValue();
                if (dismissValue == empty) {
                    dismissValue = new StateReader(screenState, (byte) 21);
                    composer.updateRememberedValue(dismissValue);
                }
                Function1 onDismiss = (Function1) dismissValue;
                Object doneValue = composer.rememberedValue();
                if (doneValue == empty) {
                    doneValue = new StateSetter(screenState, (byte) 27);
                    composer.updateRememberedValue(doneValue);
                }
                Function0 onDone = (Function0) doneValue;
                ViewModelUtils.StoragePermissionPrompt(permissionModel, onDismiss, onDone, composer, 440);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(89643489);
                composer.endReplaceGroup();
            }
            SnapshotStateList backStack = (SnapshotStateList) screenStack.getValue();
            composer.startReplaceGroup(-412722477);
            EntryKeys defaultKey = EntryKeys.DEFAULT;
            // Registers one entry per navigation key class; each content lambda is remembered
            // under its own fixed key so it keeps its identity across passes.
            EntryProviderBuilder builder = new EntryProviderBuilder(defaultKey);
            ComposableLambda rootContent = ComposableLambdaKt.rememberComposableLambda(-1649843393, true, new ActivityAction(this, (byte) 5), composer, 54);
            EntryKeys rootKey = EntryKeys.ROOT;
            builder.addEntry(Reflection.getOrCreateKotlinClass(RootNavKey.class), rootKey, new KeyWrapper((byte) 6), rootContent);
            // The scheduler screen gets seedingState, the state that opens the directory dialog
            // above.
            ComposableLambda schedulerContent = ComposableLambdaKt.rememberComposableLambda(1527623661, true, new PrefsComposable(this, seedingState, (byte) 4), composer, 54);
            EntryKeys schedulerKey = EntryKeys.SCHEDULER;
            builder.addEntry(Reflection.getOrCreateKotlinClass(SchedulerNavKey.class), schedulerKey, new KeyWrapper((byte) 7), schedulerContent);
            // The files screen gets the collected stack state itself.
            ComposableLambda filesContent = ComposableLambdaKt.rememberComposableLambda(-1806108369, true, new PrefsComposable(screenStack, this), composer, 54);
            EntryKeys filesKey = EntryKeys.FILES;
            builder.addEntry(Reflection.getOrCreateKotlinClass(FilesNavKey.class), filesKey, new KeyWrapper((byte) 8), filesContent);
            ComposableLambda interfaceContent = ComposableLambdaKt.rememberComposableLambda(1505276013, true, new ActivityAction(this, (byte) 7), composer, 54);
            EntryKeys interfaceKey = EntryKeys.INTERFACE;
            builder.addEntry(Reflection.getOrCreateKotlinClass(InterfacePreferenceNavKey.class), interfaceKey, new KeyWrapper((byte) 9), interfaceContent);
            // Premium, about and details all receive purchaseRequest, the state that opens the
            // purchase prompt above.
            ComposableLambda premiumContent = ComposableLambdaKt.rememberComposableLambda(-712786692, true, new PrefsComposable(this, purchaseRequest, (byte) 0), composer, 54);
            EntryKeys premiumKey = EntryKeys.PREMIUM;
            builder.addEntry(Reflection.getOrCreateKotlinClass(PremiumNavKey.class), premiumKey, new EntryFactory((byte) 27), premiumContent);
            ComposableLambda aboutContent = ComposableLambdaKt.rememberComposableLambda(242085620, true, new PrefsComposable(this, purchaseRequest, (byte) 1), composer, 54);
            EntryKeys aboutKey = EntryKeys.ABOUT;
            builder.addEntry(Reflection.getOrCreateKotlinClass(AboutNavKey.class), aboutKey, new EntryFactory((byte) 28), aboutContent);
            ComposableLambda screenContent = ComposableLambdaKt.rememberComposableLambda(632301778, true, new ActivityAction(this, (byte) 0), composer, 54);
            EntryKeys screenKey = EntryKeys.SCREEN;
            builder.addEntry(Reflection.getOrCreateKotlinClass(ScreenNavKey.class), screenKey, new EntryFactory((byte) 29), screenContent);
            ComposableLambda listContent = ComposableLambdaKt.rememberComposableLambda(-726681644, true, new ActivityAction(this, (byte) 1), composer, 54);
            EntryKeys listKey = EntryKeys.LIST;
            builder.addEntry(Reflection.getOrCreateKotlinClass(ListNavKey.class), listKey, new KeyWrapper((byte) 0), listContent);
            ComposableLambda toggleContent = ComposableLambdaKt.rememberComposableLambda(1355755961, true, new ActivityAction(this, (byte) 2), composer, 54);
            EntryKeys toggleKey = EntryKeys.TOGGLE;
            builder.addEntry(Reflection.getOrCreateKotlinClass(ToggleNavKey.class), toggleKey, new KeyWrapper((byte) 1), toggleContent);
            // The backup screen gets the composition scope, the context, the remembered default
            // preferences and screenState, which gates the storage prompt.
            ComposableLambda backupContent = ComposableLambdaKt.rememberComposableLambda(731297272, true, new PreferencesContent(scope, context, preferences, this, screenState), composer, 54);
            EntryKeys backupKey = EntryKeys.BACKUP;
            builder.addEntry(Reflection.getOrCreateKotlinClass(BackupNavKey.class), backupKey, new KeyWrapper((byte) 2), backupContent);
            ComposableLambda logContent = ComposableLambdaKt.rememberComposableLambda(1570836122, true, new ActivityAction(this, (byte) 3), composer, 54);
            EntryKeys logKey = EntryKeys.LOG;
            builder.addEntry(Reflection.getOrCreateKotlinClass(LogNavKey.class), logKey, new KeyWrapper((byte) 3), logContent);
            ComposableLambda themeContent = ComposableLambdaKt.rememberComposableLambda(-972325852, true, new ActivityAction(this, (byte) 4), composer, 54);
            EntryKeys themeKey = EntryKeys.THEME;
            builder.addEntry(Reflection.getOrCreateKotlinClass(ThemeNavKey.class), themeKey, new KeyWrapper((byte) 4), themeContent);
            ComposableLambda detailsContent = ComposableLambdaKt.rememberComposableLambda(1821142203, true, new PrefsComposable(this, purchaseRequest, (byte) 2), composer, 54);
            EntryKeys detailsKey = EntryKeys.DETAILS;
            builder.addEntry(Reflection.getOrCreateKotlinClass(DetailsNavKey.class), detailsKey, new KeyWrapper((byte) 5), detailsContent);
            LinkedHashMap entries = new LinkedHashMap<>();
            EntryRegistry registry = new EntryRegistry(builder, entries, (byte) 17);
            composer.endReplaceGroup();
            boolean backChanged = composer.changedInstance(this);
            Object backValue = composer.rememberedValue();
            // Rebuilt when the activity instance changes, like the prompt callbacks.
            if (backChanged || backValue == empty) {
                backValue = new ActivityLambda(this, (byte) 2);
                composer.updateRememberedValue(backValue);
            }
            Function0 onBack = (Function0) backValue;
            // Each transition spec captures the density, so it is rebuilt whenever LocalDensity
            // changes; the three specs keep separate slots and checks.
            boolean densityChanged = composer.changed(density);
            Object transitionValue = composer.rememberedValue();
            if (densityChanged || transitionValue == empty) {
                transitionValue = new DensityRef(density, (byte) 5);
                composer.updateRememberedValue(transitionValue);
            }
            Function1 transitionSpec = (Function1) transitionValue;
            boolean popDensityChanged = composer.changed(density);
            Object popTransitionValue = composer.rememberedValue();
            if (popDensityChanged || popTransitionValue == empty) {
                popTransitionValue = new DensityRef(density, (byte) 6);
                composer.updateRememberedValue(popTransitionValue);
            }
            Function1 popTransitionSpec = (Function1) popTransitionValue;
            boolean predictiveDensityChanged = composer.changed(density);
            Object predictiveValue = composer.rememberedValue();
            if (predictiveDensityChanged || predictiveValue == empty) {
                predictiveValue = new ScreenTransitionSpec(density, (byte) 1);
                composer.updateRememberedValue(predictiveValue);
            }
            // The stack is a snapshot list, so pushes and pops made in the view model recompose
            // this display without a new flow value.
            NavDisplay.NavDisplayBackstack(backStack, null, null, onBack, null, null, null, transitionSpec, popTransitionSpec, (Function2) predictiveValue, registry, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // The updater re-invokes ScreenContent with the same modifier and flags when a state it
        // read changes.
        ScopeUpdateScope updater = composer.endRestartGroup();
        if (updater != null) {
            updater.updateScope(new ScreenUpdater(this, modifier, changed, (byte) 1));
        }
    }

    /**
     * Returns the manager, or throws UninitializedPropertyAccessException naming billingManager
     * while the field is null.
     */
    public final BillingManager getBillingManager() {
        BillingManager manager = this.billingManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingManager");
            throw null;
        }
        return manager;
    }

    /** The activity's statics. */
    public static final class Companion {
        /** The port the engine listens on, as the settings give it (TorrentDownloaderService.getListenPort). */
        public final int bindSettings(Context context) {
            return TorrentDownloaderService.getListenPort(context);
        }
    }

    /**
     * Survives activity recreation and owns the screen stack, the highlight request and the
     * crowdsource link state read from remote config.
     */
    public static final class PreferenceViewModel extends ViewModel {
        /**
         * One-shot: applyThemeChange sends its broadcast only while this is true, and clears it
         * when it does.
         */
        public boolean applyThemeFlag;
        /**
         * Set on the first onCreate so intent extras apply once per model, not once per activity
         * instance.
         */
        public boolean intentHandled;
        public final RemoteConfig remoteConfig;
        /**
         * Holds one SnapshotStateList for its whole life; pushScreen and clearScreenStack change
         * that list in place instead of emitting a new value.
         */
        public final MutableStateFlow screenStack;
        public final StateFlow screenStackFlow;
        public final HighlightState highlight;
        public final MutableStateFlow showCrowdsourceLink;
        public final StateFlow showCrowdsourceLinkFlow;
        public final MutableStateFlow crowdsourceLink;
        public final StateFlow crowdsourceLinkFlow;

        public PreferenceViewModel() {
            RemoteConfig config = RemoteConfig.getInstance();
            remoteConfig = config;
            // The stack starts with exactly the root key, which is why onCreate never pushes
            // RootNavKey.
            PreferenceNavKey[] initialScreens = {RootNavKey.INSTANCE};
            SnapshotStateList stack = new SnapshotStateList();
            stack.addAll((Collection) Arrays.asList(initialScreens));
            this.screenStack = StateFlowKt.MutableStateFlow(stack);
            screenStackFlow = FlowKt.asStateFlow(this.screenStack);
            highlight = new HighlightState();
            showCrowdsourceLink = StateFlowKt.MutableStateFlow(Boolean.FALSE);
            showCrowdsourceLinkFlow = FlowKt.asStateFlow(showCrowdsourceLink);
            crowdsourceLink = StateFlowKt.MutableStateFlow("");
            crowdsourceLinkFlow = FlowKt.asStateFlow(crowdsourceLink);
            // Fills the link state once here, then ConfigObserverJob runs in viewModelScope, which
            // is cancelled when the model is cleared.
            loadCrowdsourceState();
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConfigObserverJob(this, null));
        }

        /**
         * Appends to the top without a duplicate check, so pushing the same key twice stacks it
         * twice.
         */
        public final void pushScreen(PreferenceNavKey screen) {
            ((SnapshotStateList) this.screenStack.getValue()).add(screen);
        }

        /**
         * Removes only the top screen; e.g. [Root, Theme] becomes [Root], and [Root] becomes
         * empty, which makes ScreenContent finish the activity; on an empty stack it throws
         * NoSuchElementException.
         */
        public final void clearScreenStack() {
            CollectionsKt.removeLast((List) screenStack.getValue());
        }

        /**
         * Copies two remote config values into the flows with compare-and-set loops that retry if
         * another writer changed a flow between read and set; the flows update one after the
         * other, so a collector can briefly see the new flag with the old link.
         */
        public final void loadCrowdsourceState() {
            MutableStateFlow showLink;
            Object currentShow;
            RemoteConfig config;
            do {
                showLink = this.showCrowdsourceLink;
                currentShow = showLink.getValue();
                config = remoteConfig;
            } while (!showLink.compareAndSet(currentShow, config.getBoolean("show_translation_crowdsource_link")));
            MutableStateFlow link;
            Object currentLink;
            // The string is fetched again on each retry, so the stored value is the one read by
            // the attempt that succeeded.
            do {
                link = this.crowdsourceLink;
                currentLink = link.getValue();
            } while (!link.compareAndSet(currentLink, config.getString("translation_crowdsource_link")));
        }
    }
}
