package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Runs a callback on the main thread: a bulk action's once the engine has done it (kinds 5, 6, 8, 10), or a failed
 * .torrent copy's (kind 7).
 */
public final class TimeoutTask implements Runnable {
    public final byte kind;
    public final Function0 callback;

    public TimeoutTask(byte kind, Object unused, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.invoke();
    }
}
