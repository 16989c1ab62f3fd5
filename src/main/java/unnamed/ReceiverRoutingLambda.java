/*
 * Runs one no-argument screen action on the stored receiver, chosen by an id byte fixed at
 * construction. Most cases either finish an activity, call one method on it, or launch a coroutine
 * task in the activity's lifecycle scope or a view model's scope, with a tag byte choosing the
 * task's work. The longer cases retry a name update on a state flow, decide how the queue-editing
 * mode opens, pick a .torrent file and ask for notification or storage permission, keeping an
 * isPickerOpen flag in step with the picker launch. The method returns Unit on every path that
 * completes.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import com.welvano.flud.AddTorrentActivity;
import com.welvano.flud.MainActivity;
import com.welvano.flud.NotificationPermissionActivity;
import com.welvano.flud.R;
import com.welvano.flud.SessionStatusActivity;
import com.welvano.flud.StoragePermissionActivity;
import com.welvano.flud.TorrentDownloaderService;
import com.welvano.flud.analytics.FludAnalytics;
import com.welvano.flud.crashlytics.FludCrashlytics;
import com.welvano.libtorrent.TorrentDetails;

import java.io.File;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.FunctionReference;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The screens' function references (id 0 on ActivityTorrentStatus: finish, 1 move storage, 2 its name refresh; 3 on
 * AddTorrentActivity: cancel, 4 and 5 its view model's folder up (NetworkStatusCollector), 6 its clearSavePath; 13 on FeedsMainActivity: finish; ids 16 to 22 on MainActivity: modify queue,
 * clear the selection, the .torrent picker, show removal, save .torrent; 19 and 28 on its list's view model; 23 and 24 on
 * NotificationPermissionActivity: ask, not now; 26 on SessionStatusActivity: finish; 27 on StoragePermissionActivity: ask
 * for a folder; the default on the details' TorrentDownloaderViewModel: the Files page's folder up, TorrentPriorityJob
 * kind 5), split from the held
 * ReceiverRoutingLambda, whose other ids (other screens, library references) stay held.
 *
 * This runs a no-argument action chosen by id on the stored receiver. The receiver's type must
 * match the id or the cast throws. Any id other than 0 to 28 takes the default branch.
 */
public final class ReceiverRoutingLambda extends FunctionReference implements Function0 {
    /**
     * Picks the switch case; ids with no case run the default branch.
     */
    public final byte id;

    public ReceiverRoutingLambda(int argumentCount, Object receiver, Class owner, String name, String signature, int flags, byte id) {
        super(argumentCount, receiver, owner, name, signature, flags);
        this.id = id;
    }

