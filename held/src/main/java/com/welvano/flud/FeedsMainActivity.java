package com.welvano.flud;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;

import com.welvano.flud.database.FludDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.FeedsStartDestination;
import unnamed.ComposeUtils;
import unnamed.FeedsDestination;
import unnamed.PredicateAdapter;
import unnamed.FlowStates;
import unnamed.ComposeActivityContent;
import unnamed.ReflectionHelper;
import unnamed.FeedsViewModelLambda;
import unnamed.TorrentSummary;
import unnamed.FeedsDao;
import unnamed.ResultContract;
import unnamed.MutableSharedFlow;
import unnamed.SwitchFunction;
import unnamed.FeedEntry;
import unnamed.ResultLauncher;
import unnamed.FeedTorrentItem;
import unnamed.OnEachFlow;
import unnamed.ResourceTask;
import unnamed.LambdaFlow;
import unnamed.StateFlow;
import unnamed.Checks;
import unnamed.CollectionsKt;
import unnamed.WhileSubscribedStart;
import unnamed.LazyViewModel;
import unnamed.BaseViewModel;
import unnamed.ProviderWrapper;
import unnamed.ServiceBoundActivity;
import unnamed.ComposableFunction;
import unnamed.EmptyListValue;
import unnamed.CoroutineScopeUtils;
import unnamed.CoroutineIntrinsics;
import unnamed.CoroutineDelayKt;
import unnamed.MutableStateFlow;
import unnamed.ResultCallbackLambda;
import unnamed.FeedsContentLambda;
import unnamed.FlowOperators;
import unnamed.FlowBuilders;
import unnamed.ArrayOps;
import unnamed.StateItemList;
import unnamed.TorrentEntry;
import unnamed.TorrentListHolder;
import unnamed.SelectedFeedDestination;
import unnamed.InstantsKt;

/**
 * Activity for viewing and managing our Feeds
 */
public final class FeedsMainActivity extends ServiceBoundActivity {
    /**
     * Static flag with no reads or writes in the code shown here.
     */
    public static boolean isOpen;
    public static final int initialIndex = 0;
    public final LazyViewModel viewModelDelegate;
    public final ResultLauncher activityResultLauncher;

    public FeedsMainActivity() {
        super((byte) 0);
        // The three lambdas differ only by their tag byte. The one tagged 0 is passed as the
        // factory producer, and the ones tagged 1 and 2 take the other two delegate slots.
        FeedsViewModelLambda factoryProducer = new FeedsViewModelLambda(this, (byte) 0);
        viewModelDelegate = new LazyViewModel(ReflectionHelper.kotlinClass(FeedsViewModel.class), new FeedsViewModelLambda(this, (byte) 1), factoryProducer, new FeedsViewModelLambda(this, (byte) 2));
        // Registered in the constructor so the launcher exists before the activity reaches
        // STARTED, which `registerForActivityResult` requires.
        activityResultLauncher =
                registerForActivityResult(
                        new ResultContract(),
                        new ResultCallbackLambda((byte) 6));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComposeActivityContent.setContent(
                this,
                new ComposableFunction(
                        887442333,
                        true,
                        new FeedsContentLambda(this, (byte) 3)));
        // Launched in the lifecycle scope, so the task is cancelled when the activity is
        // destroyed.
        CoroutineDelayKt.launch(CoroutineScopeUtils.lifecycleScope(this), null, new ResourceTask((byte) 5, null, this), 3);
    }

    @Override
    public final void onBindingLost() {
        // Passes the activity's current `boundService` to the view model, so it follows whatever
        // the base class last bound.
        getViewModel().setService(boundService);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Clears the service before finishing, so view model calls made meanwhile see no service
        // instead of a dead one.
        getViewModel().setService(null);
        finish();
    }

