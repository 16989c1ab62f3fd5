@file:JvmName("ComposeAdapters")

package unnamed

// The Compose API whose JVM names Java can't write (value-class parameters mangle them: Text-Nvy7gAk,
// Icon-ww6aTOc, size-3ABfNKs, ColorScheme getters ...). The Java helpers under the names the files use hand on to
// these functions. Colors, sizes and text units cross as the raw longs the decompiled files hold.

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** A Color from its packed long. */
fun color(value: Long): Color = Color(value.toULong())

/** The packed long of a Color. */
fun colorValue(color: Color): Long = color.value.toLong()

/** A TextUnit from its packed long (unit type in the high bits: 1 sp, 2 em; 0 is unspecified). */
fun textUnit(packed: Long): TextUnit {
    val value = Float.fromBits(packed.toInt())
    return when (packed ushr 32 and 0xFF) {
        1L -> value.sp
        2L -> value.em
        else -> TextUnit.Unspecified
    }
}

/** A TextOverflow from its int (1 Clip, 2 Ellipsis, 3 Visible, 4 StartEllipsis, 5 MiddleEllipsis). */
fun textOverflow(value: Int): TextOverflow = when (value) {
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    4 -> TextOverflow.StartEllipsis
    5 -> TextOverflow.MiddleEllipsis
    else -> TextOverflow.Clip
}

fun primary(scheme: ColorScheme): Long = colorValue(scheme.primary)

fun secondary(scheme: ColorScheme): Long = colorValue(scheme.secondary)

/** TextStyle.copy of the font weight. */
fun copyFontWeight(style: TextStyle, fontWeight: FontWeight?): TextStyle = style.copy(fontWeight = fontWeight)

/** TextStyle.copy(fontSize = ...), the size packed as TextUnit. */
fun copyFontSize(style: TextStyle, fontSize: Long): TextStyle = style.copy(fontSize = textUnit(fontSize))

/** Modifier.size(size.dp). */
fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

/** Modifier.width(width.dp). */
fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

/** Modifier.height(height.dp). */
fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

/** Modifier.heightIn(min.dp, max.dp); NaN is Dp.Unspecified. */
fun heightIn(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(Dp(min), Dp(max))

/** Modifier.padding(start, top, end, bottom) in dp. */
fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

/** Modifier.padding(horizontal, vertical) in dp. */
fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
    modifier.padding(horizontal.dp, vertical.dp)

/** Modifier.background(color, shape); color is a packed color. */
fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(color(color), shape)

/** Modifier.shadow(elevation.dp, shape, clip). */
fun shadow(modifier: Modifier, elevation: Float, shape: Shape, clip: Boolean): Modifier =
    modifier.shadow(elevation.dp, shape, clip)

/** RoundedCornerShape(radius.dp). */
fun roundedCornerShape(radius: Float): Shape = RoundedCornerShape(radius.dp)

/** Modifier.graphicsLayer(rotationZ = degrees). */
fun rotationLayer(modifier: Modifier, rotationZ: Float): Modifier = modifier.graphicsLayer(rotationZ = rotationZ)

/**
 * Material 3 Text. `defaults` is the default mask of Text(String ...) with text auto-size (Compose 1.9): a set bit
 * takes the parameter's default in place of the given value (bit 1 modifier, 2 color, 4 fontSize, 5 fontStyle,
 * 6 fontWeight, 7 fontFamily, 8 letterSpacing, 9 textDecoration, 11 lineHeight, 12 overflow, 13 softWrap,
 * 14 maxLines, 15 minLines, 17 style). fontStyle (a FontStyle or null) is typed Any? so that the JVM name stays plain.
 */
@Composable
fun text(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, lineHeight: Long, overflow: Int,
    softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, defaults: Int,
) {

    fun given(bit: Int) = defaults and (1 shl bit) == 0
    Text(
        text = text,
        modifier = if (given(1) && modifier != null) modifier else Modifier,
        color = if (given(2)) color(color) else Color.Unspecified,
        fontSize = if (given(4)) textUnit(fontSize) else TextUnit.Unspecified,
        fontStyle = if (given(5)) fontStyle as FontStyle? else null,
        fontWeight = if (given(6)) fontWeight else null,
        fontFamily = if (given(7)) fontFamily else null,
        letterSpacing = if (given(8)) textUnit(letterSpacing) else TextUnit.Unspecified,
        textDecoration = if (given(9)) textDecoration else null,
        lineHeight = if (given(11)) textUnit(lineHeight) else TextUnit.Unspecified,
        overflow = if (given(12)) textOverflow(overflow) else TextOverflow.Clip,
        softWrap = if (given(13)) softWrap else true,
        maxLines = if (given(14)) maxLines else Int.MAX_VALUE,
        minLines = if (given(15)) minLines else 1,
        style = if (given(17) && style != null) style else LocalTextStyle.current,
    )
}

/** Material 3 Icon of a vector; tint is a packed color (the default is LocalContentColor). */
@Composable
fun icon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Long = colorValue(LocalContentColor.current),
) {
    Icon(imageVector, contentDescription, modifier, color(tint))
}

