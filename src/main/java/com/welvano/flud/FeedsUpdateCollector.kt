/*
 * Passes each selectedFeedIdFlow value to a SelectedFeedCollector built for the same view model.
 */
package com.welvano.flud

suspend fun collectFeedsUpdates(viewModel: FeedsMainActivity.FeedsViewModel) {
    viewModel.selectedFeedIdFlow.collect(SelectedFeedCollector(viewModel))
}
