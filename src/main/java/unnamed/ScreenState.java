package unnamed;

/**
 * A folder dialog the settings ask for: shown while visible, with its title and the folder it starts from; callback
 * gets the folder chosen (a path). The no-argument form is "no dialog".
 */
public final class ScreenState {
    public final boolean visible;
    public final String title;
    public final String path;
    public final kotlin.jvm.functions.Function1 callback;

    public ScreenState() {
        this(false, null, null, null);
    }

    public ScreenState(boolean visible, String title, String path, kotlin.jvm.functions.Function1 callback) {
        this.visible = visible;
        this.title = title;
        this.path = path;
        this.callback = callback;
    }

    /** defaults is the default mask of the last three (bit 1 title, 2 path, 3 callback: null). */
    public ScreenState(boolean visible, String title, String path, int defaults) {
        this(visible, (defaults & 2) != 0 ? null : title, (defaults & 4) != 0 ? null : path, null);
    }
}
