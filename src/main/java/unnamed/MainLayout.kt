@file:JvmName("MainLayout")

package unnamed

// Layout values and states the main screen's body reads, for the names Java can't write (Dp, IntSize and the
// padding getters are value classes).

import com.welvano.libtorrent.BigTorrentStatus
import androidx.compose.foundation.layout.PaddingValues

import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welvano.flud.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

@JvmField
val bottomCenter: Alignment = Alignment.BottomCenter

fun top(padding: PaddingValues): Float = padding.calculateTopPadding().value

fun bottom(padding: PaddingValues): Float = padding.calculateBottomPadding().value

fun start(padding: PaddingValues, direction: LayoutDirection): Float = padding.calculateStartPadding(direction).value

fun end(padding: PaddingValues, direction: LayoutDirection): Float = padding.calculateEndPadding(direction).value

fun paddingValues(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

/** The content's insets are taken, so the children don't pad by them again. */
fun consumeInsets(modifier: Modifier, padding: PaddingValues): Modifier = modifier.consumeWindowInsets(padding)

/** Modifier.widthIn(min, max) in dp; NaN is unspecified. */
fun widthIn(modifier: Modifier, min: Float, max: Float): Modifier = modifier.widthIn(Dp(min), Dp(max))

/** The packed (width, height) of a placed layout. */
fun sizeOf(coordinates: LayoutCoordinates): Long = (coordinates.size.width.toLong() shl 32) or (coordinates.size.height.toLong() and 0xffffffffL)

/** The lifecycle's state, as Compose state. */
@Composable
fun lifecycleState(lifecycle: Lifecycle): State<Lifecycle.State> = lifecycle.currentStateFlow.collectAsState()

/** A state that starts at a stored value (the write-back block is kept for when the owner stops). */
@Composable
fun persistentState(initial: Any?, @Suppress("UNUSED_PARAMETER") lifecycleState: State<*>, @Suppress("UNUSED_PARAMETER") writeBack: Any?): State<Any?> =
    remember { mutableStateOf(initial) }

/**
 * The details pane's torrent status: while the screen is started, the engine's status of the selected ("big")
 * torrent every second, into the flow the pane reads.
 */
@Composable
fun statusState(activity: MainActivity, statusFlow: MutableStateFlow<BigTorrentStatus?>, selected: String?): State<BigTorrentStatus?> {
    LaunchedEffect(selected) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            while (selected != null) {
                statusFlow.value = activity.downloaderService?.libtorrent()?.getBigTorrentStatus()
                delay(1000)
            }
        }
    }
    return statusFlow.collectAsState()
}


/** Whether the app may write anywhere in the shared storage (all-files access from API 30; below, the permission). */
fun hasAllFilesAccess(context: android.content.Context): Boolean =
    if (android.os.Build.VERSION.SDK_INT >= 30) android.os.Environment.isExternalStorageManager()
    else androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0

/** Runs a task on the main thread. */
fun postToMain(task: Runnable) {
    android.os.Handler(android.os.Looper.getMainLooper()).post(task)
}
