package unnamed;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/** What a view model lazy asks an activity for: kind 0 its view model factory, kind 1 its view model store. */
public final class ViewModelStoreLambda implements Function0<Object> {
    public final ComponentActivity activity;
    public final byte kind;

    public ViewModelStoreLambda(ComponentActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            default:
                return activity.getViewModelStore();
        }
    }
}
