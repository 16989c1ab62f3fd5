package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.State;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt;

import com.welvano.flud.FludApplication;
import com.welvano.flud.R;
import com.welvano.flud.proto.UserSettings;
import com.welvano.flud.preferences.MainPreferenceActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The app composables of the merged TorrentUiUtils that the build runs: the theme screen (PreferencesBackedSection)
 * and the details' seeding-limits section (SeedingLimitsSection). The rest of the blob stays in
 * held/src/main/java/unnamed/TorrentUiUtilsComposablesHeld.java.
 */
public abstract class TorrentUiUtilsComposables {
    public static final void PreferencesBackedSection(Function0 onNavigateBack,
            Function0 onPreferenceChanged, boolean expanded, Function0 onOpenDetails, Modifier modifier,
            Composer composer, int changed) {
        composer.startRestartGroup(1044725288);
        int dirty = changed | (composer.changedInstance(onNavigateBack) ? 4 : 2)
                | (composer.changedInstance(onPreferenceChanged) ? 32 : 16)
                | (composer.changed(expanded) ? 256 : 128) | 0x6000;
        Modifier resultModifier;
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            Context context = (Context) composer.consume(CompositionLocals.localContext);
            Object cachedPreferences = composer.rememberedValue();
            Object empty = SlotDefaults.EMPTY;
            if (cachedPreferences == empty) {
                // The preferences are fetched once and then remembered. The application is fetched
                // again whenever context changes.
                cachedPreferences = PreferenceUtils.getDefaultPreferences(context);
                composer.updateRememberedValue(cachedPreferences);
            }
            SharedPreferences preferences = (SharedPreferences) cachedPreferences;
            boolean contextChanged = composer.changed(context);
            Object cachedApplication = composer.rememberedValue();
            if (contextChanged || cachedApplication == empty) {
                Context applicationContext = context.getApplicationContext();
                // The application context must be a FludApplication, or this cast throws.
                cachedApplication = (FludApplication) applicationContext;
                composer.updateRememberedValue(cachedApplication);
            }
            FludApplication application = (FludApplication) cachedApplication;
            MutableState appSettings = FlowStates.collectAsStateWithLifecycle(ThemePreferences.themeSettings(context), composer);
            MutableState themeSettings = FlowStates.collectAsStateWithLifecycle(((MainPreferenceActivity) context).getBillingManager().premiumFlow, composer);
            // All five values come from the same settings snapshot of this composition.
            int themeMode = ((ThemeSettings) appSettings.getValue()).themeMode;
            int colorScheme = ((ThemeSettings) appSettings.getValue()).darkThemeStyle;
            int contrast = ((ThemeSettings) appSettings.getValue()).colorSource;
            int dialogValue = ((ThemeSettings) appSettings.getValue()).seedColor;
            int fontSize = ((ThemeSettings) appSettings.getValue()).paletteStyle;
            Object[] noInputs = new Object[0];
            Object pickerInit = composer.rememberedValue();
            if (pickerInit == empty) {
                pickerInit = new SimpleLambda((byte) 19);
                composer.updateRememberedValue(pickerInit);
            }
            MutableState showPicker = (MutableState) StateSaver.remember(noInputs,
                    (Function0) pickerInit, composer, 48);
            TopAppBarScrollBehavior scrollBehavior = ThemeScreen.pinnedScrollBehavior(
                    composer, 0);
            int pickerValue;
            ScaffoldLayout.scaffold(NestedScrollModifierKt.nestedScroll(SizeModifiers.fillMaxSize, scrollBehavior.getNestedScrollConnection(),
                            null),
                    ComposableLambdaKt.rememberComposableLambda(1139657956, true, new TopBarContent(scrollBehavior, onNavigateBack, (byte) 11), composer, 54),
                    null, null, null, 0, 0L, 0L, null,
                    ComposableLambdaKt.rememberComposableLambda(-213550663, true, new ThemeSettingsContent(themeMode, preferences, application, onPreferenceChanged, expanded,
                                    onOpenDetails, contrast, colorScheme, themeSettings, pickerValue = dialogValue,
                                    showPicker, fontSize), composer, 54),
                    composer, 805306416, 508);
            if ((Boolean) showPicker.getValue()) {
                composer.startReplaceGroup(2088037956);
                boolean pickerChanged = composer.changed(showPicker);
                Object dismissCached = composer.rememberedValue();
                if (pickerChanged || dismissCached == empty) {
                    dismissCached = new StateSetter(showPicker, (byte) 5);
                    composer.updateRememberedValue(dismissCached);
                }
                Function0 onDismiss = (Function0) dismissCached;
                // The confirm action is rebuilt when preferences, application, onPreferenceChanged
                // or the picker state changes.
                boolean confirmChanged = composer.changedInstance(preferences) | composer.changedInstance(application)
                        | (dirty & 0x70) == 32 | composer.changed(showPicker);
                Object confirmCached = composer.rememberedValue();
                if (confirmChanged || confirmCached == empty) {
                    SettingsLambda confirmAction = new SettingsLambda(preferences, application,
                            onPreferenceChanged, showPicker, (byte) 17);
                    composer.updateRememberedValue(confirmAction);
                    confirmCached = confirmAction;
                }
                ThemeScreen.ColorPickerDialog(pickerValue, onDismiss, (Function1) confirmCached, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2088335866);
                composer.endReplaceGroup();
            }
            resultModifier = Modifier.Companion;
        } else {
            composer.skipToGroupEnd();
            resultModifier = modifier;
        }
        ScopeUpdateScope scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope(new PreferencesSectionRestart(onNavigateBack, onPreferenceChanged, expanded,
                    onOpenDetails, resultModifier, changed));
        }
    }

    public static final void SeedingLimitsSection(UserSettings.TorrentSettings.SeedingLimits seedingLimits,
            boolean enabled, boolean useGlobalLimits, Function0 onClick, Modifier modifier, Composer composer,
            int changed) {
        composer.startRestartGroup(-246909433);
        int dirty = changed | (composer.changed(seedingLimits) ? 4 : 2) | (composer.changed(enabled) ? 32 : 16)
                | (composer.changed(useGlobalLimits) ? 256 : 128)
                | (composer.changedInstance(onClick) ? 2048 : 1024);
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            List summary = SeedingLimitsComposables.buildSeedingLimitsSummary(seedingLimits, useGlobalLimits, composer);
            ScaffoldKt.preferenceItem(modifier, AppComposeUtils.stringResourceNoArgs(R.string.pref_seeding_limits_title,
                            composer), "", 0.8F,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(418442818, true, new SeedingLimitsSummary(enabled, summary), composer, 54),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(73527073, true, new ActionContent(onClick, (byte) 12), composer, 54),
                    composer, 224646, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope(new SeedingLimitsRestart(seedingLimits, enabled, useGlobalLimits, onClick,
                    modifier, changed));
        }
    }
}
