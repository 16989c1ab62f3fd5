package unnamed

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Listeners held by weak reference, so a registered activity or service can still be collected.
 * The id is the number the callers pass (11); it changes nothing.
 */
class EventBus<T : Any>(id: Byte) {
    /**
     * Copy-on-write: a walk sees a snapshot, so a listener may register or unregister while one
     * is being called. A collected listener leaves a reference whose get() is null.
     */
    val listeners = CopyOnWriteArrayList<WeakReference<T>>()

    /**
     * Returns false when the listener is already registered, so a caller attaches its clean-up
     * only once.
     */
    @Synchronized
    fun add(listener: T): Boolean {
        for (reference in listeners) {
            if (reference.get() === listener) {
                return false
            }
        }
        return listeners.add(WeakReference(listener))
    }

    /**
     * Also drops the references whose listener was collected.
     */
    @Synchronized
    fun remove(listener: T) {
        listeners.removeIf { reference ->
            val registered = reference.get()
            registered == null || registered === listener
        }
    }

    /**
     * Hands each live listener to action on the main thread, in registration order, after the
     * caller has returned: engine callbacks arrive on the engine's thread, and listeners update
     * screens and lifecycle-bound state.
     */
    fun publish(action: (T) -> Unit) {
        val handler = Handler(Looper.getMainLooper())
        for (reference in listeners) {
            val listener = reference.get() ?: continue
            handler.post { action(listener) }
        }
    }
}
