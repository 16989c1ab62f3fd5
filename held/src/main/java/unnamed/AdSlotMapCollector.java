/*
 * Splits a map of string keys to Skippable values and hands each entry on. Collection first
 * divides the stored map in two through MapFlowBase.a: each entry of the first becomes a
 * dramerex.of passed to trySend on the target's b, and each entry of the second becomes a
 * dramerex.d3 passed with the stored scope to dramerex.f34.a. The h and n hooks pass one
 * dramerex.b3 per entry of the whole map in the same way, differing only in the byte 2 or 5. All
 * three return tl6.a.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class AdSlotMapCollector extends MapFlowBase implements FlowCollectorInterface {
    @Override
    public final Object a(FlowSink flowSink, l01 continuation) {
        FloatPair pair = MapFlowBase.a((Map) this.b);
        Map sentEntries = (Map) pair.a;
        Map launchedEntries = (Map) pair.b;
        // An empty first map skips the send loop; the second map is walked either way, and an
        // empty one passes nothing on.
        if (!sentEntries.isEmpty()) {
            Iterator it = sentEntries.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                Skippable skippable = (Skippable) entry.getValue();
                dramerex.yj3 target = (dramerex.yj3) this.c;
                // Each entry yields its own event carrying the key, its value and the sink of this
                // collection.
                dramerex.of event = new dramerex.of(key, skippable, null, flowSink);
                target.b.trySend_JP2dKIU(event);
            }
        }
        Iterator launchedIterator = launchedEntries.entrySet().iterator();
        while (launchedIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) launchedIterator.next();
            dramerex.f34.a((CoroutineScope2) this.a, null, new dramerex.d3((String) entry.getKey(), (Skippable) entry.getValue(), null, flowSink, (byte) 2), 3);
        }
        return tl6.a;
    }

    @Override
    public final Object h(l01 continuation) {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.b).entrySet()) {
            dramerex.f34.a((CoroutineScope2) this.a, null, new dramerex.b3((String) entry.getKey(), (Skippable) entry.getValue(), null, (byte) 2), 3);
        }
        return tl6.a;
    }

    @Override
    public final Object n(l01 continuation) {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.b).entrySet()) {
            dramerex.f34.a((CoroutineScope2) this.a, null, new dramerex.b3((String) entry.getKey(), (Skippable) entry.getValue(), null, (byte) 5), 3);
        }
        return tl6.a;
    }

    public AdSlotMapCollector(CoroutineScope2 scope, Map map, dramerex.yj3 target) {
        super(scope, map, target);
    }
}
