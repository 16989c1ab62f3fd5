/*
 * Captures a context, ad unit, request, callback and event byte so one call to k70 can run later
 * through the Runnable interface. The constructor only stores the five values. run copies them to
 * locals and chooses the static entry point from the event byte: 0 calls k70.a and every other
 * value calls k70.b, both with the same four arguments.
 */
package unnamed;

import com.inmobi.media.d70;
import com.inmobi.media.e80;
import com.inmobi.media.k70;
import com.inmobi.media.l70;
import com.inmobi.media.xm0;

public final class AdEventRunnable implements Runnable {

    public final xm0 context;
    public final d70 callback;
    public final byte eventType;
    public final e80 adUnit;
    public final l70 adRequest;

    public AdEventRunnable(xm0 context, e80 adUnit, l70 adRequest, d70 callback, byte eventType) {
        this.eventType = eventType;
        this.context = context;
        this.adUnit = adUnit;
        this.adRequest = adRequest;
        this.callback = callback;
    }

    @Override
    public final void run() {
        byte eventType = this.eventType;
        d70 callback = this.callback;
        l70 adRequest = this.adRequest;
        e80 adUnit = this.adUnit;
        xm0 context = this.context;
        switch(eventType) {
            case 0: {
                k70.a(context, adUnit, adRequest, callback);
                return;
            }
            // Any event byte other than 0, negative values included, takes this branch.
            default: {
                k70.b(context, adUnit, adRequest, callback);
            }
        }
    }
}
