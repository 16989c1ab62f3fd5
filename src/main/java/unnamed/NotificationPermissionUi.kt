/*
 * Draws the notification-permission screen. notificationPermissionFrame puts the app theme and a
 * full-screen surface around the caller's content. notificationPermissionBody lays out a title, a
 * message and two buttons whose clicks go straight to the caller's onAllow and onNotNow. Neither
 * function asks for the permission or keeps the answer; that is left to the callbacks.
 */
package unnamed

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvano.flud.R

/** NotificationPermissionActivity's frame: the app's theme on a full-screen surface. */
@Composable
fun notificationPermissionFrame(content: Any) {
    appTheme(@Composable {
        // content is typed Any, so it is called through LambdaCalls.invoke2 with the composer
        // current inside the surface and changed flags 0.
        Surface(Modifier.fillMaxSize()) { LambdaCalls.invoke2(content, currentComposer, 0) }
    })
}

/** The question and its two answers. */
@Composable
fun notificationPermissionBody(onAllow: () -> Unit, onNotNow: () -> Unit) {
    Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.notification_permission_title), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.notification_permission_message))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = onAllow) { Text(stringResource(R.string.notification_permission_allow)) }
            TextButton(onClick = onNotNow) { Text(stringResource(R.string.not_now)) }
        }
    }
}
