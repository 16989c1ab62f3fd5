/*
 * Path command carrying one x coordinate, compared and hashed by that value alone.
 */
package unnamed;

/** Represents a horizontal line to command. */
public final class HorizontalToCommand extends df4 {
    public final float x;

    public HorizontalToCommand(float x) {
        super(3);
        this.x = x;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HorizontalToCommand)) {
            return false;
        }
        HorizontalToCommand other = (HorizontalToCommand) o;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching
        // Float.hashCode so equal commands hash alike.
        return Float.compare(x, other.x) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(x);
    }

    @Override
    public final String toString() {
        return "HorizontalTo(x=" + x + ")";
    }
}
