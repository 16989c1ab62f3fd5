/*
 * Iterates the lines of a character sequence lazily, splitting at \n, at \r or at the pair \r\n,
 * and returns each line without its delimiter. hasNext scans ahead once and caches the line end
 * and the delimiter length; next consumes that cache and moves startIndex past the delimiter. An
 * empty sequence yields one empty line, and text ending in a delimiter yields a final empty line.
 */
package unnamed;

import java.util.Iterator;

public final class LineSplitIterator implements Iterator, IterableMarker {
    public final CharSequence text;
    public int startIndex;
    public int delimiterLength;
    public int endIndex;
    /**
     * state is 0 when the next line has not been scanned, 1 when it is cached, and 2 once
     * iteration has ended.
     */
    public byte state;

    public LineSplitIterator(CharSequence charSequence) {
        this.text = charSequence;
    }

    @Override
    public final boolean hasNext() {
        byte state = this.state;
        if (state != 0) {
            return state == 1;
        }
        int delimiter = this.delimiterLength;
        // Starts at 2 for a \r\n pair and drops to 1 for a lone \n or \r.
        int newDelimiter = 2;
        // A negative delimiter length marks that the last line was already returned.
        if (delimiter < 0) {
            this.state = 2;
            return false;
        }
        CharSequence charSequence = this.text;
        int end = charSequence.length();
        int index = this.startIndex;
        int length = charSequence.length();
        while (true) {
            if (index >= length) {
                // No delimiter is left, so this is the last line and ends at the text end; -1
                // tells the next hasNext to stop.
                newDelimiter = -1;
                break;
            }
            char c2 = charSequence.charAt(index);
            if (c2 != '\n' && c2 != '\r') {
                index++;
                continue;
            }
            int next;
            if (c2 != '\r' || (next = index + 1) >= charSequence.length() || charSequence.charAt(next) != '\n') {
                newDelimiter = 1;
            }
            end = index;
            break;
        }
        this.state = 1;
        this.delimiterLength = newDelimiter;
        this.endIndex = end;
        return true;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            // Clearing state forces the next hasNext to scan from the new startIndex.
            this.state = 0;
            int end = this.endIndex;
            int start = this.startIndex;
            // For "a\r\nb", the first line ends at 1 with a delimiter length of 2, so the next
            // line starts at 3.
            this.startIndex = this.delimiterLength + end;
            return this.text.subSequence(start, end).toString();
        }
        ActionFallback.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
