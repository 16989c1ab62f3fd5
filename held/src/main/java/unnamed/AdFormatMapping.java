/*
 * Builds once, at class load, a table indexed by z11$d ordinal. Ordinals 3, 4, 2, 5 and 6 get case
 * numbers 1 to 5 in that order, and every other ordinal stays 0, which matches no case.
 */
package unnamed;

import dramerex.z11$d;

public abstract class AdFormatMapping {
    // Maps constant ordinals of z11$d to the case labels used by switches over it.
    public static final int[] $SwitchMap$dramerex$z11$d = new int[z11$d.values().length];

    static {
        try {
            $SwitchMap$dramerex$z11$d[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dramerex$z11$d[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dramerex$z11$d[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dramerex$z11$d[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dramerex$z11$d[6] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
