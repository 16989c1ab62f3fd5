/*
 * Shared Compose shapes: a ready rectangle, and rounded shapes built through ComposeAdapters.
 */
package unnamed;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

/** Shapes. */
public final class Shapes {
    /** RectangleShape. */
    public static final Shape RECTANGLE = RectangleShapeKt.getRectangleShape();

    /**
     * Private, so the class is used only through its static members.
     */
    private Shapes() {
    }

    /** RoundedCornerShape(radius.dp). */
    public static Shape rounded(float radius) {
        return ComposeAdapters.roundedCornerShape(radius);
    }
}
