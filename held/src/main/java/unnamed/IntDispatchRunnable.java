/*
 * Sends a stored int code to a target; the kind byte chooses the receiver. Kind 0 calls
 * IndexListener.N, kind 1 calls cancel on a SystemForegroundService's e field, kind 2 calls
 * zabq.g, and any other kind calls StatusListener.onStatus. All three values are fixed at
 * construction, so run() can be called later with no more input.
 */
package unnamed;

import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.gms.common.api.internal.zabq;

public final class IntDispatchRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    public final int code;

    public IntDispatchRunnable(Object target, int code, byte kind) {
        this.kind = kind;
        this.target = target;
        this.code = code;
    }

    @Override
    public final void run() {
        byte mode = this.kind;
        Object target = this.target;
        int code = this.code;

        switch (mode) {
            case 0:
                ((IndexListener) target).N(code);
                return;
            case 1:
                SystemForegroundService service = (SystemForegroundService) target;
                // The code is passed unchanged to cancel on the service's e field.
                service.e.cancel(code);
                return;
            case 2:
                ((zabq) target).g(code);
                return;
            default:
                ((StatusListener) target).onStatus(code);
                return;
        }
    }
}
