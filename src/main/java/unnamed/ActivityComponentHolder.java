package unnamed;

import androidx.activity.ComponentActivity;

/**
 * An activity's component (the application's, AppInjector) and the holder of its saved state
 * extras, made once per activity.
 */
public final class ActivityComponentHolder {
    public final ComponentActivity activity;
    public SavedStateHolder savedStateHolder;

    public ActivityComponentHolder(ComponentActivity activity) {
        this.activity = activity;
    }

    /** Called from onCreate, once the saved state is restored. */
    public void initSavedStateHolder() {
        if (savedStateHolder == null) {
            savedStateHolder = new SavedStateHolder();
        }
        savedStateHolder.extras = activity.getDefaultViewModelCreationExtras();
    }

    public Object getComponent() {
        return AppInjector.get(activity);
    }
}
