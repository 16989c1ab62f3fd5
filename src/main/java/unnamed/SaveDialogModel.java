package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

/** The details pane's .torrent save: the file name the document picker proposes. */
public final class SaveDialogModel extends ViewModel {
    public final String fileName;

    public SaveDialogModel(String fileName) {
        this.fileName = fileName;
    }

    /** Makes the model from the folder action, which gives the file name. */
    public static final class Factory implements ViewModelProvider.Factory {
        final Function1 createDocument;

        public Factory(Function1 createDocument) {
            this.createDocument = createDocument;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return modelClass.cast(new SaveDialogModel((String) createDocument.invoke(null)));
        }
    }
}
