/*
 * Adds an RSS feed through the service, logs an add_feed analytics event with the outcome and the
 * auto-download settings, and shows a long feed_exists toast when addRssFeed returns false.
 */
package com.welvano.flud

import android.os.Bundle
import android.widget.Toast
import com.welvano.flud.analytics.FludAnalytics

suspend fun addFeed(
    service: TorrentDownloaderService,
    url: String,
    rssTitle: String,
    autoDownload: Boolean,
    autoDownloadPath: String,
    autoDownloadRegex: String?
) {
    val alreadyHaveFeed = service.addRssFeed(
        url,
        rssTitle,
        autoDownload,
        autoDownloadPath,
        autoDownloadRegex
    )
    FludAnalytics(service.application).logEvent("add_feed", Bundle().apply {
        // The flag is the inverse of addRssFeed's result, so a false return is logged as an
        // existing feed.
        putBoolean("already_exists", !alreadyHaveFeed)
        putBoolean("auto_download", autoDownload)
        putString("regex", autoDownloadRegex)
    })
    if (!alreadyHaveFeed) {
        Toast.makeText(
            service.application,
            R.string.feed_exists,
            Toast.LENGTH_LONG
        ).show()
    }
}
