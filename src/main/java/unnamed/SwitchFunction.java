package unnamed;

import kotlin.jvm.functions.Function1;
import com.welvano.flud.FeedsMainActivity;

/**
 * Opcodes 14 and 15 (the feeds screen's) of held/src/main/java/unnamed/SwitchFunction.java (split by branch
 * feeds); the other opcodes stay held, for their screens to move in.
 *
 * One function object per opcode. invoke dispatches on the opcode, so a caller must pass the
 * argument type that the chosen case casts to.
 */
public final class SwitchFunction implements Function1 {
    public final byte opcode;

    public SwitchFunction(byte opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.opcode) {
            case 14 -> {
                Integer num = (Integer) arg;
                if (num == null) {
                    throw null;
                }
                int initialIndex = FeedsMainActivity.initialIndex;
                return num;
            }
            case 15 -> {
                FeedsDestination item = (FeedsDestination) arg;
                if (item == null) {
                    throw null;
                }
                return Boolean.valueOf(item instanceof SelectedFeedDestination);
            }
            default -> throw new IllegalStateException("SwitchFunction opcode " + this.opcode + " is not in the build yet");
        }
    }
}
