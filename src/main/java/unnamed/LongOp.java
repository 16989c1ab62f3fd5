/*
 * Three operations on longs: derive the next value, combine two values, test validity.
 */
package unnamed;

public interface LongOp {
    long next(long value);

    long combine(long a, long b);

    boolean isValid(long value);
}
