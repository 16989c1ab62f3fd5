package unnamed

import com.welvano.flud.proto.UserSettings.TorrentSettings.SeedingLimits

/** A torrent's own seeding limits as stored in t_torrents.seeding_limits_override (protobuf bytes). */
class SeedingLimitsParser(kind: Byte) {

    fun toBytes(limits: SeedingLimits?): ByteArray? = limits?.toByteArray()

    companion object {
        @JvmStatic
        fun parse(bytes: ByteArray?): SeedingLimits? = bytes?.let { SeedingLimits.parseFrom(it) }
    }
}
