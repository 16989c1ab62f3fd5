package unnamed;

import com.welvano.flud.R;

import java.util.List;

public final class TorrentsListContent implements ContentFunction {
  public final TorrentListViewModel filterStore;
  public final UnaryFunction onTorrentClick;
  public final UnaryFunction onTorrentLongClick;
  public final UnaryFunction onPauseClick;
  public final UnaryFunction onResumeClick;
  public final Function2 onItemAction;
  public final UnaryFunction onDeleteClick;
  public final UnaryFunction onRetryClick;
  public final PaddingValues listState;
  public final Function2 onRefresh;
  public final MutableState2 searchQuery;
  public final MutableState2 searchActive;
  public final MutableState2 filterText;
  public final MutableState2 sortOrder;

  public TorrentsListContent(
      TorrentListViewModel torrentListViewModel,
      UnaryFunction unaryFunction,
      UnaryFunction unaryFunction2,
      UnaryFunction unaryFunction3,
      UnaryFunction unaryFunction4,
      Function2 function2,
      UnaryFunction unaryFunction5,
      UnaryFunction unaryFunction6,
      PaddingValues paddingValues,
      Function2 function22,
      MutableState2 mutableState2,
      MutableState2 mutableState22,
      MutableState2 mutableState23,
      MutableState2 mutableState24) {
    this.filterStore = torrentListViewModel;
    this.onTorrentClick = unaryFunction;
    this.onTorrentLongClick = unaryFunction2;
    this.onPauseClick = unaryFunction3;
    this.onResumeClick = unaryFunction4;
    this.onItemAction = function2;
    this.onDeleteClick = unaryFunction5;
    this.onRetryClick = unaryFunction6;
    this.listState = paddingValues;
    this.onRefresh = function22;
    this.searchQuery = mutableState2;
    this.searchActive = mutableState22;
    this.filterText = mutableState23;
    this.sortOrder = mutableState24;
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
    ComposeScope composeScope = (ComposeScope) obj;
    int i = ((Integer) obj2).intValue();
    Composer composer = (Composer) obj3;
    int intValue = ((Integer) obj4).intValue();
    composeScope.getClass();
    if ((intValue & 48) == 0) {
      intValue |= composer.changed(i) ? 32 : 16;
    }
    if (composer.shouldExecute(intValue & 1, (intValue & 145) != 144)) {
      TorrentListViewModel torrentListViewModel = this.filterStore;
      Object obj5 = torrentListViewModel.pageFlows.get(TorrentFilter.ALL);
      obj5.getClass();
      MutableState collectAsStateWithLifecycle =
          TorrentUiUtils.collectAsStateWithLifecycle((StateFlow) obj5, composer);
      MeasurePolicy measurePolicy = BoxLayout.rememberBoxMeasurePolicy(ConfigKeys.boxAlignment, false);
      int hashCode = Long.hashCode(composer.compoundKeyHash);
      CompositionLocalMap localMap = composer.currentCompositionLocalMap();
      Modifier modifier =
          AppUtils.resolveModifierInScope(composer, EmptyModifier.INSTANCE);
      composer.startReusableNode();
      if (composer.inserting) {
        composer.createNode(LayoutNode.nodeFactory);
      } else {
        composer.useNode();
      }
      NodeUpdater.set(ConfigKeys.setMeasurePolicy, composer, measurePolicy);
      NodeUpdater.set(ConfigKeys.setCompositionLocalMap, composer, localMap);
      Integer valueOf = hashCode;
      NodeUpdater.set(ConfigKeys.setCompositeKeyHash, composer, valueOf);
      NodeUpdater.flush(composer);
      NodeUpdater.set(ConfigKeys.setModifier, composer, modifier);
      int ordinal = ((TorrentFilter) TorrentFilter.entries.get(i)).ordinal();
      if (ordinal != 0) {
        if (ordinal != 1) {
          if (ordinal != 2) {
            composer.startReplaceGroup(485927546);
            composer.end(false);
            ActionFallback.throwUnreachable();
            return null;
          } else {
            composer.startReplaceGroup(-2113670069);
            Object obj6 = torrentListViewModel.pageFlows.get(TorrentFilter.FINISHED);
            obj6.getClass();
            MutableState collectAsStateWithLifecycle2 =
                TorrentUiUtils.collectAsStateWithLifecycle(
                    (StateFlow) obj6, composer);
            List finishedList =
                (List)
                    ((Option)
                        collectAsStateWithLifecycle2.getValue())
                        .getValueOrNull();
            String query = (String) this.searchQuery.getValue();
            int groupKey;
            int messageId;
            if (query != null && query.length() != 0) {
              groupKey = 486018681;
              messageId = R.string.no_search_results;
            } else {
              groupKey = 486021339;
              messageId = R.string.finished_list_empty;
            }
            TorrentListView.render(
                finishedList,
                CommonUtils.groupedStringResource(composer, groupKey, messageId, composer, false),
                (Boolean) this.searchActive.getValue(),
                (String) this.filterText.getValue(),
                (SortOrder) this.sortOrder.getValue(),
                this.onTorrentClick,
                this.onTorrentLongClick,
                this.onPauseClick,
                this.onResumeClick,
                this.onItemAction,
                this.onDeleteClick,
                this.onRetryClick,
                this.listState,
                null,
                null,
                null,
                composer,
                0,
                57344);
            composer.end(false);
          }
        } else {
          composer.startReplaceGroup(-2115106454);
          Object obj7 = torrentListViewModel.pageFlows.get(TorrentFilter.QUEUED);
          obj7.getClass();
          MutableState collectAsStateWithLifecycle3 =
              TorrentUiUtils.collectAsStateWithLifecycle(
                  (StateFlow) obj7, composer);
          List queuedList =
              (List)
                  ((Option)
                      collectAsStateWithLifecycle3.getValue())
                      .getValueOrNull();
          String query = (String) this.searchQuery.getValue();
          int groupKey;
          int messageId;
          if (query != null && query.length() != 0) {
            groupKey = 485971865;
            messageId = R.string.no_search_results;
          } else {
            List allTorrents =
                (List)
                    ((Option)
                        collectAsStateWithLifecycle
                            .getValue())
                        .getValueOrNull();
            if (allTorrents != null && allTorrents.isEmpty()) {
              groupKey = 485977113;
              messageId = R.string.queued_list_empty;
            } else {
              groupKey = 485979802;
              messageId = R.string.no_queued_torrents;
            }
          }
          TorrentListView.render(
              queuedList,
              CommonUtils.groupedStringResource(composer, groupKey, messageId, composer, false),
              (Boolean) this.searchActive.getValue(),
              (String) this.filterText.getValue(),
              (SortOrder) this.sortOrder.getValue(),
              this.onTorrentClick,
              this.onTorrentLongClick,
              this.onPauseClick,
              this.onResumeClick,
              this.onItemAction,
              this.onDeleteClick,
              this.onRetryClick,
              this.listState,
              null,
              this.onRefresh,
              (List)
                  ((Option)
                      collectAsStateWithLifecycle
                          .getValue())
                      .getValueOrNull(),
              composer,
              0,
              8192);
          composer.end(false);
        }
      } else {
        composer.startReplaceGroup(-2116114481);
        List allList =
            (List)
                ((Option) collectAsStateWithLifecycle.getValue())
                    .getValueOrNull();
        String query = (String) this.searchQuery.getValue();
        int groupKey;
        int messageId;
        if (query != null && query.length() != 0) {
          groupKey = 485932985;
          messageId = R.string.no_search_results;
        } else {
          groupKey = 485935643;
          messageId = R.string.torrents_list_empty;
        }
        TorrentListView.render(
            allList,
            CommonUtils.groupedStringResource(composer, groupKey, messageId, composer, false),
            (Boolean) this.searchActive.getValue(),
            (String) this.filterText.getValue(),
            (SortOrder) this.sortOrder.getValue(),
            this.onTorrentClick,
            this.onTorrentLongClick,
            this.onPauseClick,
            this.onResumeClick,
            this.onItemAction,
            this.onDeleteClick,
            this.onRetryClick,
            this.listState,
            null,
            this.onRefresh,
            null,
            composer,
            0,
            40960);
        composer.end(false);
      }
      composer.end(true);
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
