@file:JvmName("DrawAdapters")

package unnamed

// The DrawScope API whose JVM names Java can't write (Size, Offset and Color are value classes:
// drawRect-n-J9OG0, getSize-NH-jbRc ...). Sizes and offsets cross as the packed longs the decompiled
// files hold (x or width in the high 32 bits, y or height in the low), colors as their packed long.

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp

private fun high(packed: Long) = Float.fromBits((packed ushr 32).toInt())

private fun low(packed: Long) = Float.fromBits(packed.toInt())

/** DrawScope.size, packed. */
fun size(scope: DrawScope): Long = scope.size.packedValue

/** DrawScope.center, packed. */
fun center(scope: DrawScope): Long = scope.center.packedValue

/** A dp value in pixels. */
fun toPx(scope: DrawScope, dp: Float): Float = with(scope) { dp.dp.toPx() }

/** DrawContext.size, packed. */
fun contextSize(context: DrawContext): Long = context.size.packedValue

/** Ends a transform begun with canvas.save(): the canvas and the context size go back. */
fun restore(context: DrawContext, size: Long) {
    context.canvas.restore()
    context.size = Size(high(size), low(size))
}

/** Scales what is drawn next about pivot. */
fun scale(context: DrawContext, scaleX: Float, scaleY: Float, pivot: Long) {
    context.transform.scale(scaleX, scaleY, Offset(high(pivot), low(pivot)))
}

/** DrawScope.drawRect with a solid color, alpha 1 and the default style. */
fun drawRect(scope: DrawScope, color: Long, topLeft: Long, size: Long) {
    scope.drawRect(color(color), Offset(high(topLeft), low(topLeft)), Size(high(size), low(size)))
}

/** The color fraction of the way from start to stop. */
fun lerpColor(start: Long, stop: Long, fraction: Float): Long = colorValue(lerp(color(start), color(stop), fraction))
