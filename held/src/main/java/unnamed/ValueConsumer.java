/*
 * Callback receiving a value together with an l01 continuation.
 */
package unnamed;

public abstract class ValueConsumer {
    public abstract void consume(l01 continuation, Object value);
}
