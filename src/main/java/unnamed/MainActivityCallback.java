package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

import com.welvano.flud.MainActivity;
import com.welvano.libtorrent.SmallTorrentStatus;
import com.welvano.libtorrent.TorrentDetails;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * MainActivity's one-argument callbacks, by kind. 0 a .torrent file was chosen in the in-app chooser (its path);
 * 1 and 2 the removal questions were confirmed (with the data or not) for the checked torrents or the one
 * torrent; 3 the torrent's settings were applied; 4 the details pane's .torrent save chose its folder (its path);
 * 5 the details pane opens a file (its full path) in another app; 6 the details pane's save result was seen; 7 the
 * details pane moves the torrent's data (its new path); 10 a torrent was opened: its details, in the pane on a wide
 * screen, else in ActivityTorrentStatus; 11 a torrent was long-pressed: the selection starts with it; 12 makes the
 * banner bar's view (its context given): the ad manager's container with its banner.
 */
public final class MainActivityCallback implements Function1 {
    public final MainActivity activity;
    public final byte kind;

    public MainActivityCallback(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        TorrentListViewModel viewModel = activity.getMainViewModel();
        switch (kind) {
            case 0: {
                String path = (String) argument;
                viewModel.setPaused(false);
                File parent = new File(path).getParentFile();
                if (parent != null) {
                    PreferenceUtils.getDefaultPreferences(activity).edit().putString("choose_torrent_path", parent.getAbsolutePath()).apply();
                }
                Intent intent = new Intent().setClassName(activity, "com.welvano.flud.AddTorrentActivity");
                intent.putExtra("t_input", new FileUri(path));
                activity.addTorrentLauncher.launch(intent, null);
                break;
            }
            case 1: {
                boolean withData = (Boolean) argument;
                viewModel.checkedTorrentsCount.setValue(null);
                activity.launchInLifecycleScope(new ServiceBlock(service -> {
                    service.libtorrent().removeCheckedTorrents(withData);
                    // the selection ends (its checks cleared) once the checked torrents are gone, not before
                    MainLayout.postToMain(activity::clearSelection);
                    return null;
                }));
                break;
            }
            case 2: {
                boolean withData = (Boolean) argument;
                viewModel.bigTorrentName.setValue(null);
                activity.launchInLifecycleScope(new ServiceBlock(service -> {
                    service.removeBigTorrent(withData);
                    return null;
                }));
                break;
            }
            case 3: {
                TorrentDetails details = (TorrentDetails) argument;
                viewModel.completed.setValue(false);
                activity.launchInLifecycleScope(new ServiceBlock(service -> {
                    service.setBigTorrentDownloadSequentially(details.getSequentialDownload());
                    service.setBigTorrentFirstAndLastPiecesFirst(details.getFirstAndLastPiecesFirst());
                    // the wide screen's pane shows the torrent's switches again
                    if (activity.torrentViewModel != null) {
                        activity.torrentViewModel.refreshRequests.tryEmit(kotlin.Unit.INSTANCE);
                    }
                    return null;
                }));
                break;
            }
            case 4:
                MainActivityJobsKt.checkDirectoryAccess(activity, activity.scopedStorageFactory, (String) argument);
                break;
            case 5:
                ScopedStorageHelper.openPath(activity, activity.scopedStorageFactory, (String) argument);
                break;
            case 6:
                if (activity.torrentViewModel != null) {
                    activity.torrentViewModel.saveResult.setValue(null);
                }
                break;
            case 7:
                activity.torrentViewModel.moveStorage((String) argument);
                break;
            case 10: {
                SmallTorrentStatus status = (SmallTorrentStatus) argument;
                Configuration configuration = activity.getResources().getConfiguration();
                if (configuration.screenWidthDp >= 900 && activity.torrentViewModel != null) {
                    activity.launchInLifecycleScope(new ServiceBlock(service -> {
                        service.selectTorrent(status.getHash());
                        return null;
                    }));
                    activity.torrentViewModel.selectedTorrent.setValue(status.getHash());
                    viewModel.selectedHashes.setValue(status.getHash());
                } else {
                    Intent intent = new Intent().setClassName(activity, "com.welvano.flud.ActivityTorrentStatus");
                    intent.putExtra("p_sha1", status.getHash());
                    activity.startActivity(intent);
                }
                break;
            }
            case 11: {
                SmallTorrentStatus status = (SmallTorrentStatus) argument;
                viewModel.savedStateHandle.set("listMode", ListMode.MODE_MULTI_SELECT);
                viewModel.setDisplayAsUpMode(DisplayAsUpMode.DISPLAY_AS_UP_MODE_SELECT_TORRENTS);
                activity.launchInLifecycleScope(new TorrentHashLambda((byte) 0, null, status.getHash(), activity, true));
                break;
            }
            case 12: {
                AdManager ads = activity.getAdViewHelper();
                android.widget.LinearLayout container = new android.widget.LinearLayout((android.content.Context) argument);
                com.google.android.gms.ads.AdView banner = new com.google.android.gms.ads.AdView((android.content.Context) argument);
                container.addView(banner);
                ads.setContainerLayout(container);
                ads.setAdContainer(banner);
                return container;
            }
            default:
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
