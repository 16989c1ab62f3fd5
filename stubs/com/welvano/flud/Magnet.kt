// Stand-in helper for the native torrent library (libclient.so), part of LocalLibtorrent:
// magnet URIs (BEP 9, and BEP 52's urn:btmh).
package com.welvano.flud

import java.net.URLDecoder
import java.net.URLEncoder

/** A parsed magnet link: lower-case hex hashes (at least one of them), display name and trackers. */
internal class Magnet(val sha1: String?, val sha256: String?, val name: String?, val trackers: List<String>) {
    companion object {
        private const val BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
        private val HEX40 = Regex("[0-9a-fA-F]{40}")
        private val HEX64 = Regex("[0-9a-fA-F]{64}")

        /** Null when the text is no magnet link, or names no valid info-hash. */
        fun parse(uri: String): Magnet? {
            val text = uri.trim()
            if (!text.startsWith("magnet:?", ignoreCase = true)) return null
            var sha1: String? = null
            var sha256: String? = null
            var name: String? = null
            val trackers = ArrayList<String>()
            for (param in text.substring(8).split('&')) {
                val eq = param.indexOf('=')
                if (eq <= 0) continue
                // Keys may carry an index, as in "tr.1".
                val key = param.substring(0, eq).substringBefore('.').lowercase()
                val value = try {
                    URLDecoder.decode(param.substring(eq + 1), "UTF-8")
                } catch (e: IllegalArgumentException) {
                    return null
                }
                when (key) {
                    "xt" -> when {
                        value.startsWith("urn:btih:", ignoreCase = true) -> {
                            val hash = value.substring(9)
                            sha1 = when {
                                HEX40.matches(hash) -> hash.lowercase()
                                hash.length == 32 -> base32(hash)?.toHex() ?: return null
                                else -> return null
                            }
                        }
                        value.startsWith("urn:btmh:", ignoreCase = true) -> {
                            val multihash = value.substring(9)
                            // 0x12 = sha2-256, 0x20 = 32 bytes
                            if (!multihash.startsWith("1220") || !HEX64.matches(multihash.substring(4))) return null
                            sha256 = multihash.substring(4).lowercase()
                        }
                    }
                    "dn" -> name = value
                    "tr" -> if (value.isNotEmpty() && value !in trackers) trackers.add(value)
                }
            }
            if (sha1 == null && sha256 == null) return null
            return Magnet(sha1, sha256, name, trackers)
        }

        private fun base32(text: String): ByteArray? {
            val out = ByteArray(20)
            var buffer = 0L
            var bits = 0
            var n = 0
            for (c in text.uppercase()) {
                val v = BASE32.indexOf(c)
                if (v < 0) return null
                buffer = (buffer shl 5) or v.toLong()
                bits += 5
                if (bits >= 8) {
                    bits -= 8
                    out[n++] = (buffer shr bits).toByte()
                }
            }
            return out
        }

        /** Builds a magnet link as the native library writes it: hashes, dn, then each tr. */
        fun build(sha1: String?, sha256: String?, name: String?, trackers: List<String>): String {
            val sb = StringBuilder("magnet:?")
            val parts = ArrayList<String>()
            sha1?.let { parts.add("xt=urn:btih:$it") }
            sha256?.let { parts.add("xt=urn:btmh:1220$it") }
            if (!name.isNullOrEmpty()) parts.add("dn=" + encode(name))
            trackers.forEach { parts.add("tr=" + encode(it)) }
            return sb.append(parts.joinToString("&")).toString()
        }

        private fun encode(text: String): String = URLEncoder.encode(text, "UTF-8").replace("+", "%20")
    }
}
