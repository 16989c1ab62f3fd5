/*
 * Runnable that performs one lifecycle step on a FragmentImpl, chosen by the kind byte fixed at
 * construction. Depending on the kind, run either calls one of the fragment's perform methods,
 * sends a LifecycleEvent to its lifecycleRegistry, restores saved state, attaches a child, or
 * marks the fragment destroyed. Each instance does exactly one step per run, so the caller decides
 * the order by the order in which it posts tasks.
 */
package unnamed;

import android.os.Bundle;

/**
 * Handles various lifecycle dispatch tasks for a Fragment
 */
public final class LifecycleDispatchTask implements Runnable {
    public final byte kind;
    public final FragmentImpl fragment;

    /**
     * The Bundle is not stored. This constructor always selects kind 10, so run calls
     * performCreate.
     */
    public LifecycleDispatchTask(FragmentImpl fragment, Bundle bundle) {
        this.kind = 10;
        this.fragment = fragment;
    }

    public LifecycleDispatchTask(FragmentImpl fragment, byte b) {
        this.kind = b;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        FragmentImpl fragment = this.fragment;
        // Kinds 0 to 14 each map to one step. Any other byte, such as 15 or -1, falls to default.
        switch (kind) {
            case 0:
                fragment.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
                return;
            case 1:
                fragment.performCreateView();
                return;
            case 2:
                fragment.performStart();
                return;
            case 3:
                fragment.performResume();
                return;
            case 4:
                fragment.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
                return;
            case 5:
                fragment.performPause();
                return;
            case 6:
                fragment.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
                return;
            case 7:
                // Kind 7 hands fragment.savedState to the registry held by the view-model owner,
                // then clears it so a later kind-7 run restores null instead of replaying the same
                // Bundle.
                ViewModelOwnerDelegate additionalDataKey = fragment.viewModelOwner;
                Bundle navState = fragment.savedState;
                ((SavedStateRegistry) additionalDataKey.savedStateSource).restoreState(navState);
                fragment.savedState = null;
                return;
            case 8:
                fragment.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                return;
            case 9:
                fragment.performStop();
                return;
            case 10:
                fragment.performCreate();
                return;
            case 11:
                fragment.performDestroyView();
                return;
            case 12:
                fragment.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_START);
                return;
            case 13:
                fragment.attachChild(fragment.host.context);
                return;
            case 14:
                fragment.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                return;
            // Unknown kinds do not call anything on the fragment. They only set the destroyed
            // flag.
            default:
                fragment.destroyed = true;
                return;
        }
    }
}
