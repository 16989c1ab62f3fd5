package unnamed;

import com.welvano.flud.MainActivity;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * MainActivity's no-argument callbacks, by kind. 0 closes the in-app .torrent chooser, 1 ticks the prompt's check
 * box, 2 and 3 dismiss the removal questions (checked torrents, one torrent), 4 leaves the pasted-link screen,
 * 5 closes the folder question of the details pane, 6 to 10 are the details pane's force recheck, force
 * reannounce, share magnet link, settings and pause / resume, 15 closes the torrent's settings.
 */
public final class MainActivityAction implements Function0 {
    public final MainActivity activity;
    public final byte kind;

    public MainActivityAction(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        TorrentListViewModel viewModel = activity.getMainViewModel();
        switch (kind) {
            case 0:
                viewModel.setPaused(false);
                break;
            case 1:
                viewModel.promptChecked.setValue(!Boolean.TRUE.equals(viewModel.promptChecked.getValue()));
                break;
            case 2:
                viewModel.checkedTorrentsCount.setValue(null);
                break;
            case 3:
                viewModel.bigTorrentName.setValue(null);
                break;
            case 4:
                viewModel.setLoading(false);
                break;
            case 5:
                if (activity.torrentViewModel != null) {
                    activity.torrentViewModel.saveFolderRequest.setValue(new Pair(false, null));
                }
                break;
            case 6:
                runOnSelected(TorrentAction.ForceRecheck.INSTANCE);
                break;
            case 7:
                runOnSelected(TorrentAction.ForceReannounce.INSTANCE);
                break;
            case 8:
                runOnSelected(TorrentAction.ShareMagnetUri.INSTANCE);
                break;
            case 9:
                runOnSelected(TorrentAction.Settings.INSTANCE);
                break;
            case 10:
                runOnSelected(TorrentAction.PauseResume.INSTANCE);
                break;
            default:
                viewModel.completed.setValue(false);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /** Runs the action on the torrent the details pane shows. */
    private void runOnSelected(TorrentAction action) {
        Object selected = activity.torrentViewModel != null ? activity.torrentViewModel.selectedTorrent.getValue() : null;
        if (selected != null) {
            activity.launchInLifecycleScope(new TorrentActionLambda(action, (String) selected, activity, null, (byte) 4));
        }
    }
}
