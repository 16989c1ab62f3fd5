/*
 * Holds one shared ProviderHolder, built once at class load around a GenericCodec.
 */
package unnamed;

public abstract class DefaultCodecHolder {
    public static final ProviderHolder DEFAULT;

    static {
        GenericCodec genericCodec = new GenericCodec((byte) 28);
        DEFAULT = new ProviderHolder(genericCodec, (byte) 1);
    }
}
