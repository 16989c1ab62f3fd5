/*
 * Forwards a code to the shared codeDispatcher, doing nothing while it is null.
 */
package com.welvano.flud

suspend fun dispatchServiceCode(service: TorrentDownloaderService, code: Int) {
    TorrentDownloaderService.codeDispatcher?.dispatch(code)
}
