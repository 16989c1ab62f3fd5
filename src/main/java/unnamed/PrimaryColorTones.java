package unnamed;

/** The brand colour's primary tone for the theme (light tone 40, dark tone 80). */
public final class PrimaryColorTones {
    public final int primary;

    public PrimaryColorTones(int primary) {
        this.primary = primary;
    }
}
