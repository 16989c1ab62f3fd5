/*
 * A one-argument function whose behaviour is fixed by the kind byte given at construction; payload
 * holds the object that case works on. Kind 0 sets a ChannelState flag after an IOException. Kind
 * 1 hands the argument to a wrapped function. Kind 2 copies a completion outcome into a settable
 * future. Kind 3 stores a long read from a ByteReader into a mutable state. Any other kind
 * compares two RenderOpts.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public final class ByteDispatchFunction extends p53 implements UnaryFunction {
    public final byte kind;
    public final Object payload;

    public ByteDispatchFunction(Object payload, byte b) {
        super(1);
        this.kind = b;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object o) {
        byte b = this.kind;
        tl6 unit = tl6.a;
        boolean changed = true;
        Object payload = this.payload;

        switch (b) {
            case 0:
                ((IOException) o).getClass();
                ChannelState state = (ChannelState) payload;
                byte[] bytes = ByteConstants.a;
                // The IOException is only checked for null by the getClass call above; the state
                // change itself is just setting j to true.
                state.j = true;
                return unit;
            case 1:
                return (ks6) ((UnaryFunction) payload).invoke(o);
            case 2:
                Throwable throwable = (Throwable) o;
                ph5 settableFuture = ((FutureHolder) payload).a;
                // A null throwable means normal completion, so the future must already be done;
                // otherwise vg.k gets "Failed requirement." and the result becomes null.
                if (throwable == null) {
                    if (!settableFuture.isDone()) {
                        vg.k("Failed requirement.");
                        unit = null;
                    }
                } else if (throwable instanceof CancellationException) {
                    // Cancellation is passed on as cancel(true) instead of being reported as a
                    // failure.
                    settableFuture.cancel(true);
                } else {
                    // Unwraps one level of cause, falling back to the throwable itself when it has
                    // no cause.
                    Throwable cause = throwable.getCause();
                    if (cause == null) {
                        cause = throwable;
                    }
                    settableFuture.k(cause);
                }
                return unit;
            case 3:
                ByteReader reader = (ByteReader) o;
                MutableState2 positionState = (MutableState2) payload;
                long val = reader.a0(0L);
                // The long is boxed in a new LongBox before it is set, so every call stores a new
                // object.
                positionState.setValue(new LongBox(val));
                return unit;
            default:
                RenderOpts opts1 = (RenderOpts) o;
                opts1.getClass();
                // Returns Boolean false when both options share the same a.a value and true
                // otherwise; for example, values 3 and 3 give false.
                return opts1.a.a == ((RenderOpts) payload).a.a ? false : changed;
        }
    }
}
