/*
 * Draws FeedsMainActivity's feeds screen in Compose. FeedsContentLambda runs FeedsRoot inside
 * FludTheme. FeedsRoot collects four view-model flows (feeds, selected index, back stack, dialog
 * state), picks the items page or the ScreenLambda list from the top of the back stack, and draws
 * FeedDialog over either page. FeedDialog's confirm button starts UrlSubmitCoroutine, which passes
 * the checked values to a FeedSaver. That saver closes the dialog and queues a SaveFeedTask, which
 * changes the feed through the service and then invalidates t_feeds, so FeedQueries flows read the
 * list again.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.preference.PreferenceManager
import com.welvano.flud.ClearLoadingFunction
import com.welvano.flud.FeedsMainActivity
import com.welvano.flud.ProcessFeedListAction
import com.welvano.flud.R
import com.welvano.flud.addFeed
import com.welvano.libtorrent.FeedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * FeedsMainActivity's content, by kind: 3 the feeds screen in the app's theme. The page on top of the view model's
 * back stack (filterOptions) shows: the feed list (ScreenLambda case 2) or the selected feed's items; the add/edit
 * dialog follows the view model's expandedState.
 */
class FeedsContentLambda(private val activity: FeedsMainActivity, private val kind: Byte) :
    kotlin.jvm.functions.Function2<Composer, Int, Unit> {

    /**
     * Built once per instance, so each invoke draws the same tree inside the app theme.
     */
    private val content: @Composable () -> Unit = { FludTheme { FeedsRoot(activity) } }

    /**
     * The composable lambda is called in the same Function2<Composer, Int, Unit> form this class
     * implements, with composer and changed passed on as given.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as kotlin.jvm.functions.Function2<Composer, Int, Unit>).invoke(composer, changed)
    }
}

@Composable
private fun FeedsRoot(activity: FeedsMainActivity) {
    val viewModel = activity.viewModel
    // The view model's flows are cast to their element types. collectAsStateWithLifecycle collects
    // them only while the activity's lifecycle allows it.
    @Suppress("UNCHECKED_CAST")
    val feeds = (viewModel.feedsStateFlow as kotlinx.coroutines.flow.StateFlow<List<FeedEntry>>).collectAsStateWithLifecycle()
    @Suppress("UNCHECKED_CAST")
    val selected = (viewModel.selectedFeedIdFlow as kotlinx.coroutines.flow.StateFlow<Int?>).collectAsStateWithLifecycle()
    @Suppress("UNCHECKED_CAST")
    val backStack = (viewModel.filterOptionsFlow as kotlinx.coroutines.flow.StateFlow<MutableList<FeedsDestination>>).collectAsStateWithLifecycle()
    @Suppress("UNCHECKED_CAST")
    val dialog by (viewModel.expandedStateFlow as kotlinx.coroutines.flow.StateFlow<LoadingState>).collectAsStateWithLifecycle()
    // An empty back stack falls back to the feed list.
    val top = backStack.value.lastOrNull() ?: FeedsStartDestination
    // Only SelectedFeedDestination shows the items page; any other destination shows the list.
    if (top is SelectedFeedDestination) {
        // Remembered per view model, so the BackHandler and the top-bar arrow share one instance
        // that calls navigateBack.
        val back = remember(viewModel) {
            ProcessFeedListAction(0, viewModel, FeedsMainActivity.FeedsViewModel::class.java, "navigateBack", "navigateBack()V", 0)
        }
        // Installed only while the items page is composed, so system back pops that page instead
        // of closing the activity.
        BackHandler { back.invoke() }
        // No selection becomes -1, and getOrNull returns null for it, just as for an index past
        // the list's end. The page then shows an empty title.
        FeedItemsScreen(activity, feeds.value.getOrNull(selected.value ?: -1)) { back.invoke() }
    } else {
        // ScreenLambda receives the State holders themselves, not their current values. It is
        // remembered per activity.
        val body = remember(activity) { ScreenLambda(activity, selected, feeds, 2) }
        body.invoke(null, currentComposer, 0)
    }
    // The dialog can show over either page; a null feed means a new feed is added.
    if (dialog.show) {
        FeedDialog(activity, dialog.feed)
    }
}

/** The selected feed's items; an item's link opens AddTorrentActivity (FeedLinkAction 0) or is copied (1). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FeedItemsScreen(activity: FeedsMainActivity, feed: FeedEntry?, onBack: () -> Unit) {
    // These items come from the view model's feedItems and are not checked here against the feed
    // passed in.
    @Suppress("UNCHECKED_CAST")
    val items by (activity.viewModel.feedItemsFlow as kotlinx.coroutines.flow.StateFlow<List<FeedItem>>).collectAsStateWithLifecycle()
    // Both link actions are remembered per activity, so recompositions reuse them.
    val open = remember(activity) { FeedLinkAction(activity, 0) }
    val copy = remember(activity) { FeedLinkAction(activity, 1) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(feed?.details?.let { it.name?.takeIf { n -> n.isNotEmpty() } ?: it.link } ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis) },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Navigate back") } },
            )
        },
    ) { padding ->
        if (items.isEmpty()) {
            // When empty, this text sits on top of the empty LazyColumn; both use the Scaffold
            // padding.
            Text(stringResource(R.string.feed_items_empty), Modifier.padding(padding).padding(16.dp))
        }
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            // A click anywhere on the item opens it, while the copy button inside handles its own
            // click.
            items(items) { item ->
                Column(Modifier.fillMaxWidth().clickable { open.invoke(item) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    // A null title or link shows as empty text; the link is cut to one line with
                    // an ellipsis.
                    Text(item.title ?: "", style = MaterialTheme.typography.titleMedium)
                    Text(item.link ?: "", style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    TextButton(onClick = { copy.invoke(item) }) { Text(stringResource(R.string.copy_link)) }
                }
                HorizontalDivider()
            }
        }
    }
}

/**
 * Adds a feed (feed null) or edits one: link, name, auto-download with its save path and an optional regular
 * expression. UrlSubmitCoroutine checks the values; the service adds (AddFeedTask, refusing a known link with
 * feed_exists) or updates the feed.
 */
@Composable
private fun FeedDialog(activity: FeedsMainActivity, feed: FeedEntry?) {
    val viewModel = activity.viewModel
    // A null row means the dialog adds a feed, which picks the title, the button text and whether
    // the link can be edited.
    val row = feed?.details
    val preferences = remember(activity) { PreferenceManager.getDefaultSharedPreferences(activity) }
    // Every field is remembered with feed as the key. Opening the dialog for another feed resets
    // them, while recompositions keep what was typed.
    val url = remember(feed) { mutableStateOf(row?.link ?: "") }
    val name = remember(feed) { mutableStateOf(row?.name ?: "") }
    val autoDownload = remember(feed) { mutableStateOf(row?.autoDownload ?: false) }
    // Starts checked only when the stored feed has a filter.
    val matchRegex = remember(feed) { mutableStateOf(row?.filter != null) }
    val regex = remember(feed) { mutableStateOf(row?.filter ?: "") }
    // With no stored path, the save_path preference is used. It may still be null, which shows as
    // save_path_not_set.
    val savePath = remember(feed) { mutableStateOf(row?.savePath ?: preferences.getString("save_path", null)) }
    // Both error flags are cleared as soon as their field is edited.
    val regexError = remember(feed) { mutableStateOf(false) }
    val urlError = remember(feed) { mutableStateOf(false) }
    val dismiss = remember(viewModel) {
        ClearLoadingFunction(0, viewModel, FeedsMainActivity.FeedsViewModel::class.java, "dismissFeedDialog", "dismissFeedDialog()V", 0)
    }
    // Scope for UrlSubmitCoroutine; Compose cancels its work when the dialog leaves composition.
    val scope = rememberCoroutineScope()
    // The dialog is dismissed first, then SaveFeedTask is queued with the old row. A null
    // autoDownload counts as false through auto == true.
    val saver = FeedSaver { feedName, link, auto, path, filter ->
        dismiss.invoke()
        viewModel.launchTask(SaveFeedTask(row, feedName, link, auto == true, path, filter) as Any as kotlin.jvm.functions.Function2<*, *, *>)
    }
    AlertDialog(
        onDismissRequest = { dismiss.invoke() },
        title = { Text(stringResource(if (row == null) R.string.add_feed else R.string.edit_feed)) },
        text = {
            Column {
                // Editable only when adding; an edit keeps the stored link, since SaveFeedTask
                // uses feed.link.
                OutlinedTextField(url.value, { url.value = it; urlError.value = false }, label = { Text(stringResource(R.string.feed_link)) },
                    isError = urlError.value, enabled = row == null, singleLine = true)
                OutlinedTextField(name.value, { name.value = it }, label = { Text(stringResource(R.string.feed_name)) }, singleLine = true)
                CheckRow(autoDownload, R.string.auto_download)
                // Save path and regex appear only with auto-download on, but their state is kept
                // while hidden.
                if (autoDownload.value) {
                    Text(stringResource(R.string.save_path) + ": " + (savePath.value ?: stringResource(R.string.save_path_not_set)),
                        style = MaterialTheme.typography.bodySmall)
                    CheckRow(matchRegex, R.string.match_regex)
                    if (matchRegex.value) {
                        OutlinedTextField(regex.value, { regex.value = it; regexError.value = false }, label = { Text(stringResource(R.string.regex)) },
                            isError = regexError.value, singleLine = true)
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                val submit = UrlSubmitCoroutine(activity, preferences, activity.activityResultLauncher, saver, autoDownload, matchRegex,
                    regex, regexError, url, urlError, name, savePath, null, 0)
                @Suppress("UNCHECKED_CAST")
                scope.launch(block = submit as suspend CoroutineScope.() -> Unit)
            }) { Text(stringResource(if (row == null) R.string.add else R.string.ok)) }
        },
        dismissButton = { TextButton(onClick = { dismiss.invoke() }) { Text(stringResource(R.string.cancel)) } },
    )
}

@Composable
private fun CheckRow(state: MutableState<Boolean>, label: Int) {
    // Clicking anywhere on the row flips the value, just as the checkbox does.
    Row(Modifier.fillMaxWidth().clickable { state.value = !state.value }, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(state.value, { state.value = it })
        Text(stringResource(label))
    }
}

/** Run with the bound service: a new feed is added (refused when its link is known), an edited one updated. */
class SaveFeedTask(
    private val feed: Feed?,
    private val name: String,
    private val link: String,
    private val autoDownload: Boolean,
    private val savePath: String?,
    private val filter: String?,
) : suspend (Any?) -> Unit {
    /**
     * A service object of any other type throws ClassCastException here.
     */
    override suspend fun invoke(service: Any?) {
        val torrentService = service as com.welvano.flud.TorrentDownloaderService
        // A new feed passes an empty string when no save path is set.
        if (feed == null) {
            addFeed(torrentService, link, name, autoDownload, savePath ?: "", filter)
        } else {
            // The edit is keyed by the stored link, not by anything typed.
            torrentService.addUpdateFeed(name, feed.link, autoDownload, savePath, filter)
        }
        // Runs after either branch unless it threw; FeedQueries flows watching t_feeds then read
        // the list again.
        FeedQueries.invalidate("t_feeds")
    }
}
