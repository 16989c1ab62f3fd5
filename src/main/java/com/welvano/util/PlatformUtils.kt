package com.welvano.util

import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * Facts about the device the app runs on.
 */
object PlatformUtils {
    /**
     * Some devices have no screen for one notification channel's settings.
     */
    @JvmStatic
    fun isNotificationSettingsUnsupported(context: Context): Boolean =
        Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).resolveActivity(context.packageManager) == null
}
