// Stand-in helper for the native torrent library (libclient.so), part of LocalLibtorrent:
// bencode (BEP 3) decoding and encoding.
package com.welvano.flud

import java.io.ByteArrayOutputStream

/**
 * Decoded values are Long, ByteArray (byte strings), List<Any> and Map<String, Any> (keys read as
 * ISO-8859-1, so binary keys survive; [utf8] turns a key back into text; file order kept). The decoder remembers where the top-level "info" value lies, so its raw
 * bytes can be hashed as they stand.
 */
internal class Bencode private constructor(private val data: ByteArray) {
    private var pos = 0
    private var depth = 0
    var infoStart = -1
        private set
    var infoEnd = -1
        private set

    private fun value(): Any {
        if (pos >= data.size) throw IllegalArgumentException("truncated")
        return when (val c = data[pos].toInt().toChar()) {
            'i' -> {
                val end = indexOf('e'.code.toByte(), pos + 1)
                val text = String(data, pos + 1, end - pos - 1, Charsets.US_ASCII)
                pos = end + 1
                text.toLong()
            }
            'l' -> {
                pos++
                depth++
                val list = ArrayList<Any>()
                while (peek() != 'e') list.add(value())
                pos++
                depth--
                list
            }
            'd' -> {
                pos++
                depth++
                val map = LinkedHashMap<String, Any>()
                while (peek() != 'e') {
                    val key = String(bytes(), Charsets.ISO_8859_1)
                    val start = pos
                    map[key] = value()
                    if (depth == 1 && key == "info") {
                        infoStart = start
                        infoEnd = pos
                    }
                }
                pos++
                depth--
                map
            }
            in '0'..'9' -> bytes()
            else -> throw IllegalArgumentException("unexpected '$c' at $pos")
        }
    }

    private fun peek(): Char {
        if (pos >= data.size) throw IllegalArgumentException("truncated")
        return data[pos].toInt().toChar()
    }

    private fun bytes(): ByteArray {
        val colon = indexOf(':'.code.toByte(), pos)
        val length = String(data, pos, colon - pos, Charsets.US_ASCII).toInt()
        if (length < 0 || colon + 1 + length > data.size) throw IllegalArgumentException("bad length")
        pos = colon + 1 + length
        return data.copyOfRange(colon + 1, pos)
    }

    private fun indexOf(b: Byte, from: Int): Int {
        for (i in from until data.size) if (data[i] == b) return i
        throw IllegalArgumentException("truncated")
    }

    /** A decoded document: its root value and the raw bytes of the top-level "info" value, if any. */
    class Document(val root: Any, val rawInfo: ByteArray?)

    companion object {
        /** Decodes a whole document; null when the bytes are not bencode, or have bytes left over. */
        fun decode(data: ByteArray): Document? = try {
            val decoder = Bencode(data)
            val root = decoder.value()
            if (decoder.pos != data.size) null
            else Document(root, if (decoder.infoStart >= 0) data.copyOfRange(decoder.infoStart, decoder.infoEnd) else null)
        } catch (e: RuntimeException) {
            null
        } catch (e: StackOverflowError) {
            null
        }

        /**
         * Encodes Long/Int, ByteArray, String (UTF-8), List and Map (keys are ISO-8859-1 as decoded,
         * sorted by their bytes).
         */
        fun encode(value: Any): ByteArray = ByteArrayOutputStream().also { write(it, value) }.toByteArray()

        private fun write(out: ByteArrayOutputStream, value: Any) {
            when (value) {
                is Int, is Long -> out.write("i${value}e".toByteArray(Charsets.US_ASCII))
                is Boolean -> write(out, if (value) 1L else 0L)
                is String -> write(out, value.toByteArray(Charsets.UTF_8))
                is ByteArray -> {
                    out.write("${value.size}:".toByteArray(Charsets.US_ASCII))
                    out.write(value)
                }
                is List<*> -> {
                    out.write('l'.code)
                    value.forEach { write(out, it!!) }
                    out.write('e'.code)
                }
                is Map<*, *> -> {
                    out.write('d'.code)
                    val keys = value.keys.map { (it as String).toByteArray(Charsets.ISO_8859_1) to it }
                        .sortedWith { a, b -> compareBytes(a.first, b.first) }
                    for ((raw, key) in keys) {
                        val v = value[key] ?: continue
                        write(out, raw)
                        write(out, v)
                    }
                    out.write('e'.code)
                }
                else -> throw IllegalArgumentException("can't bencode ${value.javaClass}")
            }
        }

        private fun compareBytes(a: ByteArray, b: ByteArray): Int {
            for (i in 0 until minOf(a.size, b.size)) {
                val d = (a[i].toInt() and 0xff) - (b[i].toInt() and 0xff)
                if (d != 0) return d
            }
            return a.size - b.size
        }
    }
}

/** Typed reads from decoded bencode maps. */
internal fun Map<*, *>.long(key: String): Long? = this[key] as? Long

internal fun Map<*, *>.bytes(key: String): ByteArray? = this[key] as? ByteArray

internal fun Map<*, *>.string(key: String): String? = (this[key] as? ByteArray)?.toString(Charsets.UTF_8)

internal fun Map<*, *>.map(key: String): Map<*, *>? = this[key] as? Map<*, *>

internal fun Map<*, *>.list(key: String): List<*>? = this[key] as? List<*>

/** A decoded map key as the UTF-8 text it stands for. */
internal fun String.utf8(): String = String(toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)

internal fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it.toInt() and 0xff) }

internal fun String.hexToBytes(): ByteArray = ByteArray(length / 2) { substring(it * 2, it * 2 + 2).toInt(16).toByte() }
