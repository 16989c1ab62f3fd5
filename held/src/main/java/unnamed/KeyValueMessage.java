/*
 * Protobuf-lite message with an int version as field 1 and a keyValue as field 3. The static block
 * registers the single default instance, and builders, parsing and parser lookup all start from
 * it. h answers the runtime's per-index requests for instances, builders, schema and parser.
 */
package unnamed;

public final class KeyValueMessage extends com.google.crypto.tink.shaded.protobuf.d {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static volatile MessageParser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final KeyValueMessage DEFAULT_INSTANCE = new KeyValueMessage();
    private int version_;
    /**
     * Starts as ArgumentSpec.EMPTY, so getKeyValue returns that value rather than null on a
     * message whose key value was never set.
     */
    private ArgumentSpec keyValue_ = ArgumentSpec.EMPTY;

    static {
        com.google.crypto.tink.shaded.protobuf.d.t(KeyValueMessage.class, DEFAULT_INSTANCE);
    }

    public static KeyValueMessageBuilder newBuilder() {
        return (KeyValueMessageBuilder) DEFAULT_INSTANCE.g();
    }

    public static KeyValueMessage parseFrom(ArgumentSpec bytes, RegistryLite registry) {
        return (KeyValueMessage) com.google.crypto.tink.shaded.protobuf.d.r(DEFAULT_INSTANCE, bytes, registry);
    }

    public static MessageParser getParser() {
        return DEFAULT_INSTANCE.k();
    }

    public final void setKeyValue(KeyValueBytes keyValueBytes) {
        this.keyValue_ = keyValueBytes;
    }

    @Override
    public final Object h(int method) {
        int b = ProtoMethods.methodIndex(method);
        // Index 0 returns 1 as a byte, 2 the schema listing both field names in declaration order,
        // 3 a fresh message, 4 a builder over the default instance and 5 the default instance
        // itself. Any index other than these and 6 throws.
        if (b != 0) {
            if (b != 2) {
                if (b == 3) {
                    return new KeyValueMessage();
                }
                if (b == 4) {
                    return new KeyValueMessageBuilder(DEFAULT_INSTANCE);
                }
                if (b == 5) {
                    return DEFAULT_INSTANCE;
                }
                if (b == 6) {
                    // The parser is created lazily under double-checked locking; PARSER is
                    // volatile, so a thread that sees it non-null also sees it fully built.
                    MessageParser parser = PARSER;
                    if (parser == null) {
                        synchronized (KeyValueMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultMessageParser();
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                throw null;
            }
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
        }
        return (byte) 1;
    }

    public final ArgumentSpec getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }
}
