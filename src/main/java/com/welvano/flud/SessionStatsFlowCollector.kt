/*
 * Runs a SessionStatsEmitter for every value on refreshRequests, suspending while that flow is
 * collected.
 */
package com.welvano.flud

suspend fun collectSessionStats(holder: SessionStatusActivity.SessionStatusHolder) {
    holder.refreshRequests.collect(SessionStatsEmitter(holder))
}
