package unnamed;

import androidx.compose.material3.ColorScheme;

/** The theme's colors as packed longs, read by the app's composables. */
public final class ColorsHolder {
    public final Scheme scheme;

    public ColorsHolder(ColorScheme colorScheme) {
        this.scheme = new Scheme(colorScheme);
    }

    public static final class Scheme {
        public final long primary;
        public final long onPrimary;
        /** The add button's container and content. */
        public final long dockColor;
        public final long dockTextColor;
        /** The banner bar under the list. */
        public final long barColor;
        /** The list's status banners. */
        public final long bannerColor;

        Scheme(ColorScheme colorScheme) {
            this.primary = ComposeAdapters.primary(colorScheme);
            this.onPrimary = MainScreenUi.onPrimary(colorScheme);
            this.dockColor = MainScreenUi.primaryContainer(colorScheme);
            this.dockTextColor = MainScreenUi.onPrimaryContainer(colorScheme);
            this.barColor = MainScreenUi.surfaceVariant(colorScheme);
            this.bannerColor = MainScreenUi.surfaceVariant(colorScheme);
        }
    }
}
