package unnamed;

import com.welvano.flud.MainActivity;
import com.welvano.flud.preferences.MainPreferenceActivity;

public final class StateSetter implements Context2 {

    public final byte currentStateheState;
    public final MutableState2 currentState;

    public StateSetter(MutableState2 sizeProperty, byte heightProperty) {
        this.currentStateheState = heightProperty;
        this.currentState = sizeProperty;
    }

    @Override
    public final Object invoke() {
        byte automirrored = this.currentStateheState;
        final UnitValue unit = UnitValue.INSTANCE;
        switch (automirrored) {
            case 0: {
                MutableState2 ispeedometer = this.currentState;
                Boolean value = Boolean.valueOf(true);
                ispeedometer.setValue(value);
                return unit;
            }
            case 1: {
                MutableState2 bigSearchResultData = this.currentState;
                Boolean value = Boolean.valueOf(true);
                bigSearchResultData.setValue(value);
                return unit;
            }
            case 2: {
                MutableState2 downloadToast = this.currentState;
                Boolean value = Boolean.valueOf(false);
                downloadToast.setValue(value);
                return unit;
            }
            case 3: {
                MutableState2 billingConnectionFailedData = this.currentState;
                Boolean value = Boolean.valueOf(false);
                billingConnectionFailedData.setValue(value);
                return unit;
            }
            case 4: {
                MutableState2 accountVerificationEvents = this.currentState;
                Boolean value = Boolean.valueOf(true);
                accountVerificationEvents.setValue(value);
                return unit;
            }
            case 5: {
                MutableState2 type = this.currentState;
                Boolean value = Boolean.valueOf(false);
                type.setValue(value);
                return unit;
            }
            case 6: {
                MutableState2 settingsStateSettingsState = this.currentState;
                Boolean value = Boolean.valueOf(false);
                settingsStateSettingsState.setValue(value);
                return unit;
            }
            case 7: {
                MutableState2 stateSettingsState = this.currentState;
                Boolean value = Boolean.valueOf(true);
                stateSettingsState.setValue(value);
                return unit;
            }
            case 8: {
                MutableState2 iState = this.currentState;
                Boolean value = Boolean.valueOf(true);
                iState.setValue(value);
                return unit;
            }
            case 9: {
                MutableState2 currentSizeLimitState = this.currentState;
                Boolean value = Boolean.valueOf(false);
                currentSizeLimitState.setValue(value);
                return unit;
            }
            case 10: {
                MutableState2 activeLimitsState = this.currentState;
                Boolean value = Boolean.valueOf(false);
                activeLimitsState.setValue(value);
                return unit;
            }
            case 11: {
                MutableState2 maxRatioState = this.currentState;
                Boolean value = Boolean.valueOf(false);
                maxRatioState.setValue(value);
                return unit;
            }
            case 12: {
                MutableState2 seedingTimeState = this.currentState;
                Boolean value = Boolean.valueOf(false);
                seedingTimeState.setValue(value);
                return unit;
            }
            case 13: {
                MutableState2 dltargetsUpdated = this.currentState;
                Boolean value = Boolean.valueOf(true);
                dltargetsUpdated.setValue(value);
                return unit;
            }
            case 14: {
                MutableState2 openEmptyfolder = this.currentState;
                Boolean value = Boolean.valueOf(false);
                openEmptyfolder.setValue(value);
                return unit;
            }
            case 15: {
                MutableState2 openNofreespace = this.currentState;
                Boolean value = Boolean.valueOf(false);
                openNofreespace.setValue(value);
                return unit;
            }
            case 16: {
                MutableState2 openFilesselected = this.currentState;
                Boolean value = Boolean.valueOf(false);
                openFilesselected.setValue(value);
                return unit;
            }
            case 17: {
                MutableState2 showUnzipDialog = this.currentState;
                Boolean value = Boolean.valueOf(true);
                showUnzipDialog.setValue(value);
                return unit;
            }
            case 18: {
                MutableState2 showIcsPickerData = this.currentState;
                Boolean value = Boolean.valueOf(true);
                showIcsPickerData.setValue(value);
                return unit;
            }
            case 19: {
                MutableState2 callback = this.currentState;
                return (ComposeValue) ((Context2) callback.getValue()).invoke();
            }
            case 20: {
                MutableState2 initBlock = this.currentState;
                return new ActionScope((UnaryFunction) initBlock.getValue());
            }
            case 21: {
                MainActivityCompanion companion = MainActivity.Companion;
                MutableState2 mutableState = this.currentState;
                mutableState.setValue(null);
                return unit;
            }
            case 22: {
                MainActivityCompanion companion = MainActivity.Companion;
                MutableState2 mutableState = this.currentState;
                mutableState.setValue("house_banner_ad");
                return unit;
            }
            case 23: {
                MainActivityCompanion companion = MainActivity.Companion;
                MutableState2 mutableState = this.currentState;
                mutableState.setValue("seeding_limits");
                return unit;
            }
            case 24: {
                MainActivityCompanion companion = MainActivity.Companion;
                MutableState2 mutableState = this.currentState;
                mutableState.setValue("main_menu");
                return unit;
            }
            case 25: {
                AppHelper appHelper = MainPreferenceActivity.appHelper;
                MutableState2 mutableState = this.currentState;
                mutableState.setValue(null);
                return unit;
            }
            case 26: {
                AppHelper appHelper = MainPreferenceActivity.appHelper;
                MutableState2 mutableState = this.currentState;
                mutableState.setValue(new NoPreferenceDialog());
                return unit;
            }
            case 27: {
                AppHelper appHelper = MainPreferenceActivity.appHelper;
                MutableState2 mutableState = this.currentState;
                mutableState.setValue(new PreferenceDialogState(false, null, null, 30));
                return unit;
            }
            case 28: {
                AppHelper appHelper = MainPreferenceActivity.appHelper;
                MutableState2 mutableState = this.currentState;
                mutableState.setValue("about_settings");
                return unit;
            }
            default: {
                AppHelper appHelper = MainPreferenceActivity.appHelper;
                MutableState2 mutableState = this.currentState;
                AdLoader.loadAd((AdResponse) mutableState.getValue());
                return unit;
            }
        }
    }
}
