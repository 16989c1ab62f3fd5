package unnamed;

import com.welvano.flud.TorrentDownloaderService;

/**
 * The main screen's bulk actions on the checked torrents (kinds 13 to 16: reannounce, resume, pause, recheck) and
 * the selected torrent's trackers and file priorities (kinds 11, 12), run on the service's executor; split from the held TaskRunnableLibrary, whose other kinds stay held.
 *
 * Runs one of several unrelated actions, chosen by kind, so one Runnable class can be posted for
 * all of them. The target and argument are cast to the types that kind expects, and a pair built
 * with the wrong types throws ClassCastException when run. Any kind not listed, including a
 * negative one, takes the default branch.
 */
public final class TaskRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object argument;

    /**
     * Parameters come as target, argument, kind, which is not the field order.
     */
    public TaskRunnable(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int one = 1;
        // The kind selects which action runs on the target with the argument.
        switch (kind) {
            // Cases 13 to 16 apply one action to the checked torrents and then post a TimeoutTask
            // carrying the callback. Each action has its own TimeoutTask kind (5, 10, 8, 6), so a
            // kind must stay paired with its action.
            case 11: {
                TorrentDownloaderService target = (TorrentDownloaderService) this.target;
                String[] argument = (String[]) this.argument;
                String logTag = TorrentDownloaderService.TAG;
                target.getSession().setBigTrackerNames(argument);
                return;
            }
            case 12: {
                TorrentDownloaderService target = (TorrentDownloaderService) this.target;
                byte[] argument = (byte[]) this.argument;
                String logTag = TorrentDownloaderService.TAG;
                // Priorities are set on the session before pending alerts are processed.
                target.getSession().setBigFilePriorities(argument);
                target.getSession().processPendingAlerts();
                return;
            }
            case 13: {
                TorrentDownloaderService target = (TorrentDownloaderService) this.target;
                CheckedActionCallback argument = (CheckedActionCallback) this.argument;
                String logTag = TorrentDownloaderService.TAG;
                target.getSession().forceReannounceCheckedTorrents();
                MainLayout.postToMain(new TimeoutTask((byte) 5, null, argument));
                return;
            }
            case 14: {
                TorrentDownloaderService target = (TorrentDownloaderService) this.target;
                CheckedActionCallback argument = (CheckedActionCallback) this.argument;
                String logTag = TorrentDownloaderService.TAG;
                target.getSession().resumeCheckedTorrents();
                MainLayout.postToMain(new TimeoutTask((byte) 10, null, argument));
                return;
            }
            case 15: {
                TorrentDownloaderService target = (TorrentDownloaderService) this.target;
                CheckedActionCallback argument = (CheckedActionCallback) this.argument;
                String logTag = TorrentDownloaderService.TAG;
                target.getSession().pauseCheckedTorrents();
                MainLayout.postToMain(new TimeoutTask((byte) 8, null, argument));
                return;
            }
            case 16: {
                TorrentDownloaderService target = (TorrentDownloaderService) this.target;
                CheckedActionCallback argument = (CheckedActionCallback) this.argument;
                String logTag = TorrentDownloaderService.TAG;
                target.getSession().forceRecheckCheckedTorrents();
                MainLayout.postToMain(new TimeoutTask((byte) 6, null, argument));
                return;
            }
            default:
                throw new IllegalArgumentException("TaskRunnable kind " + kind);
        }
    }
}
