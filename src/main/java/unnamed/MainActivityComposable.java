/*
 * Routes the main activity's Compose content and UI callbacks through one Function2 whose branch
 * is fixed per instance. Case 1 opens the scaffold host with a case-5 instance as content, and
 * case 5 builds the main screen: it collects view-model and billing flows into State, remembers
 * its callbacks, then shows the prompt dialog, removal confirmations, Wi-Fi-only dialog, torrent
 * details, nested scaffold and file chooser when their states are set, before laying out the
 * scaffold. Cases 2 and 3 launch lifecycle-scoped work for a torrent hash, case 4 starts the
 * preferences screen, and the default draws a close button.
 */
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welvano.flud.MainActivity;
import com.welvano.flud.R;
import com.welvano.libtorrent.SmallTorrentStatus;
import com.welvano.libtorrent.TorrentDetails;

import java.io.File;

/**
 * One callable whose body is chosen by $caseId, all bound to the same activity. Cases 0, 1, 5 and
 * the default read arg1 as a composer and arg2 as an Integer. Case 2 takes a SmallTorrentStatus
 * and a Boolean, case 3 a hash and a TorrentAction, and case 4 a PreferenceNavKey and a
 * string.
 */
public final class MainActivityComposable implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke; cases 0 to 5 are explicit and any other value renders the
     * close button.
     */
    public final byte $caseId;
    /**
     * The activity every branch reads and captures in the lambdas it creates; changedInstance
     * checks on it rebuild those lambdas when a different activity arrives.
     */
    public final MainActivity activity;

    public MainActivityComposable(MainActivity mainActivity, int i) {
        this.$caseId = 0;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int i = this.$caseId;
        // Sentinel that rememberedValue returns for an unused slot; each comparison against it
        // below creates and stores the value on the first pass only, then reuses it.
        Object empty = Composer.Companion.getEmpty();
        final MainActivity mainActivity = this.activity;
        boolean z = false;
        Object obj = Unit.INSTANCE;
        switch (i) {
            case 0:
                // Case 0 forwards straight to MainScaffold with no skip check, unlike cases 1 and
                // 5.
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                Object obj2 = MainActivity.HASH_PATTERN;
                // arg2 is only null-checked here; the scaffold is always called with RecomposeScopeImplKt.updateChangedFlags(1).
                mainActivity.MainScaffold(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                break;
            case 1:
                Composer composer2 = (Composer) arg1;
                int intValue = ((Integer) arg2).intValue();
                Object obj3 = MainActivity.HASH_PATTERN;
                // (intValue & 3) != 2 tells the composer the parameters may have changed; for
                // example flags 2 give false and flags 3 give true. When shouldExecute declines,
                // the group is skipped and the previous output stays.
                if (!composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    // The content is a case-5 instance of this class, remembered under a fixed key
                    // so recomposition reuses it instead of allocating a new one.
                    ScaffoldHost.show(48, ComposableLambdaKt.rememberComposableLambda(-2129303758, true, new MainActivityComposable(mainActivity, (byte) 5), composer2, 54), composer2, false);
                    break;
                }
            case 2:
                SmallTorrentStatus smallTorrentStatus = (SmallTorrentStatus) arg1;
                boolean booleanValue = ((Boolean) arg2).booleanValue();
                Object obj4 = MainActivity.HASH_PATTERN;
                // Both values are null-checked before the hash goes to TorrentHashLambda with the
                // Boolean argument, launched in the activity's lifecycle scope.
                smallTorrentStatus.getClass();
                String name = smallTorrentStatus.getHash();
                name.getClass();
                mainActivity.launchInLifecycleScope(new TorrentHashLambda((byte) 0, null, name, mainActivity, booleanValue));
                break;
            case 3:
                String hash = (String) arg1;
                TorrentAction torrentAction = (TorrentAction) arg2;
                Object obj5 = MainActivity.HASH_PATTERN;
                // The getClass calls make a null hash or action fail here with a
                // NullPointerException, before any work is launched.
                hash.getClass();
                torrentAction.getClass();
                mainActivity.launchInLifecycleScope(new TorrentActionLambda(torrentAction, hash, mainActivity, null, (byte) 4));
                break;
            case 4:
                PreferenceNavKey screenInfo = (PreferenceNavKey) arg1;
                String str = (String) arg2;
                Object obj6 = MainActivity.HASH_PATTERN;
                screenInfo.getClass();
                // The target activity is named by string, so renaming that class breaks this
                // branch at runtime rather than at compile time; the screen key and the highlight
                // key travel as extras.
                Intent intent = new Intent().setClassName(mainActivity, "com.welvano.flud.preferences.MainPreferenceActivity");
                intent.putExtra("pref_screen", screenInfo);
                intent.putExtra("highlight_pref", str);
                intent.getClass();
                mainActivity.startActivity(intent);
                break;
            case 5:
                Composer composer3 = (Composer) arg1;
                int intValue2 = ((Integer) arg2).intValue();
                Object obj7 = MainActivity.HASH_PATTERN;
                if (!composer3.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    composer3.skipToGroupEnd();
                    break;
                } else {
                    // These collections run on every pass, before any conditional group, so their
                    // slots sit at the same position whichever dialogs are shown below.
                    State collect = FlowStates.collect(mainActivity.getMainViewModel().contentFlow, composer3);
                    Density density = (Density) composer3.consume(CompositionLocalsKt.getLocalDensity());
                    State collect2 = FlowStates.collect(mainActivity.getMainViewModel().headerFlow, composer3);
                    // Context comes from CompositionLocals.localContext; it feeds the default
                    // preferences below and the top bar and content lambdas.
                    Context context = (Context) composer3.consume(CompositionLocals.localContext);
                    LayoutDirection localInfo = (LayoutDirection) composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    State collect3 = FlowStates.collect(mainActivity.getMainViewModel().modeFlow, composer3);
                    State collect4 = FlowStates.collect(mainActivity.getMainViewModel().showTorrentChooser, composer3);
                    State collect5 = FlowStates.collect(mainActivity.getMainViewModel().showTorrentDetails, composer3);
                    State collect6 = FlowStates.collect(mainActivity.getMainViewModel().torrentDetailsFlow, composer3);
                    State collect7 = FlowStates.collect(mainActivity.getMainViewModel().showNestedScaffold, composer3);
                    State collect8 = FlowStates.collect(mainActivity.getMainViewModel().showWifiOnlyDialog, composer3);
                    HapticFeedback settings = (HapticFeedback) composer3.consume(CompositionLocalsKt.getLocalHapticFeedback());
                    // Only premiumFlow here and pendingFlow below come from the billing manager;
                    // the other flows come from the main view model.
                    State collect9 = FlowStates.collect(mainActivity.getBillingManager().premiumFlow, composer3);
                    State collect10 = FlowStates.collect(mainActivity.getMainViewModel().listFlow, composer3);
                    Object[] keys = new Object[0];
                    Object remembered = composer3.rememberedValue();
                    if (remembered == empty) {
                        // Remembered so StateSaver.remember receives the same initializer on each
                        // pass; the resulting promptState is tested for null further down to
                        // decide whether the prompt dialog shows.
                        remembered = new StateInitializer((byte) 5);
                        composer3.updateRememberedValue(remembered);
                    }
                    State promptState = (State) StateSaver.remember(keys, (Function0) remembered, composer3, 48);
                    State collect11 = FlowStates.collect(mainActivity.getBillingManager().pendingFlow, composer3);
                    Boolean enabled = ((Boolean) collect9.getValue()).booleanValue();
                    // The effect lambda is rebuilt when collect9 or the activity instance changes,
                    // and LaunchedEffect restarts it whenever the premiumFlow value flips, since
                    // that Boolean is the key.
                    boolean changed = composer3.changed(collect9) | composer3.changedInstance(mainActivity);
                    Object n2 = composer3.rememberedValue();
                    if (changed || n2 == empty) {
                        n2 = new ActivityEffectLambda(mainActivity, collect9, null, (byte) 21);
                        composer3.updateRememberedValue(n2);
                    }
                    EffectsKt.LaunchedEffect(enabled, (kotlin.jvm.functions.Function2) n2, composer3, 0);
                    Object[] keys2 = new Object[0];
                    Object n3 = composer3.rememberedValue();
                    if (n3 == empty) {
                        n3 = new StateInitializer((byte) 3);
                        composer3.updateRememberedValue(n3);
                    }
                    // A second saved state with its own initializer, used only by StateSyncLambda
                    // and as a change key for rebuilding it.
                    State savedState = (State) StateSaver.remember(keys2, (Function0) n3, composer3, 48);
                    Object n4 = composer3.rememberedValue();
                    if (n4 == empty) {
                        // Remembered without StateSaver and starting at false; StateSyncLambda and
                        // TopBarLambda both receive this same State object.
                        n4 = StateFactory.mutableStateOf(Boolean.FALSE);
                        composer3.updateRememberedValue(n4);
                    }
                    State visibleState = (State) n4;
                    Boolean enabledValue = (Boolean) collect9.getValue();
                    enabledValue.getClass();
                    boolean changed2 = composer3.changed(collect9) | composer3.changed(savedState);
                    Object n5 = composer3.rememberedValue();
                    if (changed2 || n5 == empty) {
                        n5 = new StateSyncLambda(collect9, savedState, visibleState, null, (byte) 4);
                        composer3.updateRememberedValue(n5);
                    }
                    // Keyed on the same premiumFlow value as the earlier effect, so both restart
                    // together; this one receives collect9, savedState and visibleState.
                    EffectsKt.LaunchedEffect(enabledValue, (kotlin.jvm.functions.Function2) n5, composer3, 0);
                    Object n6 = composer3.rememberedValue();
                    if (n6 == empty) {
                        // One SnackbarHostState is shared by the view-model message observer and
                        // the SnackbarHostLambda given to the scaffold, so both work on the same
                        // host state.
                        n6 = new SnackbarHostState();
                        composer3.updateRememberedValue(n6);
                    }
                    SnackbarHostState snackbarHostState = (SnackbarHostState) n6;
                    ViewModelMessages.observe(mainActivity.getMainViewModel(), snackbarHostState, composer3, 56);
                    String promptValue = (String) promptState.getValue();
                    // Each conditional opens a replace group with a distinct key per branch, and
                    // the empty branch still opens and closes its group, so the slot structure
                    // after it stays aligned.
                    if (promptValue == null) {
                        composer3.startReplaceGroup(-1712915890);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(-1712915889);
                        // These two flows are collected only while a prompt string exists, so
                        // their slots live inside this group.
                        State messageState = FlowStates.collect(mainActivity.getMainViewModel().promptMessage, composer3);
                        State checkedState = FlowStates.collect(mainActivity.getMainViewModel().promptChecked, composer3);
                        String message = (String) messageState.getValue();
                        boolean checked = (Boolean) checkedState.getValue();
                        boolean changed3 = composer3.changedInstance(mainActivity) | composer3.changed(promptState);
                        Object n7 = composer3.rememberedValue();
                        if (changed3 || n7 == empty) {
                            // Three remembered callbacks for the dialog, each rebuilt only when
                            // the activity instance or promptState it captures changes.
                            n7 = new ActivityStateAction(mainActivity, promptState, (byte) 7);
                            composer3.updateRememberedValue(n7);
                        }
                        Function0 firstAction = (Function0) n7;
                        boolean changed4 = composer3.changedInstance(mainActivity);
                        Object n8 = composer3.rememberedValue();
                        if (changed4 || n8 == empty) {
                            n8 = new MainActivityAction(mainActivity, (byte) 1);
                            composer3.updateRememberedValue(n8);
                        }
                        Function0 secondAction = (Function0) n8;
                        boolean changed5 = composer3.changed(promptState);
                        Object n9 = composer3.rememberedValue();
                        if (changed5 || n9 == empty) {
                            n9 = new StateAction(promptState, (byte) 21);
                            composer3.updateRememberedValue(n9);
                        }
                        // PromptDialog receives the message, the checked flag, the prompt string
                        // itself and the three callbacks, in that order.
                        PromptDialog.show(message, checked, promptValue, firstAction, secondAction, (Function0) n9, composer3, 0);
                        composer3.endReplaceGroup();
                    }
                    // A non-null count shows the multi-item removal confirmation; null shows
                    // nothing.
                    Integer num = (Integer) FlowStates.collect(mainActivity.getMainViewModel().removeCount, composer3).getValue();
                    if (num == null) {
                        composer3.startReplaceGroup(-1711957866);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(-1711957865);
                        Object[] formatArgs = new Object[1];
                        int intValue3 = num.intValue();
                        String removeSure = StringResources_androidKt.stringResource(R.string.remove_sure, composer3, 0);
                        int i2 = 0;
                        formatArgs[0] = intValue3;
                        // The count is both the plural selector and the sole format argument; for
                        // a count of 3 the plural form for 3 is chosen and formatted with 3.
                        AnnotatedString removeText = new AnnotatedString(MainScreenUi.pluralString(R.plurals.will_be_removed, intValue3, formatArgs, composer3, 0), java.util.Collections.emptyList(), java.util.Collections.emptyList());
                        boolean h3 = composer3.changedInstance(mainActivity);
                        Object n10 = composer3.rememberedValue();
                        if (h3 || n10 == empty) {
                            n10 = new MainActivityCallback(mainActivity, (byte) 1);
                            composer3.updateRememberedValue(n10);
                        }
                        Function1 confirmRemove = (Function1) n10;
                        boolean h4 = composer3.changedInstance(mainActivity);
                        Object n11 = composer3.rememberedValue();
                        if (h4 || n11 == empty) {
                            n11 = new MainActivityAction(mainActivity, (byte) 2);
                            composer3.updateRememberedValue(n11);
                        }
                        // SnackbarHost.show gets the title, body, a Function1 callback and a
                        // Function0 callback; the single-item path below mirrors this with
                        // MainActivityCallback 2 and MainActivityAction 3.
                        SnackbarHost.show(removeSure, removeText, confirmRemove, (Function0) n11, composer3, 0);
                        composer3.endReplaceGroup();
                    }
                    // A non-null name shows the single-item confirmation with that name as its
                    // body text.
                    String str2 = (String) FlowStates.collect(mainActivity.getMainViewModel().removeName, composer3).getValue();
                    if (str2 == null) {
                        composer3.startReplaceGroup(-1710833713);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(-1710833712);
                        String removeThis = StringResources_androidKt.stringResource(R.string.remove_this, composer3, 0);
                        AnnotatedString nameText = new AnnotatedString(str2, java.util.Collections.emptyList(), java.util.Collections.emptyList());
                        boolean h5 = composer3.changedInstance(mainActivity);
                        Object n12 = composer3.rememberedValue();
                        if (h5 || n12 == empty) {
                            n12 = new MainActivityCallback(mainActivity, (byte) 2);
                            composer3.updateRememberedValue(n12);
                        }
                        Function1 confirmRemoveOne = (Function1) n12;
                        boolean h6 = composer3.changedInstance(mainActivity);
                        Object n13 = composer3.rememberedValue();
                        if (h6 || n13 == empty) {
                            n13 = new MainActivityAction(mainActivity, (byte) 3);
                            composer3.updateRememberedValue(n13);
                        }
                        SnackbarHost.show(removeThis, nameText, confirmRemoveOne, (Function0) n13, composer3, 0);
                        composer3.endReplaceGroup();
                    }
                    // Preferences and the initial wifi_only value are remembered once per group
                    // entry, so a change made while the dialog is open is not re-read until the
                    // group leaves and re-enters composition.
                    if ((Boolean) collect8.getValue()) {
                        composer3.startReplaceGroup(-1709901945);
                        Object n14 = composer3.rememberedValue();
                        if (n14 == empty) {
                            n14 = PreferenceUtils.getDefaultPreferences(context);
                            composer3.updateRememberedValue(n14);
                        }
                        SharedPreferences preferences = (SharedPreferences) n14;
                        Object objN = composer3.rememberedValue();
                        if (objN == empty) {
                            // Defaults to true when the key has never been stored.
                            objN = preferences.getBoolean("wifi_only", true);
                            composer3.updateRememberedValue(objN);
                        }
                        boolean wifiOnly = (Boolean) objN;
                        boolean prefsChanged = composer3.changedInstance(preferences) | composer3.changedInstance(mainActivity);
                        Object objN2 = composer3.rememberedValue();
                        if (prefsChanged || objN2 == empty) {
                            // The dialog's Function1 captures the preferences and the activity and
                            // is rebuilt if either instance changes.
                            objN2 = new ContinuationCallback(preferences, mainActivity, (byte) 6);
                            composer3.updateRememberedValue(objN2);
                        }
                        DivableContentThemeKt.show(wifiOnly, (Function1) objN2, composer3, 6);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(-1709001488);
                        composer3.endReplaceGroup();
                    }
                    if ((Boolean) collect5.getValue()) {
                        composer3.startReplaceGroup(-1708932265);
                        // Details are read from collect6 on this pass; the second callback
                        // captures collect6 itself and is rebuilt when that State object changes.
                        TorrentDetails torrentDetails = (TorrentDetails) collect6.getValue();
                        boolean zF = composer3.changedInstance(mainActivity);
                        Object objN3 = composer3.rememberedValue();
                        if (zF || objN3 == empty) {
                            objN3 = new MainActivityAction(mainActivity, (byte) 15);
                            composer3.updateRememberedValue(objN3);
                        }
                        Function0 detailsAction = (Function0) objN3;
                        boolean zF2 = composer3.changed(collect6) | composer3.changedInstance(mainActivity);
                        Object objN4 = composer3.rememberedValue();
                        if (zF2 || objN4 == empty) {
                            objN4 = new MainActivityStateCallback(mainActivity, collect6, (byte) 1);
                            composer3.updateRememberedValue(objN4);
                        }
                        TorrentScreenContent.show(torrentDetails, detailsAction, (Function1) objN4, null, composer3, 0);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(-1708016432);
                        composer3.endReplaceGroup();
                    }
                    if ((Boolean) collect7.getValue()) {
                        composer3.startReplaceGroup(-1707968940);
                        // The nested scaffold passes 0, unlike case 0, which passes RecomposeScopeImplKt.updateChangedFlags(1).
                        mainActivity.MainScaffold(0, composer3);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(-1707911280);
                        composer3.endReplaceGroup();
                    }
                    if ((Boolean) collect4.getValue()) {
                        composer3.startReplaceGroup(-1707784397);
                        // An ObjectRef holds the path so the factory below sees the value left
                        // after the directory check.
                        Ref.ObjectRef initialPath = new Ref.ObjectRef();
                        // A stored path that is no longer a directory is ignored
                        if ((initialPath.element = PreferenceUtils.getDefaultPreferences(mainActivity).getString("choose_torrent_path", null)) != null) {
                            String path = (String) initialPath.element;
                            if (!new File(path).isDirectory()) {
                                initialPath.element = null;
                            }
                        }
                        String title = StringResources_androidKt.stringResource(R.string.select_torrent_file, composer3, 0);
                        FileChooserFactory factory = new FileChooserFactory(title, initialPath, (byte) 1);
                        // The view model is tied to the current ViewModelStoreOwner; without one
                        // this throws, so this branch needs an owner provided above it.
                        ViewModelStoreOwner owner = ViewModelStoreLocal.getCurrent(composer3);
                        if (owner == null) {
                            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        }
                        // Empty extras, so creation depends only on the factory and owner.
                        CreationExtras extras = CreationExtras.Empty.INSTANCE;
                        ChooseFileViewModel chooseFileViewModel = (ChooseFileViewModel) ViewModelProviders.viewModel(JvmClassMappingKt.getKotlinClass(ChooseFileViewModel.class), owner, null, factory, extras, composer3);
                        boolean h7 = composer3.changedInstance(mainActivity);
                        Object objN5 = composer3.rememberedValue();
                        if (h7 || objN5 == empty) {
                            objN5 = new MainActivityCallback(mainActivity, (byte) 0);
                            composer3.updateRememberedValue(objN5);
                        }
                        Function1 onChosen = (Function1) objN5;
                        boolean h8 = composer3.changedInstance(mainActivity);
                        Object objN6 = composer3.rememberedValue();
                        if (h8 || objN6 == empty) {
                            objN6 = new MainActivityAction(mainActivity, (byte) 0);
                            composer3.updateRememberedValue(objN6);
                        }
                        Function0 chooserAction = (Function0) objN6;
                        // The chosen-file and dismiss callbacks are remembered per activity
                        // instance before being passed with the view model.
                        ChooseFileDialog.show(chooseFileViewModel, onChosen, chooserAction, composer3, 8);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(-1705542384);
                        composer3.endReplaceGroup();
                    }
                    // The scaffold gets three remembered lambdas: TopBarLambda, SnackbarHostLambda
                    // over snackbarHostState, and TorrentScreenContent, which receives most of the
                    // states collected above; their fixed keys keep each lambda's identity stable
                    // between passes.
                    ScaffoldLayout.scaffold(null, ComposableLambdaKt.rememberComposableLambda(-76282386, true, new TopBarLambda(mainActivity, visibleState, context, collect9, settings, collect10, promptState), composer3, 54), null,
                            ComposableLambdaKt.rememberComposableLambda(137334700, true, new SnackbarHostLambda(snackbarHostState, (byte) 2), composer3, 54), null, 0, 0L, 0L, null,
                            ComposableLambdaKt.rememberComposableLambda(899358403, true, new TorrentScreenContent(mainActivity, collect3, localInfo, density, collect2, collect, collect9, promptState, collect11, collect10, context, settings), composer3, 54),
                            composer3, 805309488, 501);
                    break;
                }
            default:
                Composer composer4 = (Composer) arg1;
                int intValue4 = ((Integer) arg2).intValue();
                Object obj8 = MainActivity.HASH_PATTERN;
                // Same skip test as cases 1 and 5: flags whose low two bits are 2 let the composer
                // skip this group.
                if (!composer4.shouldExecute((intValue4 & 3) != 2 ? true : z, intValue4 & 1)) {
                    composer4.skipToGroupEnd();
                    break;
                } else {
                    boolean zF3 = composer4.changedInstance(mainActivity);
                    Object objN7 = composer4.rememberedValue();
                    if (zF3 || objN7 == empty) {
                        // A function reference to the activity's clearUpMode, remembered and
                        // recreated only when the activity instance changes.
                        ReceiverRoutingLambda clearUpReference = new ReceiverRoutingLambda(0, mainActivity, MainActivity.class, "clearUpMode", "clearUpMode$Flud()V", 0, (byte) 18);
                        composer4.updateRememberedValue(clearUpReference);
                        objN7 = clearUpReference;
                    }
                    AddTorrentComposables.closeButton((Function0) objN7, composer4, 0);
                    break;
                }
        }
        // Unit is returned for every case, skip paths included, so callers use this only for its
        // effects.
        return obj;
    }

    /**
     * Constructor that stores the given case; case 1 uses it to build the case-5 screen content.
     */
    public MainActivityComposable(MainActivity mainActivity, byte caseId) {
        this.$caseId = caseId;
        this.activity = mainActivity;
    }
}
