/*
 * One Function2 with four behaviors for the add-torrent screen, chosen by kind. Kind 0 draws the
 * close button, kind 1 forwards a torrent selection to the view model, kind 2 wraps a kind-3
 * instance in the app theme, and kind 3 or any other value builds the whole screen. The composable
 * kinds take a Composer and a changed int and skip their body when shouldExecute reports nothing
 * to do. Remembered values are read and written in a fixed order because the composer's slots are
 * positional, so reordering or inserting remember calls changes which stored value each call gets
 * back.
 */
package unnamed;

import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.activity.compose.BackHandlerKt;
import android.content.Context;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import androidx.lifecycle.ViewModelKt;
import com.welvano.flud.AddTorrentActivity;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AddTorrentActivityLambda implements Function2 {
    public final byte kind;
    public final AddTorrentActivity activity;

    public AddTorrentActivityLambda(AddTorrentActivity torrentAddActivity, byte b) {
        this.kind = b;
        this.activity = torrentAddActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The empty sentinel marks a slot with nothing remembered yet. Each remember block below
        // compares against it to create its value on the first pass.
        Object empty = Composer.Companion.getEmpty();
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                int unsetRequest = AddTorrentActivity.UNSET_REQUEST;
                // Runs the body unless the low two bits of flags equal 2, passing bit 0 as the
                // second argument; kinds 2 and 3 use the same rule.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    AddTorrentActivity torrentAddActivity = this.activity;
                    boolean activityChanged = composer.changedInstance(torrentAddActivity);
                    Object cancelAction = composer.rememberedValue();
                    // The cancel action is rebuilt whenever a different activity instance arrives,
                    // so it does not hold on to a previous activity.
                    if (activityChanged || cancelAction == empty) {
                        cancelAction = new AddTorrentActions(torrentAddActivity, (byte) 3);
                        composer.updateRememberedValue(cancelAction);
                    }
                    AddTorrentComposables.closeButton((Function0) cancelAction, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                // For kind 1 the arguments are an Integer index and a Byte value, not a Composer.
                // The selection runs in the view model's coroutine scope, and invoke returns
                // without waiting for it.
                int index = (Integer) obj;
                byte value = (Byte) obj2;
                int unsetRequest2 = AddTorrentActivity.UNSET_REQUEST;
                TorrentAddViewModel viewModel = this.activity.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectTorrentSuspend(viewModel, index, value, null, (byte) 0));
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) obj;
                int flags2 = (Integer) obj2;
                int unsetRequest3 = AddTorrentActivity.UNSET_REQUEST;
                if (composer2.shouldExecute((flags2 & 3) != 2, flags2 & 1)) {
                    // The themed content is another instance of this class with kind 3, so kind 2
                    // is the entry point that wraps the screen in the theme.
                    AppThemes.theme(48, ComposableLambdaKt.rememberComposableLambda(881680306, true, new AddTorrentActivityLambda(this.activity, (byte) 3), composer2, 54), composer2, false);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int flags3 = (Integer) obj2;
                int unsetRequest4 = AddTorrentActivity.UNSET_REQUEST;
                if (composer3.shouldExecute((flags3 & 3) != 2, flags3 & 1)) {
                    Object[] inputs = new Object[0];
                    Object initialValue = composer3.rememberedValue();
                    if (initialValue == empty) {
                        initialValue = new InitialValueLambda((byte) 11);
                        composer3.updateRememberedValue(initialValue);
                    }
                    // The message state comes from StateSaver with an empty input array and a
                    // remembered initial-value lambda. Its value is the message passed to the
                    // billing dialog below.
                    MutableState messageState = (MutableState) StateSaver.remember(inputs, (Function0) initialValue, composer3, 48);
                    Object rememberedHost = composer3.rememberedValue();
                    if (rememberedHost == empty) {
                        rememberedHost = new SnackbarHostState();
                        composer3.updateRememberedValue(rememberedHost);
                    }
                    // One SnackbarHostState is kept for the composition and shared by billing
                    // event collection and the scaffold's snackbar slot.
                    SnackbarHostState hostState = (SnackbarHostState) rememberedHost;
                    AddTorrentActivity addTorrentActivity2 = this.activity;
                    BillingManager billingManager = addTorrentActivity2.billingManager;
                    // billingManager must be set on the activity before this composes. Reading it
                    // while unset throws UninitializedPropertyAccessException, and the check
                    // repeats before the second use.
                    if (billingManager == null) {
                        throw new UninitializedPropertyAccessException("lateinit property billingManager has not been initialized");
                    }
                    BillingHelpers.collectBillingEvents(billingManager, hostState, composer3, 56);
                    String message = (String) messageState.getValue();
                    BillingManager billingManager2 = addTorrentActivity2.billingManager;
                    if (billingManager2 == null) {
                        throw new UninitializedPropertyAccessException("lateinit property billingManager has not been initialized");
                    }
                    boolean messageChanged = composer3.changed(messageState);
                    Object onDismiss = composer3.rememberedValue();
                    if (messageChanged || onDismiss == empty) {
                        // onDismiss is rebuilt when messageState changes, so the setter writes to
                        // the current state object.
                        onDismiss = new StateSetterLambda(messageState, (byte) 14);
                        composer3.updateRememberedValue(onDismiss);
                    }
                    BillingHelpers.billingDialog(message, billingManager2, addTorrentActivity2, (Function0) onDismiss, composer3, 64);
                    // Both view-model flows are collected as Compose State, so content reading
                    // them recomposes when they emit.
                    State infoState = SnapshotStateKt.collectAsState(addTorrentActivity2.getViewModel().getInfoState(), null, composer3, 0, 1);
                    Object rememberedScope = composer3.rememberedValue();
                    if (rememberedScope == empty) {
                        rememberedScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer3);
                        composer3.updateRememberedValue(rememberedScope);
                    }
                    CoroutineScope coroutineScope2 = (CoroutineScope) rememberedScope;
                    Context context = (Context) composer3.consume(CompositionLocals.localContext);
                    State optionsState = SnapshotStateKt.collectAsState(addTorrentActivity2.getViewModel().getOptionsState(), null, composer3, 0, 1);
                    Object rememberedFlag = composer3.rememberedValue();
                    if (rememberedFlag == empty) {
                        rememberedFlag = StateFactory.mutableStateOf(Boolean.FALSE);
                        composer3.updateRememberedValue(rememberedFlag);
                    }
                    MutableState flagState = (MutableState) rememberedFlag;
                    // Using | instead of || makes both changedInstance calls run on every pass,
                    // which keeps the composer's slot reads in the same order.
                    boolean contextChanged = composer3.changedInstance(context) | composer3.changedInstance(addTorrentActivity2);
                    Object backAction = composer3.rememberedValue();
                    if (contextChanged || backAction == empty) {
                        backAction = new ContextActionLambda(context, addTorrentActivity2, flagState, (byte) 0);
                        composer3.updateRememberedValue(backAction);
                    }
                    // Back presses are always intercepted (enabled is true) and handed to
                    // backAction, which can update flagState.
                    BackHandlerKt.BackHandler(true, (Function0) backAction, composer3, 0, 0);
                    Boolean flagValue = (Boolean) flagState.getValue();
                    Object effect = composer3.rememberedValue();
                    if (effect == empty) {
                        effect = new StateEffectLambda(flagState, null, (byte) 0);
                        composer3.updateRememberedValue(effect);
                    }
                    // The effect lambda is remembered once, but LaunchedEffect cancels and
                    // restarts it whenever flagValue changes.
                    EffectsKt.LaunchedEffect(flagValue, (Function2) effect, composer3, 0);
                    // The scaffold gets three composable slots: one built from the activity and
                    // infoState, one over hostState, and the main content, which receives the
                    // scope, activity, info state, context, message state and options state.
                    ScaffoldLayout.scaffold(null, ComposableLambdaKt.rememberComposableLambda(405259374, true, new TaggedLambda(addTorrentActivity2, infoState, (byte) 2), composer3, 54), null,
                            ComposableLambdaKt.rememberComposableLambda(136093996, true, new HostLambda(hostState, (byte) 1), composer3, 54), null, 0, 0L, 0L, null,
                            ComposableLambdaKt.rememberComposableLambda(191841731, true, new AddTorrentContentLambda(coroutineScope2, addTorrentActivity2, infoState, context, messageState, optionsState), composer3, 54),
                            composer3, 805309488, 501);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
