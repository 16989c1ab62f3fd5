/*
 * A no-argument callback that moves the chooser's view model up one folder. The stored context and
 * kind are kept, but invoke uses only the view model.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;

/** Kind 22: the in-app chooser's ".." row (AppUtils.StoragePermissionPrompt's onSelectLocation): up a folder. */
public final class LocationSelectLambda implements kotlin.jvm.functions.Function0 {
    private final ChooseFileViewModel state;
    private final Context context;
    private final byte kind;

    public LocationSelectLambda(ChooseFileViewModel state, Context context, byte kind) {
        this.state = state;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        state.up();
        return Unit.INSTANCE;
    }
}
