package unnamed;

import android.content.DialogInterface;

/**
 * Mode 0 resumes the continuation with true and any other mode with false. The clicked button
 * index is ignored.
 */
public final class DialogResultListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final ResultContinuation continuation;

    public DialogResultListener(ResultContinuation continuation, byte mode) {
        this.mode = mode;
        this.continuation = continuation;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                this.continuation.resumeWith(true);
                break;
            default:
                this.continuation.resumeWith(false);
                break;
        }
    }
}
