package unnamed;

/** The theme's colours beyond the ColorScheme (23 colour longs, in the order DynamicColorSchemes gives them). */
public final class ExtendedColors {
    public final long[] colors;

    public ExtendedColors(long... colors) {
        this.colors = colors;
    }
}
