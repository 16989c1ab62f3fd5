/*
 * Shows the feed list screen and keeps it tied to the downloader service. The activity installs a
 * Compose UI, starts a polling coroutine in its lifecycle scope, and gets its view model lazily
 * from ViewModelLazy. The view model turns the DAO's query over t_feeds into an eagerly shared
 * StateFlow and combines it with the selected index into uiState. It also holds separate mutable
 * flows for feed items, the pending action, the expanded feed and the destination list. Service
 * connection callbacks hand the service to the view model or clear it. Methods that take a feed
 * index look it up with getOrNull, so an index outside the current list counts as no feed.
 */
package com.welvano.flud;

import androidx.activity.compose.ComponentActivityKt;
import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;

import com.welvano.flud.database.FludDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import unnamed.BaseThemedActivity;
import unnamed.BaseViewModel;
import unnamed.FeedDao;
import unnamed.FeedQueries;
import unnamed.FeedEntry;
import unnamed.FeedSelectionTransform;
import unnamed.FeedsContentLambda;
import unnamed.FeedsDestination;
import unnamed.FeedsEventCollector;
import unnamed.FeedsInitJob;
import unnamed.FeedsItemsLoader;
import unnamed.FeedsPollingTask;
import unnamed.FeedsStartDestination;
import unnamed.FeedsUpdateJob;
import unnamed.FeedsViewModelLambda;
import unnamed.LoadingState;
import unnamed.SelectedFeedDestination;
import unnamed.SwitchFunction;
import unnamed.UpdateEventCollector;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Activity for viewing and managing our Feeds
 */
public final class FeedsMainActivity extends BaseThemedActivity {
    public static boolean isOpen;
    public static final int initialIndex = 0;
    /**
     * Resolved on the first getValue call; the three FeedsViewModelLambda instances differ only by
     * their tag byte and serve as the store, factory and extras producers, in that argument order.
     */
    public final ViewModelLazy viewModelDelegate;
    public final ActivityResultLauncher activityResultLauncher;

