/*
 * Passes a name, declaring class and converter unchanged to the superclass constructor.
 */
package unnamed;

public final class NamedTypeKey extends ServiceEntry
{
    public NamedTypeKey(final String name, final Class declaringClass, final Converter2 kClass)
    {
        super(name, declaringClass, kClass);
    }
}
