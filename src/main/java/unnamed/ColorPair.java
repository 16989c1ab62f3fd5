package unnamed;

/** A toggle's content colors, as packed longs: when selected, and when not. */
public final class ColorPair {
    public final long selected;
    public final long unselected;

    public ColorPair(long selected, long unselected) {
        this.selected = selected;
        this.unselected = unselected;
    }
}
