package unnamed;

import android.app.Activity;

/**
 * An activity's component: the application's singletons (AppInjector), which its fields are injected from. The
 * holder keeps what the activity hands its view models on creation (extras), dropped when the activity goes.
 */
public final class ActivityComponentManager implements ComponentManager {
    public final Activity activity;
    public final Holder componentHolder = new Holder();

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object generatedComponent() {
        return AppInjector.get(activity);
    }

    public Object getComponent() {
        return generatedComponent();
    }

    /** The activity's retained extras. */
    public static final class Holder {
        public Object extras;
    }
}
