/*
 * Keeps up to 16 Comparable keys as MapEntry objects in a sorted array, and any further keys in an
 * overflow TreeMap created on first need, with descendingOverflow holding its descending view.
 * Lookups binary-search the array and fall back to the overflow map. Inserting into a full array
 * moves the array's largest entry into the overflow, and removing from the array pulls the
 * smallest overflow entry back, so array keys stay below overflow keys and the array stays full
 * while the overflow is nonempty. Keys that are not Comparable fail with ClassCastException at the
 * cast.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SortedArrayMap extends AbstractMap {
    public static final int ZERO_INDEX = 0;
    public boolean immutable;
    public Object[] entries;
    public int arraySize;
    public Map overflow;
    public Map descendingOverflow;
    public volatile ArrayEntrySet entrySetView;

    public SortedArrayMap() {
        Map map = Collections.EMPTY_MAP;
        this.overflow = map;
        this.descendingOverflow = map;
    }

    public final Set getOverflowEntries() {
        return overflow.isEmpty() ? Collections.EMPTY_SET : overflow.entrySet();
    }

    // The sorted array holds at most 16 entries; further keys spill into the overflow map.
    public final Object insertOrReplace(Comparable comparable, Object obj) {
        checkMutable();
        int index = binarySearch(comparable);
        if (index >= 0) {
            return ((MapEntry) entries[index]).setValue(obj);
        }
        checkMutable();
        Object[] array = entries;
        if (array == null) {
            array = new Object[16];
            this.entries = array;
        }
        // Decodes a binarySearch miss: an index of -4 gives insertAt 3.
        int insertAt = -(index + 1);
        // Only reachable when the array is full and the key is above every array key, so it goes
        // straight to the overflow.
        if (insertAt >= 16) {
            return ensureOverflowMap().put(comparable, obj);
        }
        // Evicts slot 15 before shifting, because the arraycopy below overwrites it.
        if (arraySize == 16) {
            MapEntry mapEntry = (MapEntry) array[15];
            arraySize = 15;
            ensureOverflowMap().put(mapEntry.key, mapEntry.value);
        }
        Object[] current = entries;
        int length = current.length;
        // Moves slots insertAt through 14 up by one; for insertAt 3 that copies 12 references.
        System.arraycopy(current, insertAt, current, insertAt + 1, 15 - insertAt);
        MapEntry newEntry = new MapEntry(this, comparable, obj);
        entries[insertAt] = newEntry;
        arraySize++;
        return null;
    }

    public final MapEntry getArrayEntry(int i) {
        // Checks against arraySize rather than the array length, because removal leaves stale
        // references in slots past arraySize.
        if (i >= arraySize) {
            throw new ArrayIndexOutOfBoundsException(i);
        }
        return (MapEntry) entries[i];
    }

    @Override
    public final void clear() {
        checkMutable();
        // Drops the array itself; the next insert allocates a fresh 16-slot array.
        if (arraySize != 0) {
            this.entries = null;
            this.arraySize = 0;
        }
        if (overflow.isEmpty()) {
            return;
        }
        overflow.clear();
    }

    @Override
    public final boolean containsKey(Object obj) {
        Comparable comparable = (Comparable) obj;
        return binarySearch(comparable) >= 0 || overflow.containsKey(comparable);
    }

    // Returns the index of the key, or -(insertion point + 1) when it is not in the array.
    public final int binarySearch(Comparable comparable) {
        int size = arraySize;
        int high = size - 1;
        int low = 0;
        if (high >= 0) {
            // Compares with the last key first, so keys arriving in ascending order cost one
            // comparison each: with 5 entries and a larger key it returns -6.
            int compareTo = comparable.compareTo(((MapEntry) entries[high]).key);
            if (compareTo > 0) {
                return -(size + 1);
            }
            if (compareTo == 0) {
                return high;
            }
        }
        while (low <= high) {
            int mid = (low + high) / 2;
            int midCompare = comparable.compareTo(((MapEntry) entries[mid]).key);
            if (midCompare < 0) {
                high = mid - 1;
            } else {
                if (midCompare <= 0) {
                    return mid;
                }
                low = mid + 1;
            }
        }
        return -(low + 1);
    }

    public final Object removeArrayEntry(int i) {
        checkMutable();
        Object[] array = entries;
        Object obj = ((MapEntry) array[i]).value;
        // Shifts later entries down one slot; the old last slot keeps a stale reference beyond the
        // new arraySize.
        System.arraycopy(array, i + 1, array, i, (arraySize - i) - 1);
        arraySize--;
        // Refills the freed last slot with the overflow's first entry, which in a TreeMap is its
        // smallest key, keeping the array keys ahead of the overflow keys.
        if (!overflow.isEmpty()) {
            Iterator it = ensureOverflowMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            entries[arraySize] = new MapEntry(this, (Comparable) entry.getKey(), entry.getValue());
            arraySize++;
            it.remove();
        }
        return obj;
    }

    @Override
    public final Set entrySet() {
        if (entrySetView == null) {
            entrySetView = new ArrayEntrySet(this, (byte) 7);
        }
        return entrySetView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SortedArrayMap)) {
            return super.equals(obj);
        }
        SortedArrayMap sortedArrayMap = (SortedArrayMap) obj;
        int size = size();
        if (size != sortedArrayMap.size()) {
            return false;
        }
        int count = arraySize;
        // When the split between array and overflow differs, the entry sets are compared instead
        // of slot by slot.
        if (count != sortedArrayMap.arraySize) {
            return entrySet().equals(sortedArrayMap.entrySet());
        }
        for (int index = 0; index < count; index++) {
            if (!getArrayEntry(index).equals(sortedArrayMap.getArrayEntry(index))) {
                return false;
            }
        }
        // With matching array entries, the overflow maps need comparing only when some entries
        // live there.
        return count == size ? true : overflow.equals(sortedArrayMap.overflow);
    }

    public final SortedMap ensureOverflowMap() {
        checkMutable();
        // A nonempty overflow is always a TreeMap made here, since besides the constructor this is
        // the only place overflow is reassigned; an emptied TreeMap is reused, and the shared
        // empty map is replaced on first use.
        if (!overflow.isEmpty() || (overflow instanceof TreeMap)) {
            return (SortedMap) overflow;
        }
        TreeMap treeMap = new TreeMap();
        this.overflow = treeMap;
        this.descendingOverflow = treeMap.descendingMap();
        return (SortedMap) overflow;
    }

    @Override
    public final Object get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int index = binarySearch(comparable);
        return index >= 0 ? ((MapEntry) entries[index]).value : overflow.get(comparable);
    }

    public final void checkMutable() {
        if (!immutable) {
            return;
        }
        LogUtils.reportImmutable();
    }

    @Override
    public final int hashCode() {
        int count = arraySize;
        int hash = 0;
        for (int index = 0; index < count; index++) {
            hash += entries[index].hashCode();
        }
        return overflow.size() > 0 ? hash + overflow.hashCode() : hash;
    }

    @Override
    public final Object put(Object key, Object value) {
        return insertOrReplace((Comparable) key, value);
    }

    @Override
    public final Object remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int index = binarySearch(comparable);
        if (index >= 0) {
            return removeArrayEntry(index);
        }
        if (overflow.isEmpty()) {
            return null;
        }
        return overflow.remove(comparable);
    }

    @Override
    public final int size() {
        return overflow.size() + arraySize;
    }
}
