/*
 * Handler callback that walks owner's ve3 set and picks each entry with d clear and c set. For
 * each one it swaps b for a fresh eu6, clears c, and reports a with the old b's f() result to
 * owner.c.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

public final class MessageDispatchCallback implements Handler.Callback
{
    public final we3 owner;
    
    public MessageDispatchCallback(final we3 owner) {
        this.owner = owner;
    }
    
    @Override
    public final boolean handleMessage(final Message message) {
        final we3 owner = this.owner;
        // CopyOnWriteArraySet iterates a snapshot, so entries added during a callback are not
        // visited in this pass.
        for (final ve3 next : (CopyOnWriteArraySet<ve3>)owner.d) {
            final ue3 callback = owner.c;
            if (!next.d && next.c) {
                final d62 flags = next.b.f();
                // c is cleared before the callback runs, so the same entry is not reported again
                // unless c is set anew.
                next.b = new eu6((byte)3);
                next.c = false;
                callback.f(next.a, flags);
            }
            // Stop early when another dispatch is already queued
            if (owner.b.a.hasMessages(1)) {
                break;
            }
        }
        return true;
    }
}
