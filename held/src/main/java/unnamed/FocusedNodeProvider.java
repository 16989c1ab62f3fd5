/*
 * Answers each invoke with either the holder's cached value (kind 0) or the focus rectangle of the
 * holder's focus node, worked out afresh on every call.
 */
package unnamed;

public final class FocusedNodeProvider implements Context2 {
    public final byte kind;
    public final FocusOwnerHolder holder;

    public FocusedNodeProvider(FocusOwnerHolder primaryKey, byte visited) {
        this.kind = visited;
        this.holder = primaryKey;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        FocusOwnerHolder holder = this.holder;
        switch (kind) {
            case 0:
                return holder.cachedValue;
            default:
                {
                    FocusNode value = holder.value;
                    // The result is null when the node is detached or not focused; a focused but
                    // inactive node uses the rect of the root's active focus node, measured
                    // relative to this node.
                    boolean attached = ((BaseNode) value).node.attached;
                    Bounds rect = null;
                    if (attached) {
                        FocusState state = value.getFocusState();
                        if (state.isFocused()) {
                            if (state.isActive()) {
                                rect = value.getFocusRect(null);
                            } else {
                                FocusNode activeFocusNode = ((FocusController) ((OwnerView) Checks.requireRoot(value))
                                        .getFocusOwner()).getActiveFocusNode();
                                if (activeFocusNode != null) {
                                    rect = activeFocusNode.getFocusRect(Checks.requireNodeOf(value));
                                }
                            }
                        }
                    }
                    return rect;
                }
        }
    }
}
