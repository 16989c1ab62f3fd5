/*
 * Wraps a Map by passing it to MapBase and adds no behavior of its own.
 */
package unnamed;

import java.util.Map;

public final class MapWrapper extends MapBase {
    public MapWrapper(Map map) {
        super(map);
    }
}
