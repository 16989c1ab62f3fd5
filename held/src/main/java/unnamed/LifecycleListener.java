/*
 * Adds empty default pause, resume, start and stop hooks to LifecycleWatcher, so implementers
 * override only the ones they need.
 */
package unnamed;

public interface LifecycleListener
extends LifecycleWatcher {
    default void onPause(LifecycleOwner2 lifecycleOwner2) {}

    default void onResume(LifecycleOwner2 lifecycleOwner2) {}

    default void onStart(LifecycleOwner2 lifecycleOwner2) {}

    default void onStop(LifecycleOwner2 lifecycleOwner2) {}
}
