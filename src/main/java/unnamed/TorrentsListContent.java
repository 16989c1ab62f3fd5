/*
 * Renders one pager page of the torrent list. The page index picks a TorrentFilter, and that
 * filter's list flow from the view model is collected as state and handed to
 * TorrentListView.render inside a Box layout node. The callbacks, padding and the search, mode and
 * sort states are captured once in the constructor and shared by every page. Each page opens a
 * replace group under its own key and picks its empty-list message by whether a query is present.
 * It closes that group before the node ends. When the composer reports nothing changed, the whole
 * body is skipped.
 */
package unnamed;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function4;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import com.welvano.flud.R;

import kotlin.Unit;

import java.util.List;

public final class TorrentsListContent implements Function4 {
  /**
   * Its pageFlows map each TorrentFilter to a StateFlow whose value is an Option wrapping the list
   * for that page.
   */
  public final TorrentListViewModel filterStore;
  public final kotlin.jvm.functions.Function1 onTorrentClick;
  public final kotlin.jvm.functions.Function1 onTorrentLongClick;
  public final kotlin.jvm.functions.Function1 onPauseClick;
  public final kotlin.jvm.functions.Function1 onResumeClick;
  public final kotlin.jvm.functions.Function2 onItemAction;
  public final kotlin.jvm.functions.Function1 onDeleteClick;
  public final kotlin.jvm.functions.Function1 onRetryClick;
  /**
   * Padding handed unchanged to every render call.
   */
  public final PaddingValues listState;
  public final kotlin.jvm.functions.Function2 onRefresh;
  /**
   * Read on every render. A non-empty query switches each page's empty message to
   * no_search_results.
   */
  public final State searchQuery;
  public final State searchActive;
  public final State filterText;
  public final State sortOrder;

