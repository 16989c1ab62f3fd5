@file:JvmName("MainScreenUi")
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)

package unnamed

// The main screen's composables whose decompiled bodies are not in the tree: the theme host, the top bars, the
// dialogs, the rows' parts and the pasted-link screen. The Java classes under the names the files use
// (ScaffoldHost, TopBarLambda, PromptDialog ...) call these with their composer.

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welvano.flud.MainActivity
import com.welvano.flud.R
import com.welvano.libtorrent.SmallTorrentStatus
import com.welvano.libtorrent.TorrentDetails
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * A screen with a top app bar over the one it opens from (a full-screen dialog): title, navigation icon and
 * actions are composable lambdas (composer, changed); back runs onBack.
 */
@Composable
fun titledScaffold(onBack: () -> Unit, title: Any?, actions: Any?, navigationIcon: Any?, modifier: Modifier?, content: Any) {
    androidx.compose.ui.window.Dialog(onDismissRequest = onBack, properties = androidx.compose.ui.window.DialogProperties(usePlatformDefaultWidth = false)) {
        Scaffold(
            modifier = (modifier ?: Modifier).fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = { if (title != null) LambdaCalls.invoke2(title, currentComposer, 0) },
                    navigationIcon = { if (navigationIcon != null) LambdaCalls.invoke2(navigationIcon, currentComposer, 0) },
                    actions = { if (actions != null) LambdaCalls.invoke3(actions, this, currentComposer, 0) },
                )
            },
        ) { padding -> LambdaCalls.invoke3(content, padding, currentComposer, 0) }
    }
}

/** The navigation icon that goes back. */
@Composable
fun backButton(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Navigate back")
    }
}

/** The icon of an action, described by its label. */
@Composable
fun iconLabel(painter: Painter, label: String) = Icon(painter, contentDescription = label)

/** The pause or resume icon of the action bar. */
@Composable
fun resumeLabel(label: Int, paused: Boolean) {
    val text = stringResource(label)
    if (paused) Icon(Icons.Filled.PlayArrow, contentDescription = text) else iconLabel(painterResource(R.drawable.ic_pause_24dp), text)
}

/** The title of the pasted-link screen, with the button that adds what was entered. */
@Composable
fun linkEntryTitle(text: MutableState<Any?>, activity: MainActivity, onBack: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.add_link), modifier = Modifier.weight(1f))
        IconButton(onClick = { StateTask(activity, onBack, text, 9.toByte()).invoke() }) {
            Icon(Icons.Filled.Check, contentDescription = stringResource(R.string.add_link))
        }
    }
}

