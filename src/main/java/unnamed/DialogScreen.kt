/*
 * Builds the storage settings list from states backed by SharedPreferences, each read once through
 * rememberPreference and written back with apply after a change. Every folder choice goes through
 * choose, which calls showDialog and hands the picked path to a callback. That callback updates
 * the state first, so the row redraws, then the stored key. The copy-location and watched-folder
 * rows exist only while their switches are on, and watch changes are reported to onWatch with the
 * flag and the folder.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.welvano.flud.R
import com.welvano.flud.TorrentDownloaderService

/**
 * The storage settings: where downloads are saved, where finished ones move, where .torrent files are copied, and the
 * folder watched for .torrent files. A folder is chosen through showDialog (title, folder, callback): the folder
 * dialog, which can make the folder, or the system picker; onWatch hears the watched folder's changes.
 */
@Composable
fun DialogScreen(
    onBack: () -> Any?,
    showDialog: (Any?, Any?, Any?) -> Any?,
    onWatch: (Any?, Any?) -> Any?,
    modifier: Modifier?,
) {
    val preferences = rememberPreferences()
    var savePath by rememberPreference { preferences.getString("save_path", TorrentDownloaderService.defaultSavePath)!! }
    var moveLocation by rememberPreference { preferences.getString("move_location", null) }
    val copy = rememberPreference { preferences.getBoolean("copy_torrent_files", false) }
    var copyLocation by rememberPreference { preferences.getString("copy_torrent_location", TorrentDownloaderService.defaultSavePath)!! }
    val watch = rememberPreference { preferences.getBoolean("watch_directory", false) }
    val watchFolderState = rememberPreference { preferences.getString("directory_to_watch", null) }
    // The state itself is kept, besides the delegate, because the watched-folder row hands it to
    // SettingsLambda.
    var watchFolder by watchFolderState
    // Summary of the move row while no move location is stored.
    val off = stringResource(R.string.disabled)
    // A null starting folder falls back to the default save path; the picked path is cast to
    // String before it reaches done.
    val choose: (String, String?, (String) -> Unit) -> Unit = { title, folder, done ->
        showDialog.invoke(title, folder ?: TorrentDownloaderService.defaultSavePath, { path: Any? -> done(path as String) })
    }
    val saveTitle = stringResource(R.string.save_path)
    val moveTitle = stringResource(R.string.pref_move_location)
    val copyTitle = stringResource(R.string.pref_copy_torrent_files_to_location)
    val watchTitle = stringResource(R.string.select_directory_to_watch)
    SettingsScreen(stringResource(R.string.pref_storage_settings_title), { onBack.invoke() }) {
        item {
            PreferenceRow(title = saveTitle, key = "save_path", summary = savePath, onClick = {
                choose(saveTitle, savePath) {
                    savePath = it
                    // Choosing a save path by hand also clears was_save_path_reset.
                    preferences.edit().putString("save_path", it).putBoolean("was_save_path_reset", false).apply()
                }
            })
        }
        item {
            SwitchRow(moveTitle, "move_location", moveLocation ?: off, moveLocation != null) { on ->
                if (on) {
                    choose(moveTitle, moveLocation ?: savePath) {
                        moveLocation = it
                        preferences.edit().putString("move_location", it).apply()
                    }
                } else {
                    moveLocation = null
                    preferences.edit().remove("move_location").apply()
                }
            }
        }
        item {
            SwitchRow(stringResource(R.string.pref_copy_torrent_files), "copy_torrent_files", null, copy.value) {
                copy.value = it
                preferences.edit().putBoolean("copy_torrent_files", it).apply()
            }
        }
        // The copy-location row is only in the list while copying is on.
        if (copy.value) {
            item {
                PreferenceRow(title = copyTitle, key = "copy_torrent_location", summary = copyLocation, onClick = {
                    choose(copyTitle, copyLocation) {
                        copyLocation = it
                        preferences.edit().putString("copy_torrent_location", it).apply()
                    }
                })
            }
        }
        item {
            SwitchRow(stringResource(R.string.pref_watch_directory), "watch_directory", watchFolder, watch.value) { on ->
                if (on && watchFolder == null) {
                    choose(watchTitle, savePath) {
                        watchFolder = it
                        watch.value = true
                        preferences.edit().putString("directory_to_watch", it).putBoolean("watch_directory", true).apply()
                        onWatch.invoke(true, it)
                    }
                } else {
                    // Switching off, or switching on with a folder already stored, changes just
                    // the flag and reports it with the current folder.
                    watch.value = on
                    preferences.edit().putBoolean("watch_directory", on).apply()
                    onWatch.invoke(on, watchFolder)
                }
            }
        }
        if (watch.value) {
            item {
                PreferenceRow(title = watchTitle, key = "directory_to_watch", summary = watchFolder, onClick = {
                    choose(watchTitle, watchFolder) {
                        watchFolder = it
                        SettingsLambda(preferences, { on: Any?, folder: Any? -> onWatch.invoke(on, folder) }, watchFolderState,
                            watch, 16.toByte()).invoke(it)
                    }
                })
            }
        }
    }
}
