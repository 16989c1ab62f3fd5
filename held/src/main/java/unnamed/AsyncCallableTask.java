/*
 * Wraps one unit of work for a FutureOwner; the mode byte records whether the work is a zy or a
 * plain Callable. e() runs the work and rethrows any failure unchanged. b() hands a success to the
 * owner: a zy's FutureValue goes to x and a plain value goes to v. a() sends a failure to w in
 * both modes. d() reports whether the owner is already done, and f() gives the task's own
 * toString.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class AsyncCallableTask extends TaskBase {
    // 0: the task is a zy returning a future, 1: the task is a plain Callable
    public final byte mode;

    public final FutureOwner owner;

    public final Object task;

    public AsyncCallableTask(FutureOwner future, Callable callable) {
        this.mode = 1;
        this.owner = future;
        // Only the Callable constructor checks for null; requireNonNull throws
        // NullPointerException before the task is stored.
        Objects.requireNonNull(callable);
        this.task = callable;
    }

    public AsyncCallableTask(FutureOwner future, zy asyncCallable) {
        this.mode = 0;
        this.owner = future;
        this.task = asyncCallable;
    }

    /**
     * Both modes forward the failure to the owner's w, so the mode makes no difference here.
     */
    @Override
    public final void a(Throwable e) {
        FutureBase future = this.owner;
        switch (this.mode) {
            case 0:
                future.w(e);
                return;
            default:
                future.w(e);
                return;
        }
    }

    @Override
    public final void b(Object o) {
        switch (this.mode) {
            case 0:
                // A zy result is itself a FutureValue, so the owner gets it through x instead of
                // being completed with it as a plain value.
                this.owner.x((FutureValue) o);
                return;
            default:
                this.owner.v(o);
                return;
        }
    }

    @Override
    public final boolean d() {
        FutureBase future;
        switch (this.mode) {
            // Case 0 falls through to default, and both assign the same owner, so the mode never
            // changes the result.
            case 0:
                future = this.owner;
            default:
                future = this.owner;
        }
        return future.isDone();
    }

    @Override
    public final Object e() {
        try {
            switch (this.mode) {
                case 0:
                    zy ac = (zy) this.task;
                    FutureValue fv = ac.call();
                    // Checks.s gets the returned future and a message about a null return; ac
                    // fills the %s placeholder.
                    Checks.s(
                            fv,
                            "AsyncCallable.call returned null instead of a Future. Did you mean to return immediateFuture(null)? %s",
                            ac
                    );
                    return fv;
                default:
                    return ((Callable) this.task).call();
            }
        } catch (Throwable t) {
            // Any Throwable from call(), including checked ones, leaves through sneakyThrow with
            // its original type.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final String f() {
        switch (this.mode) {
            case 0:
                return ((zy) this.task).toString();
            default:
                return ((Callable) this.task).toString();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked and erased, so the same throwable object is
        // thrown; the RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
