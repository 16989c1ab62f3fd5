package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

/** The creation extras (saved state) an activity's view models are made with; cleared when it is destroyed. */
public final class SavedStateHolder {
    public CreationExtras extras;
}
