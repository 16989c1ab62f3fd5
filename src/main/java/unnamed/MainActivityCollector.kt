package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welvano.flud.MainActivity
import kotlin.coroutines.Continuation

/**
 * Modes 0 and 2 collect the list mode and the display-as-up mode of the main view model;
 * modes 1 and 3 run those collectors while the activity is at least started.
 *
 * (The decompiled body was the compiler's state machine of this suspend lambda, on kotlin's internal
 * SuspendLambda, which Kotlin source can't extend; it is written here as the suspend function it compiled from.)
 */
class MainActivityCollector(val activity: MainActivity, val settings: OnBackPressedCallback, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, val mode: Byte) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        val started = Lifecycle.State.STARTED
        when (mode.toInt()) {
            // Collector 0 handles the list mode; the display-as-up path below uses
            // collector 1 on the same settings.
            0 -> activity.getMainViewModel().listMode.state.collect(UiModeCollector(settings, 0))
            2 -> activity.getMainViewModel().displayAsUpMode.state.collect(UiModeCollector(settings, 1))
            // The child has a null completion and mode 0. repeatOnLifecycle starts it each
            // time the activity reaches STARTED.
            1 -> activity.repeatOnLifecycle(started) { MainActivityCollector(activity, settings, null, 0).invoke(this) }
            // Same as mode 1, but the child runs mode 2, the display-as-up collector.
            else -> activity.repeatOnLifecycle(started) { MainActivityCollector(activity, settings, null, 2).invoke(this) }
        }
    }
}
