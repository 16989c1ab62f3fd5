/*
 * Runs one action on a stored target, picked by the kind byte given at construction. Most kinds
 * cast the target to a specific type and make a single call on it. Kind 5 either calls a task at
 * once or reposts it after a delay as kind 12, and kind 8 registers an app-ops watch listener. The
 * cast must match the kind, or run throws ClassCastException.
 */
package unnamed;

import android.app.AppOpsManager;

public final class DispatchRunnable implements Runnable {
    public final byte kind;
    /**
     * target is stored untyped and cast only in run, to whatever type the chosen kind expects.
     */
    public final Object target;

    public DispatchRunnable(Object runnable, byte kind) {
        this.kind = kind;
        this.target = runnable;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object runnable = this.target;
        switch (kind) {
            case 0:
                com.applovin.impl.m6.r((com.applovin.impl.m6)runnable);
                return;
            case 1:
                ((com.applovin.impl.s3)runnable).notifyDataSetChanged();
                return;
            case 2:
                ((com.applovin.impl.s5)runnable).e();
                return;
            case 3:
                com.inmobi.media.s7.a((com.inmobi.media.s7)runnable);
                return;
            case 4:
                com.applovin.impl.s8.h((com.applovin.impl.s8)runnable);
                return;
            case 5:
                dramerex.ty2 scheduled = (dramerex.ty2)runnable;
                dramerex.z64 task = (dramerex.z64)scheduled.a.get();
                long delay = scheduled.e;
                // A positive delay reposts the task wrapped as kind 12, which later makes the same
                // call the other branch makes directly; a zero or negative delay calls it at once.
                if (delay > 0L) {
                    task.e.a(new DispatchRunnable(task, (byte)12), delay);
                    return;
                } else {
                    task.a();
                    return;
                }
            case 6:
                com.vungle.ads.internal.u2.a((com.vungle.ads.internal.u2)runnable);
                return;
            case 7:
                ((com.applovin.impl.w2)runnable).notifyDataSetChanged();
                return;
            case 8:
                dramerex.w84 watcher = (dramerex.w84)runnable;
                dramerex.v84 listener = new dramerex.v84(watcher);
                try {
                    // getClass() makes a null service throw, and that throw, like any failure to
                    // start watching, ends in the catch below without the listener being
                    // registered.
                    Object object = watcher.b.getSystemService("appops");
                    object.getClass();
                    AppOpsManager appOpsManager = (AppOpsManager)object;
                    AppOpsHelper.startWatchingMode(appOpsManager, dramerex.w84.h, watcher.c, listener);
                    return;
                }
                catch (Throwable throwable) {
                    // Failing to watch the op is ignored.
                    return;
                }
            case 9:
                com.vungle.ads.internal.ui.x.a(true, (com.vungle.ads.internal.ui.x)this.target);
                return;
            case 10:
                com.inmobi.media.xk.a((com.inmobi.media.pe)runnable);
                return;
            case 11:
                com.inmobi.media.yb.a((com.inmobi.media.yb)runnable);
                return;
            case 12:
                ((dramerex.z64)runnable).a();
                return;
            // Any kind above 12 or below 0 lands here.
            default:
                com.inmobi.media.zm0.a((com.inmobi.media.zm0)runnable);
        }
    }
}
