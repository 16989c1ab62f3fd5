/*
 * Chooses once, at class load, which DelaySource mainDispatcher exposes.
 */
package unnamed;

public abstract class MainDispatcherHolder {
    public static final DelaySource mainDispatcher;

    static {
        DelaySource delay;
        int i = SystemPropsHolder.value;
        String str = null;
        try {
            // Only the value "true", in any letter case, for kotlinx.coroutines.main.delay selects
            // the loaded main dispatcher, with DefaultDelayExecutor as the fallback if that
            // dispatcher is null; a missing property, any other value or a SecurityException while
            // reading gives DefaultDelayExecutor.
            str = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
        }
        if (str != null) {
            if (!Boolean.parseBoolean(str)) {
                delay = DefaultDelayExecutor.INSTANCE;
            } else {
                DefaultDispatcherImpl defaultDispatcher = DispatchersHolder.defaultDispatcher;
                MainDispatcher dispatcher = MainDispatcherLoader.dispatcher;
                delay = dispatcher;
                MainDispatcher immediate = dispatcher.immediate;
                if (delay == null) {
                    delay = DefaultDelayExecutor.INSTANCE;
                }
            }
        } else {
            delay = DefaultDelayExecutor.INSTANCE;
        }
        mainDispatcher = delay;
    }
}
