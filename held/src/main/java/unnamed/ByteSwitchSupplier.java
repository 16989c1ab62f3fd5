/*
 * Supplies one of three values from the owner's p object, chosen by the mode byte on each invoke.
 */
package unnamed;

public final class ByteSwitchSupplier implements Context2 {
    public final ByteStateOwner owner;

    public ByteSwitchSupplier(ByteStateOwner byteStateOwner, byte b) {
        this.mode = b;
        this.owner = byteStateOwner;
    }

    public final byte mode;

    @Override
    public final Object invoke() {
        byte b = this.mode;
        ByteStateOwner byteStateOwner = this.owner;
        switch (b) {
            case 0:
                return byteStateOwner.p.e();
            case 1:
                return byteStateOwner.p.b();
            // Any mode other than 0 or 1 lands here and returns d() minus a(), boxed as a Float.
            default:
                return Float.valueOf(byteStateOwner.p.d() - byteStateOwner.p.a());
        }
    }
}