    public final FeedsViewModel getViewModel() {
        return (FeedsViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * View-model state lives in mutable flows, each exposed through a read-only `StateFlow`
     * wrapper.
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
            FeedsDao feedDao = database.feedsDao();
            // The feed list flow is tied to the "t_feeds" table and re-reads through the DAO
            // provider.
            LambdaFlow feedsFlow = Checks.createFlow(feedDao.db, new String[]{"t_feeds"}, new ProviderWrapper(feedDao, (byte) 3));
            // Started eagerly so `backingFlow` already holds the feed list when `selectFeed`,
            // `expandFeed` and `loadTorrentItems` read it synchronously. It is empty until the
            // first query completes.
            StateFlow sharedFlow =
                    ComposeUtils.stateIn(
                            feedsFlow, FlowBuilders.viewModelScope(this), FlowStates.eagerly, EmptyListValue.instance);
            feedsStateFlow = sharedFlow;
            MutableStateFlow state = CoroutineIntrinsics.stateFlowOf(EmptyListValue.instance);
            feedItems = state;
            feedItemsFlow = new StateFlow(state);
            state = CoroutineIntrinsics.stateFlowOf(null);
            selectedFeedId = state;
            selectedFeedIdFlow = new StateFlow(state);
            // `state` still holds `selectedFeedId` here, so `uiState` combines the feed list with
            // the selected id. Later reassignments of `state` do not affect it.
            FeedSelectionTransform transform = new FeedSelectionTransform(3, null);
            // Initial value is null until a collector subscribes and the combined flow emits.
            uiState =
                    ComposeUtils.stateIn(
                            new LambdaFlow(
                                    sharedFlow, state, transform, (byte) 0),
                            FlowBuilders.viewModelScope(this),
                            new WhileSubscribedStart(5000L),
                            null);
            state = CoroutineIntrinsics.stateFlowOf(null);
            pendingAction = state;
            pendingActionFlow = new StateFlow(state);
            state = CoroutineIntrinsics.stateFlowOf(new LoadingState(false));
            expandedState = state;
            expandedStateFlow = new StateFlow(state);
            FeedsDestination[] filters = {FeedsStartDestination.INSTANCE};
            StateItemList options = new StateItemList();
            options.addAll((Collection) ArrayOps.asList(filters));
            state = CoroutineIntrinsics.stateFlowOf(options);
            filterOptions = state;
            filterOptionsFlow = new StateFlow(state);
            // Both collectors below subscribe to this one flow, so every event reaches both of
            // them.
            MutableSharedFlow channel = InstantsKt.mutableSharedFlow(1, 0, null, 6);
            eventChannel = channel;
            FeedsEventCollector feedsCollector = new FeedsEventCollector(this, null);
            FlowOperators.launchIn(new OnEachFlow(channel, feedsCollector, (byte) 3), FlowBuilders.viewModelScope(this));
            CoroutineDelayKt.launch(FlowBuilders.viewModelScope(this), null, new FeedsInitJob(this, null), 3);
            UpdateEventCollector updateCollector = new UpdateEventCollector(this, null);
            FlowOperators.launchIn(new OnEachFlow(channel, updateCollector, (byte) 3), FlowBuilders.viewModelScope(this));
            CoroutineDelayKt.launch(FlowBuilders.viewModelScope(this), null, new FeedsUpdateJob(this, null), 3);
        }

        /**
         * Stores the index even when it is out of range. The feed lookup below then yields null
         * and the filter options stay untouched.
         */
        public final void selectFeed(int index) {
            MutableStateFlow stateFlow;
            Object value;
            // Compare-and-set retry, so a concurrent write cannot be overwritten by a stale read.
            do {
                stateFlow = this.selectedFeedId;
                value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value, index));
            FeedEntry feed = (FeedEntry) CollectionsKt.getOrNull(index, (List) ((MutableStateFlow) this.feedsStateFlow.backingFlow).getValue());
            // Only a feed with details changes the options. Entries matching the predicate are
            // removed, then `SelectedFeedDestination` is appended to the same list object.
            if ((feed != null ? feed.details : null) != null) {
                MutableStateFlow mutablefilterOptions = this.filterOptions;
                Collection options = (StateItemList) mutablefilterOptions.getValue();
                SwitchFunction predicate = new SwitchFunction((byte) 15);
                options.removeIf(new PredicateAdapter(predicate, (byte) 0));
                ((StateItemList) mutablefilterOptions.getValue()).add(SelectedFeedDestination.INSTANCE);
            }
        }

        /**
         * Out-of-range indices are ignored. Otherwise the expanded state always becomes a new
         * `LoadingState(true, feed)`.
         */
        public final void expandFeed(int index) {
            FeedEntry feed = (FeedEntry) CollectionsKt.getOrNull(index, (List) ((MutableStateFlow) this.feedsStateFlow.backingFlow).getValue());
            if (feed != null) {
                MutableStateFlow stateFlow;
                Object value;
                do {
                    stateFlow = this.expandedState;
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, new LoadingState(true, feed)));
            }
        }

        /**
         * The service is read twice from the weak reference, so it can be cleared between reads.
         * In that case nothing is launched.
         */
        public final void downloadFeed(int index) {
            if (serviceRef.get() != null) {
                TorrentDownloaderService torrentDownloaderService = (TorrentDownloaderService) serviceRef.get();
                if (torrentDownloaderService != null) {
                    CoroutineDelayKt.launch(FlowBuilders.viewModelScope(this), null, new DownloadFeedJob(torrentDownloaderService, index, this, null), 3);
                }
            } else {
                MutableStateFlow stateFlow;
                Object value;
                do {
                    stateFlow = this.pendingAction;
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, null));
            }
        }

        /**
         * Rebuilds `feedItems` by pairing torrent i with feed i. A pair is dropped when either
         * side is missing. For example, 3 torrents and 2 feeds give at most 2 items.
         */
        public final void loadTorrentItems() {
            Object service = serviceRef.get();
            MutableStateFlow items = this.feedItems;
            if (service != null) {
                if (serviceRef.get() != null) {
                    TorrentListHolder torrentList = TorrentDownloaderService.torrentList;
                    // A null torrent list counts as 0 torrents, which publishes an empty list.
                    int count = torrentList != null ? ((List) torrentList.items).size() : 0;
                    ArrayList list = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        TorrentListHolder holder = TorrentDownloaderService.torrentList;
                        TorrentSummary summary = null;
                        if (holder != null) {
                            TorrentEntry entry = holder.entryAt(i);
                            if (entry != null) {
                                summary = new TorrentSummary(entry.title, entry.subtitle, entry.detail);
                            }
                        }
                        FeedEntry feed = (FeedEntry) CollectionsKt.getOrNull(i, (List) ((MutableStateFlow) this.feedsStateFlow.backingFlow).getValue());
                        if (summary != null && feed != null) {
                            list.add(new FeedTorrentItem(feed, summary));
                        }
                    }
                    Object value;
                    do {
                        value = items.getValue();
                    } while (!items.compareAndSet(value, list));
                }
            } else {
                // With no service bound, any previous items are replaced by the shared empty list.
                Object value;
                do {
                    value = items.getValue();
                } while (!items.compareAndSet(value, EmptyListValue.instance));
            }
        }
    }
}
