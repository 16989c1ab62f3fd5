/*
 * Converts Tink key parameters and whole keys between object form and protobuf serialization form,
 * for HMAC, KmsAead and KmsEnvelope key types, with the byte opcode deciding which type each
 * method handles. serialize and parseParameters move parameter objects to and from a
 * ParametersSerialization that holds a type URL, an output prefix and proto bytes. serializeKey
 * and parseKey do the same for whole keys through a yf3 value that also carries the material type
 * and ID requirement. In its default branch, parseKeyHandle uses the key manager registered for a
 * type URL to build a PrimitiveHandle with prefix bytes, and isSoftwareCodec ranks codec names.
 * Parse methods report a wrong type URL and return null, and they throw GeneralSecurityException
 * on bad bytes, versions or prefixes.
 */
package unnamed;

import com.welvano.flud.MainActivity;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.security.GeneralSecurityException;

/*
 * What stays held of TinkKeySerialization, whose class is src/main/java/unnamed/TinkKeySerialization.java (the
 * ActivityResultCallback MainActivity registers): Tink's key (de)serialization hooks, which nothing in the app calls.
 */
/**
 * One class serves several Tink hooks. The opcode picks the key type each method handles, and each
 * method falls through to a default branch for opcodes it does not list.
 */
public final class TinkKeySerializationLibrary implements KeySerializerFunction, KeyParserFunction, PrimitiveConstructorFunction,
        KeyConverterFunction, ParametersSerializerFunction, ParametersParserFunction, ActivityResultHandler,
        CodecScoreProvider, TemplateProvider {
    /**
     * Set once at construction and never changed, and every switch below reads it, so one instance
     * gives a fixed key type per method: for example, opcode 12 makes serialize handle KmsAead,
     * while parseKey with that same opcode falls to the KmsEnvelope branch.
     */
    public final byte opcode;

    public TinkKeySerializationLibrary(byte opcode) {
        this.opcode = opcode;
    }

    /**
     * These helpers always throw; they return void so they can be called as statements.
     */
    public static void throwNullSubfield(int n, Object object) {
        // With n = 2 and object x, the message reads "Source subfield 2 is present but null: x".
        throw new IllegalStateException("Source subfield " + n + " is present but null: " + object);
    }

    public static void throwIoError(Object object, Object object2) throws IOException {
        // The leading empty string forces string concatenation, so two null objects give the
        // message "nullnull" rather than a NullPointerException.
        throw new IOException("" + object + object2);
    }

    public static void throwIllegalArgument(Object object, Object object2, String string) {
        // The prefix text comes first, then both objects with no separator between them.
        throw new IllegalArgumentException(string + object + object2);
    }

    public static void throwQuotedIllegalArgument(Object object, String string) {
        // A closing double quote is appended after the object, so a prefix ending in an opening
        // quote, such as bad name ", with object abc, gives bad name "abc".
        throw new IllegalArgumentException((string + object + '\"').toString());
    }

    public static void throwIllegalIntArgument(Object object, String string, int n, int n2) {
        // The ints frame the object in the order string, n, object, n2, so object "/", string
        // "range ", n 3 and n2 5 give "range 3/5".
        throw new IllegalArgumentException((string + n + object + n2).toString());
    }

    public static void throwIllegalState(String string, Object object, Object object2, Object object3, Object object4) {
        // The four objects are appended in order after the leading text, with no separators.
        throw new IllegalStateException(string + object + object2 + object3 + object4);
    }

    public static void throwRuntime(String string, Object object, Throwable throwable) {
        // Only the string and the object form the message, and the throwable is kept as the cause.
        throw new RuntimeException(string + object, throwable);
    }

    public static void throwWrapped(Throwable throwable) {
        // RuntimeException(Throwable) takes its message from the cause's toString, so the original
        // text stays visible.
        throw new RuntimeException(throwable);
    }

    @Override
    public final ParametersSerialization serialize(KeyParams params) throws GeneralSecurityException {
        // Opcode 12 serializes KmsAead parameters; every other opcode treats the argument as
        // KmsEnvelope parameters.
        switch (this.opcode) {
            case 12: {
                KmsAeadParams kmsParams = (KmsAeadParams) params;
                // The output prefix comes from the parameters' variant through KmsVariants, the
                // same helper that serializeKey opcode 14 uses for KmsAead keys.
                OutputPrefix outputPrefix = KmsVariants.toOutputPrefix(kmsParams.variant);
                ProtoBuilder builder = KmsAeadKeyFormat.newBuilder();
                String keyUri = kmsParams.keyUri;
                // Each write to builder.instance is preceded by copyOnWrite, so a message already
                // returned by build() is not changed.
                builder.copyOnWrite();
                ((KmsAeadKeyFormat) builder.instance).setKeyUri(keyUri);
                // The proto carries only the key URI, and this type URL must match the one that
                // parseParameters opcode 13 checks, or the value will not parse back.
                return ParametersSerialization.create("type.googleapis.com/google.crypto.tink.KmsAeadKey", outputPrefix,
                        ((KmsAeadKeyFormat) builder.build()).toByteString());
            }
        }

        // Reached for every opcode except 12, so passing any other parameter type here throws
        // ClassCastException.
        KmsEnvelopeParams envelopeParams = (KmsEnvelopeParams) params;
        KeyConstants variant = envelopeParams.variant;

        // Only the TINK and no-prefix variants map to an output prefix; any other variant throws.
        OutputPrefix outputPrefix = KeyConstants.ENVELOPE_TINK == variant ? OutputPrefix.TINK
                : KeyConstants.ENVELOPE_NO_PREFIX == variant ? OutputPrefix.RAW : null;
        if (outputPrefix == null) throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
        // The parameter proto comes from SettingsItemBase.toFormatProto, the same conversion that
        // serializeKey opcode 18 nests inside the key proto.
        return ParametersSerialization.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", outputPrefix,
                SettingsItemBase.toFormatProto(envelopeParams).toByteString());
    }

    @Override
    public final KeyParams parseParameters(ParametersSerialization serialization) throws GeneralSecurityException {
        // Opcode 13 parses KmsAead parameters; other opcodes parse KmsEnvelope parameters.
        switch (this.opcode) {
            case 13: {
                String typeUrl = (String) serialization.typeUrl;
                // Starts as null so that the wrong-URL branch falls through to return null.
                AeadParams result = null;
                if (typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    KmsAeadKeyFormat format;
                    try {
                        // An empty extension registry is passed, and malformed bytes become a
                        // GeneralSecurityException with the parse error as its cause.
                        format = KmsAeadKeyFormat.parseFrom((ArgumentSpec) serialization.value, ExtensionRegistry.getEmpty());
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e);
                    }
                    String keyUri = format.getKeyUri();
                    OutputPrefix outputPrefix = (OutputPrefix) serialization.outputPrefix;
                    KeyConstants variant = outputPrefix == OutputPrefix.TINK ? KeyConstants.KMS_AEAD_TINK
                            : (outputPrefix == OutputPrefix.RAW ? KeyConstants.KMS_AEAD_NO_PREFIX : null);
                    // Only TINK and RAW prefixes map to a variant; any other prefix throws.
                    if (variant == null) {
                        throw new GeneralSecurityException("Unable to parse OutputPrefixType: ".concat(String.valueOf(outputPrefix)));
                    }
                    // The result pairs the parsed URI with the variant, and the serialization's
                    // idRequirement is not used for parameters.
                    result = new KmsAeadParams(keyUri, variant);
                } else {
                    // A wrong type URL is reported and yields null rather than throwing.
                    Logger.reportError(CloseableUtils.concat("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: ", typeUrl));
                }
                return result;
            }
        }

        // Reached for every opcode except 13.
        String typeUrl = (String) serialization.typeUrl;
        if (typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
            try {
                // A malformed proto is rethrown as GeneralSecurityException with the parse error
                // as its cause.
                KmsEnvelopeKeyFormat format = KmsEnvelopeKeyFormat.parseFrom((ArgumentSpec) serialization.value, ExtensionRegistry.getEmpty());
                // Unlike case 13, the output prefix is passed to fromFormatProto here without a
                // TINK/RAW check.
                return SettingsItemBase.fromFormatProto(format, (OutputPrefix) serialization.outputPrefix);
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
            }
        }
        // As in the KmsAead branch, a wrong URL is reported and null is returned, so a caller has
        // to treat null as a value of another type.
        Logger.reportError(CloseableUtils.concat("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ", typeUrl));
        return null;
    }

    @Override
    public final yf3 serializeKey(CoroutineScopeUtils key) throws GeneralSecurityException {
        // Opcodes 0, 14 and 18 build HMAC, KmsAead and KmsEnvelope key protos; any other opcode
        // returns the stored serialization of a legacy key.
        switch (this.opcode) {
            // Though listed first, this branch runs only for opcodes other than 0, 14 and 18, and
            // the cast makes any non-legacy key throw ClassCastException.
            default: {
                return ((LegacyKeyValue) key).serialization;
            }
            case 0: {
                HmacKeyValue hmacKey = (HmacKeyValue) key;
                ProtoBuilder keyBuilder = HmacKeyProto.newBuilder();
                HmacParams hmacParams = hmacKey.parameters;
                ProtoBuilder paramsBuilder = HmacParamsProto.newBuilder();
                // Tag size and hash type go into a nested params proto, which is built before the
                // key proto so it can be set on it as one value.
                int tagSize = hmacParams.tagSizeBytes;
                paramsBuilder.copyOnWrite();
                ((HmacParamsProto) paramsBuilder.instance).setTagSize(tagSize);
                HashTypeProto hashType = (HashTypeProto) HmacSerializationHelper.HASH_TYPE_CONVERTER.toProtoEnum(hmacParams.hashType);
                paramsBuilder.copyOnWrite();
                ((HmacParamsProto) paramsBuilder.instance).setHash(hashType);
                HmacParamsProto paramsProto = (HmacParamsProto) paramsBuilder.build();
                keyBuilder.copyOnWrite();
                ((HmacKeyProto) keyBuilder.instance).setParams(paramsProto);
                // The whole key byte array, from offset 0 to its length, becomes the proto's key
                // value.
                byte[] bs = ((ImmutableBytes) hmacKey.keyBytes.bytes).toByteArray();
                LiteralBytes keyValue = ArgumentSpec.copyFrom(bs, 0, bs.length);
                keyBuilder.copyOnWrite();
                ((HmacKeyProto) keyBuilder.instance).setKeyValue(keyValue);
                // HMAC keys are recorded as SYMMETRIC material, with the prefix derived from the
                // parameters' variant.
                return yf3.create("type.googleapis.com/google.crypto.tink.HmacKey", ((HmacKeyProto) keyBuilder.build()).toByteString(),
                        KeyConstants.SYMMETRIC, HmacSerializationHelper.toOutputPrefix(hmacKey.parameters.variant), hmacKey.idRequirement);
            }
            case 14: {
                KmsAeadKeyValue kmsKey = (KmsAeadKeyValue) key;
                ProtoBuilder keyBuilder = KmsAeadKeyProto.newBuilder();
                ProtoBuilder formatBuilder = KmsAeadKeyFormat.newBuilder();
                // Only the key URI goes into the format proto; the variant is used just for the
                // output prefix below.
                formatBuilder.copyOnWrite();
                ((KmsAeadKeyFormat) formatBuilder.instance).setKeyUri(kmsKey.parameters.keyUri);
                KmsAeadKeyFormat format = (KmsAeadKeyFormat) formatBuilder.build();
                keyBuilder.copyOnWrite();
                KmsAeadKeyProto keyProto = (KmsAeadKeyProto) keyBuilder.instance;
                keyProto.setParams(format);
                // Only the key URI is stored, so the material type is REMOTE and no key bytes are
                // serialized.
                yf3 serialization = yf3.create("type.googleapis.com/google.crypto.tink.KmsAeadKey",
                        ((KmsAeadKeyProto) keyBuilder.build()).toByteString(), KeyConstants.REMOTE,
                        KmsVariants.toOutputPrefix(kmsKey.parameters.variant), kmsKey.idRequirement);
                return serialization;
            }
            case 18: {
                KmsEnvelopeKeyValue envelopeKey = (KmsEnvelopeKeyValue) key;
                ProtoBuilder keyBuilder = KmsEnvelopeKeyProto.newBuilder();
                // The envelope parameters pass through the same toFormatProto call that serialize
                // uses, then are nested as the key proto's params.
                KmsEnvelopeKeyFormat format = SettingsItemBase.toFormatProto(envelopeKey.parameters);
                keyBuilder.copyOnWrite();
                ((KmsEnvelopeKeyProto) keyBuilder.instance).setParams(format);
                LiteralBytes keyValue = ((KmsEnvelopeKeyProto) keyBuilder.build()).toByteString();
                KeyConstants materialType = KeyConstants.REMOTE;
                KeyConstants variant = envelopeKey.parameters.variant;

                // This is the same variant-to-prefix rule as serialize; other variants throw
                // before a serialization is built.
                OutputPrefix outputPrefix = KeyConstants.ENVELOPE_TINK == variant ? OutputPrefix.TINK
                        : KeyConstants.ENVELOPE_NO_PREFIX == variant ? OutputPrefix.RAW : null;
                if (outputPrefix == null) {
                    throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
                }

                // The ID requirement is taken from the key itself and stored alongside the prefix.
                return yf3.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", keyValue, materialType,
                        outputPrefix, envelopeKey.idRequirement);
            }
        }
    }

    @Override
    public final CoroutineScopeUtils parseKey(yf3 serialization) throws GeneralSecurityException {
        // Declared outside the switch but assigned only in the HMAC branch.
        HmacParams hmacParams;
        // Opcode 1 parses HMAC keys, 15 KmsAead keys, and the rest KmsEnvelope keys. A wrong type
        // URL is reported and returns null.
        switch (this.opcode) {
            case 1: {
                CoroutineScopeUtils parsedKey = null;
                // The type URL is checked before parsing, so a key of another type never reaches
                // the proto parser.
                if (!((String) serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    Logger.reportError("Wrong type URL in call to HmacProtoSerialization.parseKey");
                    return null;
                }
                try {
                    HmacKeyProto keyProto = HmacKeyProto.parseFrom((ArgumentSpec) serialization.value, ExtensionRegistry.getEmpty());
                    // Only version 0 is accepted. This exception is not caught below, so it
                    // reaches the caller.
                    if (keyProto.getVersion() != 0) throw new GeneralSecurityException("Only version 0 keys are accepted");

                    // The parameters are rebuilt entirely from the proto: key size, tag size, hash
                    // type, and a variant derived from the serialization's output prefix.
                    HmacParamsBuilder paramsBuilder = HmacParams.builder();
                    // The key size comes from the length of the stored key bytes.
                    int keySize = keyProto.getKeyValue().size();
                    // Example: a 32-byte key value gives keySizeBytes 32.
                    paramsBuilder.keySizeBytes = Integer.valueOf(keySize);
                    int tagSize = keyProto.getParams().getTagSize();
                    paramsBuilder.tagSizeBytes = Integer.valueOf(tagSize);
                    paramsBuilder.hashType = (HmacHashType) HmacSerializationHelper.HASH_TYPE_CONVERTER.fromProtoEnum(keyProto.getParams().getHash());
                    paramsBuilder.variant = HmacSerializationHelper.toVariant((OutputPrefix) serialization.outputPrefix);
                    // Any IllegalArgumentException thrown inside this try, build included, is
                    // rewrapped as GeneralSecurityException "Parsing HmacKey failed".
                    hmacParams = paramsBuilder.build();
                    // The builder's fields are cleared, then filled with the parameters, the
                    // secret bytes, and the ID requirement from the serialization.
                    GraphicsLayerHandle keyBuilder = new GraphicsLayerHandle();
                    keyBuilder.keyBytes = null;
                    keyBuilder.idRequirement = null;
                    keyBuilder.parameters = hmacParams;
                    byte[] bs = keyProto.getKeyValue().toByteArray();
                    ImmutableBytes bytes = ImmutableBytes.copyOf(bs);

                    MultiTypeHolder secretBytes = new MultiTypeHolder(bytes);
                    keyBuilder.keyBytes = secretBytes;
                    keyBuilder.idRequirement = (Integer) serialization.idRequirement;
                    parsedKey = keyBuilder.build();
                    return parsedKey;
                }
                catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                    throw new GeneralSecurityException("Parsing HmacKey failed", e);
                }
            }
            case 15: {
                if (!((String) serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    Logger.reportError("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey");
                    return null;
                }
                try {
                    // Same checks as the HMAC branch, except that a version other than 0 puts the
                    // whole proto into the error message.
                    KmsAeadKeyProto keyProto = KmsAeadKeyProto.parseFrom((ArgumentSpec) serialization.value, ExtensionRegistry.getEmpty());
                    if (keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("KmsAeadKey are only accepted with version 0, got " + keyProto);
                    }
                    String keyUri = keyProto.getParams().getKeyUri();
                    OutputPrefix outputPrefix = (OutputPrefix) serialization.outputPrefix;
                    KeyConstants variant = outputPrefix == OutputPrefix.TINK ? KeyConstants.KMS_AEAD_TINK :
                             (outputPrefix == OutputPrefix.RAW ? KeyConstants.KMS_AEAD_NO_PREFIX : null);
                    if (variant == null) {
                        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix);
                    }
                    KmsAeadParams params = new KmsAeadParams(keyUri, variant);
                    // The serialization's ID requirement is attached to the key here, whereas
                    // parseParameters leaves it unused.
                    return KmsAeadKeyValue.create(params, (Integer) serialization.idRequirement);
                }
                catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing KmsAeadKey failed: ", e);
                }
            }
        }

        // Reached for every opcode other than 1 and 15.
        if (!((String) serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
            Logger.reportError("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
            return null;
        }
        try {
            KmsEnvelopeKeyProto parsed = KmsEnvelopeKeyProto.parseFrom((ArgumentSpec) serialization.value, ExtensionRegistry.getEmpty());
            if (parsed.getVersion() != 0) throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got " + parsed);

            KmsEnvelopeKeyFormat envelopeKeyFormat = parsed.getParams();
            OutputPrefix outputPrefix = (OutputPrefix) serialization.outputPrefix;
            // Only TINK and RAW are accepted, and the prefix itself is passed on as the variant.
            OutputPrefix variant = outputPrefix == OutputPrefix.TINK ? OutputPrefix.TINK :
                         (outputPrefix == OutputPrefix.RAW ? OutputPrefix.RAW : null);
            if (variant != null) {
                // fromFormatProto receives the OutputPrefix itself, such as RAW, not a
                // KeyConstants variant as the KmsAead branch builds.
                return KmsEnvelopeKeyValue.create(SettingsItemBase.fromFormatProto(envelopeKeyFormat, variant), (Integer) serialization.idRequirement);
            } else {
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix);
            }
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e);
        }
    }

    @Override
    public final boolean isDuplicable() {
        // Returns false for every opcode.
        return false;
    }

    @Override
    public final TemplateEntry[] getTemplates() {
        // A new single-entry array is built on each call, so changing the returned array does not
        // affect later calls.
        return new TemplateEntry[]{new FlagTemplateEntry(SharedConstants.DEFAULT_FACTORY, 16)};
    }

    @Override
    public final int isSoftwareCodec(Object obj) {
        int n = this.opcode;
        CodecInfo codecInfo = (CodecInfo) obj;
        switch (n) {
            // Names starting with OMX.google or c2.android give 1, the named decoder below API 26
            // gives -1, and anything else gives 0. Other opcodes check only OMX.google.
            case 24: {
                // Example: c2.android.aac.decoder gives 1, OMX.MTK.AUDIO.DECODER.RAW gives -1 on
                // SDK 25 and 0 on SDK 26, and OMX.qcom.video gives 0.
                String name = codecInfo.name;
                return (name.startsWith("OMX.google") || name.startsWith("c2.android")) ? 1
                        : ((ActionIds.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0);
            }
        }
        // Here a c2.android name gives 0, since only the OMX.google prefix is checked.
        return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public final Object parseKeyHandle(CoroutineScopeUtils key) {
        switch (this.opcode) {
            case 9: {
                KmsClientRegistry.get(((KmsAeadKeyValue) key).parameters.keyUri);
                throw null;
            }
            case 10: {
                KmsClientRegistry.get(((KmsEnvelopeKeyValue) key).parameters.kekUri);
                throw null;
            }
        }

        // Reached for opcodes other than 9 and 10; the key must be a LegacyKeyValue that holds a
        // yf3 serialization.
        LegacyKeyValue legacyKey = (LegacyKeyValue) key;
        yf3 serialization = legacyKey.serialization;
        // The global registry supplies the key manager for the serialization's type URL, and that
        // manager parses the stored proto bytes into the inner handle.
        PrimitiveHandle handle = (PrimitiveHandle) KeyManagerRegistry.GLOBAL
                .getKeyManager(PrimitiveHandle.class, (String) serialization.typeUrl)
                .parseKeyData((ArgumentSpec) serialization.value);

        OutputPrefix outputPrefix = (OutputPrefix) serialization.outputPrefix;
        // The prefix is validated before prefix bytes are built from it and from the key's ID
        // requirement.
        OutputPrefixUtil.validate(outputPrefix);
        byte[] prefix = OutputPrefixUtil.forPrefix(outputPrefix, (Integer) legacyKey.serialization.idRequirement).toBytes();
        // The returned handle wraps the parsed inner handle together with these prefix bytes.
        return new PrimitiveHandle(handle, prefix);
    }

    // onActivityResult (opcode 22, MainActivity's add-torrent result) is in src/main/java/unnamed/TinkKeySerialization.java
    // (split by branch main-screen); the Tink hooks stay held.
}