/** The field of the pasted-link screen: a magnet link, an http(s) link or an info-hash. */
@Composable
fun linkEntryContent(focus: FocusRequester, text: MutableState<Any?>, padding: PaddingValues) {
    Column(Modifier.padding(padding).padding(16.dp)) {
        OutlinedTextField(
            value = text.value as String? ?: "",
            onValueChange = { text.value = it },
            modifier = Modifier.fillMaxWidth().focusRequester(focus),
            label = { Text(stringResource(R.string.link_or_hash)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(),
        )
        Text(stringResource(R.string.link_or_hash_help), modifier = Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodySmall)
    }
}

/** The main screen's top bar, by the list's state: the search field, the checked torrents' actions, the queue editing, or the title with search, sort and menu. */
@Composable
fun mainTopBar(activity: MainActivity, menuVisible: MutableState<Any?>) {
    val viewModel = activity.getMainViewModel()
    val upMode by viewModel.displayAsUpMode.collectAsState()
    val listMode by viewModel.listMode.collectAsState()
    val query by viewModel.searchQuery.collectAsState()
    when {
        upMode == DisplayAsUpMode.DISPLAY_AS_UP_MODE_SEARCH -> TopAppBar(
            title = {
                TextField(
                    value = query as String? ?: "",
                    onValueChange = { viewModel.savedState["searchQuery"] = it },
                    placeholder = { Text(stringResource(R.string.search_hint)) },
                    singleLine = true,
                )
            },
            navigationIcon = { backButton { viewModel.setDisplayAsUpMode(DisplayAsUpMode.DISPLAY_AS_UP_MODE_NONE) } },
        )

        listMode == ListMode.MODE_MULTI_SELECT -> TopAppBar(
            title = { Text(stringResource(R.string.select_torrents)) },
            navigationIcon = { IconButton(onClick = { activity.clearSelection() }) { Icon(Icons.Filled.Close, stringResource(R.string.cancel)) } },
            actions = {
                IconButton(onClick = { activity.launchInLifecycleScope(TorrentServiceCoroutine(activity, null, 1)) }) {
                    Icon(Icons.Filled.PlayArrow, stringResource(R.string.resume))
                }
                IconButton(onClick = { activity.launchInLifecycleScope(TorrentServiceCoroutine(activity, null, 2)) }) {
                    Icon(painterResource(R.drawable.ic_pause_24dp), stringResource(R.string.pause))
                }
                IconButton(onClick = { activity.launchInLifecycleScope(TorrentServiceCoroutine(activity, null, 3)) }) {
                    Icon(painterResource(R.drawable.ic_delete_24dp), stringResource(R.string.remove_torrent))
                }
                Box {
                    IconButton(onClick = { menuVisible.value = true }) { Icon(Icons.Filled.MoreVert, stringResource(R.string.more)) }
                    DropdownMenu(expanded = menuVisible.value == true, onDismissRequest = { menuVisible.value = false }) {
                        DropdownMenuItem(text = { Text(stringResource(R.string.force_recheck)) }, onClick = {
                            menuVisible.value = false
                            activity.launchInLifecycleScope(TorrentServiceCoroutine(activity, null, 4))
                        })
                        DropdownMenuItem(text = { Text(stringResource(R.string.force_reannounce)) }, onClick = {
                            menuVisible.value = false
                            activity.launchInLifecycleScope(TorrentServiceCoroutine(activity, null, 5))
                        })
                    }
                }
            },
        )

        listMode == ListMode.MODE_MODIFYING_QUEUE -> TopAppBar(
            title = { Text(stringResource(R.string.modify_queue)) },
            navigationIcon = { IconButton(onClick = { ReceiverRoutingLambda(0, activity, MainActivity::class.java, "clearUpMode", "clearUpMode\$Flud()V", 0, 18).invoke() }) { Icon(Icons.Filled.Check, stringResource(R.string.done)) } },
        )

        else -> TopAppBar(
            title = { Text(stringResource(R.string.app_name)) },
            actions = {
                IconButton(onClick = { viewModel.setDisplayAsUpMode(DisplayAsUpMode.DISPLAY_AS_UP_MODE_SEARCH) }) {
                    Icon(Icons.Filled.Search, stringResource(R.string.search_hint))
                }
                sortMenu(viewModel)
                Box {
                    IconButton(onClick = { menuVisible.value = true }) { Icon(Icons.Filled.MoreVert, stringResource(R.string.more)) }
                    DropdownMenu(expanded = menuVisible.value == true, onDismissRequest = { menuVisible.value = false }) {
                        DropdownMenuItem(text = { Text(stringResource(R.string.add_link)) }, onClick = {
                            menuVisible.value = false
                            viewModel.setLoading(true)
                        })
                        DropdownMenuItem(text = { Text(stringResource(R.string.select_torrents)) }, onClick = {
                            menuVisible.value = false
                            viewModel.savedState["listMode"] = ListMode.MODE_MULTI_SELECT
                            viewModel.setDisplayAsUpMode(DisplayAsUpMode.DISPLAY_AS_UP_MODE_SELECT_TORRENTS)
                        })
                        DropdownMenuItem(text = { Text(stringResource(R.string.modify_queue)) }, onClick = {
                            menuVisible.value = false
                            ReceiverRoutingLambda(0, activity, MainActivity::class.java, "modifyQueue", "modifyQueue()V", 0, 16).invoke()
                        })
                        // the screens the main screen opens: settings at their root list, the feeds, the session statistics
                        for ((label, screen) in listOf(R.string.settings to "preferences.MainPreferenceActivity", R.string.rss_feeds to "FeedsMainActivity", R.string.session_status to "SessionStatusActivity")) {
                            DropdownMenuItem(text = { Text(stringResource(label)) }, onClick = {
                                menuVisible.value = false
                                activity.startActivity(android.content.Intent().setClassName(activity, "com.welvano.flud.$screen"))
                            })
                        }
                    }
                }
            },
        )
    }
}

/** The sort menu: each key once; choosing the key sorted by turns its order around. */
@Composable
fun sortMenu(viewModel: TorrentListViewModel) {
    var open by remember { mutableStateOf(false) }
    val selection by viewModel.sortSelection.collectAsState()
    val current = selection as SortSelection
    Box {
        IconButton(onClick = { open = true }) {
            Icon(painterResource(if (current.order == SortOrder.DESC) R.drawable.ic_sort_desc_white_24dp else R.drawable.ic_sort_asc_white_24dp), stringResource(R.string.sort_by))
        }
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            for (key in SortKey.entries) {
                DropdownMenuItem(
                    text = { Text(stringResource(key.label) + if (key == current.key) (if (current.order == SortOrder.DESC) " \u2193" else " \u2191") else "") },
                    onClick = {
                        open = false
                        val order = if (key == current.key && current.order != SortOrder.DESC) SortOrder.DESC else SortOrder.ASC
                        viewModel.saveSortSelection(SortSelection(key, order))
                    },
                )
            }
        }
    }
}

/** The question before removing torrents: title, text, and whether their downloaded data goes too. */
@Composable
fun removeDialog(title: String, text: String, onConfirm: (Boolean) -> Unit, onDismiss: () -> Unit) {
    var withData by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column {
                Text(text)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = withData, onCheckedChange = { withData = it })
                    Text(stringResource(R.string.delete_data_too))
                }
            }
        },
        confirmButton = { TextButton(onClick = { onConfirm(withData) }) { Text(stringResource(R.string.remove)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/** The first run's question: download over Wi-Fi only? */
@Composable
fun wifiOnlyDialog(initial: Boolean, onAnswer: (Boolean) -> Unit) {
    var wifiOnly by remember { mutableStateOf(initial) }
    AlertDialog(
        onDismissRequest = {},
        title = { Text(stringResource(R.string.pref_wifi_only)) },
        text = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.wifi_only_question), modifier = Modifier.weight(1f))
                Switch(checked = wifiOnly, onCheckedChange = { wifiOnly = it })
            }
        },
        confirmButton = { TextButton(onClick = { onAnswer(wifiOnly) }) { Text(stringResource(R.string.ok)) } },
    )
}

