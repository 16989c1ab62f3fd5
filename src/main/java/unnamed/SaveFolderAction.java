package unnamed;

import androidx.compose.runtime.State;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/** The details pane's .torrent save (kind 2): the proposed file name, from the asked-for folder's request. */
public final class SaveFolderAction implements Function1 {
    public final String title;
    public final State request;
    public final byte kind;

    public SaveFolderAction(String title, State request, byte kind) {
        this.title = title;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object ignored) {
        Object name = ((Pair) request.getValue()).getSecond();
        return name != null ? name + ".torrent" : title;
    }
}
