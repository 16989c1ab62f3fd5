/*
 * Marker node that is told each FocusState reported for it.
 */
package unnamed;

public interface NodeStateListener extends NodeMarker {
    void onStateChanged(FocusState state);
}
