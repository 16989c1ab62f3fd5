package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import kotlin.jvm.functions.Function0;

/**
 * The creation extras of an activity's view model: the activity's own, with the callback that makes
 * the view model (ViewModelFactories.CREATION_CALLBACK).
 */
public final class ViewModelExtrasLambda implements Function0<Object> {
    public final Function0 creationCallback;
    public final ComponentActivity activity;

    public ViewModelExtrasLambda(Function0 creationCallback, ComponentActivity activity) {
        this.creationCallback = creationCallback;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        MutableCreationExtras extras = new MutableCreationExtras(activity.getDefaultViewModelCreationExtras());
        extras.set(ViewModelFactories.CREATION_CALLBACK, creationCallback);
        return extras;
    }
}
