package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welvano.flud.MainActivity;
import com.welvano.flud.R;
import com.welvano.flud.preferences.MainPreferenceActivity;
import com.welvano.libtorrent.SmallTorrentStatus;

import java.io.File;

/**
 * One callable whose body is chosen by $caseId, all bound to the same activity. Cases 0, 1, 5 and
 * the default read arg1 as a composer and arg2 as an Integer. Case 2 takes a SmallTorrentStatus
 * and a Boolean, case 3 a hash and a TorrentAction, and case 4 a PreferenceScreenInfo and a
 * string.
 */
public final class MainActivityComposable implements bg2 {
    public final byte $caseId;
    public final MainActivity activity;

    /**
     * The int argument is not stored; instances made here always run case 0.
     */
    public MainActivityComposable(MainActivity mainActivity, int i) {
        this.$caseId = 0;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int i = this.$caseId;
        // Slots read with N() hold this value until something is stored. Each remember step below
        // compares against it and then stores with k0, so the object is built once and reused on
        // later passes.
        sz7 empty = zu0.a;
        final MainActivity mainActivity = this.activity;
        boolean z = false;
        // Every case that finishes returns this same value; only the missing-owner path in case 5
        // returns null.
        Object obj = tl6.a;
        switch (i) {
            case 0:
                yg2 composer = (yg2) arg1;
                ((Integer) arg2).getClass();
                Object obj2 = MainActivity.HASH_PATTERN;
                // arg2 is only null-checked here; the scaffold is always called with a77.X(1).
                mainActivity.MainScaffold(a77.X(1), composer);
                break;
            case 1:
                yg2 composer2 = (yg2) arg1;
                int intValue = ((Integer) arg2).intValue();
                Object obj3 = MainActivity.HASH_PATTERN;
                // When S returns false, V() is called and nothing is emitted. The second argument
                // is false when the low two bits of the flags equal 2: flags 2 or 6 give false,
                // flags 3 gives true.
                if (!composer2.S(intValue & 1, (intValue & 3) != 2)) {
                    composer2.V();
                    break;
                } else {
                    // Case 1 hosts case 5: a new instance on the same activity with caseId 5
                    // becomes the scaffold content.
                    ScaffoldHost.show(48, a77.S(-2129303758, new MainActivityComposable(mainActivity, (byte) 5), composer2), composer2, false);
                    break;
                }
            case 2:
                SmallTorrentStatus smallTorrentStatus = (SmallTorrentStatus) arg1;
                boolean booleanValue = ((Boolean) arg2).booleanValue();
                Object obj4 = MainActivity.HASH_PATTERN;
                // A null status or hash throws here, before any work is launched.
                smallTorrentStatus.getClass();
                String name = smallTorrentStatus.getHash();
                name.getClass();
                mainActivity.launchInLifecycleScope(new TorrentHashLambda((byte) 0, null, name, mainActivity, booleanValue));
                break;
            case 3:
                String hash = (String) arg1;
                TorrentAction torrentAction = (TorrentAction) arg2;
                Object obj5 = MainActivity.HASH_PATTERN;
                // Both arguments must be non-null; getClass() throws before the action is
                // launched.
                hash.getClass();
                torrentAction.getClass();
                mainActivity.launchInLifecycleScope(new TorrentActionLambda(torrentAction, hash, mainActivity, null, (byte) 4));
                break;
            case 4:
                PreferenceScreenInfo screenInfo = (PreferenceScreenInfo) arg1;
                String str = (String) arg2;
                Object obj6 = MainActivity.HASH_PATTERN;
                // Only screenInfo is null-checked; str goes into the intent as given.
                screenInfo.getClass();
                AppHelper appHelper = MainPreferenceActivity.Companion;
                Intent intent = new Intent(mainActivity, (Class<?>) MainPreferenceActivity.class);
                intent.putExtra("pref_screen", screenInfo);
                intent.putExtra("highlight_pref", str);
                intent.getClass();
                mainActivity.startActivity(intent);
                break;
            case 5:
                yg2 composer3 = (yg2) arg1;
                int intValue2 = ((Integer) arg2).intValue();
                Object obj7 = MainActivity.HASH_PATTERN;
                if (!composer3.S(intValue2 & 1, (intValue2 & 3) != 2)) {
                    composer3.V();
                    break;
                } else {
                    // These reads come before every conditional group and run on each pass, so
                    // they happen in the same order whatever the dialogs show.
                    zz3 collect = tu3.p(mainActivity.getMainViewModel().contentFlow, composer3);
                    dg1 density = (dg1) composer3.j(fw0.f);
                    zz3 collect2 = tu3.p(mainActivity.getMainViewModel().headerFlow, composer3);
                    Context context = (Context) composer3.j(tl.b);
                    y53 localInfo = (y53) composer3.j(fw0.k);
                    zz3 collect3 = tu3.p(mainActivity.getMainViewModel().modeFlow, composer3);
                    ps5 collect4 = tu3.p(mainActivity.getMainViewModel().showTorrentChooser, composer3);
                    ps5 collect5 = tu3.p(mainActivity.getMainViewModel().showTorrentDetails, composer3);
                    zz3 collect6 = tu3.p(mainActivity.getMainViewModel().torrentDetailsFlow, composer3);
                    ps5 collect7 = tu3.p(mainActivity.getMainViewModel().showNestedScaffold, composer3);
                    ps5 collect8 = tu3.p(mainActivity.getMainViewModel().showWifiOnlyDialog, composer3);
                    nk2 settings = (nk2) composer3.j(fw0.i);
                    zz3 collect9 = tu3.p(GlobalFlags.enabledFlow, composer3);
                    zz3 collect10 = tu3.p(mainActivity.getViewModel().listFlow, composer3);
                    // No keys are passed to pt7.K; the DefaultValueLambda is stored in a slot on
                    // the first pass and reused afterwards.
                    Object[] keys = new Object[0];
                    Object remembered = composer3.N();
                    if (remembered == empty) {
                        remembered = new DefaultValueLambda((byte) 5);
                        composer3.k0(remembered);
                    }
                    zz3 promptState = (zz3) pt7.K(keys, (lf2) remembered, composer3, 48);
                    zz3 collect11 = tu3.p(mainActivity.getBillingManager().billingFlow, composer3);
                    Boolean enabled = ((Boolean) collect9.getValue()).booleanValue();
                    // The effect object is rebuilt when collect9 or the activity changes, and
                    // oo6.K receives the current enabled value.
                    boolean changed = composer3.f(collect9) | composer3.h(mainActivity);
                    Object n2 = composer3.N();
                    if (changed || n2 == empty) {
                        n2 = new ActivityEffectLambda(mainActivity, collect9, null, (byte) 21);
                        composer3.k0(n2);
                    }
                    oo6.K((bg2) n2, composer3, enabled);
                    Object[] keys2 = new Object[0];
                    Object n3 = composer3.N();
                    if (n3 == empty) {
                        n3 = new DefaultValueLambda((byte) 3);
                        composer3.k0(n3);
                    }
                    zz3 savedState = (zz3) pt7.K(keys2, (lf2) n3, composer3, 48);
                    Object n4 = composer3.N();
                    // visibleState starts false and is created only once; StateSyncLambda and the
                    // top bar share this instance.
                    if (n4 == empty) {
                        n4 = ro3.s(Boolean.FALSE);
                        composer3.k0(n4);
                    }
                    zz3 visibleState = (zz3) n4;
                    Boolean enabledValue = (Boolean) collect9.getValue();
                    enabledValue.getClass();
                    // Rebuilt when collect9 or savedState changes; visibleState is passed through
                    // but is not a key.
                    boolean changed2 = composer3.f(collect9) | composer3.f(savedState);
                    Object n5 = composer3.N();
                    if (changed2 || n5 == empty) {
                        n5 = new StateSyncLambda(collect9, savedState, visibleState, null, (byte) 4);
                        composer3.k0(n5);
                    }
                    oo6.K((bg2) n5, composer3, enabledValue);
                    Object n6 = composer3.N();
                    if (n6 == empty) {
                        // One host, created once, is handed both to ViewModelMessages.observe and
                        // to the scaffold's SnackbarHostLambda.
                        n6 = new qn5();
                        composer3.k0(n6);
                    }
                    qn5 snackbarHostState = (qn5) n6;
                    ViewModelMessages.observe(mainActivity.getViewModel(), snackbarHostState, composer3, 56);
                    String promptValue = (String) promptState.getValue();
                    // A null prompt shows no dialog. Every optional block opens a group with b0
                    // and closes it with q(false) on both branches, each branch under its own key,
                    // so the calls always pair up.
                    if (promptValue == null) {
                        composer3.b0(-1712915890);
                        composer3.q(false);
                    } else {
                        composer3.b0(-1712915889);
                        ps5 messageState = tu3.p(mainActivity.getViewModel().promptMessage, composer3);
                        ps5 checkedState = tu3.p(mainActivity.getViewModel().promptChecked, composer3);
                        String message = (String) messageState.getValue();
                        boolean checked = (Boolean) checkedState.getValue();
                        // The three callbacks are keyed differently: the first on the activity and
                        // promptState, the second on the activity only, the third on promptState
                        // only.
                        boolean changed3 = composer3.h(mainActivity) | composer3.f(promptState);
                        Object n7 = composer3.N();
                        if (changed3 || n7 == empty) {
                            n7 = new ActivityStateAction(mainActivity, promptState, (byte) 7);
                            composer3.k0(n7);
                        }
                        lf2 firstAction = (lf2) n7;
                        boolean changed4 = composer3.h(mainActivity);
                        Object n8 = composer3.N();
                        if (changed4 || n8 == empty) {
                            n8 = new MainActivityAction(mainActivity, (byte) 1);
                            composer3.k0(n8);
                        }
                        lf2 secondAction = (lf2) n8;
                        boolean changed5 = composer3.f(promptState);
                        Object n9 = composer3.N();
                        if (changed5 || n9 == empty) {
                            n9 = new StateAction(promptState, (byte) 21);
                            composer3.k0(n9);
                        }
                        PromptDialog.show(message, checked, promptValue, firstAction, secondAction, (lf2) n9, composer3, 0);
                        composer3.q(false);
                    }
                    // A null count hides the confirmation. The count is both the plural selector
                    // and the only format argument, so a count of 3 picks the plural form for 3
                    // and is formatted as 3.
                    Integer num = (Integer) tu3.p(mainActivity.getMainViewModel().removeCount, composer3).getValue();
                    if (num == null) {
                        composer3.b0(-1711957866);
                        composer3.q(false);
                    } else {
                        composer3.b0(-1711957865);
                        Object[] formatArgs = new Object[1];
                        int intValue3 = num.intValue();
                        String removeSure = ja8.z(R.string.remove_sure, composer3);
                        int i2 = zs.e;
                        formatArgs[0] = intValue3;
                        zs removeText = sx2.v(ja8.s(R.plurals.will_be_removed, intValue3, formatArgs, composer3), null, 6);
                        boolean h3 = composer3.h(mainActivity);
                        Object n10 = composer3.N();
                        if (h3 || n10 == empty) {
                            n10 = new MainActivityCallback(mainActivity, (byte) 1);
                            composer3.k0(n10);
                        }
                        nf2 confirmRemove = (nf2) n10;
                        boolean h4 = composer3.h(mainActivity);
                        Object n11 = composer3.N();
                        if (h4 || n11 == empty) {
                            n11 = new MainActivityAction(mainActivity, (byte) 2);
                            composer3.k0(n11);
                        }
                        SnackbarHost.show(removeSure, removeText, confirmRemove, (lf2) n11, composer3, 0);
                        composer3.q(false);
                    }
                    // A non-null name shows a single-item removal prompt with that name as its
                    // text.
                    String str2 = (String) tu3.p(mainActivity.getMainViewModel().removeName, composer3).getValue();
                    if (str2 == null) {
                        composer3.b0(-1710833713);
                        composer3.q(false);
                    } else {
                        composer3.b0(-1710833712);
                        String removeThis = ja8.z(R.string.remove_this, composer3);
                        zs nameText = new zs(str2);
                        boolean h5 = composer3.h(mainActivity);
                        Object n12 = composer3.N();
                        if (h5 || n12 == empty) {
                            n12 = new MainActivityCallback(mainActivity, (byte) 2);
                            composer3.k0(n12);
                        }
                        nf2 confirmRemoveOne = (nf2) n12;
                        boolean h6 = composer3.h(mainActivity);
                        Object n13 = composer3.N();
                        if (h6 || n13 == empty) {
                            n13 = new MainActivityAction(mainActivity, (byte) 3);
                            composer3.k0(n13);
                        }
                        SnackbarHost.show(removeThis, nameText, confirmRemoveOne, (lf2) n13, composer3, 0);
                        composer3.q(false);
                    }
                    // The preferences object and the starting "wifi_only" value are read only
                    // while their slots are empty and reused afterwards. The value defaults to
                    // true when absent and is not re-read on later passes.
                    if ((Boolean) collect8.getValue()) {
                        composer3.b0(-1709901945);
                        Object n14 = composer3.N();
                        if (n14 == empty) {
                            n14 = rl.z(context);
                            composer3.k0(n14);
                        }
                        SharedPreferences preferences = (SharedPreferences) n14;
                        Object objN = composer3.N();
                        if (objN == empty) {
                            objN = preferences.getBoolean("wifi_only", true);
                            composer3.k0(objN);
                        }
                        boolean wifiOnly = (Boolean) objN;
                        boolean prefsChanged = composer3.h(preferences) | composer3.h(mainActivity);
                        Object objN2 = composer3.N();
                        if (prefsChanged || objN2 == empty) {
                            objN2 = new PreferenceToggleCallback(preferences, mainActivity, (byte) 6);
                            composer3.k0(objN2);
                        }
                        DivableContentThemeKt.show(wifiOnly, (nf2) objN2, composer3, 6);
                        composer3.q(false);
                    } else {
                        composer3.b0(-1709001488);
                        composer3.q(false);
                    }
                    // Details use the latest collect6 value; its callback is rebuilt when collect6
                    // or the activity changes.
                    if ((Boolean) collect5.getValue()) {
                        composer3.b0(-1708932265);
                        TorrentDetails torrentDetails = (TorrentDetails) collect6.getValue();
                        boolean zF = composer3.h(mainActivity);
                        Object objN3 = composer3.N();
                        if (zF || objN3 == empty) {
                            objN3 = new MainActivityAction(mainActivity, (byte) 15);
                            composer3.k0(objN3);
                        }
                        lf2 detailsAction = (lf2) objN3;
                        boolean zF2 = composer3.f(collect6) | composer3.h(mainActivity);
                        Object objN4 = composer3.N();
                        if (zF2 || objN4 == empty) {
                            objN4 = new MainActivityStateCallback(mainActivity, collect6, (byte) 1);
                            composer3.k0(objN4);
                        }
                        TorrentScreenContent.show(torrentDetails, detailsAction, (nf2) objN4, null, composer3, 0);
                        composer3.q(false);
                    } else {
                        composer3.b0(-1708016432);
                        composer3.q(false);
                    }
                    if ((Boolean) collect7.getValue()) {
                        composer3.b0(-1707968940);
                        // The nested scaffold passes 0, unlike case 0, which passes a77.X(1).
                        mainActivity.MainScaffold(0, composer3);
                        composer3.q(false);
                    } else {
                        composer3.b0(-1707911280);
                        composer3.q(false);
                    }
                    if ((Boolean) collect4.getValue()) {
                        composer3.b0(-1707784397);
                        av4 initialPath = new av4();
                        // A stored path that is no longer a directory is ignored
                        if ((initialPath.a = rl.z(mainActivity).getString("choose_torrent_path", null)) != null) {
                            String path = (String) initialPath.a;
                            if (!new File(path).isDirectory()) {
                                initialPath.a = null;
                            }
                        }
                        String title = ja8.z(R.string.select_torrent_file, composer3);
                        // The factory carries the title and initialPath; initialPath is null when
                        // no stored directory applies.
                        FileChooserFactory factory = new FileChooserFactory(title, initialPath, (byte) 1);
                        ss6 owner = hg3.a(composer3);
                        // Without an owner, vg.o receives the message and this call returns null,
                        // so nothing after this point runs.
                        if (owner == null) {
                            vg.o("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                            return null;
                        }
                        os6 ownerScope = c31.L(yu5.h(owner), composer3);
                        ly3 extras = ld0.G(yu5.g(owner), factory);
                        ChooseFileViewModel chooseFileViewModel = (ChooseFileViewModel) qu5.g(dv4.a(ChooseFileViewModel.class), owner, null, ownerScope, extras, composer3);
                        boolean h7 = composer3.h(mainActivity);
                        Object objN5 = composer3.N();
                        if (h7 || objN5 == empty) {
                            objN5 = new MainActivityCallback(mainActivity, (byte) 0);
                            composer3.k0(objN5);
                        }
                        nf2 onChosen = (nf2) objN5;
                        boolean h8 = composer3.h(mainActivity);
                        Object objN6 = composer3.N();
                        if (h8 || objN6 == empty) {
                            objN6 = new MainActivityAction(mainActivity, (byte) 0);
                            composer3.k0(objN6);
                        }
                        lf2 chooserAction = (lf2) objN6;
                        Object chooserCompanion = ChooseFileViewModel.Companion;
                        ChooseFileDialog.show(chooseFileViewModel, onChosen, chooserAction, composer3, 8);
                        composer3.q(false);
                    } else {
                        composer3.b0(-1705542384);
                        composer3.q(false);
                    }
                    // The top bar, snackbar host and body are each wrapped under their own fixed
                    // key; the body takes most of the states collected above.
                    n97.e(null, a77.S(-76282386, new TopBarLambda(mainActivity, visibleState, context, collect9, settings, collect10, promptState), composer3), null,
                            a77.S(137334700, new SnackbarHostLambda(snackbarHostState, (byte) 2), composer3), null, 0, 0L, 0L, null,
                            a77.S(899358403, new ScaffoldBodyLambda(mainActivity, collect3, localInfo, density, collect2, collect, collect9, promptState, collect11, collect10, context, settings), composer3),
                            composer3, 805309488, 501);
                    break;
                }
            default:
                yg2 composer4 = (yg2) arg1;
                int intValue4 = ((Integer) arg2).intValue();
                Object obj8 = MainActivity.HASH_PATTERN;
                // z is false, so this is the same skip test as in cases 1 and 5.
                if (!composer4.S(intValue4 & 1, (intValue4 & 3) != 2 ? true : z)) {
                    composer4.V();
                    break;
                } else {
                    // The clearUpMode reference is rebuilt only when the activity changes.
                    boolean zF3 = composer4.h(mainActivity);
                    Object objN7 = composer4.N();
                    if (zF3 || objN7 == empty) {
                        ReceiverRoutingLambda clearUpReference = new ReceiverRoutingLambda(0, mainActivity, MainActivity.class, "clearUpMode", "clearUpMode$Flud()V", 0, (byte) 18);
                        composer4.k0(clearUpReference);
                        objN7 = clearUpReference;
                    }
                    ro3.a((lf2) (u23) objN7, null, false, null, null, MainActivitySingletons.clearUpContent, composer4, 1572864, 62);
                    break;
                }
        }
        return obj;
    }

    /**
     * caseId selects the body run by invoke; values outside 0 to 5 run the default body.
     */
    public MainActivityComposable(MainActivity mainActivity, byte caseId) {
        this.$caseId = caseId;
        this.activity = mainActivity;
    }
}
