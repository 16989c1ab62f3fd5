package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.welvano.flud.storage.ScopedStorageFactory;
import com.welvano.flud.storage.StorageInterface;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * App helpers R8 had merged with Compose, navigation3 and DataStore internals. The internals that
 * nothing in the app calls, in their obfuscated form, stand in held/.../AppComposeUtilsLibrary.java.
 */
public abstract class AppComposeUtils {
    public static final int STABLE = 0;

    /** Conversion matrix to LMS cone responses. */
    public static final double[][] LMS_MATRIX = new double[][]{{0.401288, 0.650173, -0.051461},
            {-0.250268, 1.204414, 0.045854}, {-0.002079, 0.048952, 0.953127}};
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    /** Marks a removed slot in a sparse array. */
    public static final Object DELETED = new Object();

    public static String pluralStringResource(int resId, int count, Object[] args, Composer composer) {
        Resources resources = ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
        // count only picks the plural form. If the text shows the number, it must also appear in
        // args.
        return resources.getQuantityString(resId, count, Arrays.copyOf(args, args.length));
    }

    public static String stringResourceWithArgs(int resId, Object[] args, Composer composer) {
        Resources resources = ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
        return resources.getString(resId, Arrays.copyOf(args, args.length));
    }

    public static String stringResourceNoArgs(int resId, Composer composer) {
        Resources resources = ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
        return resources.getString(resId);
    }

    public static final File getDataStoreFile(Context context, String datastoreName) {
        // The application context's files directory is used whatever context is passed. For
        // example, the name "settings" gives datastore/settings under it.
        return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(datastoreName));
    }

    public static int getPieceMapStyle(SharedPreferences settings) {
        // The value is stored as a string with default "0". A non-numeric value makes parseInt
        // throw NumberFormatException.
        String style = settings.getString("piece_map_style", "0");
        Objects.requireNonNull(style);
        return Integer.parseInt(style);
    }

    public static void attachScopedStorage(BaseThemedActivity b, ScopedStorageFactory factory, String s) {
        StorageInterface storageInterface = factory.get(s);
        // The folder the scoped storage now reaches becomes the default save folder.
        PreferenceUtils.getDefaultPreferences(b).edit().putString("save_path", s).apply();
    }

    /**
     * Spreads the bits of a hash code with the Murmur3 mixing constants.
     */
    public static int hashInt(int i) {
        // The multiplications wrap on int overflow. An input of 0 maps to 0.
        return 0x1b873593 * Integer.rotateLeft(i * 0xcc9e2d51, 15);
    }

    public static int hashObject(Object object) {
        // null and any object whose hashCode is 0 both hash to 0.
        if (object == null) {
            return 0;
        }
        else {
            return hashInt(object.hashCode());
        }
    }

    /**
     * The add-torrent file browser (AddTorrentComposables.fileBrowser), for
     * AddTorrentActivity.AddTorrentContent: query is the running search (null for none), fileTree
     * the torrent's files, onQueryChange and onStartSearch change and start the search,
     * onOpen(index, entry) opens a folder, onLongPress(index) opens an entry's priorities,
     * onCheck(index, checked) ticks an entry, onPriority(index, priority) is the sheet's,
     * goUp, selectAll and selectNone act on the folder shown.
     */
    public static void ShowFileItemHost(String query, AdState adState, Function1 onQueryChange, Function1 onStartSearch,
            TorrentFileTree fileTree, Function2 onOpen, Function2 onCheck, Function1 onLongPress, Function2 onChip, Function2 onPriority,
            Function0 goUp, Function0 selectAll, Function0 selectNone, PaddingValues paddingValues, Modifier modifier,
            Composer composer, int changed) {
        AddTorrentComposables.fileBrowser(query, adState, onQueryChange, onStartSearch, onOpen, onLongPress, onCheck, goUp,
                selectAll, selectNone, (Function0) () -> onQueryChange.invoke(null), onChip, composer, 0, 0);
    }
}
