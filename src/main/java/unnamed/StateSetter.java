/*
 * A bank of small no-argument actions over one MutableState, with one action per byte code. Each
 * invoke reads the code fixed at construction. It either writes a boolean, null, a string key, a
 * new ScreenState or a list change into the state, or uses the value the state holds: running a
 * stored Function0, wrapping a stored Function1 in a LazyListIntervalContent, or calling initAd on
 * an AdManager. Most codes return Unit, but codes 19 and 20 return a computed value. The state's
 * current value must have the type the chosen code expects, or the cast throws.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.util.List;

import com.welvano.flud.preferences.MainPreferenceActivity;

public final class StateSetter implements Function0 {

    /**
     * Chooses the action invoke takes; codes 0 to 29 have their own case, and any other value
     * falls to the AdManager case.
     */
    public final byte currentStateheState;
    public final MutableState currentState;

    public StateSetter(MutableState sizeProperty, byte heightProperty) {
        this.currentStateheState = heightProperty;
        this.currentState = sizeProperty;
    }

    @Override
    public final Object invoke() {
        byte automirrored = this.currentStateheState;
        // This one Unit is returned by every case that only writes the state or calls a method.
        final Unit unit = Unit.INSTANCE;
        switch (automirrored) {
            // Codes 0, 1, 4, 7, 8, 13, 17 and 18 set the state to true, while 2, 3, 5, 6, 9 to 12
            // and 14 to 16 set it to false. The same state can therefore get an opening setter and
            // a closing setter that differ only in code.
            case 0: {
                MutableState ispeedometer = this.currentState;
                Boolean value = Boolean.valueOf(true);
                ispeedometer.setValue(value);
                return unit;
            }
            case 1: {
                MutableState bigSearchResultData = this.currentState;
                Boolean value = Boolean.valueOf(true);
                bigSearchResultData.setValue(value);
                return unit;
            }
            case 2: {
                MutableState downloadToast = this.currentState;
                Boolean value = Boolean.valueOf(false);
                downloadToast.setValue(value);
                return unit;
            }
            case 3: {
                MutableState billingConnectionFailedData = this.currentState;
                Boolean value = Boolean.valueOf(false);
                billingConnectionFailedData.setValue(value);
                return unit;
            }
            case 4: {
                MutableState accountVerificationEvents = this.currentState;
                Boolean value = Boolean.valueOf(true);
                accountVerificationEvents.setValue(value);
                return unit;
            }
            case 5: {
                MutableState type = this.currentState;
                Boolean value = Boolean.valueOf(false);
                type.setValue(value);
                return unit;
            }
            case 6: {
                MutableState settingsStateSettingsState = this.currentState;
                Boolean value = Boolean.valueOf(false);
                settingsStateSettingsState.setValue(value);
                return unit;
            }
            case 7: {
                MutableState stateSettingsState = this.currentState;
                Boolean value = Boolean.valueOf(true);
                stateSettingsState.setValue(value);
                return unit;
            }
            case 8: {
                MutableState iState = this.currentState;
                Boolean value = Boolean.valueOf(true);
                iState.setValue(value);
                return unit;
            }
            case 9: {
                MutableState currentSizeLimitState = this.currentState;
                Boolean value = Boolean.valueOf(false);
                currentSizeLimitState.setValue(value);
                return unit;
            }
            case 10: {
                MutableState activeLimitsState = this.currentState;
                Boolean value = Boolean.valueOf(false);
                activeLimitsState.setValue(value);
                return unit;
            }
            case 11: {
                MutableState maxRatioState = this.currentState;
                Boolean value = Boolean.valueOf(false);
                maxRatioState.setValue(value);
                return unit;
            }
            case 12: {
                MutableState seedingTimeState = this.currentState;
                Boolean value = Boolean.valueOf(false);
                seedingTimeState.setValue(value);
                return unit;
            }
            case 13: {
                MutableState dltargetsUpdated = this.currentState;
                Boolean value = Boolean.valueOf(true);
                dltargetsUpdated.setValue(value);
                return unit;
            }
            case 14: {
                MutableState openEmptyfolder = this.currentState;
                Boolean value = Boolean.valueOf(false);
                openEmptyfolder.setValue(value);
                return unit;
            }
            case 15: {
                MutableState openNofreespace = this.currentState;
                Boolean value = Boolean.valueOf(false);
                openNofreespace.setValue(value);
                return unit;
            }
            case 16: {
                MutableState openFilesselected = this.currentState;
                Boolean value = Boolean.valueOf(false);
                openFilesselected.setValue(value);
                return unit;
            }
            case 17: {
                MutableState showUnzipDialog = this.currentState;
                Boolean value = Boolean.valueOf(true);
                showUnzipDialog.setValue(value);
                return unit;
            }
            case 18: {
                MutableState showIcsPickerData = this.currentState;
                Boolean value = Boolean.valueOf(true);
                showIcsPickerData.setValue(value);
                return unit;
            }
            case 19: {
                MutableState callback = this.currentState;
                // Returns whatever the stored Function0 returns rather than Unit; the state must
                // hold a Function0 at call time.
                return ((kotlin.jvm.functions.Function0) callback.getValue()).invoke();
            }
            case 20: {
                MutableState initBlock = this.currentState;
                // Builds a new LazyListIntervalContent on each call from the Function1 currently
                // in the state, so a later change to that function takes effect on the next call.
                return new LazyListIntervalContent((kotlin.jvm.functions.Function1) initBlock.getValue());
            }
            case 21: {
                MutableState mutableState = this.currentState;
                // Codes 21 and 25 both clear the state to null.
                mutableState.setValue(null);
                return unit;
            }
            case 22: {
                MutableState mutableState = this.currentState;
                // Codes 22, 23, 24 and 28 write a fixed string key into the state, replacing
                // whatever key it held.
                mutableState.setValue("house_banner_ad");
                return unit;
            }
            case 23: {
                MutableState mutableState = this.currentState;
                mutableState.setValue("seeding_limits");
                return unit;
            }
            case 24: {
                MutableState mutableState = this.currentState;
                mutableState.setValue("main_menu");
                return unit;
            }
            case 25: {
                MainPreferenceActivity.Companion companion = MainPreferenceActivity.Companion;
                MutableState mutableState = this.currentState;
                mutableState.setValue(null);
                return unit;
            }
            case 26: {
                MainPreferenceActivity.Companion companion = MainPreferenceActivity.Companion;
                MutableState mutableState = this.currentState;
                // Code 26 stores a ScreenState built by its no-argument constructor, and code 27
                // one built with explicit arguments; each call creates a new object.
                mutableState.setValue(new ScreenState());
                return unit;
            }
            case 27: {
                MainPreferenceActivity.Companion companion = MainPreferenceActivity.Companion;
                MutableState mutableState = this.currentState;
                mutableState.setValue(new ScreenState(false, null, null, 30));
                return unit;
            }
            case 28: {
                MainPreferenceActivity.Companion companion = MainPreferenceActivity.Companion;
                MutableState mutableState = this.currentState;
                mutableState.setValue("about_settings");
                return unit;
            }
            case 29: {
                // The back action of a screen that holds the settings' back stack: the top screen goes.
                MutableState mutableState = this.currentState;
                // Kotlin's removeLast throws NoSuchElementException on an empty list, and the held
                // list must be mutable.
                CollectionsKt.removeLast((List) mutableState.getValue());
                return unit;
            }
            default: {
                MainPreferenceActivity.Companion companion = MainPreferenceActivity.Companion;
                MutableState mutableState = this.currentState;
                ((AdManager) mutableState.getValue()).initAd();
                return unit;
            }
        }
    }
}
