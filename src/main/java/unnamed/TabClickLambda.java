package unnamed;

import kotlin.jvm.functions.Function0;
import com.welvano.flud.AddTorrentActivity;

import kotlin.Unit;

/** A tab of the add-torrent screen was clicked (TaggedLambda tag 3): the view model shows the tab at position. */
public final class TabClickLambda implements Function0 {
    public final AddTorrentActivity activity;
    public final int position;

    public TabClickLambda(AddTorrentActivity activity, int position, byte kind) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public Object invoke() {
        activity.getViewModel().selectTab(TorrentTab.getEntries().get(position));
        return Unit.INSTANCE;
    }
}
