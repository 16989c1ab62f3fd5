/*
 * Builds a lookup table from z11$d ordinals to switch case numbers: ordinals 3, 4, 2, 5 and 6 get
 * cases 1 to 5, and every other ordinal keeps 0, which selects the default case.
 */
package unnamed;

import dramerex.z11$d;

public abstract class AdTypeSwitchMap {
    // Maps enum ordinals to the case labels used by switches over the enum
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
