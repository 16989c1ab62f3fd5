/*
 * Lookup table from z11$d ordinals to switch labels 1 to 5; other ordinals keep 0 and match no
 * label.
 */
package unnamed;

import dramerex.z11$d;

public abstract class SwitchMapHolder {
    // Maps z11$d ordinals to switch case labels
    public static final int[] $SwitchMap$dramerex$z11$d = new int[z11$d.values().length];

    static {
        try {
            // Ordinals 3, 4, 2, 5 and 6 map to labels 1, 2, 3, 4 and 5 in that order; each store
            // has its own try, so one NoSuchFieldError skips only that entry.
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
