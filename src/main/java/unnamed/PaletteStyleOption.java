/*
 * A value type wrapping one label resource id; equality, the hash and the string form all derive
 * from that int alone, so two options with the same id are interchangeable as map keys or list
 * entries.
 */
package unnamed;

public final class PaletteStyleOption {
    public final int labelRes;

    public PaletteStyleOption(int labelRes) {
        this.labelRes = labelRes;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PaletteStyleOption)) return false;
        return labelRes == ((PaletteStyleOption) other).labelRes;
    }

    public final int hashCode() {
        return Integer.hashCode(labelRes);
    }

    public final String toString() {
        return "PaletteStyleOption(labelRes=" + labelRes + ")";
    }
}
