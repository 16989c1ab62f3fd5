package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/** The screen transitions' pieces, for the Java files that build them. */
object EnterTransitions {
    /** slideIn(initialOffset) with the default spring. */
    @JvmStatic
    fun slideIn(initialOffset: (IntSize) -> IntOffset): EnterTransition =
        androidx.compose.animation.slideIn(initialOffset = initialOffset)

    /** slideOut(animationSpec, targetOffset). */
    @JvmStatic
    fun slideOut(targetOffset: (IntSize) -> IntOffset, animationSpec: androidx.compose.animation.core.FiniteAnimationSpec<IntOffset>): ExitTransition =
        androidx.compose.animation.slideOut(animationSpec, targetOffset)

    /** enter togetherWith exit. */
    @JvmStatic
    fun contentTransform(enter: EnterTransition, exit: ExitTransition): ContentTransform = enter togetherWith exit
}

/** Offsets that depend on the density, by kind: 2 and 9 a short way in from the left (the screen below coming back). */
class DensityOffsetLambda(private val density: Density, private val kind: Byte) : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize): IntOffset = IntOffset(-with(density) { 96.dp.roundToPx() }, 0)
}

/** The whole width to the right: the screen leaving on a back gesture. */
class SlideOffsetLambdas(private val kind: Byte) : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize): IntOffset = IntOffset(size.width, 0)
}

/** The whole width to the right: the screen leaving on a back gesture. */
class OffsetLambdas(private val kind: Byte) : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize): IntOffset = IntOffset(size.width, 0)
}

/**
 * The settings' screen transitions, by kind: 5 a screen pushed (comes in from the right over a fading screen), 6 a
 * screen popped (leaves to the right while the one below fades in). 250 ms on the emphasized curve.
 */
class DensityRef(private val density: Density, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(scope: Any?): ContentTransform {
        val distance = with(density) { 96.dp.roundToPx() }
        val easing = CubicBezierEasing(0.6f, 0.0f, 0.3f, 1.0f)
        return if (kind.toInt() == 5) {
            (slideIn(tween(250, easing = easing)) { IntOffset(distance, 0) } + fadeIn(tween(250, easing = easing)))
                .togetherWith(fadeOut(tween(250, easing = easing)))
        } else {
            fadeIn(tween(250, easing = easing))
                .togetherWith(slideOut(tween(250, easing = easing)) { IntOffset(distance, 0) } + fadeOut(tween(250, easing = easing)))
        }
    }
}
