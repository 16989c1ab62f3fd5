/*
 * Runs the bodies of several screens' composable callbacks and click handlers, picked by the byte
 * tag fixed at construction. Both constructors store their arguments crosswise: the first lands in
 * second and is read as extra2, the second lands in first and is read as extra1. Each case casts
 * these values and the call arguments to fixed types. Composable cases run only when
 * Composer.shouldExecute allows and otherwise skip to the group end. Cases 4 and 18 are plain
 * event handlers that launch view-model coroutines or update folder state, and unknown tags throw
 * IllegalArgumentException.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import android.content.SharedPreferences;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.IntState;
import androidx.lifecycle.ViewModelKt;

import com.welvano.flud.AddTorrentActivity;
import com.welvano.flud.FirstTimeSetupActivity;
import com.welvano.flud.NotificationPermissionActivity;

import java.io.File;
import java.util.Iterator;
import java.util.Stack;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The add-torrent screen's lambdas (tag 2: its top bar, 3: its tabs, 4: a file-browser entry ticked or unticked),
 * the first-time setup's lambdas (tag 19: its screen's restart, 20: its content, 21: the usage statistics
 * switch and accept), the in-app .torrent chooser's row click (tag 18: a folder opens, a .torrent file is chosen) and
 * the notification-permission screen's restart (tag 28), split from the held TaggedLambdaHeld, whose other tags stay held.
 *
 * Two-argument lambda whose body is chosen by {@code $tag}; {@code second} and
 * {@code first} hold the values it captured.
 */
