package unnamed;

import android.content.DialogInterface;

import kotlin.coroutines.Continuation;

/** A dialog cancelled (Back, a touch outside) resumes the waiting continuation with false. */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Continuation continuation;

    public DialogCancelListener(Continuation continuation, byte kind) {
        this.continuation = continuation;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        continuation.resumeWith(Boolean.FALSE);
    }
}
