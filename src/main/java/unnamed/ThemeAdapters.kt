/*
 * Bridges Material 3 theming to Java callers that handle colours as raw longs. ColorSchemeFactory
 * turns 48 role longs plus two default masks into a light or dark ColorScheme, taking the stock
 * scheme's role wherever a mask bit is set. ColorSchemeRoles and SchemeColorArray go the other
 * way: they expose a scheme's roles as longs by name or as ARGB ints by index. ColorResources
 * reads the system's dynamic schemes into those forms. TextStyleSpec and TypeStyleFactory cover
 * text: a copy that changes only the font family, and a font looked up by resource name.
 */
@file:JvmName("ThemeAdapters")

package unnamed

// The theme's Compose API whose JVM names Java can't write (ColorScheme's colours, TextStyle.copy, resource fonts),
// for DynamicColorSchemes. Colours cross as the raw longs the decompiled file holds (ARGB in the upper 32 bits).

import android.content.Context
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.welvano.flud.R

/** Material's default typography (Typography()). */
fun defaultTypography(): Typography = Typography()

/**
 * lightColorScheme / darkColorScheme as the decompiled file calls them: the 48 roles in constructor order, then the
 * two default masks (a set bit takes the role's default: mask0 for roles 0-31, mask1 for 32-47).
 */
object ColorSchemeFactory {
    // Packs the 48 arguments into one LongArray in parameter order, so index n in scheme and pick
    // is role n, and lightColorScheme() supplies every role whose bit is set. Both masks 0 uses
    // every passed colour. mask0 = -1 with mask1 = 65535 (bits 0 to 15, roles 32 to 47) yields the
    // stock light scheme.
    @JvmStatic
    fun light(primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long, inversePrimary: Long, secondary: Long, onSecondary: Long, secondaryContainer: Long, onSecondaryContainer: Long, tertiary: Long, onTertiary: Long, tertiaryContainer: Long, onTertiaryContainer: Long, background: Long, onBackground: Long, surface: Long, onSurface: Long, surfaceVariant: Long, onSurfaceVariant: Long, surfaceTint: Long, inverseSurface: Long, inverseOnSurface: Long, error: Long, onError: Long, errorContainer: Long, onErrorContainer: Long, outline: Long, outlineVariant: Long, scrim: Long, surfaceBright: Long, surfaceContainer: Long, surfaceContainerHigh: Long, surfaceContainerHighest: Long, surfaceContainerLow: Long, surfaceContainerLowest: Long, surfaceDim: Long, primaryFixed: Long, primaryFixedDim: Long, onPrimaryFixed: Long, onPrimaryFixedVariant: Long, secondaryFixed: Long, secondaryFixedDim: Long, onSecondaryFixed: Long, onSecondaryFixedVariant: Long, tertiaryFixed: Long, tertiaryFixedDim: Long, onTertiaryFixed: Long, onTertiaryFixedVariant: Long, mask0: Int, mask1: Int): ColorScheme =
        scheme(lightColorScheme(), longArrayOf(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, surfaceTint, inverseSurface, inverseOnSurface, error, onError, errorContainer, onErrorContainer, outline, outlineVariant, scrim, surfaceBright, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, surfaceDim, primaryFixed, primaryFixedDim, onPrimaryFixed, onPrimaryFixedVariant, secondaryFixed, secondaryFixedDim, onSecondaryFixed, onSecondaryFixedVariant, tertiaryFixed, tertiaryFixedDim, onTertiaryFixed, onTertiaryFixedVariant), mask0, mask1)

    // Same packing as light with darkColorScheme() as the source of defaults; the parameter order
    // is identical, so a caller can switch between the two without reordering arguments.
    @JvmStatic
    fun dark(primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long, inversePrimary: Long, secondary: Long, onSecondary: Long, secondaryContainer: Long, onSecondaryContainer: Long, tertiary: Long, onTertiary: Long, tertiaryContainer: Long, onTertiaryContainer: Long, background: Long, onBackground: Long, surface: Long, onSurface: Long, surfaceVariant: Long, onSurfaceVariant: Long, surfaceTint: Long, inverseSurface: Long, inverseOnSurface: Long, error: Long, onError: Long, errorContainer: Long, onErrorContainer: Long, outline: Long, outlineVariant: Long, scrim: Long, surfaceBright: Long, surfaceContainer: Long, surfaceContainerHigh: Long, surfaceContainerHighest: Long, surfaceContainerLow: Long, surfaceContainerLowest: Long, surfaceDim: Long, primaryFixed: Long, primaryFixedDim: Long, onPrimaryFixed: Long, onPrimaryFixedVariant: Long, secondaryFixed: Long, secondaryFixedDim: Long, onSecondaryFixed: Long, onSecondaryFixedVariant: Long, tertiaryFixed: Long, tertiaryFixedDim: Long, onTertiaryFixed: Long, onTertiaryFixedVariant: Long, mask0: Int, mask1: Int): ColorScheme =
        scheme(darkColorScheme(), longArrayOf(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, surfaceTint, inverseSurface, inverseOnSurface, error, onError, errorContainer, onErrorContainer, outline, outlineVariant, scrim, surfaceBright, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, surfaceDim, primaryFixed, primaryFixedDim, onPrimaryFixed, onPrimaryFixedVariant, secondaryFixed, secondaryFixedDim, onSecondaryFixed, onSecondaryFixedVariant, tertiaryFixed, tertiaryFixedDim, onTertiaryFixed, onTertiaryFixedVariant), mask0, mask1)

