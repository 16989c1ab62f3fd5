/*
 * Gives ViewModelProvider a ChooseFileViewModel built from the chooser's title, the folder held in
 * initialPath and a new empty SavedStateHandle. The folder is read from the ref when create runs,
 * not when the factory is built.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Ref;

/** Makes the in-app chooser's view model (kind 1) with its title and first folder. */
public final class FileChooserFactory implements ViewModelProvider.Factory {
    public final String title;
    public final Ref.ObjectRef initialPath;
    public final byte kind;

    public FileChooserFactory(String title, Ref.ObjectRef initialPath, byte kind) {
        this.title = title;
        this.initialPath = initialPath;
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(new ChooseFileViewModel(title, (String) initialPath.element, new SavedStateHandle()));
    }
}
