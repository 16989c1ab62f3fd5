package unnamed;

import android.content.SharedPreferences;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Density;

import com.welvano.flud.MainActivity;
import com.welvano.flud.R;
import com.welvano.flud.TorrentDownloaderService;

import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The main screen's one-argument callbacks (kind 6: the wi-fi only answer, 7: the add button's overlay was placed, 8:
 * the folder chosen for a .torrent file; 9: a settings folder chosen in the system picker, PrefsComposable's),
 * split from the held ContinuationCallbackHeld, whose other kinds stay held.
 *
 * Shared implementation of several one-argument callbacks, chosen by {@link #kind}.
 */
public final class ContinuationCallback implements UnaryFunction {
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * The type and meaning of first and second depend on kind. invoke casts them for each case, so
     * a pair built for a different kind fails with a ClassCastException.
     */
    public ContinuationCallback(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Dispatches on kind. Kinds 0 to 28 have their own case, and any other value falls through to
     * the default. Each case returns either Unit.INSTANCE or a newly built object.
     */
    @Override
    public final Object invoke(Object arg) {
        byte kind = this.kind;
        switch (kind) {
            case 6:
                {
                    SharedPreferences preferences = (SharedPreferences) this.first;
                    MainActivity activity = (MainActivity) this.second;
                    boolean booleanValue = (Boolean) arg;
                    // Both keys go through one editor, so clearing the first-time flag is applied
                    // together with the choice. apply writes asynchronously.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("wifi_only", booleanValue);
                    editor.putBoolean("firstTimeWifiOnly", false);
                    editor.apply();
                    activity.launchInLifecycleScope(new WifiOnlySetting(booleanValue, null, (byte) 1));
                    MutableStateFlow wifiOnly = activity.getMainViewModel().wifiOnly;
                    Object current;
                    // This compare-and-set loop retries when another writer changes the state
                    // between the read and the set, so the write of FALSE is not lost.
                    do {
                        current = wifiOnly.getValue();
                    } while (!wifiOnly.compareAndSet(current, Boolean.FALSE));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    MainActivity activity = (MainActivity) this.first;
                    Density density = (Density) this.second;
                    long dimensions = MainLayout.sizeOf((LayoutCoordinates) arg);
                    TorrentListViewModel viewModel = activity.getMainViewModel();
                    // The low 32 bits of the packed value hold the height as an int, which is
                    // divided by the density. For example, 96 at density 2.0 gives 48.
                    float height = (int) (dimensions & 0xffffffffL) / density.getDensity() + 0.0F;
                    MutableStateFlow headerHeight = viewModel.headerHeight;
                    Object current;
                    do {
                        current = headerHeight.getValue();
                    } while (!headerHeight.compareAndSet(current, new DpValue(height)));
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    MainActivity activity = (MainActivity) this.first;
                    TorrentDownloaderService service = (TorrentDownloaderService) this.second;
                    Uri uri = (Uri) arg;
                    Unit result = Unit.INSTANCE;
                    // A null uri does nothing. If the uri resolves to no path, a long toast is
                    // shown. Otherwise read and write access is persisted so it survives restarts,
                    // the uri-to-path mapping is stored, and directory access is checked.
                    if (uri != null) {
                        String resolvePath = ResourceKt.getPathFromTreeUri(activity, uri);
                        if (resolvePath == null) {
                            Toast.makeText(activity, R.string.only_physical_storage_supported, 1).show();
                        } else {
                            service.getContentResolver().takePersistableUriPermission(uri, 3);
                            ResourceKt.saveTreeUri(activity, uri, resolvePath);
                            MainActivityJobsKt.checkDirectoryAccess(activity, service.storageProvider(), resolvePath);
                        }
                    }
                    return result;
                }
            case 9:
                {
                    Context activity = (com.welvano.flud.preferences.MainPreferenceActivity) this.first;
                    kotlin.jvm.functions.Function1 onSuccess = (kotlin.jvm.functions.Function1) this.second;
                    Uri uri = (Uri) arg;
                    Unit result = Unit.INSTANCE;
                    // Same as the previous case, except the permission is taken through the
                    // activity and onSuccess receives the resolved path.
                    if (uri != null) {
                        String resolvePath = ResourceKt.getPathFromTreeUri(activity, uri);
                        if (resolvePath == null) {
                            Toast.makeText(activity, R.string.only_physical_storage_supported, 1).show();
                        } else {
                            activity.getContentResolver().takePersistableUriPermission(uri, 3);
                            ResourceKt.saveTreeUri(activity, uri, resolvePath);
                            onSuccess.invoke(resolvePath);
                        }
                    }
                    return result;
                }
            default:
                throw new IllegalArgumentException("ContinuationCallback kind " + kind);
        }
    }
}
