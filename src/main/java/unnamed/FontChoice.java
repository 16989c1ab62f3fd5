package unnamed;

/** The app font the "app_font" preference names (its enum name); DEFAULT keeps Material's typography. */
public enum FontChoice {
    DEFAULT(null),
    FIGTREE("Figtree");

    /** The family name, or null for Material's default. */
    public final String fontName;

    FontChoice(String fontName) {
        this.fontName = fontName;
    }
}
