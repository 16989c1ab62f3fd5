/*
 * Passes every Timeout operation straight to a wrapped Timeout and returns that Timeout's result
 * unchanged. All deadline and timeout state therefore lives only in the delegate, and this wrapper
 * stores none of its own.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public final class ForwardingTimeout extends Timeout
{
    /**
     * The field is public and not final, so assigning a new Timeout sends every later call to it.
     */
    public Timeout delegate;

    public ForwardingTimeout(final Timeout delegate) {
        // Dereferencing the argument throws a NullPointerException at once when delegate is null.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final Timeout clearTimeout() {
        return this.delegate.clearTimeout();
    }

    @Override
    public final Timeout clearDeadline() {
        return this.delegate.clearDeadline();
    }

    @Override
    public final long deadlineNanoTime() {
        return this.delegate.deadlineNanoTime();
    }

    @Override
    public final Timeout deadline(final long n) {
        return this.delegate.deadline(n);
    }

    @Override
    public final boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override
    public final void throwIfReached() throws InterruptedIOException {
        this.delegate.throwIfReached();
    }

    @Override
    public final Timeout timeout(final long n) {
        TimeUnit.MILLISECONDS.getClass();
        // The value is passed through as given, with no unit conversion here.
        return this.delegate.timeout(n);
    }
}
