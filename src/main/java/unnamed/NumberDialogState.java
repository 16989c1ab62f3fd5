package unnamed;

/**
 * The number dialog a setting opened: shown while visible, for the int preference key, with its title, the value it
 * starts from and the range it takes.
 */
public final class NumberDialogState {
    public final boolean visible;
    public final String key;
    public final String title;
    public final int value;
    public final int min;
    public final int max;

    public NumberDialogState(boolean visible, String key, String title, int value, int min, int max) {
        this.visible = visible;
        this.key = key;
        this.title = title;
        this.value = value;
        this.min = min;
        this.max = max;
    }

    /** The closed dialog: defaults is the default mask (every field but value and min: none, 0 .. Integer.MAX_VALUE). */
    public NumberDialogState(int value, int min, int defaults, String title, String key, boolean visible) {
        this(visible, key, title, value, min, Integer.MAX_VALUE);
    }
}
