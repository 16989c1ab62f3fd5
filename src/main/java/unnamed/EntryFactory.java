package unnamed;

import java.util.HashMap;

/** An entry's metadata (navigation3 NavEntry.metadata): the settings' screens carry none; kind tells them apart. */
public final class EntryFactory extends HashMap<String, Object> {
    public final byte kind;

    public EntryFactory(byte kind) {
        this.kind = kind;
    }
}
