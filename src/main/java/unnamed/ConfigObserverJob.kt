/*
 * Turns the remote-config update listener into a flow and collects it with a TranslationCollector
 * built on the model. The listener is registered only when collection starts and removed whenever
 * the flow closes. That happens when the calling coroutine is cancelled, or when the listener
 * reports an error, which then makes collect throw that error.
 */
package unnamed

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.welvano.flud.preferences.MainPreferenceActivity
import com.welvano.flud.preferences.TranslationCollector
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/**
 * Runs while the settings' view model lives: each remote config update makes TranslationCollector read the
 * translation-link values again. An error ends the listening.
 */
class ConfigObserverJob(
    private val model: MainPreferenceActivity.PreferenceViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // callbackFlow runs this block only once collection starts, so each invoke registers a
        // listener of its own.
        callbackFlow {
            val registration = FirebaseRemoteConfig.getInstance().addOnConfigUpdateListener(object : ConfigUpdateListener {
                override fun onUpdate(configUpdate: ConfigUpdate) {
                    // trySend never suspends the listener's thread; if the flow's buffer is full,
                    // the update is dropped instead of queued.
                    trySend(configUpdate)
                }

                override fun onError(error: FirebaseRemoteConfigException) {
                    close(error)
                }
            })
            // awaitClose keeps the producer alive until the channel closes, then removes the
            // listener whatever caused the closing.
            awaitClose { registration.remove() }
        }.collect(TranslationCollector(model))
    }
}
