/*
 * Draws the add-torrent screen in Material 3 and holds the small helpers that the screen's Java
 * lambdas call: colours as Long values, top bar pieces, tabs and snackbars. addTorrentScreen
 * switches on the load state in infoState. A ReadyState gets a tab row and the
 * TorrentStatusContent page for the selected tab, an InvalidUri or a download in progress gets a
 * centred message, and anything else gets a loading message. fileBrowser draws the view model's
 * AdState and sends every tap back through the callbacks it is given, keeping no state of its own.
 * billingEvents turns BillingManager purchase events into snackbars, and billingDialog offers its
 * billing flow.
 */
@file:JvmName("AddTorrentComposables")
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)

package unnamed

// The add-torrent screen's composables that the decompiled files call by name (AddTorrentActivityLambda,
// AddTorrentActivity.AddTorrentContent, AppComposeUtils.ShowFileItemHost, BottomSheets), on Material 3.

import android.os.Build
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.welvano.flud.AddTorrentActivity
import com.welvano.flud.R
import com.welvano.libtorrent.TorrentInfo

/** Arrangement.spacedBy(space.dp). */
fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

/** Color.Unspecified, packed: an icon keeps its own colours. */
fun unspecifiedColor(): Long = colorValue(Color.Unspecified)

/** The body text style in the secondary text colour. */
@Composable
fun secondaryBodyStyle(): TextStyle =
    MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurfaceVariant)

/**
 * With no progress given, this overload draws the bar that runs without end.
 */
@Composable
fun progressIndicator(modifier: Modifier) {
    LinearProgressIndicator(modifier)
}

/** The top bar's close button. */
@Composable
fun closeButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // The platform's cancel string is the icon's description for accessibility services.
        Icon(Icons.Filled.Close, stringResource(android.R.string.cancel))
    }
}

/** The app's theme (FludTheme.kt: DynamicColorSchemes.DynamicMaterialTheme). */
@Composable
fun appTheme(content: Any) = appThemeHost(content)

/** The top bar's title (TaggedLambda tag 2). */
@JvmField
val addTorrentTitle: @Composable () -> Unit = { Text(stringResource(R.string.add_torrent), maxLines = 1) }

/** The theme's surface colour, packed (TaggedLambda tag 2's top bar). */
@Composable
fun surfaceColor(): Long = colorValue(MaterialTheme.colorScheme.surface)

/**
 * The on-surface colour in the same Long form that surfaceColor uses, for content drawn on the
 * surface.
 */
@Composable
fun onSurfaceColor(): Long = colorValue(MaterialTheme.colorScheme.onSurface)

/** TopAppBarDefaults.topAppBarColors on a container and a content colour (TopBarDefaults.colors). */
@Composable
fun topBarColors(containerColor: Long, contentColor: Long): TopAppBarColors {
    // Color keeps its value as a ULong, and toULong reinterprets the Long's bits unchanged, so a
    // Long taken from that value gives the same colour back even when it is negative.
    val content = Color(contentColor.toULong())
    // Title, navigation icon and action icons all take the one content colour.
    return TopAppBarDefaults.topAppBarColors(
        containerColor = Color(containerColor.toULong()), titleContentColor = content,
        navigationIconContentColor = content, actionIconContentColor = content,
    )
}

/** The top bar's Add (AddActionLambda), enabled once the torrent can be added and nothing runs. */
@Composable
fun addButton(activity: AddTorrentActivity, infoState: State<*>) {
    // collectAsState recomposes the button on each change of isBusy, so Add greys out while the
    // view model is busy.
    val busy by activity.viewModel.isBusy.collectAsState()
    // Loading, downloading and invalid states all keep Add off, and so does a busy view model; a
    // click runs AddTorrentActions kind 4.
    TextButton(onClick = { AddTorrentActions(activity, 4).invoke() }, enabled = infoState.value is ReadyState && !busy) {
        Text(stringResource(R.string.add))
    }
}

