/*
 * LifecycleEventObserver with two behaviours chosen by kind, and its three Object fields are cast
 * differently in each. Kind 0 treats them as a ScopeOwner, an ObjectRef and a factory: it creates
 * a value on one event and disposes of it on another. Any other kind treats them as a
 * LifecycleObserverHolder, a target LifecycleState and an ObserverRegistration. It then adds or
 * removes the registration in the holder's pending list as events cross the target state, and runs
 * the holder's runnable after each change.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final byte kind;
    public final Object holder;
    public final Serializable state;
    public final Object observer;

    public LifecycleStateObserver(Object holder, Serializable state, Object observer, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.state = state;
        this.observer = observer;
    }

    @Override
    public final void onStateChanged(LifecycleOwner2 source, LifecycleEvent event) {
        byte kind = this.kind;
        Object observer = this.observer;
        Serializable state = this.state;
        Object holder = this.holder;
        switch (kind) {
            case 0:
                ScopeOwner scopeOwner = (ScopeOwner) holder;
                ObjectRef ref = (ObjectRef) state;
                UnaryFunction factory = (UnaryFunction) observer;
                // The ObjectRef keeps the created value between events, so the disposal branch can
                // reach whatever the ordinal-1 branch stored. Other ordinals change nothing.
                switch (event.ordinal()) {
                    case 1:
                        ref.element = factory.invoke(scopeOwner);
                        return;
                    case 4:
                        Disposable disposable = (Disposable) ref.element;
                        // Disposal tolerates a null element and then clears the ref, so a second
                        // disposal event does nothing.
                        if (disposable != null) disposable.dispose();
                        ref.element = null;
                        return;
                    default:
                }
                return;
            default:
                LifecycleObserverHolder observerHolder = (LifecycleObserverHolder) holder;
                LifecycleState targetState = (LifecycleState) state;
                ObserverRegistration registration = (ObserverRegistration) observer;
                // getClass() on the holder and on LifecycleEvent.Companion throws
                // NullPointerException if either is null, before any list is touched.
                observerHolder.getClass();

                Runnable mRunnable = observerHolder.runnable;
                CopyOnWriteArrayList mPendingStartObservers = observerHolder.observers;
                LifecycleEvent.Companion.getClass();
                // The upTo match is checked first, then ON_DESTROY, then downTo. Adding and
                // removing both run the holder's runnable afterwards, while ON_DESTROY only
                // unregisters the observer.
                if (event == LifecycleMatcher.upTo(targetState)) {
                    mPendingStartObservers.add(registration);
                    mRunnable.run();
                } else if (event == LifecycleEvent.ON_DESTROY) {
                    observerHolder.removeObserver(registration);
                } else if (event == LifecycleMatcher.downTo(targetState)) {
                    mPendingStartObservers.remove(registration);
                    mRunnable.run();
                }

                return;
        }
    }
}
