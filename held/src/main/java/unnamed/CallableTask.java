/*
 * Runs one of two deferred actions chosen by the kind byte, reading its three untyped fields as
 * that action's arguments.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    public final Object owner;
    public final Object payload;
    public final Object extra;
    public final byte kind;

    public CallableTask(Object owner, Object payload, Object extra, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            // Kind 0: owner is a TaskExecutor, payload the Callable and extra its TaskCompleter;
            // the wrapped task is submitted and its Future is returned.
            case 0: {
                TaskExecutor executor = (TaskExecutor)this.owner;
                Callable callable = (Callable)this.payload;
                TaskCompleter completer = (TaskCompleter)this.extra;
                return executor.executorService.submit(new SubmittedTask(callable, completer, (byte) 17));
            }
            // Any other kind hands the request and byte array to receiver.a and returns null;
            // fields of the wrong type for the kind fail the casts with ClassCastException.
            default: {
                dramerex.iw3 receiver = (dramerex.iw3) this.owner;
                dramerex.sz2 request = (dramerex.sz2) this.payload;
                byte[] bytes = (byte[]) this.extra;
                receiver.a.a(request, null, bytes);
                return null;
            }
        }
    }
}
