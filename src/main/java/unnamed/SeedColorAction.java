/*
 * A click handler that switches the theme to a single seed colour. It stores the colour source,
 * turns dynamic colour off, re-applies the theme options from those preferences, tells the caller,
 * and only then shows the picker.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

import com.welvano.flud.FludApplication;

import kotlin.Unit;

/**
 * The seed-colour choice of the theme screen: the colours come from seed_color (color_source 2), and the colour
 * picker opens (pickerState) to choose that colour.
 */
public final class SeedColorAction implements Function0 {
    public final SharedPreferences preferences;
    public final FludApplication application;
    public final kotlin.jvm.functions.Function0 onThemeChange;
    public final MutableState pickerState;
    public final byte kind;

    public SeedColorAction(SharedPreferences preferences, FludApplication application,
            kotlin.jvm.functions.Function0 onThemeChange, MutableState pickerState, byte kind) {
        this.preferences = preferences;
        this.application = application;
        this.onThemeChange = onThemeChange;
        this.pickerState = pickerState;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so ThemeOptions.apply on the next line already sees color_source 2 and dynamic colour
        // off.
        preferences.edit().putString("color_source", "2").putBoolean("use_dynamic_color", false).apply();
        ThemeOptions.apply(preferences, application);
        onThemeChange.invoke();
        // The picker opens last, after the new theme has already been reported through
        // onThemeChange.
        pickerState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
