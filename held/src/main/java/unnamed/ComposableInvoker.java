/*
 * Holds the arguments of one ComposeRunner.render call and replays them each time invoke runs with
 * a composer. The constructor narrows flags to a byte and mode to a short, so only their low 8 and
 * 16 bits survive, and turns hasFlag into a boolean that invoke turns back into 1 or 0.
 */
package unnamed;

public final class ComposableInvoker implements bg2 {
    public final int count;
    public final boolean enabled;
    public final byte flags;
    public final boolean hasFlag;
    public final Codec handle;
    public final int level;
    public final short mode;
    public final String name;
    public final ev3 sourceType;

    public ComposableInvoker(String name, ev3 sourceType, Codec handle, int flags, boolean enabled, int count, int hasFlag, int level, int mode) {
        this.name = name;
        this.sourceType = sourceType;
        this.handle = handle;
        this.flags = (byte) flags;
        this.enabled = enabled;
        this.count = count;
        this.hasFlag = hasFlag != 0;
        this.level = level;
        this.mode = (short) mode;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        yg2 currentComposer = (yg2) composer;
        ((Integer) changed).getClass();
        // Level always has bit 0 set before it goes to adjustFlags.
        int updatedFlags = ComposeUtils.adjustFlags(level | 1);
        ComposeRunner.render(name, sourceType, handle, flags, enabled, count, hasFlag ? 1 : 0, currentComposer, updatedFlags, mode);
        return tl6.a;
    }
}
