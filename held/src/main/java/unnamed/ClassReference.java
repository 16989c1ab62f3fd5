/*
 * Wraps a Java class as a KClass whose equality and hash code depend only on the wrapped class, so
 * two wrappers of one class match as map keys. toString appends a note that Kotlin reflection is
 * not available.
 */
package unnamed;

public final class ClassReference implements KClass
{
    public final Class javaClass;

    public ClassReference(final Class<?> clazz) {
        // getClass() rejects a null class with NullPointerException.
        clazz.getClass();
        this.javaClass = clazz;
    }

    @Override
    public final Class getJavaClass() {
        return this.javaClass;
    }

    @Override
    public final boolean equals(final Object o) {
        return (o instanceof ClassReference) && Intrinsics.areEqual(this.javaClass, ((ClassReference) o).javaClass);
    }

    @Override
    public final int hashCode() {
        return this.javaClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.javaClass.toString() + " (Kotlin reflection is not available)";
    }
}