  public TorrentsListContent(
      TorrentListViewModel torrentListViewModel,
      kotlin.jvm.functions.Function1 unaryFunction,
      kotlin.jvm.functions.Function1 unaryFunction2,
      kotlin.jvm.functions.Function1 unaryFunction3,
      kotlin.jvm.functions.Function1 unaryFunction4,
      kotlin.jvm.functions.Function2 function2,
      kotlin.jvm.functions.Function1 unaryFunction5,
      kotlin.jvm.functions.Function1 unaryFunction6,
      PaddingValues paddingValues,
      kotlin.jvm.functions.Function2 function22,
      State mutableState2,
      State mutableState22,
      State mutableState23,
      State mutableState24) {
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
    PagerScope composeScope = (PagerScope) obj;
    int i = ((Integer) obj2).intValue();
    Composer composer = (Composer) obj3;
    int intValue = ((Integer) obj4).intValue();
    composeScope.getClass();
    // Bits 16 and 32 record whether the page index changed. They are filled in from
    // composer.changed(i) only when the caller left both clear.
    if ((intValue & 48) == 0) {
      intValue |= composer.changed(i) ? 32 : 16;
    }
    // The body is skipped only when the masked bits equal 144, meaning bits 16 and 128 are set and
    // bit 1 is clear, and shouldExecute agrees. Example: flags 0 with an unchanged index become
    // 16, and 16 & 145 is 16, not 144, so the body runs.
    if (composer.shouldExecute((intValue & 145) != 144, intValue & 1)) {
      TorrentListViewModel torrentListViewModel = this.filterStore;
      // The ALL flow is collected for every page, not only page 0, because the queued page also
      // reads it to choose its message and to pass the full list to render.
      Object obj5 = torrentListViewModel.pageFlows.get(TorrentFilter.ALL);
      // getClass() makes a filter with no entry in pageFlows fail here with NullPointerException.
      obj5.getClass();
      State collectAsStateWithLifecycle =
          FlowStates.collect((kotlinx.coroutines.flow.StateFlow) obj5, composer);
      MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
      int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
      CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
      Modifier modifier =
          ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
      // Node setup follows the composer's order. startReusableNode comes first, then createNode
      // when inserting or useNode otherwise, then the measure policy, locals and key hash before
      // flush and the modifier. endNode runs only after the page group closes.
      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(ComposeConstructor.ComposeNode);
      } else {
        composer.useNode();
      }
      NodeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
      NodeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
      Integer valueOf = hashCode;
      NodeUpdater.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, valueOf);
      NodeUpdater.flush(composer);
      NodeUpdater.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier);
      // The page index selects from TorrentFilter.getEntries(), so page i shows the i-th filter.
      // An index past the entries makes get throw IndexOutOfBoundsException.
      int ordinal = ((TorrentFilter) TorrentFilter.getEntries().get(i)).ordinal();
      if (ordinal != 0) {
        if (ordinal != 1) {
          if (ordinal != 2) {
            // Any ordinal above 2 opens and closes an empty group and then calls
            // ActionFallback.throwUnreachable.
            composer.startReplaceGroup(485927546);
            composer.endReplaceGroup();
            ActionFallback.throwUnreachable();
            return null;
          } else {
            // Ordinal 2 reads the FINISHED flow. render gets whatever getValueOrNull returns, and
            // null for both the refresh callback and the extra list.
            composer.startReplaceGroup(-2113670069);
            Object obj6 = torrentListViewModel.pageFlows.get(TorrentFilter.FINISHED);
            obj6.getClass();
            State collectAsStateWithLifecycle2 =
                FlowStates.collect(
                    (kotlinx.coroutines.flow.StateFlow) obj6, composer);
            List finishedList =
                (List)
                    ((Option)
                        collectAsStateWithLifecycle2.getValue())
                        .getValueOrNull();
            String query = (String) this.searchQuery.getValue();
            int groupKey;
            int messageId;
            // A null or empty query counts as no search, so the finished page shows
            // finished_list_empty. Any other query shows no_search_results.
            if (query != null && query.length() != 0) {
              groupKey = 486018681;
              messageId = R.string.no_search_results;
            } else {
              groupKey = 486021339;
              messageId = R.string.finished_list_empty;
            }
            TorrentListView.render(
                finishedList,
                MainScreenUi.groupedString(composer, groupKey, messageId),
                (Boolean) this.searchActive.getValue(),
                (ListMode) this.filterText.getValue(),
                (SortSelection) this.sortOrder.getValue(),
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
            composer.endReplaceGroup();
          }
        } else {
          // Ordinal 1 reads the QUEUED flow, but it also reads the ALL list, both to pick its
          // message and as the extra list passed to render.
          composer.startReplaceGroup(-2115106454);
          Object obj7 = torrentListViewModel.pageFlows.get(TorrentFilter.QUEUED);
          obj7.getClass();
          State collectAsStateWithLifecycle3 =
              FlowStates.collect(
                  (kotlinx.coroutines.flow.StateFlow) obj7, composer);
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
            // Without a search, an ALL list that is present and empty gives queued_list_empty. A
            // non-empty or null ALL list gives no_queued_torrents. Example: no query and an ALL
            // list of [] picks queued_list_empty.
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
              MainScreenUi.groupedString(composer, groupKey, messageId),
              (Boolean) this.searchActive.getValue(),
              (ListMode) this.filterText.getValue(),
              (SortSelection) this.sortOrder.getValue(),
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
          composer.endReplaceGroup();
        }
      } else {
        // Ordinal 0 reuses the ALL state collected at the top instead of collecting again. It
        // passes onRefresh but no extra list.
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
            MainScreenUi.groupedString(composer, groupKey, messageId),
            (Boolean) this.searchActive.getValue(),
            (ListMode) this.filterText.getValue(),
            (SortSelection) this.sortOrder.getValue(),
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
        composer.endReplaceGroup();
      }
      // Closes the Box node opened by startReusableNode for each page that gets this far.
      composer.endNode();
    } else {
      // Leaves this page's earlier composition untouched when nothing it depends on changed.
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
