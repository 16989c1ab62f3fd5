/*
 * Scrollbar helpers. The fade duration spec is built from the platform's scrollbar fade time. One
 * routine draws a single thumb rectangle. Two wrappers attach a scrollbar pointer-handling
 * modifier to a scope, one for list state holders and one for lazy state holders.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ViewUtils
{
    public static final FlowDelay SCROLLBAR_FADE_DURATION = AnimationSpecs.durationSpec(ViewConfiguration.getScrollBarFadeDuration(), 6, null);
    
	public static final void drawScrollbarThumb(DrawScope drawScope, boolean reverseScrolling, boolean vertical, long color, Context2 alphaProvider, float thumbLength, float thumbOffset)
	{
		// The thumb is 4 dp thick, converted to pixels.
		float thicknessPx = drawScope.dpToPx(4.0f);
		// A vertical thumb sits at the right edge, so x is the width (the high 32 bits of the
		// packed size) minus the thickness. Otherwise x is 0.
		float trackX = vertical ? Float.intBitsToFloat((int)(drawScope.getSize() >> 32)) - thicknessPx : 0.0f;
		// With reversed scrolling, position is measured from the bottom. Example: height 1000,
		// offset 100 and length 200 give y = 700.
		float trackY = reverseScrolling ? Float.intBitsToFloat((int)(drawScope.getSize() &0xffffffffL)) - thumbOffset - thumbLength : thumbOffset;
		// Offsets and sizes are packed as two float bit patterns in one long (x high, y low).
		DrawScope.fillRect(drawScope, color, ((long)Float.floatToRawIntBits(trackX) << 32) |(Float.floatToRawIntBits(trackY) &0xffffffffL), ((long)Float.floatToRawIntBits(thicknessPx) << 32) |(Float.floatToRawIntBits(thumbLength) &0xffffffffL), ((Number)alphaProvider.invoke()).floatValue(), 112);
	}



	/**
	 * The two wrappers differ only in the holder type given to ScrollStateAdapter. A null scope or
	 * holder throws NullPointerException from getClass.
	 */
	public static CoroutineScope wrapFlow(CoroutineScope scope, ListStateHolder stateHolder)
	{
		scope.getClass();
		stateHolder.getClass();
        ScrollStateAdapter invalidation = new ScrollStateAdapter(stateHolder);
		return AppUtils.withPointerHandler(scope, new ScrollbarModifier(invalidation));
	}

	public static CoroutineScope wrapFlowNumbers(CoroutineScope scope, LazyStateHolder holder)
	{

		scope.getClass();
		holder.getClass();
        ScrollStateAdapter invalidation = new ScrollStateAdapter(holder);
		return AppUtils.withPointerHandler(scope, new ScrollbarModifier(invalidation));
	}
}
