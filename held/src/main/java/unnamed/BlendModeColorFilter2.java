/*
 * Wraps a color and a blend-mode code together with the platform ColorFilter built from them, so
 * the filter is made once and the pair can be compared. On API 29 and later the filter comes from
 * CanvasMediaCompat with the mode mapped by BlendModes.toAndroidBlendMode. Older releases get a
 * PorterDuffColorFilter with the mode mapped by BlendModes.toPorterDuffMode.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

public final class BlendModeColorFilter2 {
    public final ColorFilter colorFilter;
    public final long color;
    public final int blendMode;

    public BlendModeColorFilter2(long color, int blendMode) {
        ColorFilter colorFilterMergePaths;
        // The color is narrowed to int bits by TorrentUiUtils.toIntBits in both branches; only the
        // blend-mode mapping differs by SDK level.
        if (Build.VERSION.SDK_INT >= 29) {
            CanvasMediaCompat.noOp();
            colorFilterMergePaths = CanvasMediaCompat.createColorFilter(TorrentUiUtils.toIntBits(color), BlendModes.toAndroidBlendMode(blendMode));
        } else {
            colorFilterMergePaths = new PorterDuffColorFilter(TorrentUiUtils.toIntBits(color), BlendModes.toPorterDuffMode(blendMode));
        }
        this.colorFilter = colorFilterMergePaths;
        this.color = color;
        this.blendMode = blendMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BlendModeColorFilter2) {
            BlendModeColorFilter2 blendModeColorFilter = (BlendModeColorFilter2) obj;
            // Equality uses color and blendMode only; colorFilter is built from those two in the
            // constructor, so it adds nothing to the comparison.
            return ColorEquality.same(this.color, blendModeColorFilter.color) && this.blendMode == blendModeColorFilter.blendMode;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash is blendMode plus 31 times the color's hash, drawing on the same two fields that
        // equals compares.
        return Integer.hashCode(this.blendMode) + (Long.hashCode(this.color) * 31);
    }

    @Override
    public final String toString() {
        return StringFormatter.concat("BlendModeColorFilter(color=", ColorStrings.format(this.color), ", blendMode=", BlendModeNames.format(this.blendMode), ")");
    }
}
