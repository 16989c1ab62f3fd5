/*
 * Declares a convert operation taking a Continuation and an accept operation taking one value.
 */
package unnamed;

public interface Converter
{
    Object convert(Continuation continuation);
    
    void accept(Object value);
}
