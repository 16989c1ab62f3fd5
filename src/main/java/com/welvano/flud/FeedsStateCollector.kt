/*
 * Collects the view model's feedsStateFlow with a FeedsStateFlowCollector bound to the same view
 * model.
 */
package com.welvano.flud

suspend fun collectFeedsState(activity: FeedsMainActivity.FeedsViewModel) {
    activity.feedsStateFlow.collect(FeedsStateFlowCollector(activity))
}