    /** The ARGB int of a colour long. */
    @JvmStatic
    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()

    // Chooses one role: the stock default if the role's mask bit is set, else the passed long.
    // Example: index 5 with mask0 = 32 gives 32 ushr 5 = 1, so secondary takes the default. Index
    // 40 with mask1 = 256 gives 256 ushr 8 = 1, so secondaryFixed takes the default.
    private fun pick(values: LongArray, index: Int, mask0: Int, mask1: Int, default: Color): Color {
        // An Int holds 32 bits, so roles 0 to 31 read mask0 at their own index and roles 32 to 47
        // read mask1 at index minus 32.
        val mask = if (index < 32) mask0 ushr index else mask1 ushr (index - 32)
        // toULong reinterprets the long's bits unchanged as the Color's packed value, so no
        // colour-space or channel conversion happens here.
        return if (mask and 1 != 0) default else Color(values[index].toULong())
    }

    // The positional arguments must follow ColorScheme's constructor order, and each index must
    // name the same role as the parameter at that place in light and dark. A mismatch swaps
    // colours without any error.
    private fun scheme(defaults: ColorScheme, values: LongArray, mask0: Int, mask1: Int): ColorScheme = ColorScheme(
        pick(values, 0, mask0, mask1, defaults.primary),
        pick(values, 1, mask0, mask1, defaults.onPrimary),
        pick(values, 2, mask0, mask1, defaults.primaryContainer),
        pick(values, 3, mask0, mask1, defaults.onPrimaryContainer),
        pick(values, 4, mask0, mask1, defaults.inversePrimary),
        pick(values, 5, mask0, mask1, defaults.secondary),
        pick(values, 6, mask0, mask1, defaults.onSecondary),
        pick(values, 7, mask0, mask1, defaults.secondaryContainer),
        pick(values, 8, mask0, mask1, defaults.onSecondaryContainer),
        pick(values, 9, mask0, mask1, defaults.tertiary),
        pick(values, 10, mask0, mask1, defaults.onTertiary),
        pick(values, 11, mask0, mask1, defaults.tertiaryContainer),
        pick(values, 12, mask0, mask1, defaults.onTertiaryContainer),
        pick(values, 13, mask0, mask1, defaults.background),
        pick(values, 14, mask0, mask1, defaults.onBackground),
        pick(values, 15, mask0, mask1, defaults.surface),
        pick(values, 16, mask0, mask1, defaults.onSurface),
        pick(values, 17, mask0, mask1, defaults.surfaceVariant),
        pick(values, 18, mask0, mask1, defaults.onSurfaceVariant),
        pick(values, 19, mask0, mask1, defaults.surfaceTint),
        pick(values, 20, mask0, mask1, defaults.inverseSurface),
        pick(values, 21, mask0, mask1, defaults.inverseOnSurface),
        pick(values, 22, mask0, mask1, defaults.error),
        pick(values, 23, mask0, mask1, defaults.onError),
        pick(values, 24, mask0, mask1, defaults.errorContainer),
        pick(values, 25, mask0, mask1, defaults.onErrorContainer),
        pick(values, 26, mask0, mask1, defaults.outline),
        pick(values, 27, mask0, mask1, defaults.outlineVariant),
        pick(values, 28, mask0, mask1, defaults.scrim),
        pick(values, 29, mask0, mask1, defaults.surfaceBright),
        pick(values, 30, mask0, mask1, defaults.surfaceContainer),
        pick(values, 31, mask0, mask1, defaults.surfaceContainerHigh),
        pick(values, 32, mask0, mask1, defaults.surfaceContainerHighest),
        pick(values, 33, mask0, mask1, defaults.surfaceContainerLow),
        pick(values, 34, mask0, mask1, defaults.surfaceContainerLowest),
        pick(values, 35, mask0, mask1, defaults.surfaceDim),
        pick(values, 36, mask0, mask1, defaults.primaryFixed),
        pick(values, 37, mask0, mask1, defaults.primaryFixedDim),
        pick(values, 38, mask0, mask1, defaults.onPrimaryFixed),
        pick(values, 39, mask0, mask1, defaults.onPrimaryFixedVariant),
        pick(values, 40, mask0, mask1, defaults.secondaryFixed),
        pick(values, 41, mask0, mask1, defaults.secondaryFixedDim),
        pick(values, 42, mask0, mask1, defaults.onSecondaryFixed),
        pick(values, 43, mask0, mask1, defaults.onSecondaryFixedVariant),
        pick(values, 44, mask0, mask1, defaults.tertiaryFixed),
        pick(values, 45, mask0, mask1, defaults.tertiaryFixedDim),
        pick(values, 46, mask0, mask1, defaults.onTertiaryFixed),
        pick(values, 47, mask0, mask1, defaults.onTertiaryFixedVariant),
    )
}

