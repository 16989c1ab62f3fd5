package unnamed;

/**
 * Scheduler for delayed task execution.
 */
public interface DelayedTaskScheduler {
    /**
     * Runs the runnable once after the given delay in milliseconds.
     */
    void schedule(Runnable runnable, long delayMs);

    void flush();
}
