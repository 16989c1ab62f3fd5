package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The settings' entry functions: DEFAULT is the entry of a key no screen was added for (an error); each screen's
 * content key is navigation3's default, the key's toString.
 */
public enum EntryKeys implements Function1 {
    DEFAULT, ROOT, SCHEDULER, FILES, INTERFACE, PREMIUM, ABOUT, SCREEN, LIST, TOGGLE, BACKUP, LOG, THEME, DETAILS;

    @Override
    public Object invoke(Object key) {
        if (this == DEFAULT) {
            throw new IllegalStateException("Unknown screen " + key);
        }
        return String.valueOf(key);
    }
}
