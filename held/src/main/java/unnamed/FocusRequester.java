/*
 * Holds the nodes registered for a focus request, and on requestFocus searches depth first below
 * each of them for a holder that accepts focus. Default, Cancel and Unspecified are three distinct
 * instances. Only Default and Cancel are refused, so Unspecified runs the normal search over its
 * own node list. An empty node list only prints a warning and returns.
 */
package unnamed;

public final class FocusRequester {
    public static final FocusRequester Default;
    public static final FocusRequester Cancel;
    public static final FocusRequester Unspecified;
    /**
     * Starts with room for 16 entries; requestFocus reads its size and items fields directly.
     */
    public final NodeVector nodes;

    static {
        Default = new FocusRequester();
        Cancel = new FocusRequester();
        Unspecified = new FocusRequester();
    }

    public FocusRequester() {
        this.nodes = new NodeVector(new RequesterNode[16]);
    }

    /**
     * Static, so the requester is passed in; both refusal paths report through
     * StateEvent.illegalState and then return.
     */
    public static void requestFocus(FocusRequester requester) {
        if (requester != Default) {
            if (requester != Cancel) {
                NodeVector vector = requester.nodes;
                int i = vector.size;
                if (i == 0) {
                    System.out.println((Object) "FocusRelatedWarning: \n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n");
                    return;
                }
                Object[] objArr = vector.items;
                // Each registered node gets its own search, and success for one node does not stop
                // the search for the next.
                for (int i2 = 0; i2 < i; i2++) {
                    RequesterNode requesterNode = (RequesterNode) objArr[i2];
                    if (!((ItemHolder) requesterNode).node.attached) {
                        NodeChecks.fail("visitChildren called on an unattached node");
                    }
                    // A fresh stack for each registered node, seeded with the root's child when
                    // there is one, or else with what NodeTraversal.addChildren adds for the root.
                    NodeVector branches = new NodeVector(new ItemHolder[16]);
                    ItemHolder root = ((ItemHolder) requesterNode).node;
                    ItemHolder itemHolder = root.child;
                    if (itemHolder == null) {
                        NodeTraversal.addChildren(branches, root);
                    } else {
                        branches.add(itemHolder);
                    }
                    // Depth-first search of the children until one of them accepts focus.
                    search:
                    while (true) {
                        int i3 = branches.size;
                        if (i3 == 0) {
                            break;
                        }
                        // Taking the entry at the last index makes this a stack, so the branch
                        // pushed most recently is explored first.
                        i3--;
                        ItemHolder itemHolder2 = (ItemHolder) branches.removeAt(i3);
                        // When bit 1024 is missing from childKinds, this holder's chain is not
                        // searched; its children are pushed instead and the search goes a level
                        // deeper.
                        if ((itemHolder2.childKinds & 1024) == 0) {
                            NodeTraversal.addChildren(branches, itemHolder2);
                            continue;
                        }
                        // Walks the child chain to the first holder whose own kinds has bit 1024;
                        // if no holder has it, the chain is dropped.
                        for (; itemHolder2 != null; itemHolder2 = itemHolder2.child) {
                            if ((itemHolder2.kinds & 1024) != 0) {
                                NodeVector pending = null;
                                while (itemHolder2 != null) {
                                    if (itemHolder2 instanceof FocusableNode) {
                                        // The labelled break ends the search for this registered
                                        // node only.
                                        if (((FocusableNode) itemHolder2).tryRequestFocus(7)) {
                                            break search;
                                        }
                                    } else if ((itemHolder2.kinds & 1024) != 0 && (itemHolder2 instanceof BaseFragment)) {
                                        // Counts the delegates that carry bit 1024. The first
                                        // becomes the current holder; once a second appears, that
                                        // first one and every later match go onto pending instead.
                                        int i4 = 0;
                                        for (ItemHolder itemHolder3 = ((BaseFragment) itemHolder2).firstDelegate; itemHolder3 != null; itemHolder3 = itemHolder3.child) {
                                            if ((itemHolder3.kinds & 1024) != 0) {
                                                i4++;
                                                if (i4 == 1) {
                                                    itemHolder2 = itemHolder3;
                                                } else {
                                                    if (pending == null) {
                                                        pending = new NodeVector(new ItemHolder[16]);
                                                    }
                                                    if (itemHolder2 != null) {
                                                        pending.add(itemHolder2);
                                                        itemHolder2 = null;
                                                    }
                                                    pending.add(itemHolder3);
                                                }
                                            }
                                        }
                                        // Exactly one matching delegate is searched directly. With
                                        // none or several, the next holder comes from pending, as
                                        // it also does after a FocusableNode refuses.
                                        if (i4 == 1) {
                                            continue;
                                        }
                                    }
                                    itemHolder2 = NodeTraversal.pop(pending);
                                }
                                break;
                            }
                        }
                    }
                }
                return;
            }
            StateEvent.illegalState("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
            return;
        }
        StateEvent.illegalState("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
    }
}
