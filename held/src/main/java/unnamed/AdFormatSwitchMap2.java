/*
 * Fills an int array sized to the count of z11$d constants so ordinals 3, 4, 2, 5 and 6 map to
 * labels 1 to 5 and all others stay 0; each store has its own NoSuchFieldError catch.
 */
package unnamed;

import dramerex.z11$d;

// Switch table mapping z11$d ordinals to case labels.
public abstract class AdFormatSwitchMap2 {
    public static final int[] $SwitchMap$dramerex$z11$d = new int[z11$d.values().length];

    static {
        try {
            $SwitchMap$dramerex$z11$d[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$z11$d[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$z11$d[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$z11$d[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$dramerex$z11$d[6] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
