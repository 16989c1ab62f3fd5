/*
 * Removes one key from a pending set once no entry in the entries state still carries it, then
 * notifies listeners. dispatch first turns the current entries list into a list of keys. It
 * removes the key from pending only if the key is not in that list. Listeners are called with the
 * key only when that removal actually took something out and the key is not in the exempt set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

public final class RemovalTask implements Dispatchable {
    public final Object key;
    public final Set exempt;
    public final MutableState2 listenersState;
    public final MutableState2 entriesState;
    public final Set pending;

    public RemovalTask(Object key, Set pending, Set exempt, MutableState2 entriesState, MutableState2 listenersState) {
        this.key = key;
        this.pending = pending;
        this.exempt = exempt;
        this.entriesState = entriesState;
        this.listenersState = listenersState;
    }

    @Override
    public final void dispatch() {
        boolean removed = false;
        List list = (List)this.entriesState.getValue();
        ArrayList arr1;
        // RandomAccess lists are read by index. Other lists are read by iterator into a list
        // presized by ListUtils.collectionSizeOrDefault, with 10 as the fallback size.
        if(list instanceof RandomAccess) {
            arr1 = new ArrayList(list.size());
            int size = ((Collection)list).size();
            for(int i = 0; i < size; ++i) {
                arr1.add(((KeyedEntry)list.get(i)).key);
            }
        }
        else {
            Iterable list1 = list;
            arr1 = new ArrayList(ListUtils.collectionSizeOrDefault(list1, 10));
            for(Object v: list1) {
                arr1.add(((KeyedEntry)v).key);
            }
        }

        Object key = this.key;
        // The key is only dropped once no entry carries it any more
        if(!arr1.contains(key)) {
            removed = this.pending.remove(key);
        }
        // If the key was still in the entries or was not in pending, removed stays false and no
        // listener runs. A second dispatch for the same key therefore does nothing.
        if(removed && !this.exempt.contains(key)) {
            List list2 = (List)this.listenersState.getValue();
            // Listeners are notified from the last one to the first one
            if(list2 instanceof RandomAccess) {
                for(int i = ((Collection)list2).size() - 1; -1 < i; --i) {
                    ((Listener)list2.get(i)).callback.invoke(key);
                }
            }
            else {
                for(Object v1: CollectionUtils.reversed(((Iterable)list2))) {
                    ((Listener)v1).callback.invoke(key);
                }
            }
        }
    }
}
