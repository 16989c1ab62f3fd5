@file:JvmName("StatusCompose")

package unnamed

// Compose helpers ScreenLambda's torrent status body calls (collectAsStateWithLifecycle,
// the lifecycle state, produceState, the piece map style).

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.currentStateAsState
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.flow.StateFlow

/** The flow's value as state, collected while the composition's lifecycle is started. */
@Composable
fun <T> collectAsStateWithLifecycle(flow: StateFlow<T>): State<T> = flow.collectAsStateWithLifecycle()

/** The lifecycle's current state as state. */
@Composable
fun observeLifecycle(lifecycle: Lifecycle): State<Lifecycle.State> = lifecycle.currentStateAsState()

/** produceState(initialValue, key1, producer). */
@Composable
fun produceState(initialValue: Int, key1: Any?, producer: suspend ProduceStateScope<Int>.() -> Unit): State<Int> =
    androidx.compose.runtime.produceState(initialValue, key1, producer)

/** The piece map style setting: 0 squares, 1 lines (stored as a string; one that is not a number throws). */
fun getPieceMapStyle(settings: SharedPreferences): Int = settings.getString("piece_map_style", "0")!!.toInt()

/** The creation extras a view model of [owner] gets by default. */
fun defaultExtras(owner: ViewModelStoreOwner): CreationExtras =
    if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
