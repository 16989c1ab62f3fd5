package unnamed;

import kotlin.jvm.functions.Function3;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.welvano.flud.preferences.MainPreferenceActivity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

/**
 * The backup screen's content (the settings saved to a file and read back, and the log): folderState is the request
 * for the folder, which the activity answers after the storage-permission prompt.
 */
public final class PreferencesContent implements Function3 {
    public final CoroutineScope scope;
    public final Context context;
    public final SharedPreferences preferences;
    public final MainPreferenceActivity activity;
    public final MutableState folderState;

    public PreferencesContent(CoroutineScope scope, Context context, SharedPreferences preferences,
            MainPreferenceActivity activity, MutableState folderState) {
        this.scope = scope;
        this.context = context;
        this.preferences = preferences;
        this.activity = activity;
        this.folderState = folderState;
    }

    @Override
    public Object invoke(Object key, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            BackupScreenKt.BackupScreen(scope, context, preferences, activity, folderState, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
