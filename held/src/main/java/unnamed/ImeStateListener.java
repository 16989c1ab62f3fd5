/*
 * Callback contract for editor changes to selection, rect, text, focus, layout and composition,
 * each with a no-op default. Implementers must supply the IME visibility getter and setter.
 */
package unnamed;

public interface ImeStateListener {
    default void onSelectionChanged(EditorNode selection) {

    }

    default void onRectChanged(Rect2 rect) {

    }

    default void onTextChanged(EditorEvent textInputProxy_Editable) {

    }

    default void onFocusChanged(EditorNode focus) {

    }

    void setImeVisible(boolean bl);

    boolean isImeVisible();

    default void onLayoutChanged(EditorEvent textInputProxy_FloatingRunnable) {


    }

    default void onCompositionChanged(EditorNode composition) {

    }
}
