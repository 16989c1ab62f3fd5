/*
 * Handles a tap on one palette style. It stores the style index, has ThemeOptions apply the theme
 * from the preferences, then tells the screen through onThemeChange.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.SharedPreferences;

import com.welvano.flud.FludApplication;

import kotlin.Unit;

/** A palette style of the theme screen (palette_style: its index in ThemeOptions.paletteStyles), saved and applied. */
public final class PaletteOptionAction implements Function0 {
    public final int index;
    public final SharedPreferences preferences;
    public final FludApplication application;
    public final kotlin.jvm.functions.Function0 onThemeChange;

    public PaletteOptionAction(int index, SharedPreferences preferences, FludApplication application,
            kotlin.jvm.functions.Function0 onThemeChange) {
        this.index = index;
        this.preferences = preferences;
        this.application = application;
        this.onThemeChange = onThemeChange;
    }

    @Override
    public Object invoke() {
        // apply() updates the in-memory preferences at once and writes to disk later, so the new
        // index is already in preferences when ThemeOptions.apply gets them.
        preferences.edit().putInt("palette_style", index).apply();
        ThemeOptions.apply(preferences, application);
        onThemeChange.invoke();
        return Unit.INSTANCE;
    }
}
