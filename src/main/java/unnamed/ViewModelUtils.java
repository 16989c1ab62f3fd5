package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/** An activity's default view model factory and creation extras. */
public final class ViewModelUtils {
    private ViewModelUtils() {
    }

    public static ViewModelProvider.Factory factory(ComponentActivity activity) {
        return activity.getDefaultViewModelProviderFactory();
    }

    public static CreationExtras extras(ComponentActivity activity) {
        return activity.getDefaultViewModelCreationExtras();
    }
}
