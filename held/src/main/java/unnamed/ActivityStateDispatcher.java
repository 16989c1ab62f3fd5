/*
 * Walks the inherited map of string keys to StateCallback values and, for each pair, passes a
 * dramerex.b3 built from the key, the callback and a byte to dramerex.f34.a on the inherited
 * scope. The three overrides differ only in that byte: 4 on dispose, 12 from invokeSuspend and 9
 * on a state change.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class ActivityStateDispatcher
extends MapFlowBase
implements StateListener {
    public ActivityStateDispatcher(CoroutineScope2 coroutineScope2, Map map, dramerex.yj3 yj3Pair) {
        super(coroutineScope2, map, yj3Pair);
    }

    @Override
    public final void onDispose(ScopeEvent event) {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.map).entrySet()) {
            String string = (String) entry.getKey();
            StateCallback callback = (StateCallback) entry.getValue();
            dramerex.f34.a((CoroutineScope2) this.scope, null, new dramerex.b3(string, callback, null, (byte) 4), 3);
        }
    }

    @Override
    public final Object invokeSuspend(ResumeHandle handle) {
        // Same walk as onDispose, but it returns the unit value, so the caller sees a completed
        // result rather than a suspension.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.map).entrySet()) {
            String string = (String) entry.getKey();
            StateCallback callback = (StateCallback) entry.getValue();
            dramerex.f34.a((CoroutineScope2) this.scope, null, new dramerex.b3(string, callback, null, (byte) 12), 3);
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final void onStateChanged(ScopeEvent event) {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.map).entrySet()) {
            String string = (String) entry.getKey();
            StateCallback callback = (StateCallback) entry.getValue();
            dramerex.f34.a((CoroutineScope2) this.scope, null, new dramerex.b3(string, callback, null, (byte) 9), 3);
        }
    }
}
