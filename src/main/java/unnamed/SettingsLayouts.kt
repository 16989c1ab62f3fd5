package unnamed

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp

/** Layout pieces of the settings rows (SettingsItemContent) whose Compose names Java can't write. */
object SettingsLayouts {
    @JvmField
    val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally

    @JvmField
    val bottomCenter: Alignment = Alignment.BottomCenter

    /** The child measured no wider than width (a Dp; unspecified is 0), within the constraints; the node is its size. */
    @JvmStatic
    fun measureAtMostWidth(scope: MeasureScope, measurable: Measurable, constraints: Any, width: Any?): MeasureResult {
        val given = constraints as Constraints
        val dp = (width as Dp?) ?: Dp.Unspecified
        val maxWidth = given.constrainWidth(if (dp != Dp.Unspecified) with(scope) { dp.roundToPx() } else 0)
        val placeable = measurable.measure(given.copy(minWidth = 0, maxWidth = maxWidth))
        return scope.layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }

    /** Modifier.padding(horizontal, vertical) in dp; defaults is its default mask (bit 0 horizontal, bit 1 vertical: 0). */
    @JvmStatic
    fun paddingRange(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(
            horizontal = if (defaults and 1 != 0) 0.dp else horizontal.dp,
            vertical = if (defaults and 2 != 0) 0.dp else vertical.dp,
        )

    /** The node placed at alignment across the width it is given. */
    @JvmStatic
    fun align(alignment: Alignment.Horizontal): Modifier = Modifier.wrapContentWidth(alignment)

    /** The width a BoxWithConstraints gives, in dp. */
    @JvmStatic
    fun maxWidth(scope: BoxWithConstraintsScope): Float = scope.maxWidth.value

    /** Centred text in style. */
    @JvmStatic
    @Composable
    fun centeredText(text: String, modifier: Modifier, style: TextStyle) {
        Text(text, modifier, textAlign = TextAlign.Center, style = style)
    }
}
