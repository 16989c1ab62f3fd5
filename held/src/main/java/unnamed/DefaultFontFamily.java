/*
 * A FontFamily subtype that adds nothing except a fixed string form.
 */
package unnamed;

public final class DefaultFontFamily extends FontFamily {
    @Override
    public final String toString() {
        return "FontFamily.Default";
    }
}
