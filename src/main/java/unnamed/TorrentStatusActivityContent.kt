package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.welvano.flud.ActivityTorrentStatus
import com.welvano.flud.R

/**
 * The content ActivityTorrentStatus sets, by kind: 0 the torrent's details under a top bar with
 * its name, a back button and the torrent actions (ScreenLambda case 0 draws the pages).
 */
class TorrentStatusActivityContent(private val activity: ActivityTorrentStatus, private val kind: Byte) :
    kotlin.jvm.functions.Function2<Composer, Int, Unit> {

    private val content: @Composable () -> Unit = { Root(activity) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as kotlin.jvm.functions.Function2<Composer, Int, Unit>).invoke(composer, changed)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Root(activity: ActivityTorrentStatus) {
    MaterialTheme(colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()) {
        val viewModel = activity.getTorrentViewModel()
        val name by viewModel.torrentName.collectAsStateWithLifecycle()
        val menu = remember { mutableStateOf(false) }
        val body = remember(activity) { ScreenLambda(activity, menu, PreferenceUtils.getDefaultPreferences(activity), 0) }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(name ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis) },
                    navigationIcon = {
                        val back = remember(activity) {
                            ReceiverRoutingLambda(0, activity, ActivityTorrentStatus::class.java, "finish", "finish()V", 0, 0)
                        }
                        IconButton(onClick = { back.invoke() }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.details_back))
                        }
                    },
                    actions = { TorrentActions(viewModel, menu, activity) },
                )
            },
        ) { padding -> body.invoke(padding, currentComposer, 0) }
    }
}

/**
 * The torrent's actions: pause or resume at hand, the others in the menu that [menu] opens. Each
 * runs on the view model, or opens the dialog the details show.
 */
@Composable
fun TorrentActions(viewModel: TorrentDownloaderViewModel, menu: MutableState<Boolean>, activity: ActivityTorrentStatus) {
    val status by viewModel.torrentStatus.collectAsStateWithLifecycle()
    val details by viewModel.torrentDetails.collectAsStateWithLifecycle()
    val paused = status?.isPaused ?: false
    if (paused) {
        IconButton(onClick = { viewModel.resume() }) { Icon(Icons.Filled.PlayArrow, stringResource(R.string.details_resume)) }
    } else {
        IconButton(onClick = { viewModel.pause() }) {
            Icon(painterResource(R.drawable.ic_pause_notification), stringResource(R.string.details_pause))
        }
    }
    IconButton(onClick = { menu.value = true }) { Icon(Icons.Filled.MoreVert, stringResource(R.string.details_more)) }
    DropdownMenu(expanded = menu.value, onDismissRequest = { menu.value = false }) {
        MenuItem(R.string.details_force_recheck, menu) { viewModel.forceRecheck() }
        MenuItem(R.string.details_force_reannounce, menu) { viewModel.forceReannounce() }
        MenuItem(R.string.details_rename, menu) { viewModel.showDialog(StatusDialog.RENAME) }
        // Move storage runs as the first commit's handler does (ReceiverRoutingLambda id 1: a toast without metadata).
        val moveStorage = remember(activity) {
            ReceiverRoutingLambda(0, activity, ActivityTorrentStatus::class.java, "moveStorage", "moveStorage()V", 0, 1)
        }
        MenuItem(R.string.move_storage, menu) { moveStorage.invoke() }
        details?.let { d ->
            DropdownMenuItem(
                text = { Text(stringResource(R.string.sequential_download)) },
                trailingIcon = { Checkbox(checked = d.sequentialDownload, onCheckedChange = null) },
                onClick = {
                    menu.value = false
                    viewModel.setSequentialDownload(!d.sequentialDownload)
                },
            )
            DropdownMenuItem(
                text = { Text(stringResource(R.string.first_and_last_pieces_first)) },
                trailingIcon = { Checkbox(checked = d.firstAndLastPiecesFirst, onCheckedChange = null) },
                onClick = {
                    menu.value = false
                    viewModel.setFirstAndLastPiecesFirst(!d.firstAndLastPiecesFirst)
                },
            )
        }
        MenuItem(R.string.details_limits, menu) { viewModel.showDialog(StatusDialog.LIMITS) }
        MenuItem(R.string.details_seeding_limits, menu) { viewModel.showDialog(StatusDialog.SEEDING_LIMITS) }
        MenuItem(R.string.details_remove, menu) { viewModel.showDialog(StatusDialog.REMOVE) }
    }
}

@Composable
private fun MenuItem(title: Int, menu: MutableState<Boolean>, action: () -> Unit) {
    DropdownMenuItem(text = { Text(stringResource(title)) }, onClick = {
        menu.value = false
        action()
    })
}
