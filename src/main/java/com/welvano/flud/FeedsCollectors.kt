package com.welvano.flud

import kotlinx.coroutines.flow.FlowCollector

/** A new feed list: the items of the selected feed are read again. */
class FeedsStateFlowCollector(private val viewModel: FeedsMainActivity.FeedsViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = viewModel.loadTorrentItems()
}

/** Another feed selected: its items are read. */
class SelectedFeedCollector(private val viewModel: FeedsMainActivity.FeedsViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = viewModel.loadTorrentItems()
}

