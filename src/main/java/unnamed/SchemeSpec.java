package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.TonalPalette;
import com.google.android.material.color.utilities.Variant;

/**
 * A dynamic scheme from a seed and its five palettes (material's DynamicScheme, standard contrast). variant is 1 +
 * the ordinal of material's Variant (1 monochrome ... 9 fruit salad). The hue tables are SchemeVibrant's and
 * SchemeExpressive's.
 */
public final class SchemeSpec extends DynamicScheme {
    public static final double[] VIBRANT_HUES = {0.0, 41.0, 61.0, 101.0, 131.0, 181.0, 251.0, 301.0, 360.0};
    public static final double[] VIBRANT_SECONDARY_ROTATIONS = {18.0, 15.0, 10.0, 12.0, 15.0, 18.0, 15.0, 12.0, 12.0};
    public static final double[] VIBRANT_TERTIARY_ROTATIONS = {35.0, 30.0, 20.0, 25.0, 30.0, 35.0, 30.0, 25.0, 25.0};
    public static final double[] EXPRESSIVE_HUES = {0.0, 21.0, 51.0, 121.0, 151.0, 191.0, 271.0, 321.0, 360.0};
    public static final double[] EXPRESSIVE_SECONDARY_ROTATIONS = {45.0, 95.0, 45.0, 20.0, 45.0, 90.0, 45.0, 45.0, 45.0};
    public static final double[] EXPRESSIVE_TERTIARY_ROTATIONS = {120.0, 120.0, 20.0, 45.0, 20.0, 15.0, 20.0, 120.0,
            120.0};

    public SchemeSpec(Hct seed, int variant, boolean dark, TonalPalette primary, TonalPalette secondary,
            TonalPalette tertiary, TonalPalette neutral, TonalPalette neutralVariant) {
        super(seed, Variant.values()[variant - 1], dark, 0.0, primary, secondary, tertiary, neutral, neutralVariant);
    }
}
