/*
 * Flow collector that ignores each emitted value and, on every emission, has the given view model
 * reload its crowdsource flag and link from remote config, then returns Unit without suspending.
 */
package com.welvano.flud.preferences;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class TranslationCollector implements FlowCollector {
    public final MainPreferenceActivity.PreferenceViewModel viewModel;

    public TranslationCollector(MainPreferenceActivity.PreferenceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        viewModel.loadCrowdsourceState();
        return Unit.INSTANCE;
    }
}
