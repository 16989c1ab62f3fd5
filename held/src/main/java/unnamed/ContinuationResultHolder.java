/*
 * Continuation with an empty context that, on resume, drops its delegate and keeps the result in a
 * field for later reading.
 */
package unnamed;

public final class ContinuationResultHolder implements Resumable {
    public OwnerScope owner;
    public Resumable delegate;
    public Object result;

    @Override
    public ContextElement getContext() {
        return EmptyContextHolder.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        this.delegate = null;
        this.result = result;
    }
}
