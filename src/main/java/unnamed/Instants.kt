/*
 * Draws the feeds screen from a list of feeds and callbacks that take a feed's index in that list:
 * the top bar, the add button, one row per feed with its actions, and a confirm dialog for removal
 * kept in local state. needsStoragePermission reports whether no save_path is stored yet.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welvano.flud.R
import java.text.DateFormat

/**
 * The feeds screen's list (ScreenLambda case 2): a top bar with back and refresh-all, a button to add a feed, and
 * each feed with its name, link and last update; a click opens its items, and its actions refresh, edit, remove
 * old items and remove it (after asking).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderFeeds(
    feeds: List<FeedEntry>?,
    selected: Int?,
    onBack: () -> Any?,
    updateFeed: (Any?) -> Any?,
    showAddFeedDialog: () -> Any?,
    updateAllFeeds: () -> Any?,
    setSelectedFeedIndex: (Any?) -> Any?,
    showEditFeedDialog: (Any?) -> Any?,
    cleanFeed: (Any?) -> Any?,
    removeFeed: (Any?) -> Any?,
    modifier: Modifier?,
) {
    // Index of the feed whose removal waits for confirmation; null while no dialog shows. It is
    // only remembered, so it does not survive the screen being recreated.
    val removing = remember { mutableStateOf<Int?>(null) }
    Scaffold(
        modifier = modifier ?: Modifier,
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.feeds)) },
                navigationIcon = {
                    IconButton(onClick = { onBack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Navigate back") }
                },
                actions = {
                    IconButton(onClick = { updateAllFeeds() }) {
                        // Refreshes every feed at once through updateAllFeeds; each row's own
                        // Refresh button updates a single feed.
                        Icon(painterResource(R.drawable.ic_refresh_white_24dp), stringResource(R.string.refresh))
                    }
                },
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = { showAddFeedDialog() }) { Icon(Icons.Filled.Add, stringResource(R.string.add_feed)) }
        },
    ) { padding ->
        val list = feeds.orEmpty()
        // With no feeds (a null list counts as none), the message is drawn under the same padding
        // as the list, which then simply has no rows.
        if (list.isEmpty()) {
            Text(stringResource(R.string.feeds_empty), Modifier.padding(padding).padding(16.dp))
        }
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            // index is the position in list, the same number that selected and every per-feed
            // callback use.
            itemsIndexed(list) { index, entry ->
                val feed = entry.details
                Column(
                    Modifier.fillMaxWidth().clickable { setSelectedFeedIndex(index) }.padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    // A feed with a null or empty name shows its link as title; the row whose
                    // index equals selected is tinted primary, so selected 1 tints the second
                    // feed.
                    Text(feed.name?.takeIf { it.isNotEmpty() } ?: feed.link, style = MaterialTheme.typography.titleMedium,
                        color = if (index == selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface)
                    Text(feed.link, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    // lastUpdated is formatted with the default locale's date-time format into
                    // last_updated_on; a feed never updated shows not_updated.
                    Text(
                        feed.lastUpdated?.let { stringResource(R.string.last_updated_on, DateFormat.getDateTimeInstance().format(it)) }
                            ?: stringResource(R.string.not_updated),
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Row {
                        TextButton(onClick = { updateFeed(index) }) { Text(stringResource(R.string.refresh)) }
                        TextButton(onClick = { showEditFeedDialog(index) }) { Text(stringResource(R.string.edit_feed)) }
                        TextButton(onClick = { cleanFeed(index) }) { Text(stringResource(R.string.remove_old_items)) }
                        // Remove only records the index and removeFeed runs from the dialog below;
                        // tapping Remove on the third feed sets removing to 2.
                        TextButton(onClick = { removing.value = index }) { Text(stringResource(R.string.remove)) }
                    }
                }
                // A divider follows every feed, the last one included.
                HorizontalDivider()
            }
        }
    }
    // Confirming clears removing before calling removeFeed with the recorded index, so the dialog
    // closes; dismissing or Cancel only clears it and nothing is removed.
    removing.value?.let { index ->
        AlertDialog(
            onDismissRequest = { removing.value = null },
            text = { Text(stringResource(R.string.remove_this_feed_sure)) },
            confirmButton = {
                TextButton(onClick = {
                    removing.value = null
                    removeFeed(index)
                }) { Text(stringResource(R.string.remove)) }
            },
            dismissButton = { TextButton(onClick = { removing.value = null }) { Text(stringResource(R.string.cancel)) } },
        )
    }
}

/** A feed's downloads need a save path first: without one set, the storage permission screen asks for it. */
fun needsStoragePermission(context: Context, preferences: SharedPreferences): Boolean =
    preferences.getString("save_path", null) == null
