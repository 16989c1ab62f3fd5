/*
 * A lookup table sized to the number of z11$d values and filled once when the class loads: index 3
 * gives 1, 4 gives 2, 2 gives 3, 5 gives 4 and 6 gives 5, and all other slots stay 0.
 */
package unnamed;

import dramerex.z11$d;

// Maps enum ordinals to switch case labels.
public abstract class AdFormatSwitchMap {
  public static final int[] $SwitchMap$dramerex$z11$d = new int[z11$d.values().length];

  static {
    // Each entry has its own guard, so a NoSuchFieldError on one assignment leaves the others in
    // place.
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
