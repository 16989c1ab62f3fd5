/*
 * Builds, once at class load, a table from LifecycleEvent ordinal to a case number (ON_START 1,
 * ON_STOP 2, ON_RESUME 3, ON_PAUSE 4); every other ordinal stays 0, and each entry is guarded so a
 * missing constant leaves its slot at 0.
 */
package unnamed;

public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$unnamed$LifecycleEvent;

    static {
        int[] is = new int[LifecycleEvent.values().length];
        try {
            is[LifecycleEvent.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LifecycleEvent.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LifecycleEvent.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LifecycleEvent = is;
    }
}
