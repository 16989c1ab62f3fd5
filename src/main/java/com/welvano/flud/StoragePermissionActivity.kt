package com.welvano.flud

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import unnamed.PreferenceUtils
import unnamed.ReceiverRoutingLambda
import unnamed.saveTreeUri
import unnamed.getPathFromTreeUri
import unnamed.appTheme

/**
 * Asks for a folder the app may save torrents to, for the screens that need one before they add a
 * torrent (AddTorrentActivity). From API 30 the user picks a document tree, whose grant is kept and
 * whose folder becomes the default save folder (save_path); before, the write permission is asked. The button
 * runs ReceiverRoutingLambda id 27, the first commit's request.
 * The result is RESULT_OK once the app may write there.
 */
class StoragePermissionActivity : ComponentActivity() {
    /** Set while the system's folder picker is open (ReceiverRoutingLambda id 27 sets it, the answer clears it). */
    @JvmField
    var isPickerOpen = false

    /** The folder picker: a picked tree's grant is kept and its folder becomes the save folder. */
    @JvmField
    val treeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        isPickerOpen = false
        val treeUri = result.data?.data
        if (result.resultCode != Activity.RESULT_OK || treeUri == null) return@registerForActivityResult
        val path = getPathFromTreeUri(this, treeUri)
        if (path == null) {
            Toast.makeText(this, R.string.only_physical_storage_supported, Toast.LENGTH_LONG).show()
            return@registerForActivityResult
        }
        contentResolver.takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        saveTreeUri(this, treeUri, path)
        granted(path)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = ReceiverRoutingLambda(0, this, StoragePermissionActivity::class.java, "requestPermission", "requestPermission()V", 0, 27)
        setContent {
            appTheme(@androidx.compose.runtime.Composable {
                Surface(Modifier.fillMaxSize()) {
                    Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                        Text(stringResource(R.string.storage_permission_title), style = MaterialTheme.typography.headlineSmall)
                        Text(stringResource(R.string.storage_permission_message))
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Button(onClick = { request.invoke() }) { Text(stringResource(R.string.storage_permission_grant)) }
                            TextButton(onClick = { finish() }) { Text(stringResource(R.string.not_now)) }
                        }
                    }
                }
            })
        }
    }

    /** Below API 30: the answer to the write permission request (storageRequestCode). */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == storageRequestCode && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted()
        }
    }

    /** The write permission is held (below API 30): the save folder stays as set, or the default one. */
    fun onPermissionGranted() {
        granted(PreferenceUtils.getDefaultPreferences(this).getString("save_path", null) ?: TorrentDownloaderService.defaultSavePath)
    }

    private fun granted(path: String) {
        PreferenceUtils.getDefaultPreferences(this).edit().putString("save_path", path).apply()
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        const val STABLE_FLAGS = 0

        /** The request code of the write permission request below API 30. */
        const val storageRequestCode = 1
    }
}
