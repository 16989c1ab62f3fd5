/*
 * Adapts a two-argument function to Layout.TextInclusionStrategy: each check passes segment and
 * layout bounds to it and unboxes its Boolean, so a null answer throws NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import android.graphics.RectF;
import android.text.Layout;

public final class TextInclusionAdapter implements Layout.TextInclusionStrategy {
    public final Function2 predicate;

    public TextInclusionAdapter(Function2 predicate) {
        this.predicate = predicate;
    }

    @Override
    public boolean isSegmentInside(RectF segmentBounds, RectF layoutBounds) {
        return ((Boolean) this.predicate.invoke(segmentBounds, layoutBounds)).booleanValue();
    }
}
