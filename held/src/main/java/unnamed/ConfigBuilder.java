/*
 * Mutates the dramerex.vt held in the inherited b field. Every setter first calls d$4 and then
 * writes through vt's static accessors. getValues returns a read-only view of the map that Z
 * returns.
 */
package unnamed;

import dramerex.z11$a;

import java.util.Collections;
import java.util.Map;

public final class ConfigBuilder extends z11$a {
    public ConfigBuilder(dramerex.z11 z) {
        super(z);
    }

    public final void putAllValues(Map map) {
        d$4();
        dramerex.vt message = (dramerex.vt) this.b;
        // Replace the map with a writable copy before adding entries.
        if (!dramerex.vt.Z(message).d()) {
            dramerex.vt.b0(message, dramerex.vt.Z(message).f());
        }
        dramerex.vt.Z(message).putAll(map);
    }

    public final void setEnabled(boolean z) {
        d$4();
        dramerex.vt message = (dramerex.vt) this.b;
        // ORs 4 into the value from Y and writes it back through a0, so bits set earlier, such as
        // the 2 used by setVisible, survive.
        dramerex.vt.a0(message, dramerex.vt.Y(message) | 4);
        dramerex.vt.c0(message, z);
    }

    public final void setVisible(boolean z) {
        d$4();
        dramerex.vt message = (dramerex.vt) this.b;
        dramerex.vt.a0(message, dramerex.vt.Y(message) | 2);
        dramerex.vt.d0(message, z);
    }

    public final Map getValues() {
        // Any write through the returned map throws UnsupportedOperationException.
        return Collections.unmodifiableMap(Collections.unmodifiableMap(dramerex.vt.Z((dramerex.vt) this.b)));
    }
}
