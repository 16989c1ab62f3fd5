package com.welvano.util

import android.util.Log

/**
 * The app's log, by level, tagged with the class name the caller gives.
 */
object AppLog {
    @JvmStatic
    fun debug(tag: String, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun warn(tag: String, message: String?) {
        Log.w(tag, message.toString())
    }

    @JvmStatic
    fun error(tag: String, message: String?) {
        Log.e(tag, message.toString())
    }
}
