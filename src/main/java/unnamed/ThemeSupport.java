package unnamed;

/** Which themes this build offers. */
public final class ThemeSupport {
    /** The black dark theme (R.style.FludFixedBlackTheme, FludDynamicBlackTheme). */
    public static boolean blackThemeAvailable = true;

    private ThemeSupport() {
    }
}