/** A tab (TabItems.tab) and its label (TabLabelLambda). */
@Composable
fun tab(selected: Boolean, onClick: () -> Any?, text: Any) {
    // text comes from Java untyped. It is cast to a (composer, changed) function and called with
    // the current composer and 0, so a label of another shape throws ClassCastException during
    // composition.
    @Suppress("UNCHECKED_CAST")
    Tab(selected, onClick = { onClick() }, text = { (text as (Any?, Int) -> Any?).invoke(currentComposer, 0) })
}

@Composable
fun tabLabel(titleRes: Int) {
    Text(stringResource(titleRes))
}

@Composable
fun snackbarHost(hostState: SnackbarHostState) {
    SnackbarHost(hostState)
}

/**
 * The screen under the top bar: what is being read or fetched, why an input is refused, or the
 * torrent's two pages (info and options, files).
 */
@Composable
fun addTorrentScreen(activity: AddTorrentActivity, infoState: State<*>, optionsState: State<*>, padding: PaddingValues) {
    // Padding goes first, so fillMaxSize fills only the area left inside the scaffold's bars.
    Column(Modifier.padding(padding).fillMaxSize()) {
        // The branch is chosen by runtime type; a null or any state not listed falls through to
        // the loading message.
        when (val state = infoState.value) {
            is ReadyState -> {
                val tabState = remember { mutableIntStateOf(0) }
                // The remembered index is rewritten from the ready state on every pass, so the
                // tabs lambda sees the view model's choice; for example, a selectedTab with
                // ordinal 1 sets it to 1.
                tabState.intValue = state.selectedTab.ordinal
                // The indicator follows the same ordinal, so the enum order must match the tab
                // order.
                TabRow(selectedTabIndex = state.selectedTab.ordinal) {
                    // the tabs of TaggedLambda tag 3
                    TaggedLambda(tabState, activity, 3.toByte()).invoke(currentComposer, 0)
                }
                // the page (TorrentStatusContent: 0 info, 1 files)
                val context = LocalContext.current
                // The flag starts false and outlives recompositions; remember resets it to false
                // if this branch leaves composition, for example when the state stops being ready.
                val dialogState = remember { mutableStateOf(false) }
                // Zero padding is passed because the enclosing column has already applied the
                // scaffold's padding.
                TorrentStatusContent(state, activity, context, remember { DisplayState(1) }, dialogState, PaddingValues(0.dp), optionsState)
                    .invoke(null, state.selectedTab.ordinal, currentComposer, 0)
            }
            is InvalidUri -> message(stringResource(state.error.messageRes), warning = true, progress = null)
            is AddTorrentFileDownloadingUiState -> message(
                stringResource(R.string.downloading_torrent_file) + " " + state.downloadProgressText, warning = false,
                progress = if (state.isDownloadIndeterminate) -1f else state.downloadProgress,
            )
            else -> message(stringResource(R.string.loading), warning = false, progress = -1f)
        }
    }
}

/** A centred message, with a warning sign or a progress bar (-1 while the progress is unknown). */
@Composable
private fun message(text: String, warning: Boolean, progress: Float?) {
    // The 24 dp inset keeps long messages off the screen edges, and the box centres the column
    // both ways.
    Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // A null progress draws no bar, as for the invalid-input message. A negative value
            // such as -1f draws the running bar, and any other value draws a fixed fraction, so
            // 0.25f fills a quarter.
            if (progress != null) {
                if (progress < 0) LinearProgressIndicator(Modifier.width(160.dp))
                else LinearProgressIndicator(progress = { progress }, modifier = Modifier.width(160.dp))
            }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (warning) {
                    // An Unspecified tint keeps the drawable's own colours instead of recolouring
                    // it.
                    Icon(painterResource(R.drawable.ic_warning_yellow_24dp), null, Modifier.size(24.dp), tint = Color.Unspecified)
                }
                Text(text, style = secondaryBodyStyle())
            }
        }
    }
}

