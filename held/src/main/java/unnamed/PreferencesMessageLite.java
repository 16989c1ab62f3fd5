/*
 * A LiteBuilder over the given preferences protobuf instance, adding nothing.
 */
package unnamed;

public final class PreferencesMessageLite extends LiteBuilder {
    public PreferencesMessageLite(androidx.datastore.preferences.protobuf.e instance) {
        super(instance);
    }
}
