/*
 * Single-argument callback for the add-torrent screen, whose behaviour is fixed by a kind byte.
 * Kind 0 stores a torrent name in the view model's saved settings, and kind 1 logs seeding limits
 * and stores them there. Any other kind builds the screen's view model from creation extras,
 * reading its input from the launching intent. When no usable input is found, it falls back to a
 * magnet URI built from a fixed string.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;

import androidx.core.content.IntentCompat;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.welvano.flud.AddTorrentActivity;
import com.welvano.flud.analytics.FludAnalytics;
import com.welvano.flud.proto.UserSettings;

import java.util.Objects;

import kotlin.Unit;

public final class AddTorrentHandler implements kotlin.jvm.functions.Function1 {
    public final byte kind;
    public final AddTorrentActivity activity;

    public AddTorrentHandler(AddTorrentActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        Object value = null;
        switch (kind) {
            case 0: {
                String name = (String) p1;
                int unsetRequest = AddTorrentActivity.UNSET_REQUEST;
                String key = "torrentName";
                activity.getViewModel().settings.set(key, name);
                return Unit.INSTANCE;
            }
            case 1: {
                UserSettings.TorrentSettings.SeedingLimits limits = (UserSettings.TorrentSettings.SeedingLimits) p1;
                FludAnalytics analytics = activity.analytics;
                // Fails the same way as an unset lateinit property if analytics has not been
                // assigned before this callback runs.
                if (analytics == null) {
                    throw new kotlin.UninitializedPropertyAccessException("lateinit property fludAnalytics has not been initialized");
                }
                String key = "add_torrent_seeding_limits_set";
                SeedingLimitsLogger.logSeedingLimits(analytics, key, limits);
                // Null limits store null, which clears the override. Otherwise the message is
                // stored in its serialized byte form.
                value = limits != null ? limits.toByteArray() : null;
                activity.getViewModel().settings.set("seedingLimitsOverride", value);
                return Unit.INSTANCE;
            }
            default: {
                CreationExtras holder = (CreationExtras) p1;
                int unsetRequest = AddTorrentActivity.UNSET_REQUEST;
                String uri = "magnet:?xt=urn:btih:0";
                MagnetUri magnetUri = new MagnetUri(Objects.requireNonNull(Uri.parse(uri)));
                BaseParcelable input = magnetUri;
                Intent intent = activity.getIntent();
                if (intent != null) {
                    // From API 34 the typed lookup is used. Below that, the untyped extra is kept
                    // only if it is a BaseParcelable, so an extra of the wrong type leaves value
                    // null.
                    if (Build.VERSION.SDK_INT >= 34) {
                        value = IntentCompat.getParcelableExtra(intent, "t_input", BaseParcelable.class);
                    } else {
                        Parcelable parcelable = intent.getParcelableExtra("t_input");
                        if (BaseParcelable.class.isInstance(parcelable)) {
                            value = parcelable;
                        }
                    }
                    input = (BaseParcelable) value;
                    // A missing or mismatched extra falls back to the magnet URI. With no intent
                    // at all, input keeps that same default from its declaration.
                    if (input == null) {
                        input = magnetUri;
                    }
                }
                AppInjector component = AppInjector.get(activity);
                // Dependencies come from the application's component, the saved state from the
                // creation extras.
                return new TorrentAddViewModel(activity.getApplication(), SavedStateHandleSupport.createSavedStateHandle(holder), component.getPre11Storage(), component.getScopedStorageFactory(), component.getSettingsComponent(), input);
            }
        }
    }
}
