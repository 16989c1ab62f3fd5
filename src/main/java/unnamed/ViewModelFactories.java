package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

/** View models made by a callback the creation extras carry, in place of a generated factory. */
public final class ViewModelFactories {
    /** The callback (Function0) that makes the view model. */
    public static final CreationExtras.Key<Function0> CREATION_CALLBACK = new CreationExtras.Key<Function0>() {
    };

    private ViewModelFactories() {
    }

    /** A factory that makes a view model with the extras' callback, and any other with delegate. */
    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(KClass<T> modelClass, CreationExtras extras) {
                Function0 callback = extras.get(CREATION_CALLBACK);
                if (callback != null) {
                    return (T) callback.invoke();
                }
                return delegate.create(modelClass, extras);
            }
        };
    }

    /**
     * The view model handler makes from extras. Its saved state is kept under the handler's name
     * when the extras name no view model key.
     */
    public static Object createViewModel(CreationExtras extras, Function1 handler) {
        if (extras.get(ViewModelProvider.VIEW_MODEL_KEY) == null) {
            MutableCreationExtras keyed = new MutableCreationExtras(extras);
            keyed.set(ViewModelProvider.VIEW_MODEL_KEY, handler.getClass().getName());
            extras = keyed;
        }
        return handler.invoke(extras);
    }
}
