package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;

import com.welvano.flud.ActivityGraph;
import com.welvano.flud.AddTorrentActivity;
import com.welvano.flud.analytics.FludAnalytics;
import com.welvano.flud.proto.UserSettings$TorrentSettings$SeedingLimits;
import com.welvano.flud.storage.Pre11Storage;
import com.welvano.flud.storage.ScopedStorageFactory;

import java.util.Objects;

/**
 * kind 0 stores the torrent name, and kind 1 logs and stores seeding limits. Any other kind builds
 * the view model.
 */
public final class AddTorrentHandler implements UnaryFunction {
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
                activity.getViewModel().settings.store(name, key);
                return VoidResult.INSTANCE;
            }
            case 1: {
                UserSettings$TorrentSettings$SeedingLimits limits = (UserSettings$TorrentSettings$SeedingLimits) p1;
                FludAnalytics analytics = activity.analytics;
                // A lateinit field. Using it before injection throws instead of logging.
                if (analytics == null) {
                    LateinitChecks.throwUninitialized("fludAnalytics");
                    throw null;
                }
                String key = "add_torrent_seeding_limits_set";
                ItemAction.logSeedingLimits(analytics, key, limits);
                // Null limits are stored as null rather than an empty byte array.
                value = limits != null ? limits.toByteArray() : null;
                activity.getViewModel().settings.store(value, "seedingLimitsOverride");
                return VoidResult.INSTANCE;
            }
            default: {
                ActivityScopeHolder holder = (ActivityScopeHolder) p1;
                int unsetRequest = AddTorrentActivity.UNSET_REQUEST;
                // This magnet URI is the input whenever the intent is missing or carries no usable
                // t_input extra.
                String uri = "magnet:?xt=urn:btih:0";
                MagnetUri magnetUri = new MagnetUri(Objects.requireNonNull(Uri.parse(uri)));
                BaseParcelable input = magnetUri;
                Intent intent = activity.getIntent();
                if (intent != null) {
                    // On API 34+ the typed getter filters by class. Older releases read it untyped
                    // and keep it only if it is a BaseParcelable; otherwise value stays null and
                    // the magnet URI is used.
                    if (Build.VERSION.SDK_INT >= 34) {
                        value = IntentExtras.parcelableExtra(intent, "t_input", BaseParcelable.class);
                    } else {
                        Parcelable parcelable = intent.getParcelableExtra("t_input");
                        if (BaseParcelable.class.isInstance(parcelable)) {
                            value = parcelable;
                        }
                    }
                    input = (BaseParcelable) value;
                    if (input == null) {
                        input = magnetUri;
                    }
                }
                ActivityGraph graph = holder.graph;
                ProviderGraph component = graph.component;
                // Dependencies come from the component's providers on every call, so each view
                // model gets whatever those providers return at that moment.
                return new TorrentAddViewModel(ContextProvider.unwrap(component.contextModule.context), graph.retained.value, (Pre11Storage) component.pre11StorageProvider.get(), (ScopedStorageFactory) component.scopedStorageFactoryProvider.get(), (TorrentDependency) component.dependencyProvider.get(), input);
            }
        }
    }
}
