/*
 * A protobuf-lite builder whose getter reads the message under construction and whose setter
 * replaces its torrent settings, returning the builder for chaining.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.welvano.flud.proto.TorrentSettingsMessage;
import com.welvano.flud.proto.UserSettings;

/**
 * Builder of the settings root message TorrentSettingsMessage (the same wire form as
 * UserSettings: field 1 holds UserSettings.TorrentSettings).
 */
public final class TorrentSettingsMessageBuilder extends GeneratedMessageLite.Builder<TorrentSettingsMessage, TorrentSettingsMessageBuilder> {
    public TorrentSettingsMessageBuilder(TorrentSettingsMessage defaultInstance) {
        super(defaultInstance);
    }

    public final UserSettings.TorrentSettings getTorrentSettings() {
        return instance.getTorrentSettings();
    }

    public final TorrentSettingsMessageBuilder setTorrentSettings(UserSettings.TorrentSettings torrentSettings) {
        // copyOnWrite gives the builder its own copy of the message before it changes, so messages
        // already built from it stay as they were.
        copyOnWrite();
        instance.setTorrentSettings(torrentSettings);
        return this;
    }
}
