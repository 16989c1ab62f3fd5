package unnamed;

import com.welvano.flud.preferences.MainPreferenceActivity;

import kotlin.Unit;

/**
 * The bandwidth screen's seeding-limits callback: the new global limits (already saved) go to the service, which arms
 * or stops its seeding-limit checks and hands them to the engine.
 */
public final class ActivityCallback implements UnaryFunction {
    public final MainPreferenceActivity activity;
    public final byte kind;

    public ActivityCallback(MainPreferenceActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object limits) {
        activity.launchInLifecycleScope(new PreferenceChange("seeding_limits", 0, null, (byte) 3));
        return Unit.INSTANCE;
    }
}