    /**
     * Every case casts receiver to its own type before doing anything, so a receiver of another
     * type throws ClassCastException with no side effect.
     */
    @Override
    public final Object invoke() {
        byte id = this.id;
        Object result = null;
        Unit unit = Unit.INSTANCE;
        switch (id) {
            case 0:
                ((com.welvano.flud.ActivityTorrentStatus)this.receiver).finish();
                return unit;
            case 1:
                {
                    com.welvano.flud.ActivityTorrentStatus activityTorrentStatus = (com.welvano.flud.ActivityTorrentStatus)this.receiver;
                    activityTorrentStatus.getClass();
                    // Tag 0 selects which TorrentStatusAction work runs; it is launched in the
                    // activity's lifecycle scope.
                    activityTorrentStatus.launchInLifecycleScope(new TorrentStatusAction(activityTorrentStatus, null, (byte) 0));
                    return unit;
                }
            case 2:
                {
                    com.welvano.flud.ActivityTorrentStatus activityTorrentStatus = (com.welvano.flud.ActivityTorrentStatus)this.receiver;
                    MutableStateFlow mutableStateFlow = activityTorrentStatus.getTorrentViewModel().torrentName;

                    // Retry loop: the name is recomputed each pass and written only if the flow
                    // still holds the value read at the top, so a concurrent update causes another
                    // pass rather than being overwritten.
                    while (true) {
                        Object expected = mutableStateFlow.getValue();
                        String s;
                        TorrentDetails torrentDetails = (TorrentDetails)activityTorrentStatus.getTorrentViewModel().torrentDetails.getValue();
                        // Name sources in order: the torrent details' name, then
                        // getBigTorrentOriginalName from the live service's session, then the
                        // empty string; no details and a cleared service reference give the empty
                        // string.
                        if (torrentDetails == null || (s = torrentDetails.getName()) == null) {
                            TorrentDownloaderService torrentDownloaderService = (TorrentDownloaderService)activityTorrentStatus.getTorrentViewModel().serviceRef.get();
                            if (torrentDownloaderService != null) {
                                s = torrentDownloaderService.getSession().getBigTorrentOriginalName();
                            } else {
                                s = null;
                            }

                            if (s == null) {
                                s = "";
                            }
                        }

                        if (mutableStateFlow.compareAndSet(expected, s)) {
                            return unit;
                        }
                    }
                }
            case 3:
                {
                    AddTorrentActivity addTorrentActivity = (AddTorrentActivity)this.receiver;
                    int i = AddTorrentActivity.UNSET_REQUEST;
                    addTorrentActivity.cancelAndFinish();
                    return unit;
                }
            case 4:
                {
                    TorrentAddViewModel torrentAddViewModel = (TorrentAddViewModel)this.receiver;
                    torrentAddViewModel.getClass();
                    // Tags 2 and 4 choose different NetworkStatusCollector work; both run in the
                    // view model's scope with default start, so they end when that scope is
                    // cancelled.
                    BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(torrentAddViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NetworkStatusCollector(torrentAddViewModel, null, (byte) 2));
                    return unit;
                }
            case 5:
                {
                    TorrentAddViewModel torrentAddViewModel = (TorrentAddViewModel)this.receiver;
                    torrentAddViewModel.getClass();
                    BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(torrentAddViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NetworkStatusCollector(torrentAddViewModel, null, (byte) 4));
                    return unit;
                }
            case 6:
                {
                    TorrentAddViewModel torrentAddViewModel = (TorrentAddViewModel)this.receiver;
                    torrentAddViewModel.clearSavePath();
                    return unit;
                }
            case 13:
                ((com.welvano.flud.FeedsMainActivity)this.receiver).finish();
                return unit;
            case 16:
                {
                    MainActivity mainActivity = (MainActivity)this.receiver;
                    // HASH_PATTERN is read and not used further here.
                    TextPattern hashPattern = MainActivity.HASH_PATTERN;
                    TorrentDownloaderService torrentService = mainActivity.downloaderService;
                    torrentService.getClass();
                    int queuedCount = torrentService.getSession().getQueuedTorrentCount();
                    // With 0 or exactly 1 queued torrent only a message is shown; with 2 or more
                    // the list switches to queue editing on the queued page.
                    if (queuedCount != 0) {
                        if (queuedCount != 1) {
                            mainActivity.getMainViewModel().savedStateHandle.set("listMode", ListMode.MODE_MODIFYING_QUEUE);
                            mainActivity.getMainViewModel().setCurrentPage(TorrentFilter.QUEUED);
                            // Queue editing uses queue-number ascending order; it is saved and
                            // announced only when the current sort differs, so a repeat click
                            // shows no second message.
                            SortSelection sortSelection = new SortSelection(SortKey.SORT_BY_QUEUE_NUMBER, SortOrder.ASC);
                            if (!Objects.equals(((StateFlow)mainActivity.getMainViewModel().sortSelection.delegate).getValue(), sortSelection)) {
                                mainActivity.getMainViewModel().saveSortSelection(sortSelection);
                                Toast.makeText(mainActivity, R.string.sort_changed_to_queue_number, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(mainActivity, R.string.one_queued_torrent, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(mainActivity, R.string.no_queued_torrents, Toast.LENGTH_LONG).show();
                    }

                    // The click is logged for every queued count; an unset analytics field goes to
                    // the uninitialized-property helper instead.
                    FludAnalytics fludAnalytics = mainActivity.fludAnalytics;
                    if (fludAnalytics != null) {
                        fludAnalytics.logEvent("modify_queue_clicked", null);
                        return unit;
                    } else {
                        Helpers.throwUninitialized("fludAnalytics");
                        throw null;
                    }
                }
            case 17:
                ((MainActivity)this.receiver).clearSelection();
                return unit;
            case 18:
                ((MainActivity)this.receiver).clearSelection();
                return unit;
            case 19:
                {
                    TorrentListViewModel torrentListViewModel = (TorrentListViewModel)this.receiver;
                    // Looks up the flow for the current page; no flow, no Option or an Option
                    // without a value skips the action.
                    StateFlow pageState = (StateFlow)torrentListViewModel.pageFlows.get(((StateFlow)torrentListViewModel.currentPageFlow.delegate).getValue());
                    Option option;
                    List list;
                    if (pageState != null && (option = (Option)pageState.getValue()) != null) {
                        list = (List)option.getValueOrNull();
                    } else {
                        list = null;
                    }

                    if (list != null) {
                        // Tag 24 selects the list action, which gets the page's list and this view
                        // model.
                        torrentListViewModel.launchTask(new ListActionLambda(list, torrentListViewModel, null, (byte) 24));
                    }
                    return unit;
                }
            case 20:
                {
                    MainActivity mainActivity = (MainActivity)this.receiver;
                    TextPattern hashPattern = MainActivity.HASH_PATTERN;
                    mainActivity.getClass();
                    String torrentPath = PreferenceUtils.getDefaultPreferences(mainActivity).getString("choose_torrent_path", null);
                    if (torrentPath != null) {
                        new File(torrentPath).isDirectory();
                    }

                    // Without all-files access the system document picker is opened for .torrent
                    // files; with it, the view model is paused instead.
                    if (!MainLayout.hasAllFilesAccess(mainActivity)) {
                        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                        intent.addCategory("android.intent.category.OPENABLE");
                        intent.setType("application/x-bittorrent");
                        // Set before launching so it is already true when the picker opens; the
                        // catch clears it when no app can take the intent.
                        mainActivity.isPickerOpen = true;

                        try {
                            mainActivity.settingsLauncher.launch(intent, null);
                        } catch (ActivityNotFoundException exception) {
                            Toast.makeText(mainActivity, R.string.files_app_not_found, Toast.LENGTH_LONG).show();
                            mainActivity.isPickerOpen = false;
                        }

                        return unit;
                    } else {
                        mainActivity.getMainViewModel().setPaused(true);
                        return unit;
                    }
                }
            case 21:
                {
                    MainActivity mainActivity = (MainActivity)this.receiver;
                    mainActivity.getClass();
                    // Tags 7 and 0 choose which TorrentServiceCoroutine work runs in the
                    // activity's lifecycle scope.
                    mainActivity.launchInLifecycleScope(new TorrentServiceCoroutine(mainActivity, null, (byte) 7));
                    return unit;
                }
            case 22:
                {
                    MainActivity mainActivity = (MainActivity)this.receiver;
                    mainActivity.getClass();
                    mainActivity.launchInLifecycleScope(new TorrentServiceCoroutine(mainActivity, null, (byte) 0));
                    return unit;
                }
            case 23:
                {
                    NotificationPermissionActivity notificationPermissionActivity = (NotificationPermissionActivity)this.receiver;
                    int i2 = NotificationPermissionActivity.STABLE_FLAGS;
                    // Notification posting is a runtime permission only from API 33, so older
                    // versions finish at once.
                    if (Build.VERSION.SDK_INT < 33) {
                        notificationPermissionActivity.finish();
                    } else {
                        notificationPermissionActivity.getClass();
                        // 0 is PERMISSION_GRANTED: without it the launcher asks and the screen
                        // stays open; with it the screen finishes.
                        if (ContextCompat.checkSelfPermission(notificationPermissionActivity, "android.permission.POST_NOTIFICATIONS") != 0) {
                            notificationPermissionActivity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS", null);
                        } else {
                            notificationPermissionActivity.finish();
                        }
                    }

                    return unit;
                }
            case 24:
                {
                    Activity activity = (NotificationPermissionActivity)this.receiver;
                    int i = NotificationPermissionActivity.STABLE_FLAGS;
                    activity.getClass();
                    SharedPreferences sharedPreferences = PreferenceUtils.getDefaultPreferences(activity);
                    sharedPreferences.getClass();
                    SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences.edit();
                    sharedPreferencesEdit.getClass();
                    // Remembers the dismissal; apply writes in the background, so finish does not
                    // wait for the disk.
                    sharedPreferencesEdit.putBoolean("firstTimeNotificationPermissionDismissed", true);
                    sharedPreferencesEdit.apply();
                    activity.finish();
                    return unit;
                }
            case 26:
                ((SessionStatusActivity)this.receiver).finish();
                return unit;
            case 27:
                {
                    StoragePermissionActivity storagePermissionActivity = (StoragePermissionActivity)this.receiver;
                    int i2 = StoragePermissionActivity.STABLE_FLAGS;
                    storagePermissionActivity.getClass();
                    // The labelled block lets a settings screen that opened skip the failure
                    // message below.
                    settingsOpened: {
                        // From API 30 folder access comes from a document tree pick unless
                        // all-files access is held; below 30 the write-storage permission is used.
                        if (Build.VERSION.SDK_INT >= 30) {
                            if (!MainLayout.hasAllFilesAccess(storagePermissionActivity)) {
                                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                                // Flags 64, 1 and 2 are the persistable, read and write URI grant
                                // flags, so access to the picked tree can be kept.
                                intent.addFlags(64);
                                intent.addFlags(1);
                                intent.addFlags(2);
                                File file = new File(TorrentDownloaderService.defaultSavePath);

                                try {
                                    // Creates the default save folder; any exception is recorded
                                    // through crash reporting and the flow goes on.
                                    file.mkdirs();
                                } catch (Exception exception) {
                                    FludCrashlytics.Companion.getClass();
                                    FludCrashlytics fludCrashlytics = new FludCrashlytics();
                                    fludCrashlytics.recordException((Throwable)exception);
                                }

                                DocumentFile treeDocument;
                                // The picker's starting location depends on whether the folder is
                                // a directory now; each choice is a fixed tree URI.
                                if (file.isDirectory()) {
                                    Uri parcelableFile = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload%2FFlud");
                                    parcelableFile.getClass();
                                    treeDocument = DocumentFile.fromTreeUri(storagePermissionActivity, parcelableFile);
                                } else {
                                    Uri parcelableFile = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3A");
                                    parcelableFile.getClass();
                                    treeDocument = DocumentFile.fromTreeUri(storagePermissionActivity, parcelableFile);
                                }

                                intent.putExtra("android.provider.extra.INITIAL_URI", treeDocument.getUri());
                                // Same flag handling as the .torrent picker: set before launch,
                                // cleared if no app takes the intent.
                                storagePermissionActivity.isPickerOpen = true;

                                try {
                                    storagePermissionActivity.treeLauncher.launch(intent, null);
                                } catch (ActivityNotFoundException exception) {
                                    Toast.makeText(storagePermissionActivity, R.string.files_app_not_found, Toast.LENGTH_LONG).show();
                                    storagePermissionActivity.isPickerOpen = false;
                                }
                            } else {
                                storagePermissionActivity.onPermissionGranted();
                            }
                        } else if (ContextCompat.checkSelfPermission(storagePermissionActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                            // When a rationale should be shown, the app's settings page is opened
                            // instead of a prompt; otherwise the prompt is shown with request code
                            // 1.
                            if (storagePermissionActivity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                // Try each settings screen until one opens
                                for (Intent intent : (List<Intent>) CollectionsKt.listOf(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                        Uri.fromParts("package", storagePermissionActivity.getPackageName(), null)))) {
                                    try {
                                        storagePermissionActivity.startActivity(intent);
                                        break settingsOpened;
                                    } catch (ActivityNotFoundException ignored) {
                                    }
                                }
                                // Reached only when no settings intent could be started.
                                Toast.makeText(storagePermissionActivity, R.string.system_settings_not_available, Toast.LENGTH_LONG).show();
                            } else {
                                storagePermissionActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                            }
                        } else {
                            storagePermissionActivity.onPermissionGranted();
                        }
                    }

                    return unit;
                }
            case 28:
                {
                    TorrentListViewModel torrentListViewModel = (TorrentListViewModel)this.receiver;
                    // The warning is marked shown before the task with tag 3 is launched.
                    torrentListViewModel.reportLowMemoryWarningShown();
                    BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(torrentListViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TorrentListViewModelTask(torrentListViewModel, null, 3));
                    return unit;
                }
            // Also taken by ids with no case, such as 7 to 12, 14, 15, 25 and anything above 28;
            // the receiver must then be a TorrentDownloaderViewModel, and tag 5 selects the
            // TorrentPriorityJob work.
            default:
                {
                    TorrentDownloaderViewModel torrentDownloaderViewModel = (TorrentDownloaderViewModel)this.receiver;
                    torrentDownloaderViewModel.getClass();
                    BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(torrentDownloaderViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TorrentPriorityJob(torrentDownloaderViewModel, null, (byte) 5));
                    return unit;
                }
        }
    }
}
