/*
 * Keeps a zh2 listener next to a space-separated text form of a set of w50 pairs, which the
 * constructor builds once.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public final class JoinedPairs
{
    public final String joined;
    public final zh2 listener;
    
    public JoinedPairs(final Set set, final zh2 listener) {
        this.joined = join(set);
        this.listener = listener;
    }
    
    // Joins each entry as "a/b", separated by single spaces
    public static String join(final Set set) {
        final StringBuilder sb = new StringBuilder();
        final Iterator<Object> iterator = set.iterator();
        while (iterator.hasNext()) {
            // Every element must be a w50, or the cast throws ClassCastException.
            final w50 pair = (w50)iterator.next();
            sb.append(pair.a);
            sb.append('/');
            sb.append(pair.b);
            // The space goes only between entries, so pairs (1,2) and (3,4) give "1/2 3/4", and an
            // empty set gives an empty string.
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
