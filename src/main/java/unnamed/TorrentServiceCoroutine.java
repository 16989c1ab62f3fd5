/*
 * Runs one of eight MainActivity actions against a TorrentDownloaderService, chosen by classId.
 * create copies this coroutine with the same classId and keeps the service in L$0; invoke does
 * that and then calls invokeSuspend on the copy. Branch 0 picks a save location, and branches 1,
 * 2, 4 and 5 hand service tasks carrying a CheckedActionCallback to the service executor. Branch 3
 * and the default push libtorrent's checked count or torrent name into the main view model's
 * StateFlows, and branch 6 shares the magnet URI. No branch suspends: each returns Unit directly.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.welvano.flud.Libtorrent;
import com.welvano.flud.MainActivity;
import com.welvano.flud.R;
import com.welvano.flud.TorrentDownloaderService;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class TorrentServiceCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * Selects the action. The values 0 to 6 have their own branch in every switch, and any other
     * value runs the default branch.
     */
    public final byte classId;
    public final MainActivity this$0;

    /**
     * Arity 2 matches the two arguments of invoke: the service and the continuation.
     */
    public TorrentServiceCoroutine(MainActivity mainActivity, Continuation continuation, byte b) {
        super(2, continuation);
        this.classId = b;
        this.this$0 = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call returns a new instance with the same classId and the argument stored in L$0,
        // leaving this instance untouched so it can start further runs.
        switch (this.classId) {
            case 0: {
                TorrentServiceCoroutine coroutine = new TorrentServiceCoroutine(this.this$0, continuation, (byte) 0);
                coroutine.L$0 = obj;
                return coroutine;
            }
            case 1: {
                TorrentServiceCoroutine coroutine = new TorrentServiceCoroutine(this.this$0, continuation, (byte) 1);
                coroutine.L$0 = obj;
                return coroutine;
            }
            case 2: {
                TorrentServiceCoroutine coroutine = new TorrentServiceCoroutine(this.this$0, continuation, (byte) 2);
                coroutine.L$0 = obj;
                return coroutine;
            }
            case 3: {
                TorrentServiceCoroutine coroutine = new TorrentServiceCoroutine(this.this$0, continuation, (byte) 3);
                coroutine.L$0 = obj;
                return coroutine;
            }
            case 4: {
                TorrentServiceCoroutine coroutine = new TorrentServiceCoroutine(this.this$0, continuation, (byte) 4);
                coroutine.L$0 = obj;
                return coroutine;
            }
            case 5: {
                TorrentServiceCoroutine coroutine = new TorrentServiceCoroutine(this.this$0, continuation, (byte) 5);
                coroutine.L$0 = obj;
                return coroutine;
            }
            case 6: {
                TorrentServiceCoroutine coroutine = new TorrentServiceCoroutine(this.this$0, continuation, (byte) 6);
                coroutine.L$0 = obj;
                return coroutine;
            }
            // Any classId above 6 is copied as 7, which still lands in the default branch of
            // invokeSuspend.
            default: {
                TorrentServiceCoroutine coroutine = new TorrentServiceCoroutine(this.this$0, continuation, (byte) 7);
                coroutine.L$0 = obj;
                return coroutine;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch does the same thing. The cast throws ClassCastException for anything but a
        // TorrentDownloaderService; otherwise the new instance runs at once with Unit as its
        // resumed value.
        switch (this.classId) {
            case 0:
                return ((TorrentServiceCoroutine) create((TorrentDownloaderService) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((TorrentServiceCoroutine) create((TorrentDownloaderService) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((TorrentServiceCoroutine) create((TorrentDownloaderService) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((TorrentServiceCoroutine) create((TorrentDownloaderService) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((TorrentServiceCoroutine) create((TorrentDownloaderService) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((TorrentServiceCoroutine) create((TorrentDownloaderService) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((TorrentServiceCoroutine) create((TorrentDownloaderService) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((TorrentServiceCoroutine) create((TorrentDownloaderService) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // classId, the activity and L$0 are read once. L$0 holds the service that create stored.
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        final MainActivity mainActivity = this.this$0;
        Object obj2 = this.L$0;
        // Each branch casts L$0 to the service and calls throwOnFailure before acting, so a failed
        // resume value is thrown instead of running the action.
        switch (i) {
            case 0:
                TorrentDownloaderService torrentDownloaderService = (TorrentDownloaderService) obj2;
                ResultKt.throwOnFailure(obj);
                // Without metadata, the action stops after a long toast.
                if (!torrentDownloaderService.libtorrent().getBigTorrentHasMetadata()) {
                    Toast.makeText(torrentDownloaderService, R.string.metadata_not_downloaded, Toast.LENGTH_LONG).show();
                } else if (!MainLayout.hasAllFilesAccess(torrentDownloaderService)) {
                    String string = PreferenceUtils.getDefaultPreferences(mainActivity).getString("save_path", null);
                    mainActivity.eventBridge.chooseFolder(string == null ? TorrentDownloaderService.defaultSavePath : string, new ContinuationCallback(mainActivity, torrentDownloaderService, (byte) 8));
                } else {
                    // With access, the view model's refreshState becomes (true, default save
                    // path). If torrentViewModel is null, nothing happens.
                    TorrentDownloaderViewModel torrentDownloaderViewModel = mainActivity.torrentViewModel;
                    if (torrentDownloaderViewModel != null) {
                        String str = TorrentDownloaderService.defaultSavePath;
                        // A null default path throws NullPointerException here, before the flow is
                        // touched.
                        str.getClass();
                        MutableStateFlow stateFlow = torrentDownloaderViewModel.refreshState;
                        Object value;
                        // Retry until the state is swapped atomically.
                        do {
                            value = stateFlow.getValue();
                            Pair pair = (Pair) value;
                        } while (!stateFlow.compareAndSet(value, new Pair(Boolean.TRUE, str)));
                    }
                }
                return unit;
            case 1:
                TorrentDownloaderService torrentDownloaderService2 = (TorrentDownloaderService) obj2;
                ResultKt.throwOnFailure(obj);
                // Callback variant 0 travels with TaskRunnable variant 14 to the executor.
                CheckedActionCallback callback = new CheckedActionCallback(mainActivity, (byte) 0);
                // The state save is scheduled on this thread before the task is handed to the executor.
                torrentDownloaderService2.scheduleSaveState();
                TaskExecutor executor = torrentDownloaderService2.executor;
                // A null executor throws NullPointerException here, unlike cases 4 and 5, which
                // skip the action.
                executor.getClass();
                executor.execute(new TaskRunnable(torrentDownloaderService2, callback, (byte) 14));
                return unit;
            case 2:
                TorrentDownloaderService torrentDownloaderService3 = (TorrentDownloaderService) obj2;
                ResultKt.throwOnFailure(obj);
                CheckedActionCallback callback2 = new CheckedActionCallback(mainActivity, (byte) 1);
                TaskExecutor executor2 = torrentDownloaderService3.executor;
                executor2.getClass();
                // Task 15 is queued first. The LibtorrentTask 14, holding the libtorrent instance
                // fetched at this point, is asked to run 100 ms later.
                executor2.execute(new TaskRunnable(torrentDownloaderService3, callback2, (byte) 15));
                TaskExecutor executor3 = torrentDownloaderService3.executor;
                executor3.getClass();
                Libtorrent libtorrent = torrentDownloaderService3.libtorrent();
                executor3.schedule(new LibtorrentTask(libtorrent, (byte) 14), 100L, TimeUnit.MILLISECONDS);
                return unit;
            case 3:
                TorrentDownloaderService torrentDownloaderService4 = (TorrentDownloaderService) obj2;
                ResultKt.throwOnFailure(obj);
                int checkedTorrentsCount = torrentDownloaderService4.libtorrent().getCheckedTorrentsCount();
                // Zero checked torrents clears the selection instead of writing 0 into the flow.
                // With 3 checked, checkedTorrentsCount becomes 3.
                if (checkedTorrentsCount == 0) {
                    mainActivity.clearSelection();
                } else {
                    TextPattern hashPattern = MainActivity.HASH_PATTERN;
                    MutableStateFlow stateFlow2 = mainActivity.getMainViewModel().checkedTorrentsCount;
                    Object value2;
                    do {
                        value2 = stateFlow2.getValue();
                        Integer count = (Integer) value2;
                    } while (!stateFlow2.compareAndSet(value2, Integer.valueOf(checkedTorrentsCount)));
                }
                return unit;
            case 4:
                TorrentDownloaderService torrentDownloaderService5 = (TorrentDownloaderService) obj2;
                ResultKt.throwOnFailure(obj);
                CheckedActionCallback callback3 = new CheckedActionCallback(mainActivity, (byte) 2);
                TaskExecutor executor4 = torrentDownloaderService5.executor;
                // With a null executor, the action is skipped with no error or message.
                if (executor4 != null) {
                    executor4.submit(new TaskRunnable(torrentDownloaderService5, callback3, (byte) 16));
                }
                return unit;
            case 5:
                TorrentDownloaderService torrentDownloaderService6 = (TorrentDownloaderService) obj2;
                ResultKt.throwOnFailure(obj);
                CheckedActionCallback callback4 = new CheckedActionCallback(mainActivity, (byte) 3);
                TaskExecutor executor5 = torrentDownloaderService6.executor;
                // Same as case 4, but with callback variant 3 and TaskRunnable variant 13.
                if (executor5 != null) {
                    executor5.submit(new TaskRunnable(torrentDownloaderService6, callback4, (byte) 13));
                }
                return unit;
            case 6:
                TorrentDownloaderService torrentDownloaderService7 = (TorrentDownloaderService) obj2;
                ResultKt.throwOnFailure(obj);
                String bigTorrentMagnetUri = torrentDownloaderService7.libtorrent().getBigTorrentMagnetUri();
                // With no magnet URI, nothing is shared.
                if (bigTorrentMagnetUri != null) {
                    // Builds a plain-text send intent with the magnet URI as the text and the
                    // torrent name as the title. It is shown through a chooser titled with the
                    // share_magnet_uri string.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", bigTorrentMagnetUri);
                    intent.putExtra("android.intent.extra.TITLE", torrentDownloaderService7.libtorrent().getBigTorrentName());
                    Intent createChooser = Intent.createChooser(intent, torrentDownloaderService7.getString(R.string.share_magnet_uri));
                    try {
                        // A missing share target is swallowed, so the action then has no effect.
                        mainActivity.startActivity(createChooser);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                return unit;
            default:
                TorrentDownloaderService torrentDownloaderService8 = (TorrentDownloaderService) obj2;
                ResultKt.throwOnFailure(obj);
                TextPattern hashPattern2 = MainActivity.HASH_PATTERN;
                MutableStateFlow stateFlow3 = mainActivity.getMainViewModel().bigTorrentName;
                Object value3;
                Object str2;
                // The name is read again on each retry, so the value written is the newest one. A
                // null name is stored as an empty string.
                do {
                    value3 = stateFlow3.getValue();
                    str2 = torrentDownloaderService8.libtorrent().getBigTorrentName();
                    if (str2 == null) {
                        str2 = "";
                    }
                } while (!stateFlow3.compareAndSet(value3, str2));
                return unit;
        }
    }
}
