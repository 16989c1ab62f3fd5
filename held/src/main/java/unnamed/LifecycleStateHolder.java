/*
 * Tracks the state of one observer while a lifecycle event is dispatched to it.
 */
package unnamed;

public final class LifecycleStateHolder {
    public LifecycleState currentState;
    public LifecycleEventObserver observer;

    public final void dispatchEvent(LifecycleOwner2 lifecycleOwner2, LifecycleEvent lifecycleEvent) {
        LifecycleState targetState = lifecycleEvent.getTargetState();
        LifecycleState lifecycleState = this.currentState;
        // During the callback, currentState is the lower of the old and target states, so a
        // downward move shows before the observer runs; afterwards it becomes the target, even for
        // an upward move.
        if (targetState.compareTo(lifecycleState) < 0) {
            lifecycleState = targetState;
        }
        this.currentState = lifecycleState;
        this.observer.onStateChanged(lifecycleOwner2, lifecycleEvent);
        this.currentState = targetState;
    }
}