/**
 * The file browser (AppComposeUtils.ShowFileItemHost): the folder's path and Up, search, all and
 * none, what is selected, the file-type chips, and the entries with a box each. A tap opens a folder or
 * ticks a file, a long press opens the entry's priorities.
 */
@Composable
fun fileBrowser(
    query: String?, adState: AdState, onQueryChange: (Any?) -> Any?, onStartSearch: (Any?) -> Any?, onOpen: (Any?, Any?) -> Any?,
    onLongPress: (Any?) -> Any?, onCheck: (Any?, Any?) -> Any?, goUp: () -> Any?, selectAll: () -> Any?, selectNone: () -> Any?,
    stopSearch: () -> Any?, onChip: (Any?, Any?) -> Any?,
) {
    // The context is read once here because formatSize needs a Context, both in the summary and in
    // the rows below.
    val context = LocalContext.current
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            // A non-null query means a search is open, even an empty one, which is how
            // OneArgMethodRef kind 3 opens it; the path, Up and Search are then hidden.
            if (query != null) {
                OutlinedTextField(
                    value = query, onValueChange = { onQueryChange(it) }, singleLine = true, modifier = Modifier.weight(1f),
                    placeholder = { Text(stringResource(R.string.search_files)) },
                )
                IconButton(onClick = { stopSearch() }) { Icon(Icons.Filled.Close, stringResource(R.string.stop_search)) }
            } else {
                // Up is offered only while isComplete is false.
                if (!adState.isComplete) {
                    IconButton(onClick = { goUp() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.folder_up)) }
                }
                // Path segments are joined under a leading slash, so [Music, Live] shows
                // /Music/Live and an empty path shows just /.
                Text("/" + adState.folder.path().joinToString("/"), Modifier.weight(1f).padding(start = 12.dp), maxLines = 1)
                IconButton(onClick = { onStartSearch(null) }) { Icon(Icons.Filled.Search, stringResource(R.string.search_files)) }
            }
            // All and None are shown whether or not a search is open.
            TextButton(onClick = { selectAll() }) { Text(stringResource(R.string.select_all)) }
            TextButton(onClick = { selectNone() }) { Text(stringResource(R.string.select_none)) }
        }
        // The string is filled with the selected count, the leaf count of the whole file tree and
        // the formatted selected size, for example 3, 10 and 1.2 GB.
        Text(
            stringResource(R.string.selected_files, adState.selectedCount, adState.fileTree.leaves.size, TorrentInfo.formatSize(context, adState.selectedSize)),
            Modifier.padding(horizontal = 16.dp, vertical = 4.dp), style = secondaryBodyStyle(),
        )
        // No chip row is drawn for null or empty chips. A tap sends the inverse of the chip's
        // flag, and a missing entry counts as off, so that chip turns on.
        adState.chips?.takeIf { it.isNotEmpty() }?.let { chips -> CategoryChips(chips) { onChip(it, chips[it] != true) } }
        HorizontalDivider()
        LazyColumn(Modifier.fillMaxSize()) {
            // Rows are keyed by position only, so each callback's index is the entry's place in
            // adState.files.
            itemsIndexed(adState.files) { index, node ->
                val state = node.getState()
                // A tap on a file sends true only when its state is 0, so any other state sends
                // false; a folder tap opens it and never reaches onCheck.
                Row(
                    Modifier.fillMaxWidth()
                        .combinedClickable(
                            onClick = { if (node is FolderNode) onOpen(index, node) else onCheck(index, state.toInt() == 0) },
                            onLongClick = { onLongPress(index) },
                        )
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Clicking the box sends true for an empty box or a mixed one, so a mixed
                    // entry is treated like an unticked one.
                    TriStateCheckbox(
                        state = when (state) {
                            0.toByte() -> ToggleableState.Off
                            FileNode.MIXED -> ToggleableState.Indeterminate
                            else -> ToggleableState.On
                        },
                        onClick = { onCheck(index, state.toInt() == 0 || state == FileNode.MIXED) },
                    )
                    Column(Modifier.weight(1f)) {
                        Text(node.name, maxLines = 2)
                        // The separator and priority name are added only when priorityLabel
                        // returns one, so normal and mixed entries show their size alone.
                        Text(
                            TorrentInfo.formatSize(context, node.size) + priorityLabel(state)?.let { " · $it" }.orEmpty(),
                            style = secondaryBodyStyle(),
                        )
                    }
                    // The arrow marks folders, the only entries that a tap opens.
                    if (node is FolderNode) Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
                }
            }
        }
    }
}

