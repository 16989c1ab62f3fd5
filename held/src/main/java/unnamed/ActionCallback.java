/*
 * Adapts an EventCallback to one of two holders, chosen by kind: kind 1 wraps a CallbackHolder
 * with the default target, and kind 0 wraps an ActionHolder with a caller-given target. Only
 * invocation and cancellation differ by kind; start and progress events do nothing.
 */
package unnamed;

public final class ActionCallback extends EventCallback {
    public final byte kind;
    public final Object target;

    public ActionCallback(CallbackHolder holder) {
        super(CallbackTargets.DEFAULT, true, 0);
        this.kind = 1;
        this.target = holder;
    }

    private void ignore() {
    }

    private void ignore(CallbackEvent event) {
    }

    @Override
    public final void onStarted() {
        byte kind = this.kind;
    }

    @Override
    public final void onInvoked() {
        switch (this.kind) {
            case 0:
                ((ActionHolder) this.target).action.invoke();
                return;
            default:
                // The callback is read at each invocation, so a null callback on the holder means
                // nothing runs.
                Context2 callback = ((CallbackHolder) this.target).callback;
                if (callback != null) {
                    callback.invoke();
                }
                return;
        }
    }

    @Override
    public final void onProgress(CallbackEvent event) {
        byte kind = this.kind;
    }

    @Override
    public final void onCancelled(CallbackEvent event) {
        // Kind 0 drops cancellation; kind 1 keeps the superclass handling.
        switch (this.kind) {
            case 0:
                return;
            default:
                super.onCancelled(event);
                return;
        }
    }

    public ActionCallback(ActionHolder holder, CallbackTarget callbackTarget) {
        super(callbackTarget, false, 0);
        this.kind = 0;
        this.target = holder;
    }
}
