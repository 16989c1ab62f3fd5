package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

/** The details pane's .torrent save: the folder chooser's title and the folder it starts in. */
public final class SaveDialogModel extends ViewModel {
    public final String title;
    public final String folder;

    public SaveDialogModel(String title, String folder) {
        this.title = title;
        this.folder = folder;
    }

    /** Makes the model through its initializer (SaveFolderAction kind 2). */
    public static final class Factory implements ViewModelProvider.Factory {
        final Function1 createDocument;

        public Factory(Function1 createDocument) {
            this.createDocument = createDocument;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return modelClass.cast(createDocument.invoke(null));
        }
    }
}