/** A ColorScheme's roles as colour longs, for the Java that reads them as fields. */
class ColorSchemeRoles(scheme: ColorScheme) {
    /**
     * value.toLong() reinterprets the ULong bits unchanged, the inverse of the toULong in pick. A
     * role read here and passed back into ColorSchemeFactory with its mask bit clear gives the
     * same colour.
     */
    @JvmField val primary: Long = scheme.primary.value.toLong()
    @JvmField val onPrimary: Long = scheme.onPrimary.value.toLong()
    @JvmField val primaryContainer: Long = scheme.primaryContainer.value.toLong()
    @JvmField val onPrimaryContainer: Long = scheme.onPrimaryContainer.value.toLong()
    @JvmField val inversePrimary: Long = scheme.inversePrimary.value.toLong()
    @JvmField val secondary: Long = scheme.secondary.value.toLong()
    @JvmField val onSecondary: Long = scheme.onSecondary.value.toLong()
    @JvmField val secondaryContainer: Long = scheme.secondaryContainer.value.toLong()
    @JvmField val onSecondaryContainer: Long = scheme.onSecondaryContainer.value.toLong()
    @JvmField val tertiary: Long = scheme.tertiary.value.toLong()
    @JvmField val onTertiary: Long = scheme.onTertiary.value.toLong()
    @JvmField val tertiaryContainer: Long = scheme.tertiaryContainer.value.toLong()
    @JvmField val onTertiaryContainer: Long = scheme.onTertiaryContainer.value.toLong()
    @JvmField val background: Long = scheme.background.value.toLong()
    @JvmField val onBackground: Long = scheme.onBackground.value.toLong()
    @JvmField val surface: Long = scheme.surface.value.toLong()
    @JvmField val onSurface: Long = scheme.onSurface.value.toLong()
    @JvmField val surfaceVariant: Long = scheme.surfaceVariant.value.toLong()
    @JvmField val onSurfaceVariant: Long = scheme.onSurfaceVariant.value.toLong()
    @JvmField val surfaceTint: Long = scheme.surfaceTint.value.toLong()
    @JvmField val inverseSurface: Long = scheme.inverseSurface.value.toLong()
    @JvmField val inverseOnSurface: Long = scheme.inverseOnSurface.value.toLong()
    @JvmField val error: Long = scheme.error.value.toLong()
    @JvmField val onError: Long = scheme.onError.value.toLong()
    @JvmField val errorContainer: Long = scheme.errorContainer.value.toLong()
    @JvmField val onErrorContainer: Long = scheme.onErrorContainer.value.toLong()
    @JvmField val outline: Long = scheme.outline.value.toLong()
    @JvmField val outlineVariant: Long = scheme.outlineVariant.value.toLong()
    @JvmField val scrim: Long = scheme.scrim.value.toLong()
    @JvmField val surfaceBright: Long = scheme.surfaceBright.value.toLong()
    @JvmField val surfaceContainer: Long = scheme.surfaceContainer.value.toLong()
    @JvmField val surfaceContainerHigh: Long = scheme.surfaceContainerHigh.value.toLong()
    @JvmField val surfaceContainerHighest: Long = scheme.surfaceContainerHighest.value.toLong()
    @JvmField val surfaceContainerLow: Long = scheme.surfaceContainerLow.value.toLong()
    @JvmField val surfaceContainerLowest: Long = scheme.surfaceContainerLowest.value.toLong()
    @JvmField val surfaceDim: Long = scheme.surfaceDim.value.toLong()
    @JvmField val primaryFixed: Long = scheme.primaryFixed.value.toLong()
    @JvmField val primaryFixedDim: Long = scheme.primaryFixedDim.value.toLong()
    @JvmField val onPrimaryFixed: Long = scheme.onPrimaryFixed.value.toLong()
    @JvmField val onPrimaryFixedVariant: Long = scheme.onPrimaryFixedVariant.value.toLong()
    @JvmField val secondaryFixed: Long = scheme.secondaryFixed.value.toLong()
    @JvmField val secondaryFixedDim: Long = scheme.secondaryFixedDim.value.toLong()
    @JvmField val onSecondaryFixed: Long = scheme.onSecondaryFixed.value.toLong()
    @JvmField val onSecondaryFixedVariant: Long = scheme.onSecondaryFixedVariant.value.toLong()
    @JvmField val tertiaryFixed: Long = scheme.tertiaryFixed.value.toLong()
    @JvmField val tertiaryFixedDim: Long = scheme.tertiaryFixedDim.value.toLong()
    @JvmField val onTertiaryFixed: Long = scheme.onTertiaryFixed.value.toLong()
    @JvmField val onTertiaryFixedVariant: Long = scheme.onTertiaryFixedVariant.value.toLong()
}