    public FeedsMainActivity() {
        FeedsViewModelLambda factoryProducer = new FeedsViewModelLambda(this, (byte) 0);
        viewModelDelegate = new ViewModelLazy(JvmClassMappingKt.getKotlinClass(FeedsViewModel.class), new FeedsViewModelLambda(this, (byte) 1), factoryProducer, new FeedsViewModelLambda(this, (byte) 2));
        // Registration runs in the constructor because the activity-result API needs callers
        // registered before the activity is started.
        activityResultLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        // AddTorrentActivity's result needs no handling here.
                        result -> { });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) new ComposableLambdaImpl(
                        887442333,
                        true,
                        new FeedsContentLambda(this, (byte) 3)));
        // Launched in the lifecycle scope, so the polling task is cancelled when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedsPollingTask(this, null));
    }

    @Override
    public final void onBindingLost() {
        // Passes the inherited downloaderService field on to the view model, whose serviceRef
        // checks decide whether service work can run.
        getViewModel().setService(downloaderService);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Clearing the service first means any view-model call made while the activity is
        // finishing takes its no-service branch.
        getViewModel().setService(null);
        finish();
    }

    public final FeedsViewModel getViewModel() {
        // The first call creates or fetches the view model; later calls return the same instance.
        return (FeedsViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Owns the screen state as flows that live in viewModelScope and are cancelled when the view
     * model is cleared.
     */
    public static final class FeedsViewModel extends BaseViewModel {
        public final StateFlow feedsStateFlow;
        public final MutableStateFlow selectedFeedId;
        public final StateFlow selectedFeedIdFlow;
        public final MutableStateFlow feedItems;
        public final StateFlow feedItemsFlow;
        public final StateFlow uiState;
        public final MutableStateFlow pendingAction;
        public final StateFlow pendingActionFlow;
        public final MutableStateFlow expandedState;
        public final StateFlow expandedStateFlow;
        public final MutableStateFlow filterOptions;
        public final StateFlow filterOptionsFlow;
        public final MutableSharedFlow eventChannel;

        public FeedsViewModel(Application application) {
            super(application);
            FludDatabase database = FludDatabase.Companion.getInstance(application);
            FeedDao feedDao = database.feedDao();
            kotlinx.coroutines.flow.Flow feedsFlow = FeedQueries.createFlow(feedDao.getDatabase(), new String[]{"t_feeds"}, feedDao);
            // Eagerly starts collecting at once; until the first query result arrives the value is
            // an empty list, so index lookups on it return null.
            StateFlow sharedFlow =
                    FlowKt.stateIn(
                            feedsFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), CollectionsKt.emptyList());
            feedsStateFlow = sharedFlow;
            // The local `state` is reassigned for several flows; each field keeps its own flow.
            MutableStateFlow state = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
            feedItems = state;
            feedItemsFlow = FlowKt.asStateFlow(state);
            state = StateFlowKt.MutableStateFlow(null);
            selectedFeedId = state;
            selectedFeedIdFlow = FlowKt.asStateFlow(state);
            FeedSelectionTransform transform = new FeedSelectionTransform(3, null);
            // At this point `state` is the selected-index flow, so uiState is built from the feed
            // list and the selected index. WhileSubscribed(5000) keeps the upstream running for 5
            // s after the last subscriber leaves. Long.MAX_VALUE keeps the last value with no
            // expiry. The value is null until the first combined result.
            uiState =
                    FlowKt.stateIn(
                            FlowKt.combine(
                                    sharedFlow, state, transform),
                            ViewModelKt.getViewModelScope(this),
                            SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                            null);
            state = StateFlowKt.MutableStateFlow(null);
            pendingAction = state;
            pendingActionFlow = FlowKt.asStateFlow(state);
            // Starts as LoadingState(false); expandFeed later replaces it with LoadingState(true,
            // feed).
            state = StateFlowKt.MutableStateFlow(new LoadingState(false));
            expandedState = state;
            expandedStateFlow = FlowKt.asStateFlow(state);
            // Only the start destination at first. The list is a SnapshotStateList because
            // selectFeed changes it in place: the MutableStateFlow keeps the same list object and
            // does not emit, while Compose still sees the change.
            FeedsDestination[] filters = {FeedsStartDestination.INSTANCE};
            SnapshotStateList options = SnapshotStateKt.mutableStateListOf();
            options.addAll((Collection) java.util.Arrays.asList(filters));
            state = StateFlowKt.MutableStateFlow(options);
            filterOptions = state;
            filterOptionsFlow = FlowKt.asStateFlow(state);
            // Replay 1 gives the latest event to any new collector. Extra buffer 0 with SUSPEND
            // makes an emitter wait for slow collectors.
            MutableSharedFlow channel = SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
            eventChannel = channel;
            FeedsEventCollector feedsCollector = new FeedsEventCollector(this, null);
            // Both this collector and the one at 156 subscribe to the same channel, so every event
            // reaches FeedsEventCollector and UpdateEventCollector.
            FlowKt.launchIn(FlowKt.onEach(channel, feedsCollector), ViewModelKt.getViewModelScope(this));
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedsInitJob(this, null));
            UpdateEventCollector updateCollector = new UpdateEventCollector(this, null);
            FlowKt.launchIn(FlowKt.onEach(channel, updateCollector), ViewModelKt.getViewModelScope(this));
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedsUpdateJob(this, null));
        }

        public final void selectFeed(int index) {
            MutableStateFlow stateFlow;
            Object value;
            // The compareAndSet loop retries until no concurrent change intervenes; the index is
            // stored even when no feed exists at it.
            do {
                stateFlow = this.selectedFeedId;
                value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value, index));
            FeedEntry feed = (FeedEntry) CollectionsKt.getOrNull((List) this.feedsStateFlow.getValue(), index);
            // Destinations change only for a feed with details. For example, index 5 with three
            // feeds loaded stores 5 but leaves the list as it was.
            if ((feed != null ? feed.details : null) != null) {
                MutableStateFlow mutablefilterOptions = this.filterOptions;
                Collection options = (SnapshotStateList) mutablefilterOptions.getValue();
                SwitchFunction predicate = new SwitchFunction((byte) 15);
                // Matching entries are removed in place before the selected-feed destination is
                // appended.
                options.removeIf(item -> (Boolean) predicate.invoke(item));
                ((SnapshotStateList) mutablefilterOptions.getValue()).add(SelectedFeedDestination.INSTANCE);
            }
        }

        public final void expandFeed(int index) {
            FeedEntry feed = (FeedEntry) CollectionsKt.getOrNull((List) this.feedsStateFlow.getValue(), index);
            // An out-of-range index leaves expandedState unchanged.
            if (feed != null) {
                MutableStateFlow stateFlow;
                Object value;
                do {
                    stateFlow = this.expandedState;
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, new LoadingState(true, feed)));
            }
        }

        public final void downloadFeed(int index) {
            if (serviceRef.get() != null) {
                // serviceRef is read again because it can change between the two reads.
                TorrentDownloaderService torrentDownloaderService = (TorrentDownloaderService) serviceRef.get();
                if (torrentDownloaderService != null) {
                    launchTask(new StartFeedAction(index, null));
                }
            } else {
                // With no service, the pending action is reset to null instead of starting
                // anything.
                MutableStateFlow stateFlow;
                Object value;
                do {
                    stateFlow = this.pendingAction;
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, null));
            }
        }

        /**
         * Rebuilds `feedItems` from the selected feed's items; with no feed selected (or no
         * service) the list is empty.
         */
        public final void loadTorrentItems() {
            Object service = serviceRef.get();
            MutableStateFlow items = this.feedItems;
            if (service != null) {
                if (serviceRef.get() != null) {
                    // The selected feed's items are read from t_feed_entries, where the service keeps what it read.
                    FeedEntry feed = (FeedEntry) CollectionsKt.getOrNull((List) this.feedsStateFlow.getValue(), this.selectedFeedId.getValue() != null ? (Integer) this.selectedFeedId.getValue() : -1);
                    if (feed == null) {
                        Object value;
                        do {
                            value = items.getValue();
                        } while (!items.compareAndSet(value, CollectionsKt.emptyList()));
                    } else {
                        // feedItems is not cleared first, so it keeps its previous value while the
                        // loader coroutine runs.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedsItemsLoader(this, feed, null));
                    }
                }
            } else {
                Object value;
                do {
                    value = items.getValue();
                } while (!items.compareAndSet(value, CollectionsKt.emptyList()));
            }
        }
    }
}
