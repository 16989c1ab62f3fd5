/*
 * Lets Java code read the view model store owner that the composition currently provides through
 * LocalViewModelStoreOwner, using the caller's Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

/** LocalViewModelStoreOwner.current. */
public final class ViewModelStoreLocal {
    private ViewModelStoreLocal() {
    }

    public static ViewModelStoreOwner getCurrent(Composer composer) {
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
    }
}
