/*
 * Shows a TorrentDetails snapshot in a scrolling column. Each option change goes straight back
 * through its setter, so the switches and the save folder show a new value only once the caller
 * passes new details. The name is the exception: it is kept in local state so the text field can
 * be edited. A local flag opens SeedingLimitsEditor after the column, and confirming it hands the
 * limits to setSeedingLimits and closes the editor.
 */
@file:JvmName("DetailsContent")

package unnamed

// The add screen's info page (TorrentStatusContent page 0): name, sizes, hashes, comment, date; the save
// folder with its free space; the download options; the seeding limits (first-commit section and editor).
// Written on Material 3 (the page the first commit calls is not in the tree).

import android.content.Intent
import android.text.format.DateFormat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvano.flud.R
import com.welvano.flud.preferences.MainPreferenceActivity
import com.welvano.flud.proto.UserSettings.TorrentSettings.SeedingLimits
import com.welvano.libtorrent.TorrentDetails
import com.welvano.libtorrent.TorrentInfo
import java.util.Date

/**
 * details.size is -1 while a magnet link's metadata is awaited; freeSpace is -1 while unknown. The
 * seeding limits are the torrent's own (null until set here) and the global ones, shown while it has none.
 */
@Composable
fun render(
    details: TorrentDetails, freeSpace: Long, setSavePath: (Any?) -> Any?, chooseSavePath: () -> Any?, setName: (Any?) -> Any?,
    setFirstAndLastPiecesFirst: (Any?) -> Any?, setSequentialDownload: (Any?) -> Any?, seedingLimits: Any?, globalSeedingLimits: Any?,
    premium: Boolean, setSeedingLimits: (Any?) -> Any?, onDismiss: () -> Any?, bottomPadding: Float,
) {
    val context = LocalContext.current
    val torrentName = details.name.orEmpty()
    // remember keeps the typed name across recompositions; the LaunchedEffect below resets it from
    // details.
    var name by remember { mutableStateOf(torrentName) }
    var editLimits by remember { mutableStateOf(false) }
    // Example: the torrent's own limits are null and global ones exist, so the global ones are
    // shown and hasOwn is passed as false; if both are null, the proto defaults are shown.
    val limits = (seedingLimits ?: globalSeedingLimits) as SeedingLimits? ?: SeedingLimits.getDefaultInstance()
    // Keyed on torrentName, this runs again when details bring a new name (say "" becomes the real
    // name once a magnet's metadata arrives). It replaces whatever the user typed.
    LaunchedEffect(torrentName) {
        if (torrentName != name) name = torrentName
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp + bottomPadding.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        OutlinedTextField(
            value = name,
            onValueChange = {
                name = it
                setName(it)
            },
            label = { Text(stringResource(R.string.name)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        if (details.size < 0) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
                Text(stringResource(R.string.downloading_metadata), style = secondaryBodyStyle())
            }
        } else {
            infoRow(stringResource(R.string.size), TorrentInfo.formatSize(context, details.size))
        }
        // A negative file count means unknown, and the row is hidden.
        if (details.numfiles >= 0) infoRow(stringResource(R.string.files), "${details.numfiles}")
        details.hashes.sha1?.let { infoRow(stringResource(R.string.hash_v1), it) }
        details.hashes.sha256?.let { infoRow(stringResource(R.string.hash_v2), it) }
        details.comment?.takeIf { it.isNotEmpty() }?.let { infoRow(stringResource(R.string.comment), it) }
        // creationDate is in seconds and Date needs milliseconds: 1700000000 becomes
        // 1700000000000. Zero or below hides the row.
        details.creationDate.takeIf { it > 0 }?.let {
            infoRow(stringResource(R.string.created_on), DateFormat.getDateFormat(context).format(Date(it * 1000)))
        }
        HorizontalDivider()
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(stringResource(R.string.save_path), style = MaterialTheme.typography.titleSmall)
                Text(details.savePath.ifEmpty { stringResource(R.string.save_path_not_set) }, style = secondaryBodyStyle())
                if (freeSpace >= 0) {
                    Text(stringResource(R.string.free_space, TorrentInfo.formatSize(context, freeSpace)), style = secondaryBodyStyle())
                }
            }
            TextButton(onClick = { chooseSavePath() }) { Text(stringResource(R.string.change)) }
        }
        switchRow(stringResource(R.string.sequential_download), details.sequentialDownload) { setSequentialDownload(it) }
        switchRow(stringResource(R.string.first_and_last_pieces_first), details.firstAndLastPiecesFirst) { setFirstAndLastPiecesFirst(it) }
        val onEdit = object : () -> Any? { override fun invoke(): Any? { editLimits = true; return null } }
        // SeedingLimitsContent is built and invoked right away in the current composition; the
        // boolean says whether the torrent has limits of its own.
        SeedingLimitsContent(limits, seedingLimits != null, premium, onEdit, Modifier, 0).invoke(currentComposer, 0)
    }
    // The editor is composed after the column, outside its scroll, for as long as editLimits is
    // true.
    if (editLimits) {
        val close = object : () -> Any? { override fun invoke(): Any? { editLimits = false; return null } }
        val getPremium = object : () -> Any? { override fun invoke(): Any? = context.startActivity(Intent(context, MainPreferenceActivity::class.java)) }
        // The new limits are stored before close() clears the flag, and close's null is what
        // confirm returns.
        val confirm = object : UnaryFunction { override fun invoke(obj: Any?): Any? { setSeedingLimits(obj); return close() } }
        SeedingLimitsComposables.SeedingLimitsEditor(limits, close, premium, getPremium, confirm, Modifier, currentComposer, 0)
    }
}

@Composable
private fun infoRow(label: String, value: String) {
    Column {
        Text(label, style = MaterialTheme.typography.titleSmall)
        Text(value, style = secondaryBodyStyle())
    }
}

@Composable
private fun switchRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        // checked comes from the caller, so a toggle shows only after the caller passes updated
        // details.
        Switch(checked = checked, onCheckedChange = { onChange(it) })
    }
}
