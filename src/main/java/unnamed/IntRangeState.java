/*
 * Readable, settable int value with a maximum and active flag.
 */
package unnamed;

public interface IntRangeState {
    int getValue();

    boolean isActive();

    void setValue(int value);

    int getMax();
}
