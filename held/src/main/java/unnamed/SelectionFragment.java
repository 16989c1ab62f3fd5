/*
 * Keeps one selected marker. On save it removes the marker's delegate. On restore it re-adds the
 * delegate only if the marker's node is not attached, and otherwise clears the selection.
 */
package unnamed;

public final class SelectionFragment extends BaseFragment {
  public NodeMarker selected;

  @Override
  public final void onRestore() {
    NodeMarker nodeMarker = this.selected;
    if (nodeMarker != null && !((ItemHolder) nodeMarker).node.isAttached) {
      addDelegate(nodeMarker);
    } else {
      nodeMarker = null;
    }
    this.selected = nodeMarker;
  }

  @Override
  public final void onSave() {
    NodeMarker nodeMarker = this.selected;
    if (nodeMarker != null) {
      removeDelegate(nodeMarker);
    }
  }
}
