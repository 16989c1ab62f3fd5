package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Gives the file at index of the file browser a priority (TaggedLambda tag 4). */
public final class EntryUpdateTask implements Function2<Object, Continuation<? super Unit>, Object> {
    public final TorrentAddViewModel viewModel;
    public final int index;
    public final byte priority;

    public EntryUpdateTask(TorrentAddViewModel viewModel, int index, byte priority, Continuation continuation, byte kind) {
        this.viewModel = viewModel;
        this.index = index;
        this.priority = priority;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        viewModel.setEntryPriority(index, priority);
        return Unit.INSTANCE;
    }
}
