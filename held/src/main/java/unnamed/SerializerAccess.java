/*
 * Returns the static SettingsSerializer.INSTANCE, typed as a ValueSerializer.
 */
package unnamed;

public final class SerializerAccess {
    public final ValueSerializer serializer() {
        return SettingsSerializer.INSTANCE;
    }
}
