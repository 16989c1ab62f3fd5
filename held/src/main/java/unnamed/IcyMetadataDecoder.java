/*
 * Turns a raw metadata buffer into a one-entry output holding a stream title, a stream URL and a
 * copy of the raw bytes. When the text cannot be decoded, the entry carries only the bytes.
 * Otherwise key='value'; pairs are scanned, and the keys that normalize to streamurl and
 * streamtitle fill the URL and title.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IcyMetadataDecoder extends CoroutineIntrinsics {

    /**
     * The lazy groups and DOTALL match pairs across line breaks, so in a='x';b='y'; the first
     * match is a with x, and the next search starts after its semicolon.
     */
    public static final Pattern metadataPattern = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);

    public final CharsetDecoder utf8Decoder = Charsets.UTF_8.newDecoder();
    public final CharsetDecoder latin1Decoder = Charsets.ISO_8859_1.newDecoder();

    @Override
    public final MetadataOutput decode(MetadataSource inputBuffer, ByteBuffer buffer) {
        CharsetDecoder latin1 = this.latin1Decoder;
        CharsetDecoder utf8 = this.utf8Decoder;
        String title = null;
        String text;

        // Tries UTF-8 first and falls back to ISO-8859-1; the buffer is rewound after each attempt.
        decoding:
        {
            try {
                text = utf8.decode(buffer).toString();
            } catch (CharacterCodingException e) {
                utf8.reset();
                ((Buffer) buffer).rewind();

                try {
                    text = latin1.decode(buffer).toString();
                } catch (CharacterCodingException e1) {
                    latin1.reset();
                    ((Buffer) buffer).rewind();
                    // Null text marks that neither charset could decode the bytes, which selects
                    // the bytes-only entry below.
                    text = null;
                    break decoding;
                } catch (Throwable e1) {
                    latin1.reset();
                    ((Buffer) buffer).rewind();
                    throw e1;
                }

                latin1.reset();
                ((Buffer) buffer).rewind();
                break decoding;
            } catch (Throwable e) {
                utf8.reset();
                ((Buffer) buffer).rewind();
                throw e;
            }

            utf8.reset();
            ((Buffer) buffer).rewind();
        }

        // Relies on the rewinds above: the position is back at zero, so every byte up to the limit
        // is copied into the entry.
        byte[] data = new byte[buffer.limit()];
        buffer.get(data);
        if (text == null) {
            MetadataEntry[] entries = {new IcyEntry(null, null, data)};
            return new MetadataOutput(entries);
        }

        Matcher matcher = metadataPattern.matcher(text);
        String url = null;
        // Each search resumes at the end of the previous match, so a later duplicate key
        // overwrites the value taken from an earlier one.
        for (int index = 0; matcher.find(index); index = matcher.end()) {
            String key = matcher.group(1);
            String value = matcher.group(2);
            if (key != null) {
                String normalizedKey = StringUtils.normalizeKey(key);
                if (normalizedKey.equals("streamurl")) {
                    url = value;
                } else if (normalizedKey.equals("streamtitle")) {
                    title = value;
                }
            }
        }

        MetadataEntry[] entries = {new IcyEntry(title, url, data)};
        return new MetadataOutput(entries);
    }
}
