package unnamed;

import android.content.SharedPreferences;
import android.os.Build;

/**
 * Builds the settings list in a fixed order: first group, divider, second group, divider, first
 * preference item, an extra divider and legacy item below API 29, a final divider and the last
 * preference item.
 */
public final class SettingsContent implements UnaryFunction {
    public final MutableState2 firstGroupState;
    public final MutableState2 firstGroupSecondState;
    public final MutableState2 firstGroupThirdState;
    public final MutableState2 secondGroupState;
    public final MutableState2 secondGroupSecondState;
    public final MutableState2 secondGroupThirdState;
    public final SharedPreferences preferences;
    public final boolean enabled;
    public final MutableState2 firstItemState;
    public final MutableState2 lastItemState;

    public SettingsContent(MutableState2 MutableState2, MutableState2 MutableState22, MutableState2 MutableState23, MutableState2 MutableState24, MutableState2 MutableState25, MutableState2 MutableState26, MutableState2 MutableState27, MutableState2 MutableState28, SharedPreferences sharedPreferences, boolean z) {
        this.firstGroupState = MutableState2;
        this.firstGroupSecondState = MutableState22;
        this.firstGroupThirdState = MutableState23;
        this.secondGroupState = MutableState24;
        this.secondGroupSecondState = MutableState25;
        this.secondGroupThirdState = MutableState26;
        this.preferences = sharedPreferences;
        this.enabled = z;
        this.firstItemState = MutableState27;
        this.lastItemState = MutableState28;
    }

    @Override
    public final Object invoke(Object obj) {
        ActionScope actionScope = (ActionScope) obj;
        // Every item is added with null as the second argument and 3 as the last; the section
        // lambdas differ only by the byte selector 3 or 4.
        ActionScope.addItem(actionScope, null, new ot0(-1235088968, true, new SettingsSectionLambda(this.firstGroupState, this.firstGroupSecondState, this.firstGroupThirdState, (byte) 3)), 3);
        ActionScope.addItem(actionScope, null, ContentHelper.DIVIDER_TOP, 3);
        ActionScope.addItem(actionScope, null, new ot0(1830296960, true, new SettingsSectionLambda(this.secondGroupState, this.secondGroupSecondState, this.secondGroupThirdState, (byte) 4)), 3);
        ActionScope.addItem(actionScope, null, ContentHelper.DIVIDER_MIDDLE, 3);
        ActionScope.addItem(actionScope, null, new ot0(-918586434, true, new PreferenceItemLambda(this.preferences, this.enabled, this.firstItemState, (byte) 0)), 3);
        // Below API 29 the list gets two extra entries, so item positions after this point differ
        // by two between versions.
        if (Build.VERSION.SDK_INT < 29) {
            ActionScope.addItem(actionScope, null, ContentHelper.DIVIDER_BOTTOM, 3);
            ActionScope.addItem(actionScope, null, new ot0(979012134, true, new LegacyItemLambda(this.preferences, this.enabled, (byte) 1)), 3);
        }
        ActionScope.addItem(actionScope, null, ContentHelper.DIVIDER_END, 3);
        ActionScope.addItem(actionScope, null, new ot0(627497468, true, new PreferenceItemLambda(this.preferences, this.enabled, this.lastItemState, (byte) 1)), 3);
        return tl6.a;
    }
}
