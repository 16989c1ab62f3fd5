/*
 * Zero-argument callback for the add-torrent screen; its type byte picks one of five actions. They
 * are: read the current name, create the screen's view model, clear the save path and launch a
 * collector, cancel and finish the activity, or check storage access. The storage check moves on
 * to the notification permission step when access is already available. Otherwise it opens the
 * storage permission screen through the activity's launcher.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;

import com.welvano.flud.AddTorrentActivity;
import com.welvano.flud.StoragePermissionActivity;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AddTorrentActions implements kotlin.jvm.functions.Function0
{
    public final byte type;

    public final AddTorrentActivity activity;

    public AddTorrentActions(final AddTorrentActivity activity, final byte type)
    {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke()
    {
        final Unit unit = Unit.INSTANCE;
        switch(type)
        {
            case 0:
                final int x = AddTorrentActivity.UNSET_REQUEST;
                final String value = (String) activity.getViewModel().getNameFlow().getValue();
                // A null name becomes an empty string, so this branch always returns a String.
                if (value == null) { return ""; } else { return value; }
            case 1:
                final int x4 = AddTorrentActivity.UNSET_REQUEST;
                return ViewModelFactories.createViewModel(
                        activity.getDefaultViewModelCreationExtras(),
                        new AddTorrentHandler(activity, (byte) 2)
                );
            case 2:
                final int x1 = AddTorrentActivity.UNSET_REQUEST;
                final TorrentAddViewModel viewModel = activity.getViewModel();
                // The save path is cleared before the coroutine starts, and the job runs in the
                // view model scope, so it is cancelled with the view model.
                viewModel.clearSavePath();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NetworkStatusCollector(viewModel, null, (byte) 1));
                return unit;
            case 3:
                final int x2 = AddTorrentActivity.UNSET_REQUEST;
                activity.cancelAndFinish();
                return unit;
            default:
                final int x3 = AddTorrentActivity.UNSET_REQUEST;
                final SharedPreferences sharedPreferences = PreferenceUtils.getDefaultPreferences(activity);
                sharedPreferences.getClass();

                // Below API 30 only the WRITE_EXTERNAL_STORAGE runtime permission is checked; 0 is
                // PackageManager.PERMISSION_GRANTED.
                if (Build.VERSION.SDK_INT < 30)
                {
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0)
                    {
                        activity.checkNotificationPermission();
                        return unit;
                    }
                }
                else
                {
                    // On API 30 and above, passing hasStorageAccess() is enough; failing that, a
                    // stored save_path that still resolves also counts.
                    if (ResourceKt.hasStorageAccess(activity))
                    {
                        activity.checkNotificationPermission();
                        return unit;
                    }

                    // A missing preference, or one that resolvePath() cannot resolve, falls
                    // through to the permission screen.
                    final String string = sharedPreferences.getString("save_path", null);
                    if (string != null && ResourceKt.resolvePath(activity, string) != null)
                    {
                        activity.checkNotificationPermission();
                        return unit;
                    }
                }

                // Reached when no check passed on either API branch.
                activity.storagePermissionLauncher.launch(new Intent(activity, StoragePermissionActivity.class));
                return unit;
        }
    }
}
