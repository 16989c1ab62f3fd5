/*
 * Immutable x,y point passed to df4 with 1, then compared, hashed and printed by both coordinates.
 */
package unnamed;

public final class ReflectiveQuadTo extends df4
{
    public final float x;
    public final float y;
    
    public ReflectiveQuadTo(final float x, final float y) {
        super(1);
        this.x = x;
        this.y = y;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReflectiveQuadTo)) {
            return false;
        }
        final ReflectiveQuadTo reflectiveQuadTo = (ReflectiveQuadTo)o;
        // Float.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
        // Float.hashCode, so equal points hash alike.
        return Float.compare(this.x, reflectiveQuadTo.x) == 0 && Float.compare(this.y, reflectiveQuadTo.y) == 0;
    }
    
    @Override
    public final int hashCode() {
        // The hash is 31 times x's hash plus y's hash.
        return Float.hashCode(this.y) + Float.hashCode(this.x) * 31;
    }
    
    @Override
    public final String toString() {
        return "ReflectiveQuadTo(x=" + this.x + ", y=" + this.y + ")";
    }
}
