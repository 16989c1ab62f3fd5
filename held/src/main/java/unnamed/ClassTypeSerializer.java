/*
 * Serializer bound to one class, passing that type straight to its parent.
 */
package unnamed;

public final class ClassTypeSerializer extends ClassSerializer {
    public ClassTypeSerializer(Class type) {
        super(type);
    }
}
