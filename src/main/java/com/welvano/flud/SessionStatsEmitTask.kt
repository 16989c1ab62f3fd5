/*
 * Requests a session-stats refresh by emitting Unit on refreshRequests, which collectSessionStats
 * turns into a status rebuild.
 */
package com.welvano.flud

suspend fun emitSessionStats(holder: SessionStatusActivity.SessionStatusHolder) {
    holder.refreshRequests.emit(Unit)
}
