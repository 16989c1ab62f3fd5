package unnamed;

/** A font family asked for by its name (the downloadable-fonts family name). */
public final class FontName {
    public final String name;

    public FontName(String name, byte kind) {
        this.name = name;
    }
}
