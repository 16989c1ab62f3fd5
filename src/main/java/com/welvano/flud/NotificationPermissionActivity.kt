package com.welvano.flud

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Bundle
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
import unnamed.appTheme

/**
 * Asks for the notification permission (API 33 and later) before the first torrent is added. Not
 * now stores firstTimeNotificationPermissionDismissed, so the question is not asked again.
 */
class NotificationPermissionActivity : ComponentActivity() {
    private val askPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        setResult(if (isGranted) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            appTheme(@androidx.compose.runtime.Composable {
                Surface(Modifier.fillMaxSize()) {
                    Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                        Text(stringResource(R.string.notification_permission_title), style = MaterialTheme.typography.headlineSmall)
                        Text(stringResource(R.string.notification_permission_message))
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Button(onClick = {
                                if (Build.VERSION.SDK_INT >= 33) askPermission.launch(Manifest.permission.POST_NOTIFICATIONS) else finish()
                            }) { Text(stringResource(R.string.notification_permission_allow)) }
                            TextButton(onClick = {
                                PreferenceUtils.getDefaultPreferences(this@NotificationPermissionActivity).edit()
                                    .putBoolean("firstTimeNotificationPermissionDismissed", true).apply()
                                finish()
                            }) { Text(stringResource(R.string.not_now)) }
                        }
                    }
                }
            })
        }
    }
}
