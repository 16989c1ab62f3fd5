package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Ticks (priority 4) or unticks (0) every file of the folder at index of the file browser (TaggedLambda tag 4), through SelectTorrentSuspend. */
public final class GroupUpdateTask implements Function2<Object, Continuation<? super Unit>, Object> {
    public final TorrentAddViewModel viewModel;
    public final int index;
    public final Boolean checked;

    public GroupUpdateTask(TorrentAddViewModel viewModel, int index, Boolean checked, Continuation continuation, byte kind) {
        this.viewModel = viewModel;
        this.index = index;
        this.checked = checked;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        return new SelectTorrentSuspend(viewModel, index, checked ? (byte) 4 : (byte) 0, null, (byte) 0).invoke((kotlinx.coroutines.CoroutineScope) scope, continuation);
    }
}
