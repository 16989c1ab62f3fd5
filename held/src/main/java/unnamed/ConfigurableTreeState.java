/*
 * Keeps the latest value from each IME callback in its own public field, so other code can read it
 * later. No method checks, combines or clears values. The visibility flag is the one value that is
 * both written, by setImeVisible, and read back, by isImeVisible.
 */
package unnamed;

public final class ConfigurableTreeState implements ImeStateListener {
    public NodeHandle bottomNode;
    public NodeHandle headNode;
    public NodeHandle topNode;
    public boolean enabled;
    public UnaryFunction failureCallback;
    public NodeHandle tailNode;
    public UnaryFunction successCallback;
    public NodeHandle rightNode;
    /**
     * Holds the last rectangle from onRectChanged, not a listener.
     */
    public Rect2 listener;
    public NodeHandle leftNode;
    public NodeHandle parentNode;
    public NodeHandle siblingNode;

    @Override
    public void onTextChanged(NodeLookup callback) {
        // Text changes land in successCallback and layout changes in failureCallback, so go by the
        // callback and not by the field name.
        this.successCallback = callback;
    }

    @Override
    public void onSelectionChanged(NodeHandle requester) {
        this.rightNode = requester;
    }

    @Override
    public void onCompositionChanged(NodeHandle requester) {
        this.parentNode = requester;
    }

    @Override
    public void setImeVisible(boolean visible) {
        this.enabled = visible;
    }

    @Override
    public boolean isImeVisible() {
        return this.enabled;
    }

    @Override
    public void onFocusChanged(NodeHandle requester) {
        this.leftNode = requester;
    }

    @Override
    public void onRectChanged(Rect2 rect) {
        this.listener = rect;
    }

    @Override
    public void onLayoutChanged(NodeLookup callback) {
        this.failureCallback = callback;
    }
}
