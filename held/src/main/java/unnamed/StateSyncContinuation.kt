/*
 * Runs every suspend block queued in source.d against one shared m81 scope. Afterwards it marks
 * that scope completed under its lock and returns a p71 built from the holder's final value and
 * the owner's version.
 */
package unnamed

class StateSyncContinuation(
    private val owner: n91,
    private val request: k81,
    private val source: yf3,
) {
    suspend fun invokeSuspend(): p71 {
        val lock = q04()
        val completed = uu4()
        val holder = av4()
        val h = owner.h(true, request)
        holder.a = (h as p71).b
        val scope = m81(lock, completed, holder, owner)
        val list = source.d as List<*>?
        if (list != null) {
            val it = list.iterator()
            while (it.hasNext()) {
                @Suppress("UNCHECKED_CAST")
                val element = it.next() as suspend (m81) -> Unit
                element(scope)
            }
        }
        // Cleared after the loop, so the queued blocks are not run again from this source.
        source.d = null
        lock.a()
        try {
            // The flag is set under the lock and only after every block has run.
            completed.a = true
        } finally {
            lock.b(null)
        }
        val savedValue = holder.a
        // A null value hashes to 0, so an empty holder gives p71(0, version, null).
        val hash = savedValue?.hashCode() ?: 0
        val version = owner.c()
        val versionValue = version.getVersion()
        return p71(hash, (versionValue as Number).toInt(), savedValue)
    }
}
