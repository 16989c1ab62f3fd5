/*
 * Walks the string held by a zzas source, one step per character, and wraps each result in a new
 * zzas. Kind 0 yields the positions as decimal strings; any other kind yields the characters
 * themselves. For the source "ab", kind 0 gives "0" then "1", and any other kind gives "a" then
 * "b".
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzas;

import java.util.Iterator;

public final class StringCharIterator implements Iterator {
    public final byte kind;

    public final zzas source;
    /**
     * Index of the next character to read; only next advances it, by one per successful call.
     */
    public int position;

    public StringCharIterator(zzas source, byte kind) {
        this.kind = kind;
        this.source = source;
        this.position = 0;
    }

    @Override
    public final boolean hasNext() {
        byte b = this.kind;
        zzas iter = this.source;
        switch (b) {
            case 0:
                String str = iter.a;
                // The length is read on every call, so the bound follows whatever string the
                // source holds at that moment.
                return position < str.length();
            default:
                String str2 = iter.a;
                return position < str2.length();
        }
    }

    @Override
    public final Object next() {
        byte b = this.kind;
        zzas iter = this.source;
        zzas result = null;
        switch (b) {
            case 0:
                String str = iter.a;
                int pos = position;
                if (pos < str.length()) {
                    position = pos + 1;
                    result = new zzas(String.valueOf(pos));
                } else {
                    // If this call returns normally, next returns null for an exhausted iterator.
                    ActionFallback.noSuchElement();
                }
                return result;
            default:
                String str2 = iter.a;
                int pos2 = position;
                if (pos2 < str2.length()) {
                    position = pos2 + 1;
                    result = new zzas(String.valueOf(str2.charAt(pos2)));
                } else {
                    ActionFallback.noSuchElement();
                }
                return result;
        }
    }
}
