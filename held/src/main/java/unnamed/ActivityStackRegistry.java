/*
 * Keeps a tag-keyed map of the activity stacks reported by the window extensions embedding
 * component, plus two per-tag maps, activeStacks and stackTokens, whose entries are dropped once a
 * tag goes away. The constructor needs extension version 8 or higher, installs a
 * StackAttributesCalculator and registers a stack callback, run on an InlineExecutor, whose
 * consumer wraps this registry. updateStacks rebuilds stacksByTag from a fresh stack list under
 * the shared lock, then passes the tags the map held before to removeStaleStacks.
 */
package unnamed;

import android.util.ArrayMap;

import androidx.window.extensions.core.util.function.Consumer;
import androidx.window.extensions.embedding.ActivityEmbeddingComponent;
import androidx.window.extensions.embedding.ActivityStack;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class ActivityStackRegistry {
    public final ActivityEmbeddingComponent embeddingComponent;
    /**
     * Guards stacksByTag and the two per-tag maps during updateStacks, since android.util.ArrayMap
     * is not synchronized.
     */
    public final ReentrantLock lock;
    public final ArrayMap activeStacks;
    public final ArrayMap stackTokens;
    public final ArrayMap stacksByTag;

    public ActivityStackRegistry(ActivityEmbeddingComponent activityEmbeddingComponent, ExtensionAdapter adapter) {
        this.embeddingComponent = activityEmbeddingComponent;
        this.lock = new ReentrantLock();
        this.activeStacks = new ArrayMap();
        this.stackTokens = new ArrayMap();
        this.stacksByTag = new ArrayMap();
        int a = ExtensionsUtil.getExtensionVersion();
        // Below version 8 construction always ends in an exception, because throw null raises
        // NullPointerException if throwUnsupported returns.
        if (a >= 8) {
            activityEmbeddingComponent.setActivityStackAttributesCalculator(new StackAttributesCalculator());
            ConsumerAdapter consumerAdapter = new ConsumerAdapter(new ProviderWrapper(this, (byte) 29));
            activityEmbeddingComponent.registerActivityStackCallback(new InlineExecutor((byte) 2), (Consumer) consumerAdapter);
            return;
        }
        ErrorUtil.throwUnsupported(StringFormatter.concat(8, a, "This API requires extension version ", ", but the device is on "));
        throw null;
    }

    public static List filterTaggedStacks(List list) {
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList();
        // Stacks whose getTag() is null are skipped, so only tagged stacks can become keys of
        // stacksByTag.
        for (Object obj : iterable) {
            if (((ActivityStack) obj).getTag() != null) {
                arrayList.add(obj);
            }
        }
        return CollectionsKt.toList(arrayList);
    }

    public final void removeStaleStacks(Set set) {
        if (set.isEmpty()) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = set.iterator();
        Set set2 = this.stacksByTag.keySet();
        set2.getClass();
        while (it.hasNext()) {
            String str = (String) it.next();
            // A departed tag is removed only if it is absent from the rebuilt stacksByTag and the
            // component returns no token for it; e.g. old tags {a, b} and new tags {b, c} mean
            // only a is checked, and it is removed only when getActivityStackToken("a") is null.
            if (!set2.contains(str) && this.embeddingComponent.getActivityStackToken(str) == null) {
                arrayList.add(str);
            }
        }
        Iterator it2 = arrayList.iterator();
        it2.getClass();
        while (it2.hasNext()) {
            Object next2 = it2.next();
            next2.getClass();
            String str2 = (String) next2;
            this.activeStacks.remove(str2);
            this.stackTokens.remove(str2);
        }
    }

    public static final void updateStacks(ActivityStackRegistry activityStackRegistry, List list) {
        list.getClass();
        ReentrantLock reentrantLock = activityStackRegistry.lock;
        ArrayMap arrayMap = activityStackRegistry.stacksByTag;
        reentrantLock.lock();
        try {
            // The old keys are copied into a HashSet before clear(), because keySet() is a live
            // view that clear() would empty, which would leave removeStaleStacks nothing to
            // compare.
            Set set = new HashSet(arrayMap.keySet());
            set.getClass();
            arrayMap.clear();
            Iterable iterable = (Iterable) filterTaggedStacks(list);
            ArrayList arrayList = new ArrayList(ListUtils.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                ActivityStack activityStack = (ActivityStack) it.next();
                String tag = activityStack.getTag();
                tag.getClass();
                arrayList.add(new FloatPair(tag, activityStack));
            }
            MapUtils.putAll(arrayMap, arrayList);
            activityStackRegistry.removeStaleStacks(set);
        } finally {
            // Unlocking in finally keeps the lock from staying held if a cast or a null tag throws
            // inside the block.
            reentrantLock.unlock();
        }
    }
}
