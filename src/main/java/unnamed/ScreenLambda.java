package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import kotlin.jvm.JvmClassMappingKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;

import android.content.SharedPreferences;

import com.welvano.flud.ActivityTorrentStatus;
import com.welvano.flud.FeedsMainActivity;
import com.welvano.flud.R;

import java.text.NumberFormat;
import java.util.List;

/**
 * Runs one of several Compose bodies chosen by selector: 0 the torrent status screen, 1 a channel
 * dispatch, 2 the feeds list, 3 the feed refresh item, 4 an item list, 5 the IP filter item, and
 * any other value the save-path item. Fields are cast per case, so constructor arguments must
 * match what the chosen selector expects.
 */
public final class ScreenLambda implements kotlin.jvm.functions.Function3 {
    public final byte selector;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The state goes to third and obj2 to second, so callers must pass them in this order to end
     * up with the same layout as the other constructor.
     */
    public ScreenLambda(Object obj, MutableState MutableState, Object obj2, byte b) {
        this.selector = b;
        this.first = obj;
        this.third = MutableState;
        this.second = obj2;
    }

    public ScreenLambda(Object obj, Object obj2, Object obj3, byte b) {
        this.selector = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Every case but 1 casts obj2 to Composer and reads obj3 as an int bit mask; case 1 uses
        // neither argument.
        switch (this.selector) {
            case 0: {
                final int initialState = ActivityTorrentStatus.INITIAL_STATE;
                PaddingValues torrentDisplayState = (PaddingValues) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                // When bits 1 and 2 (mask 6) are both clear, one of them is filled in from
                // composer.f on the display state: 4 when it returns true, 2 otherwise. Flags a
                // caller already set are kept.
                if ((changed & 6) == 0) {
                    changed |= !composer.changed(torrentDisplayState) ? 2 : 4;
                }
                if (!composer.shouldExecute((changed & 19) != 18, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    final State mutableStateCollectAsStateWithLifecycle = StatusCompose.collectAsStateWithLifecycle(((ActivityTorrentStatus) this.first).getTorrentViewModel().itemsState, composer, 0);
                    final State mutableStateObserveLifecycle = StatusCompose.observeLifecycle(((LifecycleOwner) composer.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner())).getLifecycle(), composer, 0);
                    final SharedPreferences sharedPreferences = (SharedPreferences) this.second;
                    Integer pieceMapStyle = StatusCompose.getPieceMapStyle(sharedPreferences);
                    boolean zChangedPreferences = composer.changedInstance(sharedPreferences);
                    Object objRememberedFlow = composer.rememberedValue();
                    // The preferences flow is rebuilt only when composer.h reports a different
                    // preferences object or the slot holds Composer.Companion.getEmpty(); otherwise the stored instance is
                    // reused.
                    if (zChangedPreferences || objRememberedFlow == Composer.Companion.getEmpty()) {
                        objRememberedFlow = new PreferencesFlowLambda(sharedPreferences, null, (byte) 0);
                        composer.updateRememberedValue(objRememberedFlow);
                    }
                    // The current piece map style is the starting value; the produced value is
                    // read below as an int.
                    State mutableStateProduceState = StatusCompose.produceState(pieceMapStyle, mutableStateObserveLifecycle, (kotlin.jvm.functions.Function2) objRememberedFlow, composer, 0);
                    ViewModelStoreOwner current = ViewModelStoreLocal.getCurrent(composer);
                    // Without a ViewModelStoreOwner there is no view model to show.
                    if (current == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    // Null takes the owner's own factory (ActivityTorrentStatus.getDefaultViewModelProviderFactory).
                    ViewModelProvider.Factory factoryCreateFactory = null;
                    final TorrentDownloaderViewModel torrentDownloaderViewModel = (TorrentDownloaderViewModel) ViewModelProviders.viewModel(JvmClassMappingKt.getKotlinClass(TorrentDownloaderViewModel.class), current, null, factoryCreateFactory, StatusCompose.defaultExtras(current), composer);
                    Object objRememberedValue = composer.rememberedValue();
                    // The three StatusLambda instances are built only when their slot holds Composer.Companion.getEmpty(),
                    // with no change check, so they stay bound to the first ActivityTorrentStatus
                    // they captured.
                    if (objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new StatusLambda((ActivityTorrentStatus) this.first, (byte) 0);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    final UnaryFunction unaryFunction = (UnaryFunction) objRememberedValue;
                    final Object torrentStatusData = mutableStateCollectAsStateWithLifecycle.getValue();
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (objRememberedValue2 == Composer.Companion.getEmpty()) {
                        objRememberedValue2 = new StatusLambda((ActivityTorrentStatus) this.first, (byte) 1);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    UnaryFunction unaryFunction2 = (UnaryFunction) objRememberedValue2;
                    int iIntValue = ((Number) mutableStateProduceState.getValue()).intValue();
                    Object objRememberedValue3 = composer.rememberedValue();
                    if (objRememberedValue3 == Composer.Companion.getEmpty()) {
                        objRememberedValue3 = new StatusLambda((ActivityTorrentStatus) this.first, (byte) 2);
                        composer.updateRememberedValue(objRememberedValue3);
                    }
                    UnaryFunction unaryFunction3 = (UnaryFunction) objRememberedValue3;
                    // Unlike the StatusLambdas, this one is rebuilt when composer.f reports a
                    // change in third.
                    boolean zChanged = composer.changed(this.third);
                    final MutableState MutableState = (MutableState) this.third;
                    Object objRememberedValue4 = composer.rememberedValue();
                    if (zChanged || objRememberedValue4 == Composer.Companion.getEmpty()) {
                        objRememberedValue4 = new StateLambda(MutableState, (byte) 6);
                        composer.updateRememberedValue(objRememberedValue4);
                    }
                    // changed << 18 & 0x380000 moves bits 1 to 3 of changed into bits 19 to 21.
                    // With changed = 4, 4 << 18 = 0x100000, so the flags become 0x30e38 | 0x100000
                    // = 0x130e38.
                    TorrentStatusScreen.render(torrentDownloaderViewModel, unaryFunction, torrentStatusData, unaryFunction2, iIntValue, unaryFunction3, torrentDisplayState, (Function0) objRememberedValue4, null, composer, 0x30e38 | changed << 18 & 0x380000, 256);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                int i$$external$640e$$i$$purge22$$2 = FeedsMainActivity.initialIndex;
                Composer composer2 = (Composer) obj2;
                // Bit 0 of obj3 is passed as 1 or 0; the second argument is false only when bits 0
                // and 4 together read exactly 16.
                if (!composer2.shouldExecute((((Integer) obj3).intValue() & 17) != 16, (((Number) obj3).intValue() & 1) != 0 ? 1 : 0)) {
                    composer2.skipToGroupEnd();
                } else {
                    List list = (List) ((State) this.third).getValue();
                    Integer num = (Integer) ((State) this.second).getValue();
                    // Each callback below is bound to the view model fetched just before it and is
                    // rebuilt whenever composer.h reports that instance changed. The leading 1 or
                    // 0 matches the bound method's parameter count, (I)V or ()V.
                    FeedsMainActivity.FeedsViewModel viewModel = ((FeedsMainActivity) this.first).getViewModel();
                    boolean zChangedInstance = composer2.changedInstance(viewModel);
                    Object objRememberedValue7 = composer2.rememberedValue();
                    if (zChangedInstance || objRememberedValue7 == Composer.Companion.getEmpty()) {
                        com.welvano.flud.StartFeedAtIndexFunction refF1 = new com.welvano.flud.StartFeedAtIndexFunction(1, viewModel, FeedsMainActivity.FeedsViewModel.class, "updateFeed", "updateFeed(I)V", 0);
                        composer2.updateRememberedValue(refF1);
                        objRememberedValue7 = refF1;
                    }
                    Object startFeedAtIndexFunction =  objRememberedValue7;
                    FeedsMainActivity.FeedsViewModel viewModel2 = ((FeedsMainActivity) this.first).getViewModel();
                    boolean zChangedInstance2 = composer2.changedInstance(viewModel2);
                    Object objRememberedValue8 = composer2.rememberedValue();
                    if (zChangedInstance2 || objRememberedValue8 == Composer.Companion.getEmpty()) {
                        com.welvano.flud.OpenFeedFunction openFeedFunction = new com.welvano.flud.OpenFeedFunction(1, viewModel2, FeedsMainActivity.FeedsViewModel.class, "setSelectedFeedIndex", "setSelectedFeedIndex(I)V", 0);
                        composer2.updateRememberedValue(openFeedFunction);
                        objRememberedValue8 = openFeedFunction;
                    }
                    Object openFeedFunction2 =  objRememberedValue8;
                    FeedsMainActivity.FeedsViewModel viewModel3 = ((FeedsMainActivity) this.first).getViewModel();
                    boolean zChangedInstance3 = composer2.changedInstance(viewModel3);
                    Object objRememberedValue9 = composer2.rememberedValue();
                    if (zChangedInstance3 || objRememberedValue9 == Composer.Companion.getEmpty()) {
                        // This callback runs showEditFeedDialog and the next one runs cleanFeed;
                        // what runs is set by the bound method name, not by the class name.
                        com.welvano.flud.RemoveFeedFunction removeFeedFunction = new com.welvano.flud.RemoveFeedFunction(1, viewModel3, FeedsMainActivity.FeedsViewModel.class, "showEditFeedDialog", "showEditFeedDialog(I)V", 0);
                        composer2.updateRememberedValue(removeFeedFunction);
                        objRememberedValue9 = removeFeedFunction;
                    }
                    Object removeFeedFunction2 =  objRememberedValue9;
                    FeedsMainActivity.FeedsViewModel viewModel4 = ((FeedsMainActivity) this.first).getViewModel();
                    boolean zChangedInstance4 = composer2.changedInstance(viewModel4);
                    Object objRememberedValue10 = composer2.rememberedValue();
                    if (zChangedInstance4 || objRememberedValue10 == Composer.Companion.getEmpty()) {
                        com.welvano.flud.DeleteFeedFunction deleteFeedFunction = new com.welvano.flud.DeleteFeedFunction(1, viewModel4, FeedsMainActivity.FeedsViewModel.class, "cleanFeed", "cleanFeed(I)V", 0);
                        composer2.updateRememberedValue(deleteFeedFunction);
                        objRememberedValue10 = deleteFeedFunction;
                    }
                    Object deleteFeedFunction2 =  objRememberedValue10;
                    FeedsMainActivity.FeedsViewModel viewModel5 = ((FeedsMainActivity) this.first).getViewModel();
                    boolean zChangedInstance5 = composer2.changedInstance(viewModel5);
                    Object objRememberedValue11 = composer2.rememberedValue();
                    if (zChangedInstance5 || objRememberedValue11 == Composer.Companion.getEmpty()) {
                        com.welvano.flud.FeedRemovalFunction feedRemovalFunction = new com.welvano.flud.FeedRemovalFunction(1, viewModel5, FeedsMainActivity.FeedsViewModel.class, "removeFeed", "removeFeed(I)V", 0);
                        composer2.updateRememberedValue(feedRemovalFunction);
                        objRememberedValue11 = feedRemovalFunction;
                    }
                    Object feedRemovalFunction2 =  objRememberedValue11;
                    FeedsMainActivity.FeedsViewModel viewModel6 = ((FeedsMainActivity) this.first).getViewModel();
                    boolean zChangedInstance6 = composer2.changedInstance(viewModel6);
                    Object objRememberedValue12 = composer2.rememberedValue();
                    if (zChangedInstance6 || objRememberedValue12 == Composer.Companion.getEmpty()) {
                        // showAddFeedDialog's body is SetLoadingTrueAction (the dialog shown, with no feed: a new one).
                        com.welvano.flud.SetLoadingTrueAction addFeedFunction = new com.welvano.flud.SetLoadingTrueAction(0, viewModel6, FeedsMainActivity.FeedsViewModel.class, "showAddFeedDialog", "showAddFeedDialog()V", 0);
                        composer2.updateRememberedValue(addFeedFunction);
                        objRememberedValue12 = addFeedFunction;
                    }
                    Object addFeedFunction2 =  objRememberedValue12;
                    FeedsMainActivity.FeedsViewModel viewModel7 = ((FeedsMainActivity) this.first).getViewModel();
                    boolean zChangedInstance7 = composer2.changedInstance(viewModel7);
                    Object objRememberedValue13 = composer2.rememberedValue();
                    if (zChangedInstance7 || objRememberedValue13 == Composer.Companion.getEmpty()) {
                        // updateAllFeeds's body is StartAllFunction (StartAllFeedsAction on the service).
                        objRememberedValue13 = new com.welvano.flud.StartAllFunction(0, viewModel7, FeedsMainActivity.FeedsViewModel.class, "updateAllFeeds", "updateAllFeeds()V", 0);
                        composer2.updateRememberedValue(objRememberedValue13);
                    }
                    Object updateAllFeedsFunction =  objRememberedValue13;
                    // Keyed on the activity itself rather than on a view model.
                    boolean zChangedInstance8 = composer2.changedInstance((FeedsMainActivity) this.first);
                    Object objRememberedValue14 = composer2.rememberedValue();
                    if (zChangedInstance8 || objRememberedValue14 == Composer.Companion.getEmpty()) {
                        // finish(): KindSupplier case 4 in the first commit, the same as ReceiverRoutingLambda id 13.
                        objRememberedValue14 = new ReceiverRoutingLambda(0, (FeedsMainActivity) this.first, FeedsMainActivity.class, "finish", "finish()V", 0, (byte) 13);
                        composer2.updateRememberedValue(objRememberedValue14);
                    }
                    // Argument positions matter: updateFeed, setSelectedFeedIndex,
                    // showEditFeedDialog, cleanFeed and removeFeed fill the index-taking slots in
                    // that order, while showAddFeedDialog and updateAllFeeds fill the no-argument
                    // slots.
                    InstantsKt.renderFeeds(list, num, (Function0) objRememberedValue14, (UnaryFunction) startFeedAtIndexFunction, (Function0) addFeedFunction2, (Function0) updateAllFeedsFunction, (UnaryFunction) openFeedFunction2, (UnaryFunction) removeFeedFunction2, (UnaryFunction) deleteFeedFunction2, (UnaryFunction) feedRemovalFunction2, null, composer2, 0, 0);
                }
                return Unit.INSTANCE;
            }
            // Parked until their classes are in the build (cases 3, 5
            // and default the settings rows, ResourceKt.Item; cases 1 and 4 ChannelReceiver, ItemModel): the
            // first-commit bodies, kept as text.
            /*
            case 1: {
                ChannelReceiver channelReceiver = (ChannelReceiver) this.second;
                ChannelPayload channelPayload = (ChannelPayload) this.third;
                // The sentinel means there is nothing to deliver; only a real value reaches the
                // receiver's callback, together with the payload's value.
                if (this.first != ChannelSentinels.NONE) {
                    LifecycleHelper.dispatch(channelReceiver.callback, this.first, channelPayload.value);
                }
                return tl6.a;
            }
            case 3: {
                NumberFormat numberFormat = (NumberFormat) this.first;
                MutableState2 MutableState2 = (MutableState2) this.third;
                nd4 intState = (nd4) this.second;
                yg2 composer3 = (yg2) obj2;
                if (!composer3.S(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    composer3.V();
                } else {
                    String stringResourceNoArgs = AppComposeUtils.stringResourceNoArgs(R.string.pref_feed_refresh_title, composer3);
                    // The state's int value is formatted with the supplied NumberFormat before it
                    // is placed into the current_value_is string.
                    final Object[] objArr = {numberFormat.format(Integer.valueOf(((Number) intState.getValue()).intValue()))};
                    String strStringResourceWithArgs = AppComposeUtils.stringResourceWithArgs(R.string.current_value_is, objArr, composer3);
                    boolean zChanged3 = composer3.f(MutableState2);
                    Object objRememberedValue15 = composer3.N();
                    if (zChanged3 || objRememberedValue15 == zu0.a) {
                        objRememberedValue15 = new StateSetter(MutableState2, (byte) 7);
                        composer3.k0(objRememberedValue15);
                    }
                    ResourceKt.Item(stringResourceNoArgs, null, strStringResourceWithArgs, null, false, 0L, 0L, 0L, 0L, null, (Function0) objRememberedValue15, composer3, 0, 0, 1018);
                }
                return tl6.a;
            }
            case 4: {
                List list2 = (List) this.first;
                UnaryFunction unaryFunction4 = (UnaryFunction) this.second;
                MutableState2 MutableState22 = (MutableState2) this.third;
                yg2 composer4 = (yg2) obj2;
                if (!composer4.S((((Number) obj3).intValue() & 1) != 0 ? 1 : 0, (((Integer) obj3).intValue() & 17) != 16)) {
                    composer4.V();
                } else {
                    int i = 0;
                    for (Object obj4 : list2) {
                        int i2 = i + 1;
                        // i only turns negative after wrapping past Integer.MAX_VALUE, so an
                        // over-long list fails here instead of handing out negative indices.
                        if (i < 0) {
                            IndexListener.throwIndexOverflow();
                            throw null;
                        }
                        final ItemModel itemModel = (ItemModel) obj4;
                        ot0 brushS = ComposeUtils.rememberLambda(1652594805, new ItemLambda(itemModel, (byte) 18), composer4);
                        // The click action captures the index, so it is rebuilt when either the
                        // callback or the position changes; a reused instance would report a stale
                        // index.
                        boolean z3 = composer4.f(unaryFunction4) | composer4.d(i);
                        Object act = composer4.N();
                        if (z3 || act == zu0.a) {
                            act = new ItemIndexLambda(i, unaryFunction4, MutableState22);
                            composer4.k0(act);
                        }
                        ComposeUtils.Item(brushS, (Function0) act, null, null, false, null, null, composer4, 6, 508);
                        i = i2;
                    }
                }
                return tl6.a;
            }
            case 5: {
                String str = (String) this.first;
                Function0 context2 = (Function0) this.second;
                ps5 MutableState3 = (MutableState2) this.third;
                yg2 composer5 = (yg2) obj2;
                if (!composer5.S(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    composer5.V();
                } else {
                    String stringResourceNoArgs2 = AppComposeUtils.stringResourceNoArgs(R.string.pref_ip_filter_location, composer5);
                    composer5.b0(-1446754364);
                    // An empty path shows the not_set string instead. The state's Boolean fills
                    // the slot that the other items set to false.
                    if (str.length() == 0) {
                        str = AppComposeUtils.stringResourceNoArgs(R.string.not_set, composer5);
                    }
                    composer5.q(false);
                    ResourceKt.Item(stringResourceNoArgs2, null, str, null, (Boolean) MutableState3.getValue(), 0L, 0L, 0L, 0L, null, context2, composer5, 0, 0, 1002);
                }
                return tl6.a;
            }
            // Reached for every selector other than 0 to 5, including negative byte values.
            default: {
                kotlin.jvm.functions.Function3 pathFunction = (kotlin.jvm.functions.Function3) this.first;
                MutableState2 MutableState23 = (MutableState2) this.third;
                SharedPreferences sharedPreferences2 = (SharedPreferences) this.second;
                yg2 composer6 = (yg2) obj2;
                if (!composer6.S(((Number) obj3).intValue() & 1, (((Number) obj3).intValue() & 17) != 16)) {
                    composer6.V();
                } else {
                    String stringResourceNoArgs3 = AppComposeUtils.stringResourceNoArgs(R.string.save_path, composer6);
                    String str2 = (String) MutableState23.getValue();
                    // Both null and empty show the not_set string; otherwise the state is read
                    // again for the shown text.
                    if (str2 == null || str2.length() == 0) {
                        str2 = SettingsText.stringResourceOrEmpty(composer6, -1373573223, R.string.not_set, composer6, false);
                    } else {
                        composer6.b0(-1373469435);
                        composer6.q(false);
                        str2 = (String) MutableState23.getValue();
                    }
                    String str4 = str2;
                    Integer numValueOf = R.drawable.ic_folder_open_24dp;
                    // The click lambda captures all four inputs, so a change in any of them
                    // rebuilds it.
                    boolean zChanged4 = composer6.f(pathFunction) | composer6.f(stringResourceNoArgs3) | composer6.f(MutableState23) | composer6.h(sharedPreferences2);
                    Object objRememberedValue16 = composer6.N();
                    if (zChanged4 || objRememberedValue16 == zu0.a) {
                        SavePathLambda savePathLambda = new SavePathLambda(pathFunction, stringResourceNoArgs3, MutableState23, sharedPreferences2, (byte) 0);
                        composer6.k0(savePathLambda);
                        objRememberedValue16 = savePathLambda;
                    }
                    ResourceKt.Item(stringResourceNoArgs3, null, str4, numValueOf, false, 0L, 0L, 0L, 0L, null, (Function0) objRememberedValue16, composer6, 0, 0, 1010);
                }
                return tl6.a;
            }
            */
            default:
                throw new IllegalStateException("ScreenLambda selector " + this.selector + " is not in the build yet");
        }
    }
}
