package unnamed;

/**
 * ThreadHolderBase implementation that wraps an existing Thread.
 */
public final class ThreadReference extends ThreadHolderBase {
    public final Thread thread;

    public ThreadReference(Thread thread) {
        this.thread = thread;
    }

    /**
     * Returns the wrapped Thread instance.
     */
    @Override
    public final Thread getThread() {
        // Returns the thread given at construction, not the calling thread.
        return thread;
    }
}
