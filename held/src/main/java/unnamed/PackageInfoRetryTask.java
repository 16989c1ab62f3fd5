/*
 * Runnable that fetches this app's PackageInfo, sends a request built from the package name and
 * versionCode, and reports the response to a TaskCallback, retrying up to a fixed attempt limit.
 * Kind 0 only re-posts a kind-1 copy through the container's execute. Kind 1 does the work, then
 * either delivers the response or schedules a new kind-0 task with a larger attempt number and
 * delay. After the last attempt it delivers null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class PackageInfoRetryTask implements Runnable {

    public final byte kind;
    public final dramerex.m11 container;
    public final TaskCallback callback;
    public final int attempt;
    public final long delayMs;

    public PackageInfoRetryTask(dramerex.m11 container, TaskCallback taskCallback, int attempt, long delayMs, byte type) {
        this.kind = type;
        this.container = container;
        this.callback = taskCallback;
        this.attempt = attempt;
        this.delayMs = delayMs;
    }

    @Override
    public final void run() {
        int i = 0;
        switch (kind) {
            case 0:
                // The copy keeps the same attempt and delay, so bouncing through kind 0 does not
                // count as an attempt.
                this.container.c.execute(new PackageInfoRetryTask(this.container, this.callback, this.attempt, this.delayMs, (byte) 1));
                return;
            default:
                dramerex.ci response;
                dramerex.m11 container = this.container;
                TaskCallback taskCallback = this.callback;

                PackageInfo packageInfo;
                Context context = container.a;

                try {
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    String packageName = context.getPackageName();
                    String versionCode = Integer.toString(packageInfo.versionCode);
                    dramerex.bg3 request = new dramerex.bg3(context, packageName, versionCode);
                    try {
                        // This waits at most 5000 ms on the request's queue. An interrupt is
                        // treated the same as a timeout.
                        response = (dramerex.ci) ((LinkedBlockingQueue) request.c).poll(5000L, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        response = null;
                    }
                    // On a timeout, a fallback response built with 32768 takes the place of null,
                    // so the check below always has an object.
                    if (response == null) {
                        ProtoBuilder builder = dramerex.ci.D();
                        builder.setValue(32768L);
                        response = (dramerex.ci) builder.build();
                    }
                    // A response that passes B() and whose x() equals 32768 is not delivered.
                    // Control falls through to the retry logic, just as when an exception is
                    // thrown.
                    if (response.B() && response.x() == 32768L) {
                        i = 1;
                    }
                    if (i == 0) {
                        taskCallback.onResult(response);
                        return;
                    }
                } catch (Throwable ignored) { }
                int currentAttempt = this.attempt;
                if (currentAttempt < 3) {
                    // Starting from attempt 1: a failure schedules attempt 2 after 100 ms, then
                    // attempt 3 after 200 ms (100 shifted left once), and attempt 3 is never
                    // retried. A delay of zero or less runs the retry inline instead of scheduling
                    // it.
                    long j = currentAttempt == 1 ? 100 : this.delayMs << 1;
                    PackageInfoRetryTask retryTask = new PackageInfoRetryTask(container, taskCallback, currentAttempt + 1, j, (byte) 0);
                    if (j > 0) {
                        container.g.schedule(retryTask, j);
                        return;
                    } else {
                        retryTask.run();
                        return;
                    }
                }
                // Reached only when the attempts are used up, so the callback still receives
                // exactly one result.
                taskCallback.onResult(null);
        }
    }
}
