/*
 * Supplies one of the activity's three view-model inputs on demand: kind 0 the default factory,
 * kind 1 the ViewModelStore, any other kind the default creation extras, each read from the held
 * activity at call time.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.welvano.flud.SessionStatusActivity;

public final class ViewModelAccessor implements Function0 {

    public final byte kind;
    public final SessionStatusActivity activity;

    public ViewModelAccessor(SessionStatusActivity sessionStatusActivity, byte kind) {
        this.kind = kind;
        this.activity = sessionStatusActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
