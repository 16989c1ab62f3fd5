/*
 * Delegates every DensityScale member to watch and adds a one-shot gate. awaitDismissal locks the
 * monitor and clears both flags. cancel or dismiss sets its flag and releases the lock.
 * waitForClose blocks until that release and reports whether it was a dismissal.
 */
package unnamed

class GatedDensity(val watch: DensityScale) : DensityScale by watch {

    var dismissed: Boolean = false
    var canceled: Boolean = false

    val monitor = GateLock()

    suspend fun awaitDismissal() {
        monitor.lock()
        dismissed = false
        canceled = false
    }

    fun cancel() {
        canceled = true
        if (monitor.isLocked) monitor.unlock(null)
    }

    fun dismiss() {
        dismissed = true
        if (monitor.isLocked) monitor.unlock(null)
    }

    // Waits until the gate is released by cancel() or dismiss().
    suspend fun waitForClose(): Boolean {
        // Locking, then unlocking at once, waits for cancel or dismiss without keeping the lock.
        // When a flag is already set, it returns immediately.
        if (!dismissed && !canceled) {
            monitor.lock()
            monitor.unlock(null)
        }
        return dismissed
    }
}
