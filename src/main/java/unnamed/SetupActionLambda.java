package unnamed;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

import com.welvano.flud.FirstTimeSetupActivity;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The consent page is accepted (kind 23): the usage statistics choice and the consent are stored, the page leaves
 * the pending pages, and the setup goes on (to MainActivity when it was asked to).
 */
public final class SetupActionLambda implements Function0 {
    public final FirstTimeSetupActivity activity;
    public final MutableState usageStatistics;
    public final byte kind;

    public SetupActionLambda(FirstTimeSetupActivity activity, MutableState usageStatistics, byte kind) {
        this.activity = activity;
        this.usageStatistics = usageStatistics;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        SharedPreferences preferences = PreferenceUtils.getDefaultPreferences(activity);
        preferences.edit()
                .putBoolean("allow_usage_statistics", Boolean.TRUE.equals(usageStatistics.getValue()))
                .putBoolean("firstTimeSetupConsentGiven", true)
                .commit();
        ((List) ((FirstTimeSetupActivity.SetupViewModel) activity.viewModelDelegate.getValue()).pendingDialogs.getValue()).remove(SetupPage.consentPage);
        activity.checkSetupStatus();
        return kotlin.Unit.INSTANCE;
    }
}
