package com.welvano.flud.crashlytics

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's crash reporting, kept on the device: recorded exceptions and log lines go to the
 * Android log under the tag "FludCrashlytics", and each recorded exception is written with the
 * custom keys set so far. Nothing is sent anywhere.
 */
class FludCrashlytics {

    fun recordException(throwable: Throwable) {
        Log.e(TAG, "Recorded exception, keys $customKeys", throwable)
    }

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun setCustomKey(key: String, value: Boolean) {
        setCustomKey(key, value.toString())
    }

    fun setCustomKey(key: String, value: String) {
        Companion.setCustomKey(key, value)
    }

    companion object {
        private const val TAG = "FludCrashlytics"
        private val customKeys = ConcurrentHashMap<String, String>()

        fun setCustomKey(key: String, value: String) {
            customKeys[key] = value
            Log.i(TAG, "$key = $value")
        }
    }
}