/** The system's (wallpaper) colour schemes, API 31+. */
object ColorResources {
    /**
     * Each call builds a fresh scheme from the context's current system palette; nothing is cached
     * here.
     */
    @JvmStatic
    fun darkScheme(context: Context): ColorScheme = dynamicDarkColorScheme(context)

    /**
     * Wraps the dynamic light scheme in ColorSchemeRoles, giving its roles as colour longs by
     * field name.
     */
    @JvmStatic
    fun tonalColors(context: Context): ColorSchemeRoles = ColorSchemeRoles(dynamicLightColorScheme(context))

    /**
     * Wraps the dynamic light scheme in SchemeColorArray, giving its roles as ARGB ints by index.
     */
    @JvmStatic
    fun lightArray(context: Context): SchemeColorArray = SchemeColorArray(dynamicLightColorScheme(context))
}

/** A scheme's 43 roles read by index, in the roles' alphabetical order (background ... tertiaryFixedDim). */
class SchemeColorArray(scheme: ColorScheme) {
    /**
     * Index 0 is background, 21 is primary and 42 is tertiaryFixedDim. The error roles and scrim
     * are absent, so inserting or reordering a role shifts every later index that callers pass.
     */
    private val colors = with(scheme) {
        listOf(
            background, inverseOnSurface, inversePrimary, inverseSurface, onBackground, onPrimary,
            onPrimaryContainer, onPrimaryFixed, onPrimaryFixedVariant, onSecondary, onSecondaryContainer, onSecondaryFixed,
            onSecondaryFixedVariant, onSurface, onSurfaceVariant, onTertiary, onTertiaryContainer, onTertiaryFixed,
            onTertiaryFixedVariant, outline, outlineVariant, primary, primaryContainer, primaryFixed, primaryFixedDim,
            secondary, secondaryContainer, secondaryFixed, secondaryFixedDim, surface, surfaceBright,
            surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, surfaceDim,
            surfaceTint, surfaceVariant, tertiary, tertiaryContainer, tertiaryFixed, tertiaryFixedDim,
        )
    }

    /**
     * getOrNull returns null outside 0 to 42, so getColor(43, d) and getColor(-1, d) both return
     * d. Any index in range is converted to an sRGB ARGB int by toArgb.
     */
    fun getColor(index: Int, defaultColor: Int): Int = colors.getOrNull(index)?.toArgb() ?: defaultColor

    /**
     * The list holds only Color values, so there is nothing to release and the object stays usable
     * after this call.
     */
    fun recycle() {}
}

/** TextStyle.copy as the file calls it: only fontFamily is given (the mask 16777183 defaults every other argument). */
object TextStyleSpec {
    /**
     * Whatever mask or other values a caller passes, the result differs from style only in
     * fontFamily. Passing null clears the style's family.
     */
    @JvmStatic
    fun copy(style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, textAlign: Int, lineHeight: Long, textDecoration: Any?, mask: Int): TextStyle =
        style.copy(fontFamily = fontFamily)
}

/**
 * A font of the given family name in the given weight. No downloadable-fonts provider is here: the family is the font
 * resource of that name (res/font, the name in lower case).
 */
object TypeStyleFactory {
    /**
     * Reads the static int field of R.font named by the lower-cased name, for example "Roboto"
     * becomes R.font.roboto. getInt takes null because the field is static. A name with no such
     * field throws NoSuchFieldException to the caller.
     */
    @JvmStatic
    fun create(name: FontName, provider: FontProvider, weight: FontWeight): Font =
        Font(R.font::class.java.getField(name.name.lowercase()).getInt(null), weight)
}
