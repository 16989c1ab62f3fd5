/*
 * Holds a protobuf-lite message with a single int field, version_, on the shaded protobuf runtime.
 * The static block creates the default instance and registers it with GeneratedMessageLite, which
 * parseFrom and the runtime then use. h answers the runtime's requests for field layout, new
 * instances, builders, the default instance and the parser.
 */
package unnamed;

public final class VersionMessage extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite {
  public static final int VERSION_FIELD_NUMBER = 1;
  private static final VersionMessage DEFAULT_INSTANCE;
  private static volatile Parser PARSER;
  private int version_;

  static {
    VersionMessage versionMessage = new VersionMessage();
    DEFAULT_INSTANCE = versionMessage;
    com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.registerDefaultInstance(VersionMessage.class, versionMessage);
  }

  public static VersionMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static VersionMessage parseFrom(ByteString input, ExtensionRegistryLite registry) {
    return (VersionMessage) com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
  }

  @Override // com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite
  public final Object h(int i) {
    // By method index: 0 returns byte 1, 2 the field layout naming version_, 3 a new empty
    // message, 4 a builder on the default, 5 the default instance, and 6 the shared parser. Any
    // other index reaches throw null, which raises NullPointerException.
    int method = CommonUtils.ordinalOf(i);
    if (method != 0) {
      if (method != 2) {
        if (method != 3) {
          if (method != 4) {
            if (method != 5) {
              if (method != 6) {
                throw null;
              }
              Parser parser = PARSER;
              if (parser == null) {
                // Checking again under the class lock means racing first calls install only one
                // parser. The volatile field publishes that parser to other threads.
                synchronized (VersionMessage.class) {
                  parser = PARSER;
                  if (parser == null) {
                    parser = new MessageParser();
                    PARSER = parser;
                  }
                }
              }
              return parser;
            }
            return DEFAULT_INSTANCE;
          }
          return new MessageBuilder(DEFAULT_INSTANCE, (byte) 4);
        }
        return new VersionMessage();
      }
      return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_"});
    }
    return (byte) 1;
  }

  public final int getVersion() {
    return this.version_;
  }
}
