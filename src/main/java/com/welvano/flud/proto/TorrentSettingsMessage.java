package com.welvano.flud.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.FileInputStream;

import unnamed.TorrentSettingsMessageBuilder;

public final class TorrentSettingsMessage extends GeneratedMessageLite<TorrentSettingsMessage, TorrentSettingsMessageBuilder> implements MessageLiteOrBuilder {
    private static final TorrentSettingsMessage DEFAULT_INSTANCE;
    public static final int TORRENT_SETTINGS_FIELD_NUMBER = 1;
    private static volatile Parser<TorrentSettingsMessage> PARSER;
    private int bitField0_;
    private UserSettings.TorrentSettings torrentSettings_;

    static {
        TorrentSettingsMessage torrentSettingsMessage = new TorrentSettingsMessage();
        DEFAULT_INSTANCE = torrentSettingsMessage;
        GeneratedMessageLite.registerDefaultInstance(TorrentSettingsMessage.class, torrentSettingsMessage);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new TorrentSettingsMessage();
            case NEW_BUILDER:
                return new TorrentSettingsMessageBuilder(getDefaultInstance());
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000", new Object[]{"bitField0_", "torrentSettings_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TorrentSettingsMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (TorrentSettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public static TorrentSettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TorrentSettingsMessage getInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TorrentSettingsMessage parseFromStream(FileInputStream fileInputStream) throws InvalidProtocolBufferException {
        return (TorrentSettingsMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, fileInputStream);
    }

    public final void setTorrentSettings(UserSettings.TorrentSettings seedingSettings) {
        this.torrentSettings_ = seedingSettings;
        this.bitField0_ |= 1;
    }

    public final UserSettings.TorrentSettings getTorrentSettings() {
        UserSettings.TorrentSettings seedingSettings = this.torrentSettings_;
        return seedingSettings == null ? UserSettings.TorrentSettings.getDefaultInstance() : seedingSettings;
    }
}
