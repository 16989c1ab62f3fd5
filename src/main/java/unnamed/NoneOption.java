package unnamed;

/** An Option known to be empty. */
public final class NoneOption extends Option {
    public static final NoneOption INSTANCE = new NoneOption();

    private NoneOption() {
    }
}
