/*
 * Sends Unit to the view model's eventChannel every 1.5 seconds until the calling coroutine is
 * cancelled.
 */
package com.welvano.flud

import kotlinx.coroutines.delay

suspend fun pollFeeds(activity: FeedsMainActivity) {
    while (true) {
        activity.viewModel.eventChannel.emit(Unit)
        delay(1_500)
    }
}
