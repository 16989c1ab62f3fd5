/*
 * Compose page body that wraps each pager page in a Box layout node. The node is filled with one
 * of two pages, chosen by the ordinal of the TorrentTab at the page index: 0 gives the details
 * page and 1 gives the files page. Every callback passed down is stored in the composer's
 * remembered slots. A callback is rebuilt only when its slot is empty or a change check on its key
 * reports a difference, so recomposition reuses the same function objects. Slots are read in a
 * fixed order on each pass, so adding, removing or reordering a rememberedValue call changes which
 * stored object each read gets.
 */
package unnamed;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;

import android.content.Context;

import com.welvano.flud.AddTorrentActivity;
import com.welvano.flud.R;
import com.welvano.flud.proto.UserSettings.TorrentSettings.SeedingLimits;
import com.welvano.libtorrent.TorrentDetails;

import androidx.compose.foundation.layout.PaddingValues;
import kotlin.jvm.functions.Function1;

/**
 * Renders one pager page. obj2 is the page index into StatusPage.entries, obj3 is the composer and
 * obj4 holds the changed flags. The add screen (AddTorrentComposables.addTorrentScreen) draws its selected tab
 * through it, over its ReadyState/AdState and view model.
 */
public final class TorrentStatusContent implements Function4 {

    /**
     * Supplies the view model, the billing premium flow and the screen actions. It is also the
     * receiver of AddTorrentContent and the target of the remembered method references.
     */
    public final AddTorrentActivity activity;
    /**
     * Captured by the StateAction that becomes the details page's final Function0 callback.
     */
    public final MutableState filesState;
    /**
     * Outer paddings. Their bottom value sets the bottom spacing of both pages.
     */
    public final PaddingValues layoutMetrics;
    /**
     * A mode of 1 turns on singleMode for the files page. It is also a change key for the
     * free-space producer.
     */
    public final DisplayState scope;
    /**
     * A null value sets noFileList, and the value also feeds the status text producer.
     */
    public final State metadataState;
    /**
     * Supplies the status message and files for the files page, and the name, hashes, sizes, path
     * and download options for the details page.
     */
    public final ReadyState torrentData;
    /**
     * Used by the free-space producer and the global seeding limits lookup.
     */
    public final Context context;

