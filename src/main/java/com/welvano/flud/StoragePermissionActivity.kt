package com.welvano.flud

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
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
import unnamed.getPathFromTreeUri
import unnamed.appTheme

/**
 * Asks for a folder the app may save torrents to, for the screens that need one before they add a
 * torrent (AddTorrentActivity). From API 30 the user picks a document tree, whose grant is kept and
 * whose folder becomes the default save folder (save_path); before, the write permission is asked.
 * The result is RESULT_OK once the app may write there.
 */
class StoragePermissionActivity : ComponentActivity() {
    private val pickFolder = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val treeUri = result.data?.data
        if (result.resultCode != Activity.RESULT_OK || treeUri == null) return@registerForActivityResult
        val path = getPathFromTreeUri(this, treeUri)
        if (path == null) {
            Toast.makeText(this, R.string.only_physical_storage_supported, Toast.LENGTH_LONG).show()
            return@registerForActivityResult
        }
        contentResolver.takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        granted(path)
    }

    private val askPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            granted(PreferenceUtils.getDefaultPreferences(this).getString("save_path", null) ?: TorrentDownloaderService.defaultSavePath)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            appTheme(@androidx.compose.runtime.Composable {
                Surface(Modifier.fillMaxSize()) {
                    Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                        Text(stringResource(R.string.storage_permission_title), style = MaterialTheme.typography.headlineSmall)
                        Text(stringResource(R.string.storage_permission_message))
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Button(onClick = { request() }) { Text(stringResource(R.string.storage_permission_grant)) }
                            TextButton(onClick = { finish() }) { Text(stringResource(R.string.not_now)) }
                        }
                    }
                }
            })
        }
    }

    private fun request() {
        if (Build.VERSION.SDK_INT >= 30) {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                .addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                .putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload"))
            pickFolder.launch(intent)
        } else {
            askPermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    private fun granted(path: String) {
        PreferenceUtils.getDefaultPreferences(this).edit().putString("save_path", path).apply()
        setResult(Activity.RESULT_OK)
        finish()
    }
}
