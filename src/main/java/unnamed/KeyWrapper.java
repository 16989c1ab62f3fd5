package unnamed;

import java.util.HashMap;

/** An entry's metadata (navigation3 NavEntry.metadata): the settings' screens carry none; kind tells them apart. */
public final class KeyWrapper extends HashMap<String, Object> {
    public final byte kind;

    public KeyWrapper(byte kind) {
        this.kind = kind;
    }
}
