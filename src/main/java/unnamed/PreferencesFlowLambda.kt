package unnamed

import android.content.SharedPreferences
import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.Continuation

/**
 * produceState producers over the settings, by kind: 0 reads the piece map style again (each time
 * the lifecycle state it is keyed on changes, so a change made in the settings shows on return).
 */
class PreferencesFlowLambda(
    private val preferences: SharedPreferences,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (ProduceStateScope<Int>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<Int>) {
        scope.value = getPieceMapStyle(preferences)
    }
}
