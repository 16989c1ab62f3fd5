/*
 * Wraps one value, possibly null, as a present Option; two are equal when their values are equal
 * by Objects.equals.
 */
package unnamed;

import java.util.Objects;

/** An Option that holds a value. */
public final class SomeOption extends Option {
    public final Object value;

    public SomeOption(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SomeOption && Objects.equals(value, ((SomeOption) other).value);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal values give equal hashes, and a null value hashes to 0.
        return Objects.hashCode(value);
    }
}
