// Stand-in helper for the native torrent library (libclient.so), part of LocalLibtorrent:
// .torrent metainfo (BEP 3 v1, BEP 52 v2 and hybrid) and piece verification.
package com.welvano.flud

import java.security.MessageDigest

/** One file in storage order; [offset] is where it starts in the v1 byte stream (pad files included). */
internal class MetaFile(val path: String, val size: Long, val pad: Boolean, val offset: Long, val piecesRoot: ByteArray?)

/** A span of one file that a piece covers. */
internal class Segment(val file: Int, val offset: Long, val length: Int)

/** A piece: the file spans it covers and the hash it must give (SHA-1, or for v2 a SHA-256 merkle root). */
internal class Piece(val segments: List<Segment>, val hash: ByteArray, val v2: Boolean, val treeLeaves: Int)

internal class Metainfo private constructor(
    /** The whole .torrent as it was given. */
    val bytes: ByteArray,
    val sha1: String?,
    val sha256: String?,
    val name: String,
    /** Every file in storage order, pad files included. */
    val files: List<MetaFile>,
    val pieceLength: Int,
    val pieces: List<Piece>,
    val comment: String?,
    val createdBy: String?,
    /** Seconds since the epoch, 0 when absent. */
    val creationDate: Long,
    val isPrivate: Boolean,
    val trackers: List<String>,
) {
    /** Indices in [files] of the files callers see: pad files are left out. */
    val visible: IntArray = files.indices.filter { !files[it].pad }.toIntArray()

    val totalSize: Long get() = visible.sumOf { files[it].size }

    companion object {
        const val BLOCK = 16384

        /** Parses a .torrent; null when the bytes are not one. */
        fun parse(bytes: ByteArray): Metainfo? {
            val doc = Bencode.decode(bytes) ?: return null
            val root = doc.root as? Map<*, *> ?: return null
            val info = root.map("info") ?: return null
            val rawInfo = doc.rawInfo ?: return null
            val name = info.string("name")?.takeIf { it.isNotEmpty() } ?: return null
            val pieceLength = info.long("piece length")?.takeIf { it in 1..Int.MAX_VALUE }?.toInt() ?: return null
            val v2 = info.long("meta version") == 2L && info["file tree"] is Map<*, *>
            val v1Pieces = info.bytes("pieces")
            val hasV1 = v1Pieces != null && (info["files"] is List<*> || info["length"] is Long)
            if (!hasV1 && !v2) return null
            val files = ArrayList<MetaFile>()
            var offset = 0L
            if (hasV1) {
                val list = info.list("files")
                if (list == null) {
                    val length = info.long("length")?.takeIf { it >= 0 } ?: return null
                    files.add(MetaFile(name, length, false, 0, null))
                    offset = length
                } else {
                    for (entry in list) {
                        val file = entry as? Map<*, *> ?: return null
                        val length = file.long("length")?.takeIf { it >= 0 } ?: return null
                        // Only the "path" list is read here; libtorrent prefers a "path.utf-8"
                        // list when a file entry has one.
                        val parts = file.list("path")?.map { (it as? ByteArray)?.toString(Charsets.UTF_8) ?: return null }
                        if (parts.isNullOrEmpty()) return null
                        val pad = file.string("attr")?.contains('p') == true
                        files.add(MetaFile(name + "/" + parts.joinToString("/"), length, pad, offset, null))
                        offset += length
                    }
                }
                if (v1Pieces!!.size % 20 != 0 || v1Pieces.size / 20 != ((offset + pieceLength - 1) / pieceLength).toInt()) return null
            }
            val v2Files = if (v2) ArrayList<Pair<String, Map<*, *>>>().also { walk(info.map("file tree")!!, "", it) } else emptyList()
            if (v2) {
                if (pieceLength < BLOCK || pieceLength and (pieceLength - 1) != 0) return null
                val single = v2Files.size == 1 && !v2Files[0].first.contains('/')
                if (!hasV1) {
                    for ((path, leaf) in v2Files) {
                        val length = leaf.long("length")?.takeIf { it >= 0 } ?: return null
                        files.add(MetaFile(if (single) path else "$name/$path", length, false, offset, leaf.bytes("pieces root")))
                        offset += length
                    }
                }
            }
            if (files.isEmpty()) return null
            // A hybrid torrent gets only its v1 pieces here, so its v2 piece layers are never
            // checked; libtorrent checks a hybrid torrent against both hash sets and reports
            // hashes that disagree as an error.
            val pieces = if (hasV1) v1Pieces(files, pieceLength, v1Pieces!!, offset)
            else v2Pieces(files, pieceLength, root.map("piece layers")) ?: return null
            val trackers = LinkedHashSet<String>()
            root.list("announce-list")?.forEach { tier -> (tier as? List<*>)?.forEach { (it as? ByteArray)?.let { url -> trackers.add(String(url, Charsets.UTF_8)) } } }
            if (trackers.isEmpty()) root.string("announce")?.let { trackers.add(it) }
            return Metainfo(
                bytes,
                if (hasV1) MessageDigest.getInstance("SHA-1").digest(rawInfo).toHex() else null,
                if (v2) MessageDigest.getInstance("SHA-256").digest(rawInfo).toHex() else null,
                name, files, pieceLength, pieces,
                root.string("comment"), root.string("created by"), root.long("creation date") ?: 0L,
                info.long("private") == 1L, trackers.toList(),
            )
        }

        private fun walk(tree: Map<*, *>, prefix: String, out: MutableList<Pair<String, Map<*, *>>>) {
            for ((key, value) in tree) {
                val node = value as? Map<*, *> ?: continue
                val leaf = node.map("")
                if (key == "") continue
                val path = prefix + (key as String).utf8()
                if (leaf != null) out.add(path to leaf) else walk(node, "$path/", out)
            }
        }

        /** v1 pieces run across the files end to end. */
        private fun v1Pieces(files: List<MetaFile>, pieceLength: Int, hashes: ByteArray, total: Long): List<Piece> {
            val count = hashes.size / 20
            return List(count) { i ->
                val start = i.toLong() * pieceLength
                val end = minOf(start + pieceLength, total)
                val segments = ArrayList<Segment>()
                for ((index, file) in files.withIndex()) {
                    val from = maxOf(start, file.offset)
                    val to = minOf(end, file.offset + file.size)
                    if (from < to) segments.add(Segment(index, from - file.offset, (to - from).toInt()))
                }
                Piece(segments, hashes.copyOfRange(i * 20, i * 20 + 20), false, 0)
            }
        }

        /** v2 pieces lie within one file each; a file no longer than a piece is checked against its pieces root. */
        private fun v2Pieces(files: List<MetaFile>, pieceLength: Int, layers: Map<*, *>?): List<Piece>? {
            val pieces = ArrayList<Piece>()
            for ((index, file) in files.withIndex()) {
                if (file.size == 0L) continue
                val root = file.piecesRoot ?: return null
                val count = ((file.size + pieceLength - 1) / pieceLength).toInt()
                if (count == 1) {
                    val blocks = ((file.size + BLOCK - 1) / BLOCK).toInt()
                    pieces.add(Piece(listOf(Segment(index, 0, file.size.toInt())), root, true, Integer.highestOneBit(blocks).let { if (it < blocks) it * 2 else it }))
                    continue
                }
                val layer = (layers?.get(String(root, Charsets.ISO_8859_1)) as? ByteArray)?.takeIf { it.size == count * 32 } ?: return null
                for (p in 0 until count) {
                    val start = p.toLong() * pieceLength
                    val length = minOf(pieceLength.toLong(), file.size - start).toInt()
                    pieces.add(Piece(listOf(Segment(index, start, length)), layer.copyOfRange(p * 32, p * 32 + 32), true, pieceLength / BLOCK))
                }
            }
            return pieces
        }

        /** Checks one piece's bytes against its hash. */
        fun verify(piece: Piece, data: ByteArray): Boolean {
            if (!piece.v2) return MessageDigest.getInstance("SHA-1").digest(data).contentEquals(piece.hash)
            val sha = MessageDigest.getInstance("SHA-256")
            var layer = List(piece.treeLeaves) { i ->
                val from = i * BLOCK
                if (from < data.size) sha.digest(data.copyOfRange(from, minOf(from + BLOCK, data.size))) else ByteArray(32)
            }
            while (layer.size > 1) {
                layer = List(layer.size / 2) { i -> sha.update(layer[2 * i]); sha.digest(layer[2 * i + 1]) }
            }
            return layer[0].contentEquals(piece.hash)
        }
    }
}
