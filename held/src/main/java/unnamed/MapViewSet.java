/*
 * Presents a HashStrategy map as a set of either its entries (mode 0) or its keys (any other
 * mode). Membership, size and iteration all read the same map when called, so the view follows
 * later changes to it.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapViewSet extends PoolableChannel implements SizedSet {
    public final byte mode;
    public final HashStrategy map;

    public MapViewSet(HashStrategy hashStrategy, byte mode) {
        this.mode = mode;
        this.map = hashStrategy;
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.mode) {
            default:
                return this.map.containsKey(obj);
            case 0:
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                // A null lookup result is ambiguous, so an entry with a null value matches only
                // when its key is actually present; any other value is compared with equals.
                Map.Entry entry = (Map.Entry) obj;
                Object value = entry instanceof Map.Entry ? this.map.get(entry.getKey()) : null;
                if (value != null) {
                    return value.equals(entry.getValue());
                }
                return entry.getValue() == null && this.map.containsKey(entry.getKey());
        }
    }

    @Override
    public final int getSize() {
        switch (this.mode) {
            default:
                return this.map.size;
            case 0:
                return this.map.size;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            default:
                // Both views walk the map from its root with eight cursors; the views differ only
                // in the flag each cursor gets, 1 here and 0 for the entry view.
                return new NullSafeMapKeys(this.map.root, new NodeCursor[]{new CursorImpl((byte) 1), new CursorImpl((byte) 1), new CursorImpl((byte) 1), new CursorImpl((byte) 1), new CursorImpl((byte) 1), new CursorImpl((byte) 1), new CursorImpl((byte) 1), new CursorImpl((byte) 1)});
            case 0:
                return new NullSafeMapKeys(this.map.root, new NodeCursor[]{new CursorImpl((byte) 0), new CursorImpl((byte) 0), new CursorImpl((byte) 0), new CursorImpl((byte) 0), new CursorImpl((byte) 0), new CursorImpl((byte) 0), new CursorImpl((byte) 0), new CursorImpl((byte) 0)});
        }
    }
}
