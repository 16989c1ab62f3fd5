package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.activity.ComponentActivity;

/**
 * The producers of an activity's viewModels() lazy, by kind: 0 the factory, 1 the store, 2 the creation extras, each
 * the activity's own default.
 */
public final class ActivityViewModelArgs implements Function0 {
    public final ComponentActivity activity;
    public final byte kind;

    public ActivityViewModelArgs(ComponentActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
