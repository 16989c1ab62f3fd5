package unnamed;

import android.content.Context;

import com.welvano.flud.AddTorrentActivity;

/**
 * One Function2 serves four lambdas chosen by kind. 0 is the cancel button, 1 the selection
 * update, 2 the themed root, and any other value the screen body.
 */
public final class AddTorrentActivityLambda implements Function2 {
    public final byte kind;
    public final AddTorrentActivity activity;

    public AddTorrentActivityLambda(AddTorrentActivity torrentAddActivity, byte b) {
        this.kind = b;
        this.activity = torrentAddActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EmptyValue empty = Empty.INSTANCE;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                int unsetRequest = AddTorrentActivity.UNSET_REQUEST;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    AddTorrentActivity torrentAddActivity = this.activity;
                    // The cancel action is rebuilt only for a new activity instance. Otherwise the
                    // remembered one is reused across recompositions.
                    boolean activityChanged = composer.changedInstance(torrentAddActivity);
                    Object cancelAction = composer.rememberedValue();
                    if (activityChanged || cancelAction == empty) {
                        cancelAction = new ReceiverRoutingLambda(0, torrentAddActivity, AddTorrentActivity.class, "cancelFinish", "cancelFinish()V", 0, (byte) 3);
                        composer.updateRememberedValue(cancelAction);
                    }
                    ComposeWidgets.iconButton((ComposableAction) ((Function0) cancelAction), null, false, null, null, ComposeHelpers.buttonContent, composer, 1572864, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                int index = (Integer) obj;
                byte value = (Byte) obj2;
                int unsetRequest2 = AddTorrentActivity.UNSET_REQUEST;
                TorrentAddViewModel viewModel = this.activity.getViewModel();
                // The update runs as a coroutine on the view model's scope. index and value are
                // passed through unchanged.
                Coroutines.launch(ViewModelScopes.scopeOf(viewModel), null, new SelectTorrentSuspend(viewModel, index, value, null, (byte) 0), 3);
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) obj;
                int flags2 = (Integer) obj2;
                int unsetRequest3 = AddTorrentActivity.UNSET_REQUEST;
                if (composer2.shouldExecute(flags2 & 1, (flags2 & 3) != 2)) {
                    // The themed root renders kind 3.
                    AppThemes.theme(48, ComposeUtils.composableLambda(881680306, new AddTorrentActivityLambda(this.activity, (byte) 3), composer2), composer2, false);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int flags3 = (Integer) obj2;
                int unsetRequest4 = AddTorrentActivity.UNSET_REQUEST;
                if (composer3.shouldExecute(flags3 & 1, (flags3 & 3) != 2)) {
                    // No inputs, so the saved message is restored and never reset by an input
                    // change.
                    Object[] inputs = new Object[0];
                    Object initialValue = composer3.rememberedValue();
                    if (initialValue == empty) {
                        initialValue = new InitialValueLambda((byte) 11);
                        composer3.updateRememberedValue(initialValue);
                    }
                    MutableState2 messageState = (MutableState2) SaveableStates.rememberSaveable(inputs, (ComposableAction) initialValue, composer3, 48);
                    Object rememberedHost = composer3.rememberedValue();
                    if (rememberedHost == empty) {
                        rememberedHost = new HostState();
                        composer3.updateRememberedValue(rememberedHost);
                    }
                    HostState hostState = (HostState) rememberedHost;
                    AddTorrentActivity addTorrentActivity2 = this.activity;
                    BillingManager billingManager = addTorrentActivity2.billingManager;
                    // billingManager is read twice below, and each read fails before use if the
                    // property was never set.
                    if (billingManager == null) {
                        KotlinChecks.throwUninitializedProperty("billingManager");
                        throw null;
                    }
                    BillingHelpers.collectBillingEvents(billingManager, hostState, composer3, 56);
                    String message = (String) messageState.getValue();
                    BillingManager billingManager2 = addTorrentActivity2.billingManager;
                    if (billingManager2 == null) {
                        KotlinChecks.throwUninitializedProperty("billingManager");
                        throw null;
                    }
                    // The dismiss action captures messageState, so it is rebuilt when that state
                    // object changes.
                    boolean messageChanged = composer3.changed(messageState);
                    Object onDismiss = composer3.rememberedValue();
                    if (messageChanged || onDismiss == empty) {
                        onDismiss = new StateSetterLambda(messageState, (byte) 14);
                        composer3.updateRememberedValue(onDismiss);
                    }
                    BillingHelpers.billingDialog(message, billingManager2, addTorrentActivity2, (ComposableAction) onDismiss, composer3, 64);
                    MutableState2 infoState = ComposeHelpers.collectAsState(addTorrentActivity2.getViewModel().infoState, composer3);
                    Object rememberedScope = composer3.rememberedValue();
                    if (rememberedScope == empty) {
                        rememberedScope = EffectHelpers.createCoroutineScope(composer3);
                        composer3.updateRememberedValue(rememberedScope);
                    }
                    CoroutineScope2 coroutineScope2 = (CoroutineScope2) rememberedScope;
                    Context context = (Context) composer3.consume(CompositionLocals.localContext);
                    MutableState2 optionsState = ComposeHelpers.collectAsState(addTorrentActivity2.getViewModel().optionsState, composer3);
                    Object rememberedFlag = composer3.rememberedValue();
                    if (rememberedFlag == empty) {
                        rememberedFlag = ComposeWidgets.mutableStateOf(Boolean.FALSE);
                        composer3.updateRememberedValue(rememberedFlag);
                    }
                    MutableState2 flagState = (MutableState2) rememberedFlag;
                    // Uses | rather than ||, so both changedInstance calls always run and each
                    // keeps its slot on every pass.
                    boolean contextChanged = composer3.changedInstance(context) | composer3.changedInstance(addTorrentActivity2);
                    Object backAction = composer3.rememberedValue();
                    if (contextChanged || backAction == empty) {
                        backAction = new ContextActionLambda(context, addTorrentActivity2, flagState, (byte) 0);
                        composer3.updateRememberedValue(backAction);
                    }
                    BackHandlers.handleBack(false, (ComposableAction) backAction, composer3, 0, 1);
                    Boolean flagValue = (Boolean) flagState.getValue();
                    Object effect = composer3.rememberedValue();
                    if (effect == empty) {
                        effect = new StateEffectLambda(flagState, null, (byte) 0);
                        composer3.updateRememberedValue(effect);
                    }
                    // flagValue is the effect's key, so the effect restarts each time the flag
                    // flips.
                    EffectHelpers.launchedEffect((Function2) effect, composer3, flagValue);
                    ScaffoldHelper.scaffold(null, ComposeUtils.composableLambda(405259374, new TopBarLambda(addTorrentActivity2, infoState, (byte) 2), composer3), null,
                            ComposeUtils.composableLambda(136093996, new HostLambda(hostState, (byte) 1), composer3), null, 0, 0L, 0L, null,
                            ComposeUtils.composableLambda(191841731, new AddTorrentContentLambda(coroutineScope2, addTorrentActivity2, infoState, context, messageState, optionsState), composer3),
                            composer3, 805309488, 501);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
