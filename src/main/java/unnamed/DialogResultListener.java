/*
 * Resumes a coroutine continuation on a dialog click: mode 0 resumes it with true, any other mode
 * with false.
 */
package unnamed;

import android.content.DialogInterface;

import kotlin.coroutines.Continuation;

public final class DialogResultListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final Continuation continuation;

    public DialogResultListener(Continuation continuation, byte mode) {
        this.mode = mode;
        this.continuation = continuation;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Which button was clicked and which dialog sent it are ignored; the outcome is fixed by
        // the mode at construction.
        switch (this.mode) {
            case 0:
                this.continuation.resumeWith(Boolean.TRUE);
                break;
            default:
                this.continuation.resumeWith(Boolean.FALSE);
                break;
        }
    }
}
