/*
 * Sends system back presses to the file list adapter, which moves up one folder.
 */
package com.welvano.flud.fragments

import androidx.activity.OnBackPressedCallback

internal class BackPressCallback(private val fragment: AddTorrentFileSelectFragment, enabled: Boolean) : OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() {
        fragment.adapter?.navigateUp()
    }
}
