/*
 * A child thread inherits its own HashMap copy of the parent's map, so later puts or removes on
 * either side stay apart; null stays null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class MapInheritableThreadLocal extends InheritableThreadLocal {
    @Override
    public final Object childValue(Object parentValue) {
        Map typeStructureTokenMap = (Map) parentValue;
        if (typeStructureTokenMap == null) {
            return null;
        }
        return new HashMap<>(typeStructureTokenMap);
    }
}
