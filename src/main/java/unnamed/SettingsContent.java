/*
 * Fills a lazy settings list. As a one-argument callback it takes a LazyListScope and appends rows
 * in order: two section rows of three states each, a preference row, an API-gated legacy row and a
 * last preference row, with fixed ScheduleRows dividers between them. The constructor only stores
 * its arguments, and each invoke builds new row lambdas from them.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;

import android.content.SharedPreferences;
import android.os.Build;

import androidx.compose.foundation.lazy.LazyListScope;

public final class SettingsContent implements UnaryFunction {
    public final MutableState firstGroupState;
    public final MutableState firstGroupSecondState;
    public final MutableState firstGroupThirdState;
    public final MutableState secondGroupState;
    public final MutableState secondGroupSecondState;
    public final MutableState secondGroupThirdState;
    public final SharedPreferences preferences;
    public final boolean enabled;
    public final MutableState firstItemState;
    public final MutableState lastItemState;

    public SettingsContent(MutableState MutableState, MutableState MutableState22, MutableState MutableState23, MutableState MutableState24, MutableState MutableState25, MutableState MutableState26, MutableState MutableState27, MutableState MutableState28, SharedPreferences sharedPreferences, boolean z) {
        this.firstGroupState = MutableState;
        this.firstGroupSecondState = MutableState22;
        this.firstGroupThirdState = MutableState23;
        this.secondGroupState = MutableState24;
        this.secondGroupSecondState = MutableState25;
        this.secondGroupThirdState = MutableState26;
        this.preferences = sharedPreferences;
        this.enabled = z;
        // The seventh and eighth constructor arguments land here and in lastItemState, even though
        // the parameter list puts them before preferences.
        this.firstItemState = MutableState27;
        this.lastItemState = MutableState28;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope actionScope = (LazyListScope) obj;
        // Each row wraps its lambda in a ComposableLambdaImpl with its own fixed integer key;
        // every addItem call passes the same null and 3.
        ActionScope.addItem(actionScope, null, new ComposableLambdaImpl(-1235088968, true, new SettingsSectionLambda(this.firstGroupState, this.firstGroupSecondState, this.firstGroupThirdState, (byte) 3)), 3);
        ActionScope.addItem(actionScope, null, ScheduleRows.DIVIDER_TOP, 3);
        // SettingsSectionLambda is shared by both section rows, which differ only in their three
        // states and the variant byte, 3 or 4.
        ActionScope.addItem(actionScope, null, new ComposableLambdaImpl(1830296960, true, new SettingsSectionLambda(this.secondGroupState, this.secondGroupSecondState, this.secondGroupThirdState, (byte) 4)), 3);
        ActionScope.addItem(actionScope, null, ScheduleRows.DIVIDER_MIDDLE, 3);
        // PreferenceItemLambda also serves the last row, which uses variant 1 and lastItemState
        // instead of variant 0 and firstItemState.
        ActionScope.addItem(actionScope, null, new ComposableLambdaImpl(-918586434, true, new PreferenceItemLambda(this.preferences, this.enabled, this.firstItemState, (byte) 0)), 3);
        // Below API 29 the list gains DIVIDER_BOTTOM and the legacy row, for 10 items in all; from
        // 29 on it has 8.
        if (Build.VERSION.SDK_INT < 29) {
            ActionScope.addItem(actionScope, null, ScheduleRows.DIVIDER_BOTTOM, 3);
            ActionScope.addItem(actionScope, null, new ComposableLambdaImpl(979012134, true, new LegacyItemLambda(this.preferences, this.enabled, (byte) 1)), 3);
        }
        // DIVIDER_END is added on every API level, so from API 29 on it follows the first
        // preference row directly.
        ActionScope.addItem(actionScope, null, ScheduleRows.DIVIDER_END, 3);
        ActionScope.addItem(actionScope, null, new ComposableLambdaImpl(627497468, true, new PreferenceItemLambda(this.preferences, this.enabled, this.lastItemState, (byte) 1)), 3);
        return Unit.INSTANCE;
    }
}
