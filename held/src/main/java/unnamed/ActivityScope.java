/*
 * Bundles an activity with its navigator and scope holder into one object; the constructor sets
 * all three public final fields once.
 */
package unnamed;

import android.app.Activity;

public final class ActivityScope {
    public final Activity activity;
    public final ActivityNavigator navigator;
    public final ScopeHolder scopeHolder;

    public ActivityScope(ScopeHolder ScopeHolder, Activity Activity, ActivityNavigator ActivityNavigator) {
        this.scopeHolder = ScopeHolder;
        this.activity = Activity;
        this.navigator = ActivityNavigator;
    }
}
