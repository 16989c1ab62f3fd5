/*
 * A BaseFragment subclass that adds only a mutable StateNode reference.
 */
package unnamed;

public final class StateHolder2 extends BaseFragment {
    public StateNode node;
}