/** A prompt with a check box. */
@Composable
fun promptDialog(message: String?, checked: Boolean, title: String, onConfirm: () -> Unit, onOther: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column {
                if (message != null) Text(message)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = checked, onCheckedChange = { onOther() })
                }
            }
        },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/** The selected torrent's settings: sequential download and first and last pieces first. */
@Composable
fun torrentSettingsDialog(details: TorrentDetails?, onDismiss: () -> Unit, onApply: (TorrentDetails) -> Unit) {
    if (details == null) return
    var sequential by remember(details) { mutableStateOf(details.sequentialDownload) }
    var firstLast by remember(details) { mutableStateOf(details.firstAndLastPiecesFirst) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(details.name ?: "") },
        text = {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.sequential_download), modifier = Modifier.weight(1f))
                    Switch(checked = sequential, onCheckedChange = { sequential = it })
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.first_and_last_pieces_first), modifier = Modifier.weight(1f))
                    Switch(checked = firstLast, onCheckedChange = { firstLast = it })
                }
            }
        },
        confirmButton = { TextButton(onClick = { onApply(details.copy(sequentialDownload = sequential, firstAndLastPiecesFirst = firstLast)) }) { Text(stringResource(R.string.apply)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/** Shows the view model's messages (string resource ids or texts) as snackbars. */
@Composable
fun viewModelMessages(viewModel: TorrentListViewModel, host: SnackbarHostState) {
    val context = LocalContext.current
    LaunchedEffect(viewModel) {
        viewModel.events.collect { message ->
            host.showSnackbar(if (message is Int) context.getString(message) else message.toString())
        }
    }
}

/** The pause / resume button of a row. */
@Composable
fun pauseResumeButton(paused: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = Modifier.size(60.dp)) {
        if (paused) Icon(Icons.Filled.PlayArrow, stringResource(R.string.resume))
        else Icon(painterResource(R.drawable.ic_pause_24dp), stringResource(R.string.pause))
    }
}

/** The state line of a row: state and progress, peers and time left. */
@Composable
fun statusText(finished: Boolean, paused: Boolean, state: Byte, progress: Float, error: Boolean, peers: Int, connectedPeers: Int, eta: Double) {
    val onlyState = (state.toInt() and (SmallTorrentStatus.PAUSED.toInt() or SmallTorrentStatus.QUEUED.toInt()).inv())
    val name = when {
        error -> R.string.error
        paused -> R.string.state_paused
        state.toInt() and SmallTorrentStatus.QUEUED.toInt() != 0 -> R.string.state_queued
        onlyState == SmallTorrentStatus.CHECKING_FILES.toInt() || onlyState == SmallTorrentStatus.CHECKING_RESUME_DATA.toInt() -> R.string.state_checking
        onlyState == SmallTorrentStatus.DOWNLOADING_METADATA.toInt() -> R.string.downloading_metadata
        onlyState == SmallTorrentStatus.DOWNLOADING.toInt() -> R.string.state_downloading
        onlyState == SmallTorrentStatus.FINISHED.toInt() -> R.string.state_finished
        onlyState == SmallTorrentStatus.SEEDING.toInt() -> R.string.state_seeding
        onlyState == SmallTorrentStatus.ALLOCATING.toInt() -> R.string.state_allocating
        else -> R.string.state_unknown
    }
    val parts = mutableListOf(stringResource(name), String.format(Locale.US, "%.1f%%", progress * 100))
    if (!paused && !finished) {
        parts += "$connectedPeers/$peers " + stringResource(R.string.peers)
        if (eta > 0 && eta < 8640000) parts += stringResource(R.string.eta) + " " + formatDuration(eta.toLong())
    }
    Text(parts.joinToString(" \u2022 "), style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
}

/** The transfer line of a row: done and total size, and the rates. */
@Composable
fun transferText(finished: Boolean, downloadRate: Int, uploadRate: Int, doneSize: Long, totalSize: Long) {
    val context = LocalContext.current
    val sizes = if (finished) formatSize(context, totalSize) else formatSize(context, doneSize) + " / " + formatSize(context, totalSize)
    val rates = (if (finished) "" else "\u2193 " + formatSize(context, downloadRate.toLong()) + "/s  ") + "\u2191 " + formatSize(context, uploadRate.toLong()) + "/s"
    Text("$sizes  $rates", style = MaterialTheme.typography.bodySmall, maxLines = 1)
}

/** The progress bar of a row. */
@Composable
fun progressBar(progress: () -> Float, modifier: Modifier) = LinearProgressIndicator(progress = progress, modifier = modifier)

/** A row's text column: the name and the two lines. */
@Composable
fun rowText(status: SmallTorrentStatus, modifier: Modifier) {
    Column(modifier) {
        Text(status.name, maxLines = 2, overflow = TextOverflow.Ellipsis, modifier = Modifier.fillMaxWidth().padding(bottom = 2.dp))
        progressBar({ status.progress }, Modifier.fillMaxWidth().padding(vertical = 4.dp))
        statusText(status.isFinished, status.isPaused, status.state, status.progress, status.isError, status.numPeers, status.numConnectedPeers, status.eta)
        transferText(status.isFinished, status.downloadRate, status.uploadRate, status.doneSize, status.totalSize)
    }
}

/** The check box of a row while torrents are selected. */
@Composable
fun rowCheckBox(checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
    Checkbox(checked = checked, onCheckedChange = onCheckedChange, modifier = Modifier.size(60.dp))

fun formatSize(context: Context, bytes: Long): String = android.text.format.Formatter.formatShortFileSize(context, bytes)

fun formatDuration(seconds: Long): String = when {
    seconds >= 86400 -> "${seconds / 86400}d ${seconds % 86400 / 3600}h"
    seconds >= 3600 -> "${seconds / 3600}h ${seconds % 3600 / 60}m"
    seconds >= 60 -> "${seconds / 60}m ${seconds % 60}s"
    else -> "${seconds}s"
}

fun onPrimary(scheme: androidx.compose.material3.ColorScheme): Long = colorValue(scheme.onPrimary)

@Composable
fun pluralString(id: Int, count: Int, args: Array<Any>): String = androidx.compose.ui.res.pluralStringResource(id, count, *args)

/**
 * The content of the in-app chooser's dialog (AppUtils.ItemListContent's, drawn by ItemListLambda): the title, the
 * folder shown, its list (items: the first commit's ListItemsBuilder), the subtitle where there is one, and Cancel.
 */
@Composable
fun itemListDialog(title: String, currentPath: String, subtitle: String?, listState: androidx.compose.foundation.lazy.LazyListState,
    items: (androidx.compose.foundation.lazy.LazyListScope) -> Any?, onDismiss: () -> Any?) {
    androidx.compose.material3.Surface(Modifier.fillMaxWidth().padding(24.dp), shape = MaterialTheme.shapes.extraLarge, tonalElevation = 6.dp) {
        Column(Modifier.padding(24.dp)) {
            Text(title, style = MaterialTheme.typography.headlineSmall)
            Text(currentPath)
            androidx.compose.foundation.lazy.LazyColumn(Modifier.weight(1f, fill = false), state = listState) { items(this) }
            if (subtitle != null) Text(subtitle)
            TextButton(onClick = { onDismiss() }, modifier = Modifier.align(Alignment.End)) { Text(stringResource(R.string.cancel)) }
        }
    }
}

/** A row of the in-app chooser's list: a folder (its name with a slash), a file, or ".." (up). */
@Composable
fun chooserRow(label: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(label) }
}

/** Scrolls the in-app chooser's list to a row once the list has it. */
fun scrollChooser(scope: kotlinx.coroutines.CoroutineScope, listState: androidx.compose.foundation.lazy.LazyListState, index: Int) {
    scope.launch {
        androidx.compose.runtime.snapshotFlow { listState.layoutInfo.totalItemsCount }.first { it > index }
        listState.scrollToItem(index)
    }
}

fun primaryContainer(scheme: androidx.compose.material3.ColorScheme): Long = colorValue(scheme.primaryContainer)

fun onPrimaryContainer(scheme: androidx.compose.material3.ColorScheme): Long = colorValue(scheme.onPrimaryContainer)

fun surfaceVariant(scheme: androidx.compose.material3.ColorScheme): Long = colorValue(scheme.surfaceVariant)

/** A dimension resource, in dp. */
@Composable
fun dimension(id: Int): Float = androidx.compose.ui.res.dimensionResource(id).value

/** A text in a style, with an optional font weight. */
@Composable
fun styledText(text: String, modifier: Modifier?, style: androidx.compose.ui.text.TextStyle, fontWeight: androidx.compose.ui.text.font.FontWeight?) {
    Text(text, modifier = modifier ?: Modifier, style = style, fontWeight = fontWeight)
}

@Composable
fun stringWithArgs(id: Int, args: Array<Any>): String = stringResource(id, *args)

@Composable
fun divider() = androidx.compose.material3.HorizontalDivider()

/** A pager state that starts at a page, with the page count given by a function. */
@Composable
fun rememberPager(initialPage: Int, pageCount: () -> Any?): androidx.compose.foundation.pager.PagerState =
    androidx.compose.foundation.pager.rememberPagerState(initialPage) { pageCount() as Int }

/** The tabs over the pager; content is the composable lambda of the tabs. */
@Composable
fun tabRow(pager: androidx.compose.foundation.pager.PagerState, content: Any) {
    androidx.compose.material3.PrimaryTabRow(selectedTabIndex = pager.currentPage) { LambdaCalls.invoke2(content, currentComposer, 0) }
}

/** The list's pages tabs: one per page, going to its page. */
@Composable
fun pageTabItems(pager: androidx.compose.foundation.pager.PagerState, viewModel: TorrentListViewModel) {
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    TorrentFilter.entries.forEachIndexed { index, page ->
        androidx.compose.material3.Tab(
            selected = pager.currentPage == index,
            onClick = {
                viewModel.setCurrentPage(page)
                scope.launch { pager.animateScrollToPage(index) }
            },
            text = { Text(stringResource(page.title)) },
        )
    }
}

/** The horizontal pager of the list's pages; content is the page's composable lambda (scope, page, composer, changed). */
@Composable
fun pager(state: androidx.compose.foundation.pager.PagerState, modifier: Modifier, alignment: Alignment.Vertical, content: Any) {
    androidx.compose.foundation.pager.HorizontalPager(state = state, modifier = modifier, beyondViewportPageCount = 1, verticalAlignment = alignment) { page ->
        @Suppress("UNCHECKED_CAST")
        (content as kotlin.jvm.functions.Function4<Any?, Any?, Any?, Any?, Any?>).invoke(this, page, currentComposer, 0)
    }
}

/** The add button: opens the .torrent file picker. */
@Composable
fun addTorrentButton(onClick: () -> Unit, modifier: Modifier, expanded: Boolean, contentColor: Long, containerColor: Long) {
    androidx.compose.material3.ExtendedFloatingActionButton(
        text = { Text(stringResource(R.string.add_torrent)) },
        icon = { Icon(Icons.Filled.Add, stringResource(R.string.add_torrent)) },
        onClick = onClick,
        modifier = modifier,
        expanded = expanded,
        containerColor = color(containerColor),
        contentColor = color(contentColor),
    )
}

/** A scrim that closes what is over it when tapped. */
@Composable
fun dismissOverlay(onDismiss: () -> Unit, modifier: Modifier) {
    Box(modifier.clickable(onClick = onDismiss))
}

/** The details pane's .torrent save: a folder chooser starting in the model's folder; the chosen folder's path goes to onGranted. */
@Composable
fun saveDialog(model: SaveDialogModel, onGranted: (Any?) -> Unit, onDismiss: () -> Unit) {
    val activity = LocalContext.current as android.app.Activity
    DisposableEffect(model) {
        val picker = com.welvano.flud.dialogs.FolderPickerDialog(activity, model.title, model.folder)
        picker.listener = com.welvano.flud.dialogs.FolderPickerDialog.FolderChosenListener { _, path, _ -> onGranted(path) }
        picker.dialog.setOnDismissListener { onDismiss() }
        picker.dialog.show()
        onDispose { picker.dialog.setOnDismissListener(null); picker.dialog.dismiss() }
    }
}

/** Runs a composer group under a key around a string resource. */
fun groupedString(composer: androidx.compose.runtime.Composer, key: Int, id: Int): String {
    composer.startReplaceGroup(key)
    val text = StringResources.stringResource(id, composer)
    composer.endReplaceGroup()
    return text
}

/** A row's name. */
@Composable
fun rowName(name: String) = Text(name, maxLines = 2, overflow = TextOverflow.Ellipsis, modifier = Modifier.fillMaxWidth().padding(bottom = 2.dp))

@Composable
fun spacer(modifier: Modifier) = androidx.compose.foundation.layout.Spacer(modifier)

/** While the queue is edited, a finished torrent (out of the queue) shows neither handle nor button. */
fun hidesPauseButton(status: SmallTorrentStatus): Boolean = status.isFinished

@Composable
fun buttonLabel(label: Int) = Text(stringResource(label))

/** The details pane stand-in: the selected torrent's name and state, or a hint. */
@Composable
fun detailsPane(viewModel: TorrentDownloaderViewModel, padding: PaddingValues, modifier: Modifier) {
    val status by viewModel.torrentStatus.collectAsState()
    val big = status as com.welvano.libtorrent.BigTorrentStatus?
    Column(modifier.padding(padding).padding(16.dp)) {
        if (big == null) Text(stringResource(R.string.select_a_torrent)) else Text(big.name)
    }
}

/**
 * A page of the torrent list: a progress bar until the list is ready, the empty text, or the rows. A row opens its
 * torrent on a tap (or, while torrents are selected, checks it) and starts the selection on a long press; while the
 * queue is edited, a row's handle drags it to another queue position.
 */
@Composable
fun torrentList(
    list: List<*>?, emptyText: String, ready: Boolean, listMode: ListMode?, @Suppress("UNUSED_PARAMETER") sort: SortSelection?,
    onRefresh: (Any?) -> Unit, onScrolledToTop: (Any?) -> Unit, onPauseResume: (Any?) -> Unit, onCheck: (Any?, Any?) -> Unit,
    onOpen: (Any?) -> Unit, onLongPress: (Any?) -> Unit, padding: PaddingValues, onQueueMove: ((Any?, Any?) -> Any?)?, allTorrents: List<*>?,
) {
    val state = androidx.compose.foundation.lazy.rememberLazyListState()
    val atTop = state.firstVisibleItemIndex == 0
    LaunchedEffect(atTop) { onScrolledToTop(atTop) }
    LaunchedEffect(Unit) { onRefresh(null) }
    when {
        list == null -> if (!ready) LinearProgressIndicator(Modifier.fillMaxWidth().padding(padding))
        list.isEmpty() -> Box(Modifier.fillMaxWidth().padding(padding).padding(16.dp)) { Text(emptyText) }
        else -> androidx.compose.foundation.lazy.LazyColumn(state = state, contentPadding = padding) {
            items(list.size, key = { (list[it] as SmallTorrentStatus).hash }) { index ->
                val status = list[index] as SmallTorrentStatus
                val mode = listMode ?: ListMode.MODE_NORMAL
                val handle = if (mode == ListMode.MODE_MODIFYING_QUEUE && onQueueMove != null) {
                    Modifier.queueDrag(index, list, allTorrents, onQueueMove)
                } else Modifier
                Box(
                    Modifier.fillMaxWidth().combinedClickable(
                        onClick = { if (mode == ListMode.MODE_MULTI_SELECT) onCheck(status, !status.isChecked) else onOpen(status) },
                        onLongClick = { onLongPress(status) },
                    ),
                ) {
                    LambdaCalls.invoke2(
                        ComposeContentLambda(mode, status, { onPauseResume(status) }, { checked: Any? -> onCheck(status, checked) }, mode == ListMode.MODE_MODIFYING_QUEUE, handle),
                        currentComposer, 0,
                    )
                }
            }
        }
    }
}

/** A queue handle's drag: on release, the torrent moves to the position of the row it was dropped on. */
private fun Modifier.queueDrag(index: Int, list: List<*>, allTorrents: List<*>?, onQueueMove: (Any?, Any?) -> Any?): Modifier =
    pointerInput(index, list) {
        var dragged = 0f
        detectVerticalDragGestures(
            onDragStart = { dragged = 0f },
            onVerticalDrag = { _, amount -> dragged += amount },
            onDragEnd = {
                val rows = (dragged / (72.dp.toPx())).toInt()
                val target = (index + rows).coerceIn(0, list.size - 1)
                if (target != index) {
                    val status = list[index] as SmallTorrentStatus
                    val over = list[target] as SmallTorrentStatus
                    val targetHash = (allTorrents?.firstOrNull { (it as SmallTorrentStatus).hash == over.hash } as SmallTorrentStatus?)?.hash ?: over.hash
                    onQueueMove(status.hash, TorrentAction.MoveTo(targetHash))
                }
            },
        )
    }

/** The toggle's content colors: the theme's content color when selected, its variant when not. */
@Composable
fun defaultToggleColors(): ColorPair =
    ColorPair(colorValue(androidx.compose.material3.LocalContentColor.current), colorValue(MaterialTheme.colorScheme.onSurfaceVariant))

/** A button-like selectable area: click and long click, with a ripple. */
fun selectable(modifier: Modifier, @Suppress("UNUSED_PARAMETER") selected: Boolean, onLongClick: (() -> Unit)?, onClick: () -> Unit): Modifier =
    modifier.combinedClickable(role = androidx.compose.ui.semantics.Role.Button, onLongClick = onLongClick, onClick = onClick)

/** Content drawn with a content color (a packed color). */
@Composable
fun provideContentColor(contentColor: Long, content: Any) {
    androidx.compose.runtime.CompositionLocalProvider(androidx.compose.material3.LocalContentColor provides color(contentColor)) {
        LambdaCalls.invoke2(content, currentComposer, 0)
    }
}

/** Content inside a scaffold's padding. */
@Composable
fun paddedContent(padding: PaddingValues, content: Any) {
    Box(Modifier.padding(padding)) { LambdaCalls.invoke2(content, currentComposer, 0) }
}

/** A boolean preference as state: each value set is written to the preferences. */
fun preferenceState(preferences: android.content.SharedPreferences, key: String, default: Boolean): MutableState<Any?> {
    val state = mutableStateOf<Any?>(preferences.getBoolean(key, default))
    return object : MutableState<Any?> by state {
        override var value: Any?
            get() = state.value
            set(value) {
                state.value = value
                preferences.edit().putBoolean(key, value == true).apply()
            }
    }
}

/** The consent page: the request, the usage statistics switch and the accept button. */
@Composable
fun consentActions(usageStatistics: Boolean, onUsageStatistics: (Any?) -> Any?, onAccept: () -> Any?) {
    Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.setup_consent_title), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.policy_agreement_disclaimer, stringResource(R.string.privacy_policy)))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.setup_usage_statistics), modifier = Modifier.weight(1f))
            Switch(checked = usageStatistics, onCheckedChange = { onUsageStatistics(it) })
        }
        androidx.compose.material3.Button(onClick = { onAccept() }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.setup_accept))
        }
    }
}
