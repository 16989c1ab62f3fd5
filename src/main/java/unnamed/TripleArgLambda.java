package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** A status banner's button (kind 13): the settings screen that holds the pausing setting, with that setting shown. */
public final class TripleArgLambda implements Function0 {
    public final Function2 openSettings;
    public final Object screen;
    public final String key;
    public final byte kind;

    public TripleArgLambda(Function2 openSettings, Object screen, String key, byte kind) {
        this.openSettings = openSettings;
        this.screen = screen;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return openSettings.invoke(screen, key);
    }
}
