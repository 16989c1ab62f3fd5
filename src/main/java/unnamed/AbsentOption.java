package unnamed;

/** An Option with nothing in it yet (a list not loaded). */
public final class AbsentOption extends Option {
    public static final AbsentOption INSTANCE = new AbsentOption();

    private AbsentOption() {
    }
}
