package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/**
 * The settings' folder dialogs read their request (a ScreenState) here, by kind: 18 and 20 set up the new dialog model
 * (DirectoryCreator, StoragePermissionViewModel) with it; 19 hands the folder made to the request's callback, 21 the
 * folder asked for (the permission is there), and both close the dialog.
 */
public final class StateReader implements Function1 {
    public final MutableState state;
    public final byte kind;
    public final Context context;

    public StateReader(MutableState state, byte kind) {
        this(state, null, kind);
    }

    public StateReader(MutableState state, Context context, byte kind) {
        this.state = state;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        ScreenState request = (ScreenState) state.getValue();
        switch (kind) {
            case 18:
                ((DirectoryCreator) value).init(request);
                return value;
            case 20:
                ((StoragePermissionViewModel) value).init(context, request);
                return value;
            default:
                state.setValue(new ScreenState());
                if (request.callback != null) {
                    request.callback.invoke(kind == 21 ? request.path : value);
                }
                return Unit.INSTANCE;
        }
    }
}
