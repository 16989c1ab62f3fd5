/*
 * Key compared by content, made of a set and an optional lu7. EMPTY holds what mp0.U0 builds from
 * an empty list, with a null extra.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class ResultKey {
    public static final ResultKey EMPTY = new ResultKey(mp0.U0(new ArrayList()), null);
    public final Set items;
    public final lu7 extra;

    public ResultKey(Set set, lu7 extra) {
        this.items = set;
        this.extra = extra;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ResultKey)) {
            return false;
        }
        ResultKey resultKey = (ResultKey) obj;
        return resultKey.items.equals(this.items) && sx2.g(resultKey.extra, this.extra);
    }

    @Override
    public final int hashCode() {
        // The hash is (items hash + 1517) * 41 + extra hash, with 0 for a null extra. For example,
        // an empty set with no extra gives (0 + 1517) * 41 = 62197.
        int hashCode = this.items.hashCode() + 1517;
        lu7 extra = this.extra;
        return (hashCode * 41) + (extra != null ? extra.hashCode() : 0);
    }
}
