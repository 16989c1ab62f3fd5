/*
 * Builds a component manager when the application is constructed. On the first onCreate it asks
 * for the generated application component, then runs the superclass start-up and initialises ads.
 * The injected flag stops the component from being requested a second time.
 */
package com.welvano.flud;

import unnamed.AdInitializer;
import unnamed.AdsApplication;
import unnamed.AppInjector;
import unnamed.ScanListener;
import unnamed.ComponentManager;
import unnamed.ComponentManagerHolder;
import unnamed.AppComponentManager;

public class FinalFludApplication extends FludApplication
        implements ComponentManagerHolder, AdsApplication {
    /** Initialises the ads SDK once per process; AdManager asks it whether ads can load yet. */
    public final AdInitializer mAdInitializer = new AdInitializer();
    public final AppComponentManager componentManager;
    public boolean injected = false;

    public FinalFludApplication() {
        super();
        this.componentManager =
                new AppComponentManager(
                        new ScanListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public final AdInitializer getMAdInitializer() {
        return mAdInitializer;
    }

    @Override
    public final ComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final void onCreate() {
        // Guards the request so that a repeated onCreate call does not create the component again.
        if (!injected) {
            injected = true;
            // Creates the application component
            ((AppInjector) componentManager.generatedComponent()).getClass();
        }
        super.onCreate();
        // Ads are initialised only after the superclass onCreate has finished.
        mAdInitializer.initialize(this);
    }
}
