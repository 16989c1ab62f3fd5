/*
 * Dispatches on a case number to one of several settings handlers, each casting the four captured
 * objects and the single argument to its own types. A handler typically saves the chosen value
 * with SharedPreferences apply, updates Compose state, and may call a captured callback, reapply
 * the theme or notify a service. Numeric input is parsed and range-checked before saving, with
 * toasts for rejected or adjusted values. Unknown case numbers do nothing and return Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.welvano.flud.FludApplication;
import com.welvano.flud.R;
import com.welvano.flud.preferences.MainPreferenceActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class SettingsLambda implements Function1 {

    /**
     * Chooses which branch invoke runs.
     */
    public final byte caseId;

    /**
     * Captured values whose types depend on caseId.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public SettingsLambda(final Object first, final Object second,
                   final Object third, final Object fourth, final byte caseId) {

        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;

    }

    @Override
    public final Object invoke(final Object index) {
        String port;
        switch (caseId) {
            case 1: {
                Context context = (Context) first;
                SharedPreferences sharedPreferences = (SharedPreferences) second;
                Function1 updatePort = (Function1) third;
                MutableState externalPortState = (MutableState) fourth;
                port = (String) index;
                // Unparsable text keeps the default of 200, and anything below 2 is raised to 2
                // with a toast, so "abc" saves 200 and "0" saves 2.
                int portValue = 200;
                try {
                    portValue = Integer.parseInt(port);
                } catch (NumberFormatException ignored) {
                }
                if (portValue < 2) {
                    Toast.makeText(context, R.string.max_connect_atleast, Toast.LENGTH_SHORT).show();
                    portValue = 2;
                }
                externalPortState.setValue(Boolean.FALSE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Stored as a string, while the callback below receives the adjusted int rather
                // than the raw text.
                editor.putString("max_connect", String.valueOf(portValue));
                editor.apply();
                updatePort.invoke(portValue);
                return Unit.INSTANCE;
            }
            case 6: {
                SharedPreferences sharedPreferences2 = (SharedPreferences) first;
                Context imageLoader = (Context) second;
                MutableState localFontHolder = (MutableState) third;
                MutableState showFontChooserDialog = (MutableState) fourth;
                FontChoice font = (FontChoice) index;
                localFontHolder.setValue(font);
                showFontChooserDialog.setValue(Boolean.FALSE);
                SharedPreferences.Editor sharedPrefsEditor = sharedPreferences2.edit();
                // Saves the choice as its name() string.
                sharedPrefsEditor.putString("app_font", font.name());
                sharedPrefsEditor.apply();
                Context applicationContext = imageLoader.getApplicationContext();
                // The theme is reapplied only when the application context is the app's
                // application class; any other context skips it.
                if (applicationContext instanceof FludApplication)
                    ThemeOptions.apply(sharedPreferences2, (FludApplication) applicationContext);
                return Unit.INSTANCE;
            }
            case 8: {
                Context state = (Context) first;
                MainPreferenceActivity context2 = (MainPreferenceActivity) second;
                SharedPreferences sharedPreferences3 = (SharedPreferences) third;
                MutableState ipFilterListPath = (MutableState) fourth;
                String addressesToExclude = (String) index;
                // An empty list is rejected outright. Otherwise the path is accepted only if it
                // ends, case-sensitively, with a listed entry; with ".txt" listed, "rules.txt"
                // passes and "rules.TXT" shows the invalid-file toast.
                List ipFiltersList = MainPreferenceActivity.fileExtensions;
                if (ipFiltersList == null || !ipFiltersList.isEmpty()) {
                    Objects.requireNonNull(ipFiltersList);
                    Iterator iterator = ipFiltersList.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            Toast.makeText(state, R.string.invalid_filter_file, Toast.LENGTH_LONG).show();
                            return Unit.INSTANCE;
                        }
                    } while (!StringsKt.endsWith(
                            addressesToExclude,
                            (String) iterator.next(),
                            false
                    ));
                    // Only a matching path reaches here: the service is told first, then the state
                    // and the ip_filter_path preference are updated.
                    PreferenceChangeKt.toService(context2, new FilterEvent(addressesToExclude, null, (byte) 1));
                    ipFilterListPath.setValue(addressesToExclude);
                    SharedPreferences.Editor sharedPrefsEditor2 = sharedPreferences3.edit();
                    sharedPrefsEditor2.putString("ip_filter_path", addressesToExclude);
                    sharedPrefsEditor2.apply();
                    return Unit.INSTANCE;
                }
                Toast.makeText(state, R.string.invalid_filter_file, Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            }
            case 11: {
                Context isRemote = (Context) first;
                SharedPreferences preferences = (SharedPreferences) second;
                Function2 ipPortChosenAction = (Function2) third;
                MutableState showPortChooserMutableState = (MutableState) fourth;
                port = (String) index;
                int posPort;
                // Unparsable text becomes 0, which fails the range check. Values 1 to 65535 are
                // saved, with a warning toast below 1024, so "80" warns and saves while "70000"
                // only shows the error toast.
                try {
                    posPort = Integer.parseInt(port);
                } catch (NumberFormatException ignored) {
                    posPort = 0;
                }
                if (posPort >= 1 && posPort < 65536) {
                    if (posPort < 1024)
                        Toast.makeText(isRemote, R.string.port_warning, Toast.LENGTH_SHORT).show();
                    showPortChooserMutableState.setValue(Boolean.FALSE);
                    SharedPreferences.Editor prefs0 = preferences.edit();
                    prefs0.putString("port_number", String.valueOf(posPort));
                    prefs0.apply();
                    // The callback receives the saved bind interface, empty when unset, together
                    // with the port.
                    String interfaceName = preferences.getString("bind_network_interface", "");
                    ipPortChosenAction.invoke(interfaceName, posPort);
                    return Unit.INSTANCE;
                } else {
                    Toast.makeText(isRemote, R.string.port_cannot_exceed, Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                }
            }
            case 12: {
                SharedPreferences pref = (SharedPreferences) first;
                Function0 memoryLimitState = (Function0) second;
                MutableIntState context3 = (MutableIntState) third;
                MutableState memoryLimitSet = (MutableState) fourth;
                int memoryLimitInMb = (Integer) index;

                // Sets the int state and sets the flag state to false before saving.
                context3.setIntValue(memoryLimitInMb);
                memoryLimitSet.setValue(Boolean.FALSE);
                SharedPreferences.Editor prefs = pref.edit();
                // The integer is stored under the battery_level_limit key, and the callback runs
                // after the save is queued.
                prefs.putInt(
                        "battery_level_limit",
                        memoryLimitInMb
                );
                prefs.apply();
                memoryLimitState.invoke();
                return Unit.INSTANCE;
            }
            case 13: {
                Boolean enabled = (Boolean) index;
                boolean value;
                SharedPreferences pref = (SharedPreferences) first;
                String ipBlockListLocation = (String) second;
                Function1 showFileChooser = (Function1) third;
                MutableState enableIpFilterState = (MutableState) fourth;
                value = enabled;
                enableIpFilterState.setValue(enabled);
                SharedPreferences.Editor prefs = pref.edit();
                prefs.putBoolean("enable_ip_filter", value);
                prefs.apply();
                // The file callback runs only when enabling with a non-empty location string;
                // disabling just saves false.
                if (value && ipBlockListLocation.length() > 0)
                    showFileChooser.invoke(ipBlockListLocation);
                return Unit.INSTANCE;
            }
            case 16: {
                SharedPreferences sharedPreferences3 = (SharedPreferences) first;
                Function2 callback = (Function2) second;
                State watchDirPref = (MutableState) third;
                State watchEnabled = (MutableState) fourth;
                port = (String) index;
                // The string is saved unconditionally, before the null check below.
                SharedPreferences.Editor prefsEditor = sharedPreferences3.edit();
                prefsEditor.putString("directory_to_watch", port);
                prefsEditor.apply();
                // The callback runs only when the watched-directory state is non-null, using the
                // enabled state and the string just saved.
                if ((String) watchDirPref.getValue() != null) {
                    Boolean value = (Boolean) watchEnabled.getValue();
                    String ref = port;
                    callback.invoke(value, ref);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                SharedPreferences pref2 = (SharedPreferences) first;
                kotlin.jvm.functions.Function0 callback2 = (kotlin.jvm.functions.Function0) third;
                MutableState color = (MutableState) fourth;
                int colorValue = (Integer) index;
                int value2 = colorValue;
                SharedPreferences.Editor prefsEditor = pref2.edit();
                prefsEditor.putInt("seed_color", value2);
                prefsEditor.apply();
                // The second captured object must be the application instance. apply updates the
                // in-memory preferences at once, so the new seed color is already visible to the
                // preferences passed here; the callback and the state reset follow.
                ThemeOptions.apply(pref2, (FludApplication) second);
                callback2.invoke();
                color.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
        // Unknown case numbers fall through to here and do nothing.
        return Unit.INSTANCE;
    }
}