    public TorrentStatusContent(ReadyState torrentData, AddTorrentActivity activity, Context context, DisplayState scope, MutableState filesState, PaddingValues layoutMetrics, State metadataState) {
        this.torrentData = torrentData;
        this.activity = activity;
        this.context = context;
        this.scope = scope;
        this.filesState = filesState;
        this.layoutMetrics = layoutMetrics;
        this.metadataState = metadataState;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int intValue = (Integer) obj2;
        Composer composer = (Composer) obj3;
        int intValue2 = (Integer) obj4;
        // When the caller left bits 4 and 5 (value 48) unset, the page index is checked here: 32
        // means changed and 16 means unchanged. For example, flags 0 with an unchanged index
        // become 16.
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.changed(intValue) ? 32 : 16;
        }
        // The first argument is false only when the flags masked with 145 (bits 0, 4 and 7) equal
        // exactly 144. For example, 144 gives false, while 160 and 145 give true. When
        // shouldExecute returns false, the group is skipped to its end.
        if (composer.shouldExecute((intValue2 & 145) != 144, intValue2 & 1)) {
            // Box node wrapping the page content
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localValues = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
            // startReusableNode must be matched by the endNode at the bottom. On first insertion a
            // new layout node is created, and on later passes the existing node is reused. The set
            // calls between them apply the measure policy, composition locals, key hash and
            // modifier.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(NodeFactories.layoutNode);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            NodeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localValues);
            Integer keyHashValue = keyHash;
            NodeUpdater.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
            NodeUpdater.applyKeyHash(composer);
            NodeUpdater.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier);
            // The page index selects a TorrentTab entry, and only its ordinal decides which page
            // is drawn.
            int ordinal = ((TorrentTab) TorrentTab.getEntries().get(intValue)).ordinal();
            ReadyState torrentData = this.torrentData;
            AddTorrentActivity activity = this.activity;
            DisplayState scope = this.scope;
            PaddingValues layoutMetrics = this.layoutMetrics;
            // Sentinel for a remembered slot that was never written. Each remember block below
            // compares against it by identity.
            Object empty = Composer.Companion.getEmpty();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    // Opens and closes an empty group so the group structure stays balanced before
                    // noWhenBranchMatched is reached for an unknown ordinal.
                    composer.startReplaceGroup(638314746);
                    composer.endReplaceGroup();
                    ActionFallback.noWhenBranchMatched();
                    return null;
                }
                // Each page uses its own replace group with a distinct key, so slots from the two
                // pages are not mixed when the page changes.
                composer.startReplaceGroup(-1680455520);
                String message = torrentData.getStatusMessage();
                AdState files = torrentData.getFiles();
                // With no change key, this goUp reference is built on the first pass and kept for
                // the life of the slot.
                Object rememberedBack = composer.rememberedValue();
                if (rememberedBack == empty) {
                    rememberedBack = new NoArgMethodRef(0, activity.getViewModel(), TorrentAddViewModel.class, "goUp", "goUp()V", 0, (byte) 7);
                    composer.updateRememberedValue(rememberedBack);
                }
                Function0 onBack = (Function0) rememberedBack;
                String downloadingMetadata = StringResources_androidKt.stringResource(R.string.downloading_metadata, composer, 0);
                String filesListEmpty = StringResources_androidKt.stringResource(R.string.files_list_empty, composer, 0);
                State metadataState = this.metadataState;
                AdState fileList = (AdState) metadataState.getValue();
                // Using | instead of || makes every changed() call run, so each key's slot is
                // compared and stored on every pass.
                boolean producerChanged = composer.changed(metadataState) | composer.changed(filesListEmpty)
                        | composer.changed(message) | composer.changed(downloadingMetadata);
                Object rememberedProducer = composer.rememberedValue();
                if (producerChanged || rememberedProducer == empty) {
                    rememberedProducer = StateProducers.statusTextProducer(filesListEmpty, message, downloadingMetadata, metadataState);
                    composer.updateRememberedValue(rememberedProducer);
                }
                // The status text is produced by the remembered producer, keyed on the downloading
                // string, the message and the current file list.
                State statusText = StateProducers.produceStateWithTwoKeys(downloadingMetadata, message, fileList,
                        (Function2) rememberedProducer, composer, 512);
                float horizontalMargin = StateProducers.margin(R.dimen.torrent_status_fragment_horizontal_margin, composer,
                        StateProducers.dimension(R.dimen.torrent_status_fragment_internal_horizontal_margin, composer), 0.0F);
                float verticalMargin = StateProducers.margin(R.dimen.torrent_status_fragment_vertical_margin, composer,
                        StateProducers.dimension(R.dimen.torrent_status_fragment_internal_vertical_margin, composer), 0.0F);
                // Only a mode of exactly 1 sets singleMode. Any other value leaves it false.
                boolean singleMode = scope.getMode() == 1;
                // Display name is the query field of the file list, or null when metadataState
                // holds null.
                String displayName = fileList != null ? fileList.query : null;
                String statusValue = (String) statusText.getValue();
                // noFileList is true while metadataState holds null. hasMessage is true whenever
                // the status message is non-null.
                boolean noFileList = (AdState) metadataState.getValue() == null;
                boolean hasMessage = message != null;
                // Created once with no change key, so this action stays bound to the activity seen
                // on the first pass.
                Object rememberedFileAction = composer.rememberedValue();
                if (rememberedFileAction == empty) {
                    rememberedFileAction = new AddTorrentActivityLambda(activity, (byte) 1);
                    composer.updateRememberedValue(rememberedFileAction);
                }
                kotlin.jvm.functions.Function2 fileAction = (kotlin.jvm.functions.Function2) rememberedFileAction;
                // The files action is rebuilt when the files list inside AdState changes. When
                // AdState itself is null, the key compared is null.
                boolean filesChanged = composer.changed(files != null ? files.files : null);
                Object rememberedFilesAction = composer.rememberedValue();
                if (filesChanged || rememberedFilesAction == empty) {
                    rememberedFilesAction = new TaggedLambda(files, activity, (byte) 4);
                    composer.updateRememberedValue(rememberedFilesAction);
                }
                kotlin.jvm.functions.Function2 filesAction = (kotlin.jvm.functions.Function2) rememberedFilesAction;
                // Each of the view model references below calls changedInstance on a fresh
                // getViewModel() result. A different instance therefore replaces the stored
                // reference on that pass.
                TorrentAddViewModel selectAllModel = activity.getViewModel();
                boolean selectAllChanged = composer.changedInstance(selectAllModel);
                Object rememberedSelectAll = composer.rememberedValue();
                if (selectAllChanged || rememberedSelectAll == empty) {
                    rememberedSelectAll = new NoArgMethodRef(0, selectAllModel, TorrentAddViewModel.class, "selectAllFiles",
                            "selectAllFiles()V", 0, (byte) 4);
                    composer.updateRememberedValue(rememberedSelectAll);
                }
                FunctionRef selectAll = (FunctionRef) rememberedSelectAll;
                TorrentAddViewModel unselectAllModel = activity.getViewModel();
                boolean unselectAllChanged = composer.changedInstance(unselectAllModel);
                Object rememberedUnselectAll = composer.rememberedValue();
                if (unselectAllChanged || rememberedUnselectAll == empty) {
                    rememberedUnselectAll = new NoArgMethodRef(0, unselectAllModel, TorrentAddViewModel.class, "unselectAllFiles",
                            "unselectAllFiles()V", 0, (byte) 5);
                    composer.updateRememberedValue(rememberedUnselectAll);
                }
                FunctionRef unselectAll = (FunctionRef) rememberedUnselectAll;
                TorrentAddViewModel chipModel = activity.getViewModel();
                boolean chipChanged = composer.changedInstance(chipModel);
                Object rememberedChip = composer.rememberedValue();
                if (chipChanged || rememberedChip == empty) {
                    rememberedChip = new TwoArgMethodRef(2, chipModel, TorrentAddViewModel.class, "updateChipSelected",
                            "updateChipSelected(Lunnamed/FileCategory;Z)V",
                            0, (byte) 0);
                    composer.updateRememberedValue(rememberedChip);
                }
                FunctionRef updateChip = (FunctionRef) rememberedChip;
                TorrentAddViewModel searchQueryModel = activity.getViewModel();
                boolean searchQueryChanged = composer.changedInstance(searchQueryModel);
                Object rememberedSearchQuery = composer.rememberedValue();
                if (searchQueryChanged || rememberedSearchQuery == empty) {
                    rememberedSearchQuery = new OneArgMethodRef(1, searchQueryModel, TorrentAddViewModel.class, "setFileSearchQuery",
                            "setFileSearchQuery(Ljava/lang/String;)V", 0, (byte) 2);
                    composer.updateRememberedValue(rememberedSearchQuery);
                }
                FunctionRef setSearchQuery = (FunctionRef) rememberedSearchQuery;
                TorrentAddViewModel stopSearchModel = activity.getViewModel();
                boolean stopSearchChanged = composer.changedInstance(stopSearchModel);
                Object rememberedStopSearch = composer.rememberedValue();
                if (stopSearchChanged || rememberedStopSearch == empty) {
                    rememberedStopSearch = new NoArgMethodRef(0, stopSearchModel, TorrentAddViewModel.class, "stopSearchingFiles",
                            "stopSearchingFiles()V", 0, (byte) 6);
                    composer.updateRememberedValue(rememberedStopSearch);
                }
                FunctionRef stopSearch = (FunctionRef) rememberedStopSearch;
                TorrentAddViewModel searchAllModel = activity.getViewModel();
                boolean searchAllChanged = composer.changedInstance(searchAllModel);
                Object rememberedSearchAll = composer.rememberedValue();
                if (searchAllChanged || rememberedSearchAll == empty) {
                    rememberedSearchAll = new OneArgMethodRef(1, searchAllModel, TorrentAddViewModel.class, "setSearchAllFiles",
                            "setSearchAllFiles(Z)V", 0, (byte) 3);
                    composer.updateRememberedValue(rememberedSearchAll);
                }
                FunctionRef setSearchAll = (FunctionRef) rememberedSearchAll;
                // Bottom padding is the outer bottom padding plus the vertical margin. For
                // example, 16 + 8 gives 24. The sides use horizontalMargin and the top uses
                // verticalMargin.
                float bottomPadding = StateProducers.bottomPadding(layoutMetrics) + verticalMargin + 0.0F;
                PaddingValues paddings = StateProducers.paddings(horizontalMargin, verticalMargin, horizontalMargin, bottomPadding);
                activity.AddTorrentContent(singleMode, displayName, files, statusValue, noFileList, hasMessage, onBack, fileAction,
                        filesAction, (Function2) updateChip, (Function0) selectAll, (Function0) unselectAll,
                        (Function1) setSearchQuery, (Function0) stopSearch, (Function1) setSearchAll,
                        paddings, composer, 14155776);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1687215256);
                // -1 stands for an unknown value here. It is also the initial free-space value
                // handed to produceStateWithKey.
                long noValue = -1L;
                Long initialFreeSpace = -1L;
                String savePath = torrentData.getSavePath();
                Long totalSize = torrentData.getTotalSize();
                boolean instancesChanged = composer.changedInstance(activity) | composer.changedInstance(torrentData);
                Context context = this.context;
                // The free-space producer is rebuilt when the activity, torrent data, context or
                // scope changes. savePath is passed separately as the state key.
                boolean producerChanged = instancesChanged | composer.changedInstance(context) | composer.changed(scope);
                Object rememberedProducer = composer.rememberedValue();
                if (producerChanged || rememberedProducer == empty) {
                    Object producer = StateProducers.freeSpaceProducer(context, savePath);
                    composer.updateRememberedValue(producer);
                    rememberedProducer = producer;
                }
                State freeSpace = StateProducers.produceStateWithKey(initialFreeSpace, savePath,
                        (Function2) rememberedProducer, composer, 0);
                androidx.lifecycle.ViewModelStoreOwner owner = ViewModelStoreLocal.getCurrent(composer);
                // Throws IllegalStateException when composition provides no ViewModelStoreOwner.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                State globalLimitsState = StateProducers.globalSeedingLimits(context, composer, 0);
                // Premium status and the view model's seeding limits are collected from flows and
                // read below as state values.
                State enabledState = FlowStates.collect(activity.billingManager.premiumFlow, composer);
                State limitsState = FlowStates.collect(activity.getViewModel().seedingLimits, composer);
                Integer fileCount;
                Long pieceSize;
                // Missing values are replaced with defaults: an empty save path, -1 for unknown
                // total size, file count and creation date, and 0 for the later size argument when
                // the total size is null.
                TorrentDetails details = new TorrentDetails(torrentData.getTorrentName(), torrentData.getHashes(), savePath != null ? savePath : "",
                        totalSize != null ? totalSize.longValue() : -1L,
                        (fileCount = torrentData.getFileCount()) != null ? fileCount.intValue() : -1, torrentData.getComment(),
                        (pieceSize = torrentData.getCreationDate()) != null ? pieceSize.longValue() : noValue, null,
                        torrentData.getSequentialDownload(), torrentData.getFirstAndLastPiecesFirst(), -1, -1,
                        totalSize != null ? totalSize.longValue() : 0L, 0L, 0L, false);
                // Read through Number, so any numeric type the producer stores is unboxed to a
                // long.
                long longValue = ((Number) freeSpace.getValue()).longValue();
                TorrentAddViewModel savePathModel = activity.getViewModel();
                boolean savePathChanged = composer.changedInstance(savePathModel);
                Object rememberedSavePath = composer.rememberedValue();
                if (savePathChanged || rememberedSavePath == empty) {
                    rememberedSavePath = new OneArgMethodRef(1, savePathModel, TorrentAddViewModel.class, "setSavePath",
                            "setSavePath(Ljava/lang/String;)V", 0, (byte) 1);
                    composer.updateRememberedValue(rememberedSavePath);
                }
                Function1 setSavePath = (Function1) (FunctionRef) rememberedSavePath;
                Object rememberedAction = composer.rememberedValue();
                // chooseSavePath and the tag-0 AddTorrentHandler are remembered with no key, so
                // they stay bound to the activity seen on the first pass.
                if (rememberedAction == empty) {
                    rememberedAction = new NoArgMethodRef(0, activity, AddTorrentActivity.class, "chooseSavePath", "chooseSavePath()V", 0, (byte) 8);
                    composer.updateRememberedValue(rememberedAction);
                }
                Function0 activityAction = (Function0) rememberedAction;
                Object rememberedValueAction = composer.rememberedValue();
                if (rememberedValueAction == empty) {
                    rememberedValueAction = new AddTorrentHandler(activity, (byte) 0);
                    composer.updateRememberedValue(rememberedValueAction);
                }
                Function1 activityValueAction = (Function1) rememberedValueAction;
                TorrentAddViewModel piecesModel = activity.getViewModel();
                boolean piecesChanged = composer.changedInstance(piecesModel);
                Object rememberedPieces = composer.rememberedValue();
                if (piecesChanged || rememberedPieces == empty) {
                    rememberedPieces = new OneArgMethodRef(1, piecesModel, TorrentAddViewModel.class, "setFirstAndLastPiecesFirst",
                            "setFirstAndLastPiecesFirst(Z)V", 0, (byte) 4);
                    composer.updateRememberedValue(rememberedPieces);
                }
                Function1 setFirstAndLastPiecesFirst = (Function1) (FunctionRef) rememberedPieces;
                TorrentAddViewModel sequentialModel = activity.getViewModel();
                boolean sequentialChanged = composer.changedInstance(sequentialModel);
                Object rememberedSequential = composer.rememberedValue();
                if (sequentialChanged || rememberedSequential == empty) {
                    rememberedSequential = new OneArgMethodRef(1, sequentialModel, TorrentAddViewModel.class, "setSequentialDownload",
                            "setSequentialDownload(Z)V", 0, (byte) 5);
                    composer.updateRememberedValue(rememberedSequential);
                }
                Function1 setSequentialDownload = (Function1) (FunctionRef) rememberedSequential;
                SeedingLimits seedingLimits = (SeedingLimits) limitsState.getValue();
                SeedingLimits globalSeedingLimits = (SeedingLimits) globalLimitsState.getValue();
                boolean booleanValue = (Boolean) enabledState.getValue();
                boolean activityChanged = composer.changedInstance(activity);
                Object rememberedLimitsAction = composer.rememberedValue();
                // Unlike the tag-0 handler, this tag-1 AddTorrentHandler is rebuilt whenever the
                // activity instance changes.
                if (activityChanged || rememberedLimitsAction == empty) {
                    rememberedLimitsAction = new AddTorrentHandler(activity, (byte) 1);
                    composer.updateRememberedValue(rememberedLimitsAction);
                }
                Function1 limitsAction = (Function1) rememberedLimitsAction;
                MutableState filesState = this.filesState;
                boolean filesStateChanged = composer.changed(filesState);
                Object rememberedStateAction = composer.rememberedValue();
                // The StateAction wrapping filesState is rebuilt when that state object changes.
                // It becomes the details page's Function0 callback.
                if (filesStateChanged || rememberedStateAction == empty) {
                    rememberedStateAction = new StateAction(filesState, (byte) 11);
                    composer.updateRememberedValue(rememberedStateAction);
                }
                // The details page gets the layout's bottom padding alone, without the margins the
                // files page adds to it.
                DetailsContent.render(details, longValue, setSavePath, activityAction, activityValueAction,
                        setFirstAndLastPiecesFirst, setSequentialDownload, seedingLimits, globalSeedingLimits, booleanValue,
                        limitsAction, (kotlin.jvm.functions.Function0) rememberedStateAction, StateProducers.bottomPadding(layoutMetrics), composer,
                        TorrentDetails.$stable | 0x6c00, 0);
                composer.endReplaceGroup();
            }
            // Closes the node opened by startReusableNode. Both page branches reach this line, and
            // only the fallback path leaves before it.
            composer.endNode();
        } else {
            // When nothing changed, skipToGroupEnd keeps the previous content and its remembered
            // slots as they were.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
