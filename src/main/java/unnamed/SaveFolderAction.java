package unnamed;

import androidx.compose.runtime.State;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * The details pane's .torrent save (kind 2): makes the folder chooser's model, titled, starting in the folder the
 * request (the view model's saveFolderRequest) names.
 */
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
        return new SaveDialogModel(title, (String) ((Pair) request.getValue()).getSecond());
    }
}
