/*
 * Draws up to three parts onto a Painter. The head is always drawn from 0 to headSize; the middle
 * and tail are drawn over their own start and end only when they are non-null.
 */
package unnamed;

public final class ThreePartDrawer implements ComposableProvider {
    public final Part head;
    public final int headSize;
    public final Part middle;
    public final int middleStart;
    public final int middleEnd;
    public final Part tail;
    public final int tailStart;
    public final int tailEnd;

    @Override
    public final Object invoke(Object drawScope) {
        Painter drawScopeMarker = (Painter) drawScope;
        Painter.drawPart(drawScopeMarker, this.head, 0, this.headSize);
        Part part = this.middle;
        if (part != null)
        {
            Painter.drawPart(drawScopeMarker, part, this.middleStart, this.middleEnd);
        }

        part = this.tail;
        if (part != null)
        {
            Painter.drawPart(drawScopeMarker, part, this.tailStart, this.tailEnd);
        }

        return Unit.INSTANCE;
    }

    /**
     * Middle and tail may be null; such parts are skipped when drawing.
     */
    public ThreePartDrawer(Part head, int headSize, Part middle, int middleStart, int middleEnd, Part tail, int tailStart, int tailEnd) {
        this.head = head;
        this.headSize = headSize;
        this.middle = middle;
        this.middleStart = middleStart;
        this.middleEnd = middleEnd;
        this.tail = tail;
        this.tailStart = tailStart;
        this.tailEnd = tailEnd;
    }
}
