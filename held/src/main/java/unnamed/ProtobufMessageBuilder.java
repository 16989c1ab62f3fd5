/*
 * Builder for a shaded protobuf message type. It returns the default instance held by its base
 * class, and clone delegates to copyBuilder rather than to Object.clone.
 */
package unnamed;

public final class ProtobufMessageBuilder extends MessageBuilderBase implements DefaultInstanceProvider
{
    public ProtobufMessageBuilder(final com.google.crypto.tink.shaded.protobuf.d defaultInstance) {
        super(defaultInstance);
    }
    
    @Override
    public final Object clone() {
        return this.copyBuilder();
    }
    
    @Override
    public final com.google.crypto.tink.shaded.protobuf.d getDefaultInstanceForType() {
        return this.defaultInstance;
    }
}
