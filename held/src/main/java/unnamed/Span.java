/*
 * Holds two non-negative long bounds, each checked by Checks.checkArgument before assignment, with
 * value equality and hashing over both, and ZERO as the span with both bounds 0.
 */
package unnamed;

public final class Span {
    public static final Span ZERO;
    public final long lowerBound;
    public final long upperBound;

    @Override
    public final boolean equals(Object object) {
        boolean bl;
        if (this == object) {
            return true;
        }
        boolean bl2 = false;
        // Compares by exact class, so null and objects of other types are unequal; both bounds
        // must match.
        if (object != null && Span.class == object.getClass()) {
            object = (Span)object;
            bl = bl2;
            if (this.lowerBound == ((Span)object).lowerBound) {
                bl = bl2;
                if (this.upperBound == ((Span)object).upperBound) {
                    bl = true;
                }
            }
            return bl;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long l = this.lowerBound;
        // Truncates each bound to its low 32 bits and computes lower times 31 plus upper, so for
        // example the bounds (1, 2) hash to 33.
        int n = (int)l;
        int n2 = 31;
        l = this.upperBound;
        return (int)l + n2 * n;
    }

    static {
        Span span = new Span(0L, 0L);
        new Span(Long.MAX_VALUE, Long.MAX_VALUE);
        new Span(Long.MAX_VALUE, 0L);
        new Span(0L, Long.MAX_VALUE);
        ZERO = span;
    }

    public Span(long l, long l2) {
        boolean bl = l >= 0L;
        Checks.checkArgument(bl);
        bl = l2 >= 0L;
        Checks.checkArgument(bl);
        this.lowerBound = l;
        this.upperBound = l2;
    }
}
