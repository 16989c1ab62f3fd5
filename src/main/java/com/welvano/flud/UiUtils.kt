package com.welvano.flud

import android.app.Activity
import android.os.Build

/**
 * Small helpers of the older View-based activities.
 */
object UiUtils {
    /**
     * Home-as-up from an activity that is the root of its task (opened from outside the app)
     * opens the app's launcher screen first, so leaving it does not leave the app.
     */
    @JvmStatic
    fun onHomeAsUp(activity: Activity) {
        if (activity.isTaskRoot) {
            activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let { activity.startActivity(it) }
        }
    }

    /**
     * Whether the hardware menu key should open the options menu itself: LG devices before
     * Android 4.2 crash when their menu key opens an action bar's overflow.
     */
    @JvmStatic
    fun shouldHandleMenuKey(): Boolean =
        Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN && "LGE".equals(Build.MANUFACTURER, ignoreCase = true)
}
