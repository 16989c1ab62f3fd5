/*
 * Binds a byte to a one-argument callback so it can run with no arguments: invoke boxes the byte,
 * passes it on, and returns the void marker.
 */
package unnamed;

public final class ByteArgInvoker implements NoArgFunction {
    public final UnaryFunction callback;

    public final byte argument;

    public ByteArgInvoker(UnaryFunction callback, byte argument) {
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        Byte b = this.argument;
        this.callback.invoke(b);
        return VoidResult.INSTANCE;
    }
}
