/*
 * Shows the Backup page as three rows: save, restore and the log. Save and restore each put into
 * folderState a ScreenState with the row's title, the start folder from backupFolder and a
 * callback that takes the chosen path. That callback runs saveBackup or restoreBackup on the IO
 * dispatcher inside scope, then shows a toast for the result. The backup is one JSON object that
 * maps each preference key to a type letter and a value.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Environment
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welvano.flud.R
import com.welvano.flud.preferences.MainPreferenceActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** The name of the settings backup in its folder. */
const val BACKUP_FILE = "flud_settings_backup.json"

/**
 * Backup: the settings (the default preferences) saved to a file, and read back from it; and the app's log. The folder
 * is Downloads/Flud below Android 10 (asked through folderState, after the storage permission) and the app's own
 * folder from Android 10 on. Settings read back that change the theme are applied at once.
 */
@Composable
fun BackupScreen(
    scope: CoroutineScope, context: Context, preferences: SharedPreferences, activity: MainPreferenceActivity,
    folderState: MutableState<Any?>,
) {
    val model = activity.getViewModel()
    val folder = backupFolder(context)
    val saveTitle = stringResource(R.string.backup_settings)
    val restoreTitle = stringResource(R.string.restore_settings)
    SettingsScreen(stringResource(R.string.backup), { model.clearScreenStack() }) {
        item {
            PreferenceRow(title = saveTitle, summary = File(folder, BACKUP_FILE).path, onClick = {
                folderState.value = ScreenState(true, saveTitle, folder.path, { path: Any? ->
                    scope.launch {
                        // runCatching turns any throw into false, including a failed path cast or
                        // a failed write, so the toast says backup_failed and the coroutine does
                        // not fail.
                        val ok = withContext(Dispatchers.IO) { runCatching { saveBackup(preferences, File(path as String)) }.isSuccess }
                        Toast.makeText(context, if (ok) R.string.backup_saved else R.string.backup_failed, Toast.LENGTH_SHORT).show()
                    }
                })
            })
        }
        item {
            PreferenceRow(title = restoreTitle, onClick = {
                folderState.value = ScreenState(true, restoreTitle, folder.path, { path: Any? ->
                    scope.launch {
                        val ok = withContext(Dispatchers.IO) { runCatching { restoreBackup(preferences, File(path as String)) }.isSuccess }
                        Toast.makeText(context, if (ok) R.string.backup_restored else R.string.backup_failed, Toast.LENGTH_SHORT).show()
                        // Only a successful restore reapplies the theme settings and sends the
                        // local apply-theme broadcast, so receivers registered for that action in
                        // this process pick up the restored values.
                        if (ok) {
                            ThemeOptions.apply(preferences, context)
                            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.welvano.flud.LOCAL_APPLY_THEME_ACTION"))
                        }
                    }
                })
            })
        }
        item { PreferenceRow(title = stringResource(R.string.log), onClick = { model.pushScreen(LogNavKey.INSTANCE) }) }
    }
}

/**
 * Below API 29 this is the public Downloads/Flud folder. From API 29 it is the app's external
 * files folder, or its internal files folder when getExternalFilesDir returns null.
 */
private fun backupFolder(context: Context): File =
    if (Build.VERSION.SDK_INT < 29) {
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Flud")
    } else {
        context.getExternalFilesDir(null) ?: context.filesDir
    }

/** Writes every setting, with its type, to BACKUP_FILE in folder. */
fun saveBackup(preferences: SharedPreferences, folder: File) {
    val json = JSONObject()
    for ((key, value) in preferences.all) {
        // The type letter keeps what JSON loses. An Int 200 is saved as {"t":"i","v":200} and
        // comes back through putInt, not putLong. Values of any other type, such as string sets,
        // are skipped by continue.
        val type = when (value) {
            is Boolean -> "b"
            is Int -> "i"
            is Long -> "l"
            is Float -> "f"
            is String -> "s"
            else -> continue
        }
        json.put(key, JSONObject().put("t", type).put("v", value))
    }
    // Creates the folder when it is missing, as Downloads/Flud may be.
    folder.mkdirs()
    File(folder, BACKUP_FILE).writeText(json.toString(2))
}

/** Reads the settings of BACKUP_FILE in folder back into preferences. */
fun restoreBackup(preferences: SharedPreferences, folder: File) {
    // A missing file or malformed JSON throws here, before any edit is made.
    val json = JSONObject(File(folder, BACKUP_FILE).readText())
    val editor = preferences.edit()
    for (key in json.keys()) {
        val entry = json.getJSONObject(key)
        // Unknown type letters are ignored; floats come back through getDouble and are narrowed.
        when (entry.getString("t")) {
            "b" -> editor.putBoolean(key, entry.getBoolean("v"))
            "i" -> editor.putInt(key, entry.getInt("v"))
            "l" -> editor.putLong(key, entry.getLong("v"))
            "f" -> editor.putFloat(key, entry.getDouble("v").toFloat())
            "s" -> editor.putString(key, entry.getString("v"))
        }
    }
    // commit writes synchronously on the calling IO thread. Keys absent from the file keep their
    // current values. A throw inside the loop leaves the editor uncommitted, so nothing is
    // written.
    editor.commit()
}
