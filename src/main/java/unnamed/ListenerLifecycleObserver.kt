package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Takes the listener off its bus when the listener's lifecycle ends. */
class ListenerLifecycleObserver<T : Any>(private val bus: EventBus<T>, private val listener: T) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        bus.remove(listener)
        owner.lifecycle.removeObserver(this)
    }
}
