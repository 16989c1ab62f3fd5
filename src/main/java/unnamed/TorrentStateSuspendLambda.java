/*
 * Holds five coroutine bodies that update the torrent-add view model's state flows, picked by
 * kind. Kind 0 stores torrent info in dirtyState and resets the selected categories, 1 copies a
 * parsed name, 2 parses raw torrent bytes into a result, 3 stores hashes and rebuilds the ready UI
 * state, and 4 saves a default torrent name. invoke builds a fresh instance through create, which
 * stores the argument in input, and runs invokeSuspend at once; none of the bodies suspends. Each
 * flow update is a read-then-compareAndSet loop that retries until no other writer got in between.
 */
package unnamed;

import com.welvano.flud.TorrentDownloaderService;
import com.welvano.libtorrent.TorrentDataFile;
import com.welvano.libtorrent.TorrentHashes;
import com.welvano.libtorrent.TorrentInfo;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class TorrentStateSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * input is the argument for this run, set by create; its type depends on kind.
     */
    public Object input;
    public final TorrentAddViewModel viewModel;
    public final byte kind;

    public TorrentStateSuspendLambda(TorrentAddViewModel viewModel, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        byte kind = this.kind;
        TorrentAddViewModel viewModel = this.viewModel;
        // create copies this instance's kind, and any kind outside 0 to 3 becomes 4, so kinds
        // above 4 act as 4.
        switch (kind) {
            case 0: {
                TorrentStateSuspendLambda state = new TorrentStateSuspendLambda(viewModel, continuation, (byte)0);
                state.input = object;
                return state;
            }
            case 1: {
                TorrentStateSuspendLambda state = new TorrentStateSuspendLambda(viewModel, continuation, (byte)1);
                state.input = object;
                return state;
            }
            case 2: {
                TorrentStateSuspendLambda state = new TorrentStateSuspendLambda(viewModel, continuation, (byte)2);
                state.input = object;
                return state;
            }
            case 3: {
                TorrentStateSuspendLambda state = new TorrentStateSuspendLambda(viewModel, continuation, (byte)3);
                state.input = object;
                return state;
            }
        }
        TorrentStateSuspendLambda state = new TorrentStateSuspendLambda(viewModel, continuation, (byte)4);
        state.input = object;
        return state;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Each kind casts the argument to the type its body expects; a mismatched argument throws
        // ClassCastException here.
        switch (kind) {
            case 0: {
                return ((TorrentStateSuspendLambda)this.create((TorrentInfo)object, (Continuation)object2)).invokeSuspend(unit);
            }
            case 1: {
                return ((TorrentStateSuspendLambda)this.create((TorrentInfoResult)object, (Continuation)object2)).invokeSuspend(unit);
            }
            case 2: {
                return ((TorrentStateSuspendLambda)this.create((byte[])object, (Continuation)object2)).invokeSuspend(unit);
            }
            case 3: {
                return ((TorrentStateSuspendLambda)this.create((TorrentInfoResult)object, (Continuation)object2)).invokeSuspend(unit);
            }
        }
        return ((TorrentStateSuspendLambda)this.create((String)object, (Continuation)object2)).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        byte kind = this.kind;
        Object object2 = Unit.INSTANCE;
        TorrentAddViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0: {
                TorrentInfo config = (TorrentInfo)this.input;
                // The resume value is only checked for failure; when called through invoke it is
                // always Unit.
                ResultKt.throwOnFailure(object);
                Object cap;
                MutableStateFlow stateFlow = viewModel.dirtyState;
                do {
                    // compareAndSet fails if another writer changed the value since getValue, and
                    // the loop then retries with a fresh read.
                    cap = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(cap, config));
                // A new torrent always starts at its top folder (an empty folder path).
                MutableStateFlow stateFlow2 = viewModel.selectedCategories;
                do {
                    cap = stateFlow2.getValue();
                } while (!stateFlow2.compareAndSet(cap, new ArrayList()));
                return object2;
            }
            case 1: {
                TorrentInfoResult result = (TorrentInfoResult)this.input;
                ResultKt.throwOnFailure(object);
                // A failure result leaves the name flow untouched.
                boolean bl3 = result instanceof TorrentInfoSuccess;
                if (bl3) {
                    Object cap;
                    MutableStateFlow stateFlow3 = viewModel.nameState;
                    do {
                        cap = stateFlow3.getValue();
                    } while (!stateFlow3.compareAndSet(cap, ((TorrentInfoSuccess)result).info.name));
                }
                return object2;
            }
            case 2: {
                byte[] array = (byte[])this.input;
                ResultKt.throwOnFailure(object);
                MutableStateFlow stateFlow4 = viewModel.torrentInfoState;
                Object cap;
                TorrentInfoResult page;
                do {
                    cap = stateFlow4.getValue();
                    // A null byte array sets the result to null rather than recording an error.
                    if (array == null) {
                        page = null;
                    } else {
                        // Without a bound service the result is NOT_BOUND; with one, bytes the
                        // session cannot parse give INVALID_URL, and anything else is a success.
                        TorrentDownloaderService torrentDownloaderService = (TorrentDownloaderService)viewModel.serviceRef.get();
                        if (torrentDownloaderService == null) {
                            page = new TorrentInfoFailure(TorrentInfoError.NOT_BOUND);
                        } else {
                            // Parsing happens inside the retry loop, so a lost compareAndSet
                            // parses the bytes again.
                            TorrentInfo torrentInfo = torrentDownloaderService.getSession().getTorrentInfoBytes(array);
                            page = torrentInfo == null ? new TorrentInfoFailure(TorrentInfoError.INVALID_URL) : new TorrentInfoSuccess(torrentInfo);
                        }
                    }
                } while (!stateFlow4.compareAndSet(cap, page));
                return object2;
            }
            case 3: {
                TorrentInfoResult result = (TorrentInfoResult)this.input;
                ResultKt.throwOnFailure(object);
                boolean bl3 = result instanceof TorrentInfoSuccess;
                if (bl3) {
                    Object cap;
                    TorrentInfo info;
                    MutableStateFlow stateFlow5 = viewModel.hashesState;
                    do {
                        cap = stateFlow5.getValue();
                        info = ((TorrentInfoSuccess)result).info;
                    } while (!stateFlow5.compareAndSet(cap, info.hashes));
                    MutableStateFlow stateFlow6 = viewModel.loadState;
                    ReadyState newState;
                    do {
                        cap = stateFlow6.getValue();
                        UiState current = (UiState)cap;
                        // The currently selected tab survives a rebuild; any state that is not a
                        // ReadyState falls back to INFO.
                        TorrentTab status = current instanceof ReadyState ? ((ReadyState)current).getSelectedTab() : TorrentTab.INFO;
                        String sessionName = (String)viewModel.sessionName.getValue();
                        String storedName = (String)viewModel.torrentNameSetting.getValue();
                        // A missing stored name is shown as an empty string.
                        String torrentName = storedName == null ? "" : storedName;
                        long totalSize = info.totalSize;
                        TorrentDataFile[] files = info.files;
                        int fileCount = 0;
                        // Pad files are not counted: five entries, two of them pad files, give a
                        // count of 3.
                        for (TorrentDataFile file : files) {
                            if (!file.getPadFile()) {
                                fileCount++;
                            }
                        }
                        String savePath = info.savePath;
                        long creationDate = info.creationDate;
                        String comment = info.comment;
                        TorrentHashes hashes = (TorrentHashes)viewModel.hashesStateFlow.getValue();
                        // When hashesStateFlow holds null, a placeholder TorrentHashes is used
                        // instead.
                        if (hashes == null) {
                            hashes = new TorrentHashes("", null);
                        }
                        String selectedPath = (String)viewModel.savePath.getValue();
                        boolean sequential = (Boolean)viewModel.sequentialDownload.getValue();
                        boolean firstAndLast = (Boolean)viewModel.firstAndLastPiecesFirst.getValue();
                        String pathState = (String)viewModel.savePathState.getValue();
                        AdState pending = (AdState)viewModel.pendingStateFlow.getValue();
                        // Every field is read fresh on each retry, so a lost compareAndSet
                        // rebuilds the state from current values.
                        newState = new ReadyState(status, sessionName, torrentName, hashes, Long.valueOf(totalSize), Integer.valueOf(fileCount), savePath, Long.valueOf(creationDate), comment, selectedPath, sequential, firstAndLast, pathState, pending);
                    } while (!stateFlow6.compareAndSet(cap, newState));
                }
                return object2;
            }
        }
        // Kind 4 stores the name in settings only while torrentNameSetting is null, so an existing
        // name is never overwritten.
        String name = (String)this.input;
        ResultKt.throwOnFailure(object);
        Object object3 = viewModel.torrentNameSetting.getValue();
        if (object3 == null) {
            viewModel.settings.set("torrentName", name);
        }
        return object2;
    }
}