/** The label of a priority other than normal, as the details show it (none for a folder of mixed priorities). */
@Composable
private fun priorityLabel(priority: Byte): String? =
    priorityIndex(priority).takeIf { priority != FileNode.MIXED && it != 1 }?.let { stringArrayResource(R.array.priorities)[it] }

/** The file sheet (BottomSheets.fileDetailsSheet): the priorities to give the entry. */
@Composable
fun fileSheet(onDismiss: () -> Any?, onPriority: (Any?) -> Any?) {
    // Swiping or tapping the scrim calls onDismiss; choosing a priority calls only onPriority, so
    // closing the sheet afterwards is up to that callback.
    ModalBottomSheet(onDismissRequest = { onDismiss() }) {
        Text(stringResource(R.string.priority), Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
        val labels = stringArrayResource(R.array.priorities)
        // Labels and PRIORITIES are matched by position, so the array must list at least as many
        // names in the same order, or labels[index] throws.
        for ((index, priority) in PRIORITIES.withIndex()) {
            Text(
                labels[index],
                Modifier.fillMaxWidth().combinedClickable(onClick = { onPriority(priority) }).padding(16.dp),
            )
        }
        Spacer(Modifier.size(24.dp))
    }
}

/** Premium messages of the billing manager as snackbars. */
@Composable
fun billingEvents(billingManager: BillingManager, hostState: SnackbarHostState) {
    val context = LocalContext.current
    // Keyed on the manager, collection restarts only for a different manager and stops when this
    // composable leaves.
    LaunchedEffect(billingManager) {
        // receiveAsFlow hands each event to just one collector, so an event taken here is not seen
        // by another collector of the same channel.
        billingManager.purchaseEvents.receiveAsFlow().collect { event ->
            val text = when (event) {
                PurchaseEvent.PURCHASED -> R.string.premium_purchased
                PurchaseEvent.PENDING -> R.string.premium_pending
                PurchaseEvent.RESTORE_FAILED -> R.string.premium_restore_failed
                PurchaseEvent.RESTORE_NONE_FOUND -> R.string.premium_restore_none
                // A null event is skipped, not shown.
                null -> return@collect
            }
            // showSnackbar suspends until the snackbar is dismissed, so later events are not taken
            // until then and show one after another.
            hostState.showSnackbar(context.getString(text))
        }
    }
}

/** A premium feature was asked for: the message, with Buy (the billing flow) and Cancel. */
@Composable
fun billingDialog(message: String?, billingManager: BillingManager, activity: AddTorrentActivity, onDismiss: () -> Any?) {
    // Only a null message hides the dialog; any other text, even an empty one, shows it.
    if (message == null) return
    // Buy calls onDismiss before launchBillingFlow, so the message is handed back before the store
    // flow starts.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        text = { Text(message) },
        confirmButton = {
            TextButton(onClick = {
                onDismiss()
                billingManager.launchBillingFlow(activity)
            }) { Text(stringResource(R.string.buy_premium)) }
        },
        dismissButton = { TextButton(onClick = { onDismiss() }) { Text(stringResource(android.R.string.cancel)) } },
    )
}
