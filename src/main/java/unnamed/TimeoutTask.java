package unnamed;

/** Runs a bulk action's callback on the main thread once the engine has done it (kinds 5, 6, 8, 10). */
public final class TimeoutTask implements Runnable {
    public final byte kind;
    public final CheckedActionCallback callback;

    public TimeoutTask(byte kind, Object unused, CheckedActionCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.invoke();
    }
}
