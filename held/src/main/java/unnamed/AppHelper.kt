/*
 * Bundles many unrelated callback and helper implementations in one class, with the `mode` byte
 * choosing behaviour where a method has more than one branch. The companion object holds stateless
 * static helpers: URL percent-decoding and percent-encoding, query splitting and joining, typeface
 * creation, database construction and header-map flattening. Instance methods cover several other
 * tasks: listening-port selection, a plain HTTP GET, exclusive file locking with retry, lazy
 * database creation, and checked creation of XML comment and processing-instruction nodes. The
 * shared state lives in static fields of other classes: the database instance and the cached
 * random port.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.webkit.PrefetchException
import androidx.webkit.PrefetchNetworkException
import com.welvano.flud.R
import com.welvano.flud.database.FludDatabase
import com.welvano.flud.preferences.MainPreferenceActivity
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.nio.channels.FileLock
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.time.Instant
import java.util.Random
import org.chromium.support_lib_boundary.PrefetchOperationCallbackBoundaryInterface
import org.jdom2.IllegalDataException
import org.json.JSONObject

class AppHelper(val mode: Byte) : CodecListSource, SettingsDefaults, TypefaceProvider, TrackerFactory, MessageListener,
    CryptoEngineFactory, NodePredicate, StatsProvider, HitTestHandler, CharTest,
    PrefetchOperationCallbackBoundaryInterface, Releasable {

    companion object {
        @JvmField
        var cachedInstance: AppHelper? = null

        @JvmField
        var cachedAltInstance: AppHelper? = null

        /**
         * Returns the platform default or default-bold typeface only when style is 0, the weight
         * is normal or bold, and no family name is given. Every other case starts from the named
         * family, or Typeface.DEFAULT when the name is null, and applies the numeric weight with
         * italic set only when style equals 1. For example, a null name with bold weight and style
         * 1 goes through applyWeight on Typeface.DEFAULT.
         */
        @JvmStatic
        fun createTypeface(familyName: String?, weight: TextWeight, style: Int): Typeface {
            if (style == 0 && weight == TextWeight.normal && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
            if (style == 0 && weight == TextWeight.bold && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT_BOLD
            }
            val base = if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, Typeface.NORMAL)
            return TextClassifierUtils.applyWeight(base, weight.value, style == 1)
        }

        /**
         * Ignores the parser and always builds a snapshot from fixed values, so every call returns
         * equal settings apart from the time field.
         */
        @JvmStatic
        fun createSettings(parser: SeedingLimitsParser): SettingsSnapshot {
            val urls = SessionLimits(8)
            val version = FeatureFlags(true, false, false, 1)
            // This is an absolute epoch-millisecond time one hour from now (3,600,000 ms), not an
            // interval length.
            val announceIntervalMs = System.currentTimeMillis() + 3_600_000L
            val logger = ReportingOptions(false)
            return SettingsSnapshot(announceIntervalMs, urls, version, 10.0, 1.2, 60, logger)
        }

        /**
         * Requires both hex digits to lie before limit, so a "%4" at the end of the range is not
         * treated as an escape.
         */
        @JvmStatic
        fun isPercentEncodedAt(encoded: String, index: Int, limit: Int): Boolean {
            return index + 2 < limit && encoded[index] == '%'
                    && ByteConstants.hexValue(encoded[index + 1]) != -1
                    && ByteConstants.hexValue(encoded[index + 2]) != -1
        }

        /**
         * Bits of [defaultsMask]: 1 = start at 0, 2 = end at the string's length,
         * 4 = do not treat '+' as a space.
         */
        @JvmStatic
        fun percentDecode(pos: Int, limit: Int, defaultsMask: Int, encoded: String): String {
            var start = pos
            var end = limit
            if ((defaultsMask and 1) != 0) start = 0
            if ((defaultsMask and 2) != 0) end = encoded.length
            val plusIsSpace = (defaultsMask and 4) == 0
            var i = start
            // Fast path: scans for the first '%' or, when enabled, '+'. Only then does it allocate
            // a buffer, copy the untouched prefix, and decode the rest.
            while (i < end) {
                val c = encoded[i]
                if (c == '%' || c == '+' && plusIsSpace) {
                    val out = EncodingBuffer()
                    out.writeRange(start, i, encoded)
                    while (i < end) {
                        val codePoint = encoded.codePointAt(i)
                        // A '%' without two following characters inside the range, or with a
                        // non-hex digit, is copied through literally.
                        if (codePoint == '%'.code && i + 2 < end) {
                            val high = ByteConstants.hexValue(encoded[i + 1])
                            val low = ByteConstants.hexValue(encoded[i + 2])
                            if (high != -1 && low != -1) {
                                // Assembles one byte from the two hex digits; for "%41", high is 4
                                // and low is 1, giving (4 shl 4) + 1 = 65.
                                out.writeByte((high shl 4) + low)
                                i += Character.charCount(codePoint) + 2
                                continue
                            }
                        } else if (codePoint == '+'.code && plusIsSpace) {
                            out.writeByte(' '.code)
                            i++
                            continue
                        }
                        out.writeCodePoint(codePoint)
                        i += Character.charCount(codePoint)
                    }
                    // The collected bytes are decoded as UTF-8, so "%C3%A9" becomes a single
                    // character rather than two.
                    return out.readUtf8()
                }
                i++
            }
            // No escape or space marker in range, so the slice is returned unchanged.
            return encoded.substring(start, end)
        }

        /**
         * Splits a raw query into a flat list that alternates name and value, keeping both still
         * encoded. A pair without '=' gets a null value, so "a=1&b" gives ["a", "1", "b", null].
         */
        @JvmStatic
        fun parseQuery(encodedQuery: String): java.util.ArrayList<String?> {
            val result = java.util.ArrayList<String?>()
            var pos = 0
            // Uses <= so an empty query, or one ending in '&', still yields a final empty name
            // with a null value.
            while (pos <= encodedQuery.length) {
                var ampersand = StringUtils.indexOfChar(encodedQuery, '&', pos, 4)
                if (ampersand == -1) ampersand = encodedQuery.length
                val equals = StringUtils.indexOfChar(encodedQuery, '=', pos, 4)
                // An '=' found past the next '&' belongs to a later pair, so the current pair has
                // no value.
                if (equals == -1 || equals > ampersand) {
                    result.add(encodedQuery.substring(pos, ampersand))
                    result.add(null)
                } else {
                    result.add(encodedQuery.substring(pos, equals))
                    result.add(encodedQuery.substring(equals + 1, ampersand))
                }
                pos = ampersand + 1
            }
            return result
        }

        /**
         * Inverse of parseQuery: it walks the flat list two at a time and writes '&' before every
         * pair except the first. The '=' is left out when the value is null, so ["a", "1", "b",
         * null] becomes "a=1&b". The list must have an even size, or pairs[i + 1] is out of range.
         */
        @JvmStatic
        fun appendQuery(pairs: java.util.ArrayList<String?>, out: StringBuilder) {
            for (i in ContentHelper.stepBy(ContentHelper.rangeUntil(0, pairs.size), 2)) {
                val name = pairs[i]
                val value = pairs[i + 1]
                if (i > 0) out.append('&')
                out.append(name)
                if (value != null) {
                    out.append('=')
                    out.append(value)
                }
            }
        }

        /**
         * Registers every migration on the "torrents_db" builder before build, so an existing
         * database file can be upgraded from any version these migrations cover.
         */
        @JvmStatic
        fun buildDatabase(context: ContextWrapper): FludDatabase {
            val builder = CoreUtils.databaseBuilder(context, FludDatabase::class.java, "torrents_db")
            builder.addMigration(ResultUtils.migration)
            builder.addMigration(ContextProvider.migration)
            builder.addMigration(DelayUtils.migration)
            builder.addMigration(CoreUtils.migration)
            builder.addMigration(AccessChecker.migration)
            builder.addMigration(MigrationSet.migration)
            builder.addMigration(IndexListener.migration)
            return builder.build()
        }

        /**
         * Bits of [defaultsMask]: 1 = start at 0, 2 = end at the string's length,
         * 8 = input is not already encoded, 0x10 = not strict, 0x20 = '+' is not a space,
         * 0x40 = non-ASCII characters must be encoded.
         */
        @JvmStatic
        fun percentEncode(
            pos: Int,
            limit: Int,
            encoded: String,
            encodeSet: String,
            defaultsMask: Int
        ): String {
            var start = pos
            var end = limit
            if ((defaultsMask and 1) != 0) start = 0
            if ((defaultsMask and 2) != 0) end = encoded.length
            // Each flag bit is inverted: a clear bit turns the feature on, so a mask of 0 means
            // pre-encoded, strict, '+' as space, and Unicode allowed.
            val alreadyEncoded = (defaultsMask and 8) == 0
            val strict = (defaultsMask and 0x10) == 0
            val plusIsSpace = (defaultsMask and 0x20) == 0
            val unicodeAllowed = (defaultsMask and 0x40) == 0
            var i = start
            // Fast path: advances over code points that can stay as they are. The first one that
            // needs work switches to the copying loop below, and if none does, the plain substring
            // is returned.
            while (i < end) {
                val codePoint = encoded.codePointAt(i)
                // A code point stays literal only if it meets all of these conditions: it is not a
                // control character, it is not DEL, it is ASCII unless Unicode is allowed, and it
                // is not in encodeSet. A '%' also stays only in pre-encoded input where either
                // strict mode is off or a valid escape follows. A '+' also stays only when it is
                // not a space marker.
                if (codePoint >= 32 && codePoint != 127 && (codePoint < 128 || unicodeAllowed)
                    && !StringUtils.containsChar(encodeSet, codePoint.toChar())
                    && (codePoint != '%'.code || alreadyEncoded && (!strict || isPercentEncodedAt(encoded, i, end)))
                    && (codePoint != '+'.code || !plusIsSpace)
                ) {
                    i += Character.charCount(codePoint)
                    continue
                }
                val out = EncodingBuffer()
                out.writeRange(start, i, encoded)
                var outBuffer: EncodingBuffer? = null
                while (i < end) {
                    val cp = encoded.codePointAt(i)
                    // Already-encoded input drops tabs and line breaks.
                    if (!alreadyEncoded || cp != 9 && cp != 10 && cp != 12 && cp != 13) {
                        if (cp == '+'.code && plusIsSpace) {
                            // A literal '+' is kept in pre-encoded input; otherwise it is escaped
                            // so it cannot later be read as a space.
                            out.writeText(if (alreadyEncoded) "+" else "%2B")
                        } else if (cp >= 32 && cp != 127 && (cp < 128 || unicodeAllowed)
                            && !StringUtils.containsChar(encodeSet, cp.toChar())
                            && (cp != '%'.code || alreadyEncoded && (!strict || isPercentEncodedAt(encoded, i, end)))
                        ) {
                            out.writeCodePoint(cp)
                        } else {
                            // The scratch buffer is created once and drained completely for each
                            // code point, so it can be reused across the loop.
                            if (outBuffer == null) outBuffer = EncodingBuffer()
                            outBuffer.writeCodePoint(cp)
                            while (!outBuffer.exhausted()) {
                                val b = outBuffer.readByte().toInt()
                                out.writeByte('%'.code)
                                // readByte is signed, so the mask keeps the nibbles right: 0xC3
                                // arrives as -61, (-61 shr 4) and 0xf is 12 and -61 and 0xf is 3,
                                // which writes "%" followed by digits[12] and digits[3].
                                out.writeByte(HexChars.digits[(b shr 4) and 0xf].code)
                                out.writeByte(HexChars.digits[b and 0xf].code)
                            }
                        }
                    }
                    i += Character.charCount(cp)
                }
                return out.readUtf8()
            }
            return encoded.substring(start, end)
        }

        /**
         * Flattens a multi-valued header map into one entry per value, so a header with two values
         * produces two entries with the same name.
         */
        @JvmStatic
        fun toHeaderList(headers: Map<String?, List<String>>): java.util.ArrayList<HeaderEntry> {
            val list = java.util.ArrayList<HeaderEntry>(headers.size)
            for ((name, values) in headers) {
                // HttpURLConnection reports its status line under a null key, and that entry is
                // skipped here.
                if (name == null) continue
                for (value in values) {
                    list.add(HeaderEntry(name, value))
                }
            }
            return list
        }
    }

    /**
     * The argument is ignored; this always builds an instance with mode 28.
     */
    constructor(obj: ReentrantLockHolder) : this(28)

    override fun getCodecInfo(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun onMessage(what: Int, `object`: Serializable?) {}

    /**
     * Mode 7 returns a KeyPairGenerator and every other mode a Signature. A null provider uses the
     * default provider lookup, and an unknown algorithm name raises NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getCryptoInstance(name: String?, provider: Provider?): Any? {
        return when (mode) {
            7.toByte() -> {
                if (provider == null) KeyPairGenerator.getInstance(name)
                else KeyPairGenerator.getInstance(name, provider)
            }
            else -> {
                if (provider == null) Signature.getInstance(name)
                else Signature.getInstance(name, provider)
            }
        }
    }

    override fun canHandle(line: ItemHolder): Boolean = false

    override fun getTypeface(weight: TextWeight, italic: Int): Typeface {
        return createTypeface(null, weight, italic)
    }

    override fun getMaxVersion(): Int = 8

    /**
     * True only for the secure-playback feature on "video/avc"; the capabilities argument is not
     * consulted.
     */
    override fun isSecurePlayback(name: String, mime: String, caps: MediaCodecInfo.CodecCapabilities): Boolean {
        return MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback == name && "video/avc" == mime
    }

    /**
     * Advertises only the prefetch-with-callback-result feature to the WebView support boundary.
     */
    override fun getSupportedFeatures(): Array<String?> {
        return arrayOf("PREFETCH_WITH_CALLBACK_RESULT_V1")
    }

    override fun release() {}

    override fun getStatsFor(im: String?): StatsLogger {
        return NopLogger.instance
    }

    override fun getTypefaceFromSource(cfg: NamedFontFamily, style: TextWeight, fontStyle: Int): Typeface {
        return createTypeface(cfg.familyName, style, fontStyle)
    }

    override fun supportsCodec(name: String, caps: MediaCodecInfo.CodecCapabilities): Boolean = false

    override fun getCodecCount(): Int = MediaCodecList.getCodecCount()

    override fun createTracker(): Tracker {
        return SimpleTracker(false)
    }

    override fun isValid(line: ItemHolder): Boolean {
        return ComposeUtils.isActionable(TorrentUiUtils.semanticsOf(CoreUtils.ownerOf(line), false))
    }

    /**
     * Uses the outermost coordinator of the node chain: it converts the given position from parent
     * coordinates into that coordinator's space, then delegates hit testing of its child with the
     * results buffer.
     */
    override fun writeSample(sample: TreeNode, track: Long, service: HitResults, owner: Int, encrypted: Boolean) {
        val chain = sample.nodes
        val coordinator = chain.outer as Coordinator
        Coordinator.layerDefaults
        val position = coordinator.fromParentPosition(track)
        (chain.outer as Coordinator).hitTestChild(Coordinator.semanticsSource, position, service, 1, encrypted)
    }

    override fun onFailure(code: Int, message: String?, lastServiceStartId: Int) {
        if (code != 1) {
            PrefetchException(message)
            return
        }
        PrefetchNetworkException(message)
    }

    /**
     * Code 0 means success and needs nothing; code 1 is the duplicate-request case, and any other
     * code is logged as undefined.
     */
    override fun onResult(resultCode: Int) {
        if (resultCode != 0) {
            if (resultCode == 1) {
                PrefetchNetworkException("Duplicate prefetch request")
                return
            }
            LogUtils.log("Given type isn't defined.")
        }
    }

    override fun onSuccess() {}

    /**
     * A node with no semantics counts as hidden, and so does one whose semantics do not clear
     * children; only clearsChildren set makes this false.
     */
    override fun isHidden(track: TreeNode): Boolean {
        val metadata = track.semantics()
        return !(metadata != null && metadata.clearsChildren)
    }

    /**
     * Rebuilds the current Instant as a TimeInstant from its epoch seconds and nano adjustment.
     */
    override fun getNow(): TimeInstant {
        val instant: Instant = InstantSupport.now()
        TimeInstant.reference
        val nanos = InstantSupport.nanosOf(instant)
        return TimeInstantFactory.fromEpochSeconds(InstantSupport.secondsOf(instant), nanos)
    }

    override fun createConfig(parser: SeedingLimitsParser, json: JSONObject): SettingsSnapshot {
        return createSettings(parser)
    }

    /**
     * Any code of 128 or more leaves a set bit after shifting out the low 7; for example, 233
     * gives 1 while 'z' (122) gives 0.
     */
    override fun isNonAscii(ch: Char): Boolean {
        return (ch.code ushr 7) != 0
    }

    override fun canSkip(buffer: HitResults, region: TreeNode): Boolean = false

    /**
     * List sinks get the entry appended directly; any other sink is cast to EntryCollector and
     * throws ClassCastException if it is not one.
     */
    fun addEntry(target: EntrySink, entry: Entry) {
        if (target is EntryList) {
            val list = target.items
            list.add(entry)
        } else {
            (target as EntryCollector).addEntry(entry)
        }
    }

    override fun isReadOnly(): Boolean = false

    /**
     * Checks character validity first, then rejects "--" anywhere and a trailing '-', so "a--b"
     * and "abc-" both throw IllegalDataException. Text is assigned only after the checks pass.
     */
    fun createComment(data: String): CommentNode {
        val comment = CommentNode(1)
        var reason = XmlChecks.checkCharacterData(data)
        if (reason == null && data.indexOf("--") != -1) {
            reason = "Comments cannot contain double hyphens (--)"
        } else if (reason == null && data.endsWith("-")) {
            reason = "Comment data cannot end with a hyphen."
        }
        if (reason != null) {
            throw IllegalDataException(data, "comment", reason)
        }
        comment.text = data
        return comment
    }

    /**
     * Mode 4 expects an EditTextPreference and other modes a ListPreference; a mismatched type
     * throws ClassCastException. Both paths return the same "not set" string.
     */
    fun getSummary(preference: Preference): CharSequence {
        return when (mode) {
            4.toByte() -> (preference as EditTextPreference).context.getString(R.string.not_set)
            else -> (preference as ListPreference).context.getString(R.string.not_set)
        }
    }

    /**
     * Locked on the class so that concurrent callers agree on one random port.
     */
    fun getPort(context: Context): Int {
        synchronized(AppHelper::class.java) {
            val prefs = CoroutineIntrinsics.defaultPreferences(context)
            // Random ports are drawn from 49,152 to 65,535 (49,152 + 0..16,383) and cached in
            // pendingCode, so later calls return the same port until that field is cleared.
            return if (prefs.getBoolean("enable_random_port", true)) {
                MainPreferenceActivity.pendingCode
                    ?: (49_152 + Random().nextInt(16_384)).also {
                        MainPreferenceActivity.pendingCode = it
                    }
            } else {
                try {
                    prefs.getString("port_number", "55623")!!.toInt()
                } catch (e: NumberFormatException) {
                    val editor = prefs.edit()
                    editor.putString("port_number", "55623")
                    editor.apply()
                    55623
                }
            }
        }
    }

    /**
     * Sends a GET with the request's timeout applied to both connecting and reading, with caching
     * turned off. Responses that can carry a body are returned with a ConnectionBody that keeps
     * the connection open. Informational, 204 and 304 responses are returned with length -1 and no
     * body, and their connection is closed here.
     */
    @Throws(IOException::class)
    fun performGet(request: FetchRequest): FetchResponse {
        val headers = emptyMap<String, String>()
        val urlString = request.url
        val allHeaders = HashMap<String, String>()
        allHeaders += headers
        allHeaders += headers
        val url = URL(urlString)
        val connection = url.openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = HttpURLConnection.getFollowRedirects()
        val connectTimeout = request.options.timeoutMs
        connection.connectTimeout = connectTimeout
        connection.readTimeout = connectTimeout
        var keepOpen = false
        connection.useCaches = false
        connection.doInput = true
        "https" == url.protocol
        val result: FetchResponse
        try {
            for (key in allHeaders.keys) {
                connection.setRequestProperty(key, allHeaders[key])
            }
            connection.requestMethod = "GET"
            val code = connection.responseCode
            // HttpURLConnection returns -1 when the response is not valid HTTP.
            if (code == -1) {
                throw IOException("Could not retrieve response code from HttpUrlConnection.")
            }
            // Body-bearing means outside 100..199 and not 204 or 304; for example, 200 and 404
            // take this branch, while 101 and 304 do not.
            if ((100 > code || code >= 200) && code != 204 && code != 304) {
                // The body stream owns the connection from here on.
                keepOpen = true
                return FetchResponse(code, toHeaderList(connection.headerFields), connection.contentLength, ConnectionBody(connection))
            }
            result = FetchResponse(code, toHeaderList(connection.headerFields), -1, null)
        } catch (e: Throwable) {
            // A failure after the body took ownership must not close the connection under it.
            if (!keepOpen) connection.disconnect()
            throw e
        }
        connection.disconnect()
        return result
    }

    /**
     * Takes an exclusive lock over the whole file. Only the "Resource deadlock would occur"
     * IOException is retried, with the wait doubling from 10 ms; every other IOException is
     * rethrown at once.
     */
    @Throws(IOException::class)
    suspend fun lockFile(channel: FileOutputStream): FileLock {
        var delayMs = 10L
        // The waits run 10, 20, 40 … 40,960 ms, which is 13 retries. The next value, 81,920 ms,
        // exceeds the cap, and one final attempt follows outside the loop whose failure
        // propagates.
        while (delayMs <= 60_000L) {
            try {
                return channel.channel.lock(0, Long.MAX_VALUE, false)
            } catch (e: IOException) {
                if (e.message?.let { StringUtils.containsText(it, "Resource deadlock would occur", false) } == true) {
                    DelayUtils.delayFor(delayMs)
                    delayMs = delayMs shl 1
                } else {
                    throw e
                }
            }
        }
        return channel.channel.lock(0, Long.MAX_VALUE, false)
    }

    /**
     * Double-checked creation: the unsynchronized read serves the common case. The second read
     * inside the lock stops two threads from both building a database.
     */
    fun getDatabase(context: ContextWrapper): FludDatabase {
        var db = FludDatabase.instance
        if (db != null) return db
        return synchronized(FludDatabase::class.java) {
            db = FludDatabase.instance
            if (db != null) db!!
            else buildDatabase(context).also { FludDatabase.instance = it }
        }
    }

    /**
     * Sets the target, then validates the data and rejects any "?>". Raw data and the parsed data
     * map are stored only after validation succeeds.
     */
    fun createProcessingInstruction(target: String, data: String): InstructionNode {
        val pi = InstructionNode(3)
        pi.dataMap = null
        pi.setTarget(target)
        var reason = XmlChecks.checkCharacterData(data)
        if (reason == null && data.indexOf("?>") >= 0) {
            reason = "Processing instructions cannot contain the string \"?>\""
        }
        if (reason != null) {
            throw IllegalDataException(data, reason)
        }
        pi.rawData = data
        pi.dataMap = InstructionNode.parseData(data)
        return pi
    }

    /**
     * Passes the updater a runner that may register cleanup actions in cleanUps, then runs every
     * registered cleanup once updateData returns.
     */
    suspend fun collectAll(components: List<*>, add: DataUpdater) {
        val cleanUps = ArrayList<suspend () -> Unit>()
        add.updateData(MigrationRunner(components, cleanUps, null))
        var failure: Throwable? = null
        for (cleanUp in cleanUps) {
            try {
                cleanUp()
            } catch (e: Throwable) {
                // Every cleanup still runs after a failure; the first exception is rethrown at the
                // end, carrying the later ones as suppressed exceptions.
                if (failure == null) failure = e
                else CoroutineScopeUtils.addSuppressed(failure, e)
            }
        }
        if (failure != null) throw failure
    }
}
