/*
 * Base activity that applies the user's theme before creation, listens for local shutdown and
 * theme broadcasts, and holds a binding to TorrentDownloaderService while the activity is started.
 * onCreate picks a theme from the settings flow, then registers the receiver that onDestroy
 * removes. onStart logs the intent for crash reports and requests a bind unless already bound, and
 * onStop releases it; bindRequested and isServiceBound tie the two together. When binding throws,
 * the app's process and power state is recorded and a reporter coroutine is launched.
 */
package unnamed;

import com.welvano.flud.TorrentDownloaderService;

import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

import com.welvano.flud.R;
import com.welvano.flud.TorrentDownloaderService;
import com.welvano.flud.crashlytics.FludCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class BaseThemedActivity extends ComponentActivity {

    /** Guards pendingItems. */
    public final Mutex stateRegistry;

    /**
     * The mutex starts unlocked; the receiver and the connection are built once per instance with
     * a back reference, so they exist before onCreate registers or onStart binds them.
     */
    public BaseThemedActivity() {
        // (R8 had merged AppCompatActivity's constructor here, which registered its delegate; this base is a
        // ComponentActivity, which has none.)
        this.stateRegistry = MutexKt.Mutex(false);
        this.themeChangeReceiver = new ThemeChangeReceiver(this, (byte) 3);
        this.serviceConnection = new TorrentServiceConnection(this, (byte) 0);
    }
    /**
     * A plain field, separate from Activity.isChangingConfigurations(); onStop reads this field,
     * not the framework method, to skip unbinding across a configuration change.
     */
    public boolean isChangingConfigurations;

    @Override
    public void onCreate(Bundle bundle) {
        // Edge-to-edge: transparent status bar, scrimmed navigation bar
        SystemBarStyle statusBarStyle = SystemBarStyle.auto(0, 0);
        SystemBarStyle navigationBarStyle = SystemBarStyle.auto(-419430401, -2145707237);
        // enableEdgeToEdge (R8 had inlined the library's implementation here)
        EdgeToEdge.enable(this, statusBarStyle, navigationBarStyle);

        // themeMode 1 forces dark, 2 follows the system night bit, and any other value means
        // light. With 2 and an undefined night mode both flags stay false, so setTheme is never
        // called and the activity keeps the theme it already had.
        StateFlow settingsFlow = ThemePreferences.themeSettings(this);
        int themeMode = ((ThemeSettings) settingsFlow.getValue()).themeMode;
        boolean lightTheme;
        boolean darkTheme;
        if (themeMode == 1) {
            lightTheme = false;
            darkTheme = true;
        } else if (themeMode == 2) {
            // Follow the system night mode
            int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            lightTheme = nightMode == Configuration.UI_MODE_NIGHT_NO;
            darkTheme = nightMode == Configuration.UI_MODE_NIGHT_YES;
        } else {
            lightTheme = true;
            darkTheme = false;
        }
        if (lightTheme) {
            if (((ThemeSettings) settingsFlow.getValue()).useDynamicColors) {
                setTheme(R.style.FludDynamicLightTheme);
            } else {
                setTheme(R.style.FludFixedLightTheme);
            }
        } else if (darkTheme) {
            // The black variants need both blackThemeAvailable and darkThemeStyle 3; otherwise
            // dark falls back to the regular dark styles, dynamic or fixed according to
            // useDynamicColors.
            if (ThemeSupport.blackThemeAvailable && ((ThemeSettings) settingsFlow.getValue()).darkThemeStyle == 3) {
                if (((ThemeSettings) settingsFlow.getValue()).useDynamicColors) {
                    setTheme(R.style.FludDynamicBlackTheme);
                } else {
                    setTheme(R.style.FludFixedBlackTheme);
                }
            } else if (((ThemeSettings) settingsFlow.getValue()).useDynamicColors) {
                setTheme(R.style.FludDynamicDarkTheme);
            } else {
                setTheme(R.style.FludFixedDarkTheme);
            }
        }
        // Runs after setTheme so the chosen style is in effect when the activity builds its views.
        super.onCreate(bundle);
        // A non-null bundle means the activity is being recreated from saved state.
        new FludCrashlytics().setCustomKey("isRestoredActivity", bundle != null);
        IntentFilter filter = new IntentFilter("com.welvano.flud.LOCAL_SHUTDOWN");
        filter.addAction("com.welvano.flud.LOCAL_APPLY_THEME_ACTION");
        // One receiver handles both actions; onDestroy unregisters it.
        LocalBroadcastHelper.getInstance(this).registerReceiver(themeChangeReceiver, filter);
        // A new list on every onCreate, so pendingItems is null before onCreate and empty right
        // after it.
        pendingItems = new ArrayList<>();
    }
    public ArrayList pendingItems;
    public final ThemeChangeReceiver themeChangeReceiver;
    public boolean isServiceBound;
    /**
     * True only once bindDownloaderService has returned without throwing; onStop unbinds only
     * then, so unbindService is never called for a bind that did not happen.
     */
    private boolean bindRequested;
    /** The TorrentDownloaderService the binder gives. */
    public TorrentDownloaderService downloaderService;
    public final TorrentServiceConnection serviceConnection;

    @Override
    public void onDestroy() {
        // An IllegalArgumentException from unregistering is swallowed so that super.onDestroy
        // still runs.
        try {
            // The receiver is registered with the local broadcast manager, so it is unregistered there.
            LocalBroadcastHelper.getInstance(this).unregisterReceiver(themeChangeReceiver);
        } catch (IllegalArgumentException unused) {
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        FludCrashlytics crashlytics = new FludCrashlytics();
        crashlytics.log("onStart: ".concat(getClass().getSimpleName()));
        super.onStart();
        Intent intent = getIntent();
        if (intent != null) {
            // Logs the intent, then every extra as key, value and simple class name; a null extra
            // value is logged with the type null.
            crashlytics.log(String.valueOf(getIntent()));
            Intent currentIntent = getIntent();
            if (currentIntent != null) {
                BaseBundle extras = currentIntent.getExtras();
                if (extras != null) {
                    Set<String> keys = extras.keySet();
                    if (keys != null) {
                        for (String key : keys) {
                            BaseBundle currentExtras = getIntent().getExtras();
                            Object value = currentExtras.get(key);
                            String type = value != null ? value.getClass().getSimpleName() : "null";
                            crashlytics.log("Intent extra : " + key + " = " + value + " (" + type + ")");
                        }
                    }
                }
            }
        } else {
            crashlytics.log("Intent is null");
        }
        // Skipped when already bound; onStop clears isServiceBound, so each start after a stop
        // binds again.
        if (!this.isServiceBound) {
            try {
                ServiceHelper.bindDownloaderService(this, this.serviceConnection);
                this.bindRequested = true;
            } catch (IllegalStateException e) {
                // Binding failed: record the app state for the crash report
                ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                crashlytics.setCustomKey("isIgnoringBatteryOptimizations",
                        powerManager.isIgnoringBatteryOptimizations(getPackageName()));
                crashlytics.setCustomKey("referrer", String.valueOf(getReferrer()));
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                ActivityManager.RunningAppProcessInfo currentProcess = null;
                if (runningAppProcesses != null) {
                    for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                        if (info.pid == android.os.Process.myPid()) {
                            currentProcess = info;
                            break;
                        }
                    }
                }
                crashlytics.setCustomKey("hasWindowFocus", hasWindowFocus());
                crashlytics.setCustomKey("isInteractive", powerManager.isInteractive());
                crashlytics.setCustomKey("processImportance",
                        currentProcess != null ? String.valueOf(currentProcess.importance) : "null");
                // isBackgroundRestricted and getAppStandbyBucket exist only from API 28, hence the
                // guard.
                if (Build.VERSION.SDK_INT >= 28) {
                    UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
                    crashlytics.setCustomKey("isBackgroundRestricted", activityManager.isBackgroundRestricted());
                    crashlytics.setCustomKey("appStandbyBucket", String.valueOf(usageStatsManager.getAppStandbyBucket()));
                }
                // The report coroutine runs in the lifecycle scope, so it is cancelled when the
                // activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BindFailureReporter(this, crashlytics, null));
            }
        }
    }

    @Override
    public void onStop() {
        // Unbinds only a bind this activity requested, and keeps it while isChangingConfigurations
        // is set; both flags are cleared so the next onStart binds afresh.
        if (this.bindRequested && !this.isChangingConfigurations) {
            unbindService(this.serviceConnection);
            this.bindRequested = false;
            this.isServiceBound = false;
        }
        super.onStop();
    }

    /**
     * Does nothing in this class; subclasses may override it.
     */
    public void onBindingLost() {
    }

    public void onServiceDisconnected(ComponentName name) {
    }

    /**
     * Runs block with the service (RunWhenBound) in the coroutine scope obtained for this activity.
     */
    public final void launchInLifecycleScope(kotlin.jvm.functions.Function2 block) {
        // The block runs inside RunWhenBound, launched with default start in the lifecycle scope,
        // so it is cancelled together with the activity.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RunWhenBound(this, block, null));
    }
}