/** Material 3 Icon of a painter; tint is a packed color (the default is LocalContentColor). */
@Composable
fun iconPainter(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Long = colorValue(LocalContentColor.current),
) {
    Icon(painter, contentDescription, modifier, color(tint))
}

/**
 * Material 3 Scaffold. The slots are composable lambdas (composer, changed), the content takes the inner padding
 * first; `defaults` is Scaffold's default mask (bit 0 modifier, 1 topBar, 2 bottomBar, 3 snackbarHost,
 * 4 floatingActionButton, 5 floatingActionButtonPosition, 6 containerColor, 7 contentColor, 8 contentWindowInsets).
 */
@Composable
fun scaffold(
    modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
    floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long, contentWindowInsets: WindowInsets?,
    content: Any, defaults: Int,
) {
    fun given(bit: Int) = defaults and (1 shl bit) == 0
    val background = if (given(6)) color(containerColor) else MaterialTheme.colorScheme.background
    Scaffold(
        modifier = if (given(0) && modifier != null) modifier else Modifier,
        topBar = slot(if (given(1)) topBar else null),
        bottomBar = slot(if (given(2)) bottomBar else null),
        snackbarHost = slot(if (given(3)) snackbarHost else null),
        floatingActionButton = slot(if (given(4)) floatingActionButton else null),
        floatingActionButtonPosition = when (if (given(5)) floatingActionButtonPosition else 2) {
            0 -> FabPosition.Start
            1 -> FabPosition.Center
            3 -> FabPosition.EndOverlay
            else -> FabPosition.End
        },
        containerColor = background,
        contentColor = if (given(7)) color(contentColor) else contentColorFor(background),
        contentWindowInsets = if (given(8) && contentWindowInsets != null) contentWindowInsets
        else ScaffoldDefaults.contentWindowInsets,
    ) { padding ->
        LambdaCalls.invoke3(content, padding, currentComposer, 0)
    }
}

/** A composable slot of a composable lambda (composer, changed); null is an empty slot. */
private fun slot(lambda: Any?): @Composable () -> Unit =
    if (lambda == null) ({}) else ({ LambdaCalls.invoke2(lambda, currentComposer, 0) })

/** A solid color fill for a vector path, from a packed color. */
class PathBuilder(color: Long) {
    @JvmField
    val brush = SolidColor(color(color))
}

/**
 * ImageVector.Builder of a material icon: defaultWidth/Height in dp, the viewport, and the autoMirror flag. The tint
 * color and blend mode keep their defaults.
 */
class ImageVectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int,
) {
    private val builder = ImageVector.Builder(
        name = name, defaultWidth = defaultWidth.dp, defaultHeight = defaultHeight.dp,
        viewportWidth = viewportWidth, viewportHeight = viewportHeight, autoMirror = autoMirror,
    )

    fun build(): ImageVector = builder.build()

    companion object {
        /** Adds a filled path of the given nodes. */
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, pathData: List<PathNode>, fill: PathBuilder) {
            builder.builder.addPath(pathData, fill = fill.brush)
        }
    }
}
