/*
 * Decides one focus step as a one-argument callback. If focusedNode is no longer the owner's
 * active focus, it returns TRUE without moving. Otherwise selector 0 tries
 * CoroutineScopeUtils.moveFocus and any other selector tries FocusSearch.search, and the outcome
 * decides the return value.
 */
package unnamed;

public final class FocusPredicate implements UnaryFunction {
    public final byte selector;
    public final FocusNode focusedNode;
    public final FocusNode targetNode;
    public final Object argument;
    public final byte direction;
    public final FocusOptions options;

    public FocusPredicate(FocusNode focusNode, FocusNode focusNode2, Object obj, int i, FocusOptions focusOptions, byte b) {
        this.selector = b;
        this.focusedNode = focusNode;
        this.targetNode = focusNode2;
        this.argument = obj;
        // The int is narrowed to a byte, so values outside -128..127 wrap; for example 130 is
        // stored as -126.
        this.direction = (byte) i;
        this.options = focusOptions;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean result = null;
        switch (this.selector) {
            case 0: {
                // The active focus is read through targetNode's owner at invoke time, so a focus
                // change after construction short-circuits to TRUE.
                if (this.focusedNode != ((FocusController) ((OwnerView) sx2.R(this.targetNode)).getFocusOwner()).getActiveFocus()) {
                    return Boolean.TRUE;
                }
                boolean moved = CoroutineScopeUtils.moveFocus(this.targetNode, (FocusNode) this.argument, this.direction, this.options);
                // Yields null when nothing moved and the event was already handled
                if (moved || !((FocusEvent) obj).isHandled()) {
                    result = moved;
                }
                return result;
            }
            default: {
                if (this.focusedNode != ((FocusController) ((OwnerView) sx2.R(this.targetNode)).getFocusOwner()).getActiveFocus()) {
                    return Boolean.TRUE;
                }
                // Here argument must be a Rect2, while case 0 needs a FocusNode; the wrong type
                // fails with ClassCastException when invoke runs.
                boolean found = FocusSearch.search(this.direction, this.options, this.targetNode, (Rect2) this.argument);
                if (found || !((FocusEvent) obj).isHandled()) {
                    // A successful search always yields TRUE; FALSE comes back only when the event
                    // is not yet handled.
                    result = found;
                }
                return result;
            }
        }
    }
}
