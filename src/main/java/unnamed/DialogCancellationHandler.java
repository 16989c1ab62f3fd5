package unnamed;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The coroutine that waits for a dialog was cancelled: the dialog goes too. */
public final class DialogCancellationHandler implements Function1<Throwable, Unit> {
    public final Dialog dialog;

    public DialogCancellationHandler(Dialog dialog, byte kind) {
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(Throwable cause) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
