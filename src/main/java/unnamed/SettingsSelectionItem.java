package unnamed;

/**
 * One choice of a settings selection group: its label, whether it is the chosen one, a colour swatch (ARGB) or an icon
 * (drawable) or neither, and what choosing it does. defaults is the default mask of the constructor (bit 2 colour,
 * bit 3 icon: none).
 */
public final class SettingsSelectionItem {
    public final String label;
    public final boolean selected;
    public final Integer color;
    public final Integer icon;
    public final kotlin.jvm.functions.Function0 onClick;

    public SettingsSelectionItem(String label, boolean selected, Integer color, Integer icon,
            kotlin.jvm.functions.Function0 onClick, int defaults) {
        this.label = label;
        this.selected = selected;
        this.color = (defaults & 4) != 0 ? null : color;
        this.icon = (defaults & 8) != 0 ? null : icon;
        this.onClick = onClick;
    }
}
