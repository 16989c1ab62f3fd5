/*
 * Reacts to a toggle's new NodeState by bringing a shared SyncState into line with it and then
 * starting or stopping sync. Nothing happens when the toggle already matches isActive. Otherwise
 * the new value is written, and sync starts only if the state is now active and the enabled flag
 * is set; every other case stops it. Switching on also launches a SyncJob in the scope when a
 * current result exists. Switching off resets the text input controller.
 */
package unnamed;

public final class SyncToggleAction implements UnaryFunction {
    public final SyncState state;
    public final boolean enabled;
    public final SyncSource source;
    public final StateHolder3 navigation;
    public final SyncLauncher launcher;
    public final SyncCallback callback;
    public final TextInputController dispatcher;
    public final CoroutineScope2 scope;
    public final ErrorHandler errorHandler;

    public SyncToggleAction(SyncState syncState, boolean enabled, SyncSource syncSource, StateHolder3 stateHolder3, SyncLauncher syncLauncher, SyncCallback syncCallback, TextInputController textInputController, CoroutineScope2 coroutineScope2, ErrorHandler errorHandler) {
        this.state = syncState;
        this.enabled = enabled;
        this.source = syncSource;
        this.navigation = stateHolder3;
        this.launcher = syncLauncher;
        this.callback = syncCallback;
        this.dispatcher = textInputController;
        this.scope = coroutineScope2;
        this.errorHandler = errorHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        NodeState nodeState = (NodeState) obj;
        SyncState syncState = this.state;
        if (syncState.isActive() != nodeState.isOn()) {
            syncState.value.setValue(Boolean.valueOf(nodeState.isOn()));
            // isActive is read again after the write, so this branch follows the updated state.
            // With enabled false, switching on still takes the stopSync path.
            if (syncState.isActive() && this.enabled) {
                SyncActions.startSync(this.source, syncState, this.navigation, this.launcher, this.callback);
            } else {
                SyncActions.stopSync(syncState);
            }
            if (nodeState.isOn()) {
                SyncResult current = syncState.current();
                if (current != null) {
                    JobLaunchers.launch(this.scope, null, new SyncJob(this.errorHandler, this.navigation, syncState, current, this.callback, null, (byte) 5), 3);
                }
            }
            if (!nodeState.isOn()) {
                this.dispatcher.reset(null);
            }
        }
        return UnitResult.INSTANCE;
    }
}
