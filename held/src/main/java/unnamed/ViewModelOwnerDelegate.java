/*
 * Serves the lifecycle, saved-state registry, view-model store, default factory and creation
 * extras for an owner, in one of two modes picked by the constructor. In mode 0 it wraps a ud2 and
 * builds its yb3 lifecycle and j65 saved-state controller lazily in initialize, which the
 * lifecycle, registry and store getters call first. Mode 1 hands back the objects it was given and
 * folds its saved Bundle into the creation extras. The mutable fields change type with the mode,
 * so each cast depends on it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ViewModelOwnerDelegate implements qk2, l65, ss6
{
    public final byte mode;
    public final Object owner;
    public final qs6 viewModelStore;
    /**
     * In mode 0 this is a qd2, run once after initialization; in mode 1 it is the lb3 that
     * getLifecycle returns.
     */
    public final Object lifecycle;
    /**
     * In mode 0 this caches the factory that getDefaultViewModelProviderFactory chooses.
     */
    public os6 defaultFactory;
    /**
     * Holds the yb3 once initialized in mode 0 (null before that), and the base j41 extras in mode
     * 1.
     */
    public Object lifecycleRegistry;
    /**
     * Holds the j65 controller after initialization in mode 0, and the default-arguments Bundle in
     * mode 1.
     */
    public Object savedStateSource;
    
    public ViewModelOwnerDelegate(final ud2 owner, final qs6 viewModelStore, final qd2 lifecycle) {
        this.mode = 0;
        this.lifecycleRegistry = null;
        this.savedStateSource = null;
        this.owner = owner;
        this.viewModelStore = viewModelStore;
        this.lifecycle = lifecycle;
    }
    
    public ViewModelOwnerDelegate(final i65 owner, final qs6 viewModelStore, final lb3 lifecycle, final os6 defaultFactory, final j41 lifecycleRegistry, final Bundle savedStateSource) {
        this.mode = 1;
        this.owner = owner;
        this.viewModelStore = viewModelStore;
        this.lifecycle = lifecycle;
        this.defaultFactory = defaultFactory;
        this.lifecycleRegistry = lifecycleRegistry;
        this.savedStateSource = savedStateSource;
        // kv3.u(this) runs only when owner.b finds nothing under the SavedStateHandlesProvider
        // key.
        if (owner.b("androidx.lifecycle.internal.SavedStateHandlesProvider") == null) {
            kv3.u(this);
        }
    }
    
    // Lazily creates the lifecycle and the saved-state controller on first access
    public final void initialize() {
        if (((yb3)this.lifecycleRegistry) == null) {
            // lifecycleRegistry is set before the controller and the qd2 run, so a getter called
            // from inside them sees it non-null and does not start a second initialization.
            this.lifecycleRegistry = new yb3(this, true);
            final k65 registryOwner = new k65(this, new ql4(this, (byte)10));
            final j65 controller = new j65(registryOwner);
            this.savedStateSource = controller;
            controller.a();
            ((qd2)this.lifecycle).run();
        }
    }
    
    @Override
    public final j41 getDefaultViewModelCreationExtras() {
        switch (this.mode) {
            default: {
                final j41 extras = new ly3((j41)this.lifecycleRegistry);
                final Bundle defaultArgs = (Bundle)this.savedStateSource;
                final kq4 key = kv3.B;
                // Merges into a fresh Bundle: any Bundle already under kv3.B goes in first, then
                // defaultArgs, so its keys win. For example, {a=1,b=2} plus defaults {b=3} gives
                // {a=1,b=3}.
                final Bundle bundle = ep3.j(Arrays.copyOf(new uc4[0], 0));
                final LinkedHashMap map = extras.a;
                final Bundle bundle2 = (Bundle)map.get(key);
                if (bundle2 != null) {
                    bundle.putAll(bundle2);
                }
                // getClass() throws NullPointerException if the mode-1 constructor got no default
                // Bundle.
                defaultArgs.getClass();
                bundle.putAll(defaultArgs);
                map.put(key, bundle);
                map.put(kv3.z, this);
                map.put(kv3.A, this);
                return extras;
            }
            case 0: {
                final ud2 fragment = (ud2)this.owner;
                Context applicationContext = fragment.I().getApplicationContext();
                Application application;
                // Unwraps the ContextWrapper chain until it finds an Application; a context that
                // is not a wrapper ends the search with null.
                while (true) {
                    if (!(applicationContext instanceof ContextWrapper)) {
                        application = null;
                        break;
                    }
                    if (applicationContext instanceof Application) {
                        application = (Application)applicationContext;
                        break;
                    }
                    applicationContext = ((ContextWrapper)applicationContext).getBaseContext();
                }
                final j41 extras = new ly3(0);
                final Map extrasMap = extras.a;
                if (application != null) {
                    extrasMap.put(ns6.d, application);
                }
                extrasMap.put(kv3.z, fragment);
                extrasMap.put(kv3.A, this);
                // Fragment arguments go in under kv3.B only when present.
                final Bundle arguments = fragment.g;
                if (arguments != null) {
                    extrasMap.put(kv3.B, arguments);
                }
                return extras;
            }
        }
    }
    
    @Override
    public final os6 getDefaultViewModelProviderFactory() {
        switch (this.mode) {
            default: {
                return this.defaultFactory;
            }
            case 0: {
                final ud2 fragment = (ud2)this.owner;
                final os6 defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
                // A factory other than fragment.U wins and replaces the cache. Otherwise the
                // cached factory is reused, and only when none exists is an m65 built from the
                // application (possibly null), the fragment and its arguments.
                if (defaultViewModelProviderFactory != fragment.U) {
                    return this.defaultFactory = defaultViewModelProviderFactory;
                }
                final os6 defaultFactory = this.defaultFactory;
                if (defaultFactory != null) {
                    return defaultFactory;
                }
                Context applicationContext = fragment.I().getApplicationContext();
                Application application;
                while (true) {
                    if (applicationContext instanceof ContextWrapper) {
                        if (applicationContext instanceof Application) {
                            application = (Application)applicationContext;
                            break;
                        }
                        applicationContext = ((ContextWrapper)applicationContext).getBaseContext();
                    }
                    else {
                        application = null;
                        break;
                    }
                }
                return this.defaultFactory = new m65(application, fragment, fragment.g);
            }
        }
    }
    
    @Override
    public final lb3 getLifecycle() {
        switch (this.mode) {
            default: {
                return (lb3)this.lifecycle;
            }
            case 0: {
                // initialize ensures the yb3 exists before it is returned.
                this.initialize();
                return (yb3)this.lifecycleRegistry;
            }
        }
    }
    
    @Override
    public final i65 getSavedStateRegistry() {
        switch (this.mode) {
            default: {
                return (i65)this.owner;
            }
            case 0: {
                this.initialize();
                // Returns the registry field b of the j65 controller created during
                // initialization.
                return ((j65)this.savedStateSource).b;
            }
        }
    }
    
    @Override
    public final qs6 getViewModelStore() {
        switch (this.mode) {
            default: {
                return this.viewModelStore;
            }
            case 0: {
                // initialize runs even though the store is already set, so reaching the store also
                // creates the lifecycle and the saved-state controller.
                this.initialize();
                return this.viewModelStore;
            }
        }
    }
}
