package unnamed;

import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.MathUtils;

/** Material colour helpers (MathUtils, MaterialColors' tone of a colour). */
public final class MaterialColorTools {
    private MaterialColorTools() {
    }

    public static double sanitizeDegrees(double degrees) {
        return MathUtils.sanitizeDegreesDouble(degrees);
    }

    /** The colour at the given tone, keeping its hue and chroma. */
    public static int toneColor(int argb, int tone) {
        Hct hct = Hct.fromInt(argb);
        hct.setTone(tone);
        return hct.toInt();
    }
}
