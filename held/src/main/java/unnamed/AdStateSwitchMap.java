/*
 * Holds a lookup table that turns fixed positions of the z11$d constants into case numbers 1 to 5;
 * every position not set below stays 0.
 */
package unnamed;

import dramerex.z11$d;

public abstract class AdStateSwitchMap {
    // Maps enum ordinals to switch case labels.
    public static final int[] $SwitchMap$dramerex$z11$d = new int[z11$d.values().length];

    static {
        // Each store has its own try, so a NoSuchFieldError from one entry leaves the others set;
        // position 3 maps to 1.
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