public final class TaggedLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the invoke branch and never changes after construction.
     */
    public final byte $tag;
    public final Object first;
    public final Object second;

    /**
     * Stores the first argument in second and the second in first, matching how each case reads
     * extra2 and extra1.
     */
    public TaggedLambda(Object first, Object second, byte tag) {
        this.$tag = tag;
        this.second = first;
        this.first = second;
    }

    /**
     * Same crosswise storage as above; index is not kept.
     */
    public TaggedLambda(Object first, Object second, int index, byte tag) {
        this.$tag = tag;
        this.second = first;
        this.first = second;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        byte tag = this.$tag;
        // Compose's marker for a remembered slot that has not been filled yet.
        Object emptyMarker = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        Object extra1 = this.first;
        Object extra2 = this.second;

        switch (tag) {
            case 2: {
                AddTorrentActivity activityRef = (AddTorrentActivity) extra2;
                State showErrorState = (State) extra1;
                Composer composer2 = (Composer) first;
                int change = (Integer) second;
                int initialIndex = AddTorrentActivity.UNSET_REQUEST;
                if (composer2.shouldExecute((change & 3) != 2, change & 1)) {
                    // The top bar takes surface colours. Its navigation and action slots are
                    // remembered composable lambdas with fixed keys, and the action captures the
                    // activity and showErrorState.
                    TopAppBarColors colors = TopBarDefaults.colors(
                            AddTorrentComposables.surfaceColor(composer2, 0),
                            AddTorrentComposables.onSurfaceColor(composer2, 0),
                            composer2
                    );
                    TopBars.topBar(
                            AddTorrentComposables.addTorrentTitle,
                            null,
                            ComposableLambdaKt.rememberComposableLambda(1373382068, true, new AddTorrentActivityLambda(activityRef, (byte) 0), composer2, 54),
                            ComposableLambdaKt.rememberComposableLambda(-2023090275, true, new AddActionLambda(activityRef, showErrorState, (byte) 3), composer2, 54),
                            0.0F, null, colors, null, composer2, 3462, 434);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }

            case 3: {
                IntState scope = (IntState) extra2;
                AddTorrentActivity activity = (AddTorrentActivity) extra1;
                Composer composer3 = (Composer) first;
                int currentValue = (Integer) second;
                int initialIndex = AddTorrentActivity.UNSET_REQUEST;
                if (composer3.shouldExecute((currentValue & 3) != 2, currentValue & 1)) {
                    // Tabs are emitted in entry order, and each tab's position is compared with
                    // the IntState to mark it selected.
                    Iterator iterator = TorrentTab.getEntries().iterator();
                    int position = 0;
                    while (iterator.hasNext()) {
                        Object tabValue = iterator.next();
                        int nextPosition = position + 1;
                        // position turns negative only after passing Integer.MAX_VALUE entries.
                        if (position < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        TorrentTab tab = (TorrentTab) tabValue;
                        boolean selectedCondition = scope.getIntValue() == position;
                        // The click lambda is remembered with no change check, so each position's
                        // slot is filled once. Because slots are positional, the position it
                        // captured matches the loop index as long as the entries keep their order.
                        Object localState = composer3.rememberedValue();
                        if (localState == emptyMarker) {
                            localState = new TabClickLambda(activity, position, (byte) 0);
                            composer3.updateRememberedValue(localState);
                        }
                        Function0 onTabSelected = (Function0) localState;
                        TabItems.tab(
                                24624,
                                0L,
                                0L,
                                ComposableLambdaKt.rememberComposableLambda(59188273, true, new TabLabelLambda(tab, (byte) 5), composer3, 54),
                                onTabSelected,
                                composer3,
                                null,
                                selectedCondition,
                                false
                        );
                        position = nextPosition;
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }

            case 4: {
                AdState adState = (AdState) extra2;
                AddTorrentActivity activityRef2 = (AddTorrentActivity) extra1;
                int indexChosen = (Integer) first;
                Boolean adFormat = (Boolean) second;
                int initialIndex = AddTorrentActivity.UNSET_REQUEST;
                // The call arguments are the entry's index and its new checked value.
                adFormat.getClass();
                // With no state or no file list, the click does nothing.
                boolean showLater = adState != null && adState.files != null;
                if (showLater) {
                    FileNode selectedItem = (FileNode) adState.files.get(indexChosen);
                    // A folder launches a group update with the index and the new checked value. A
                    // file leaf launches a selection whose flag is 4 when its priority is 0 and 0
                    // otherwise; the checked value is not passed for files.
                    if (selectedItem instanceof FolderNode) {
                        TorrentAddViewModel vm = activityRef2.getViewModel();
                        BuildersKt.launch(
                                ViewModelKt.getViewModelScope(vm),
                                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new GroupUpdateTask(vm, indexChosen, adFormat, null, (byte) 0));
                    } else if (selectedItem instanceof FileLeaf) {
                        TorrentAddViewModel vm2 = activityRef2.getViewModel();
                        int flag = (((FileLeaf) selectedItem).priority == 0) ? 4 : 0;
                        BuildersKt.launch(
                                ViewModelKt.getViewModelScope(vm2),
                                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new SelectTorrentSuspend(vm2, indexChosen, (byte) flag, null, (byte) 0));
                    } else {
                        // Any other node type reaches noWhenBranchMatched and returns null instead
                        // of Unit.
                        ActionFallback.noWhenBranchMatched();
                        unit = null;
                    }
                }
                return unit;
            }

            case 18: {
                ChooseFileViewModel settings = (ChooseFileViewModel) extra2;
                kotlin.jvm.functions.Function1 fileClick = (kotlin.jvm.functions.Function1) extra1;
                Integer folderIndex = (Integer) first;
                folderIndex.getClass();
                File selectedFile = (File) second;
                selectedFile.getClass();

                // A folder is saved as currentFolder and its row index is pushed on the folder
                // stack. A file is passed to fileClick as an absolute path only if its name ends
                // with the view model's extension, ignoring case; with extension ".torrent",
                // "A.TORRENT" matches.
                if (selectedFile.isDirectory()) {
                    MutableStateFlow pathFlow = settings.folderStack;
                    if (selectedFile.isDirectory()) {
                        settings.savedState.set("currentFolder", selectedFile.getAbsolutePath());
                        Object valueHolder;
                        do {
                            valueHolder = pathFlow.getValue();
                            Stack newPath = (Stack) valueHolder;
                            ((Stack) pathFlow.getValue()).push(folderIndex);
                        } while (!pathFlow.compareAndSet(valueHolder, (Stack) pathFlow.getValue()));
                    }
                } else {
                    String fileNameLower = selectedFile.getName();
                    fileNameLower.getClass();
                    // A name without the extension is ignored and fileClick is not called.
                    if (AppUtils.endsWithIgnoreCase(fileNameLower, settings.extension)) {
                        String absolutePath = selectedFile.getAbsolutePath();
                        absolutePath.getClass();
                        fileClick.invoke(absolutePath);
                    }
                }
                return unit;
            }

            case 19: {
                FirstTimeSetupActivity activity1 = (FirstTimeSetupActivity) extra2;
                ComposableLambda content4 = (ComposableLambda) extra1;
                Composer composer15 = (Composer) first;
                ((Integer) second).getClass();
                // Restart path: reruns Content with the captured composable, using a fixed flag
                // value instead of the call argument.
                int initialIndex = FirstTimeSetupActivity.initialIndex;
                activity1.Content(content4, composer15, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
            }

            case 20: {
                FirstTimeSetupActivity activity1 = (FirstTimeSetupActivity) extra2;
                SharedPreferences prefs1 = (SharedPreferences) extra1;
                Composer composer16 = (Composer) first;
                int marker17 = (Integer) second;
                int initialIndex = FirstTimeSetupActivity.initialIndex;
                if (composer16.shouldExecute((marker17 & 3) != 2, marker17 & 1)) {
                    // The pending-dialogs flow is collected as State, and the usage-statistics
                    // preference state is created once per slot with a default of true. Both go
                    // into the scaffold's content lambda.
                    State stateFirst = FlowStates.collect(
                            ((FirstTimeSetupActivity.SetupViewModel) (activity1.viewModelDelegate.getValue())).pendingDialogsFlow,
                            composer16);
                    Object firstStateObj = composer16.rememberedValue();
                    if (firstStateObj == emptyMarker) {
                        firstStateObj = MainScreenUi.preferenceState(prefs1, "allow_usage_statistics", true);
                        composer16.updateRememberedValue(firstStateObj);
                    }
                    MutableState lastState = (MutableState) firstStateObj;
                    ScaffoldHost.show(
                            48,
                            ComposableLambdaKt.rememberComposableLambda(-2139157614, true, new SetupContentLambda(activity1, stateFirst, lastState, (byte) 13), composer16, 54),
                            composer16,
                            false
                    );
                } else {
                    composer16.skipToGroupEnd();
                }
                return unit;
            }

            case 21: {
                FirstTimeSetupActivity activity2 = (FirstTimeSetupActivity) extra2;
                MutableState openState = (MutableState) extra1;
                Composer testComposer = (Composer) first;
                int bits = (Integer) second;
                int initialIndex = FirstTimeSetupActivity.initialIndex;
                if (testComposer.shouldExecute((bits & 3) != 2, bits & 1)) {
                    // The switch lambda is remembered once. The accept action is rebuilt when the
                    // activity instance changes, and both capture openState.
                    boolean openValue = (Boolean) openState.getValue();
                    Object lambdaSlot5 = testComposer.rememberedValue();
                    if (lambdaSlot5 == emptyMarker) {
                        lambdaSlot5 = new ToggleStateLambda(openState, (byte) 14);
                        testComposer.updateRememberedValue(lambdaSlot5);
                    }
                    kotlin.jvm.functions.Function1 bottomProvider = (kotlin.jvm.functions.Function1) lambdaSlot5;

                    boolean cond6 = testComposer.changedInstance(activity2);
                    Object lambdaSlot6 = testComposer.rememberedValue();
                    if (cond6 || lambdaSlot6 == emptyMarker) {
                        lambdaSlot6 = new SetupActionLambda(activity2, openState, (byte) 23);
                        testComposer.updateRememberedValue(lambdaSlot6);
                    }
                    kotlin.jvm.functions.Function0 bottomAction = (kotlin.jvm.functions.Function0) lambdaSlot6;

                    // The switch shows openValue as read during this composition.
                    MainScreenUi.consentActions(openValue, bottomProvider, bottomAction, testComposer, 0);
                } else {
                    testComposer.skipToGroupEnd();
                }
                return unit;
            }

            case 28: {
                NotificationPermissionActivity dialogWrapper = (NotificationPermissionActivity) extra2;
                ComposableLambda block28 = (ComposableLambda) extra1;
                Composer comp28 = (Composer) first;
                ((Integer) second).getClass();
                int initialIndex = NotificationPermissionActivity.initialIndex;
                // Restart path: reruns the notification screen's Content with the captured
                // composable, using a fixed flag value instead of the call argument.
                dialogWrapper.Content(block28, comp28, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
            }

            default:
                throw new IllegalArgumentException("TaggedLambda tag " + tag);
        }
    }
}
