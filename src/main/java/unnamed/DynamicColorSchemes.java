/*
 * Chooses the Material 3 color scheme and typography for composable content and supplies extra
 * derived colors. DynamicMaterialTheme reads the theme settings flow and resolves colors in a
 * fixed priority. It uses system dynamic colors when the source is 1 on API 31+, then a seed-color
 * DynamicScheme from one of nine palette branches when the source is 2, and otherwise the built-in
 * light or dark defaults. In dark mode, toPureBlack blackens background and surface when the dark
 * style is 3. Typography is remembered per font choice. schemeColors turns a DynamicScheme into a
 * ColorScheme, while extendedColors, schemeExtendedColors and primaryTone derive the extra color
 * set.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.TypedValue;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import com.google.android.material.color.utilities.Blend;
import com.google.android.material.color.utilities.DislikeAnalyzer;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.android.material.color.utilities.TonalPalette;
import com.google.android.material.resources.MaterialAttributes;
import com.welvano.flud.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

/**
 * Builds the app's color schemes (system dynamic colors, seed based palettes or the defaults)
 * and the matching typography. Colors are Compose color longs: ARGB in the upper 32 bits.
 */
public abstract class DynamicColorSchemes {
    /**
     * One provider instance is shared by the default family built below and by every family
     * DynamicMaterialTheme builds from the font setting, so all fonts go through the same
     * TypeStyleFactory.create(name, provider, weight) path.
     */
    public static final FontProvider FONT_PROVIDER = new FontProvider();
    /**
     * Holds four weights (normal, medium, semi-bold, extra-bold); the per-setting families built
     * in DynamicMaterialTheme add a bold weight, giving five.
     */
    public static final FontFamily DEFAULT_FONT_FAMILY;
    /**
     * Nine entries, one per palette style. A list position equals the paletteStyle value
     * DynamicMaterialTheme switches on: positions 1 to 8 have their own branches, while position 0
     * and any value outside 1..8 fall to the default branch.
     */
    public static final List PALETTE_OPTIONS;
    /**
     * Used when neither system colors nor a seed color applies and the theme is light; built once
     * from fixed color longs in the static block.
     */
    public static final ColorScheme DEFAULT_LIGHT_SCHEME;
    /**
     * Dark counterpart of the default; with the pure-black style it is passed through toPureBlack
     * instead of being used directly.
     */
    public static final ColorScheme DEFAULT_DARK_SCHEME;
    /**
     * Static composition local; currentThemeExtras casts whatever it provides to ExtendedColors.
     * Because it is static, providing a new value recomposes everything beneath the provider, not
     * only the readers.
     */
    public static final ProvidableCompositionLocal LOCAL_THEME_EXTRAS;
    /**
     * Second static local, with its own DefaultValueFactory supplying the value when no provider
     * is present.
     */
    public static final ProvidableCompositionLocal LOCAL_SECONDARY_EXTRAS;

    static {
        // The static block runs in a fixed order: fonts, palette list, the two default schemes,
        // then the composition locals; each final field is assigned exactly once here.
        Font[] figtreeStyles = new Font[4];
        // The same byte argument is used when DynamicMaterialTheme builds a FontName from the font
        // setting.
        FontName figtree = new FontName("Figtree", (byte) 14);
        figtreeStyles[0] = TypeStyleFactory.create(figtree, FONT_PROVIDER, TypeStyleKey.NORMAL);
        figtreeStyles[1] = TypeStyleFactory.create(figtree, FONT_PROVIDER, TypeStyleKey.MEDIUM);
        figtreeStyles[2] = TypeStyleFactory.create(figtree, FONT_PROVIDER, TypeStyleKey.SEMI_BOLD);
        figtreeStyles[3] = TypeStyleFactory.create(figtree, FONT_PROVIDER, TypeStyleKey.EXTRA_BOLD);
        DEFAULT_FONT_FAMILY = FontFamilyKt.FontFamily(Arrays.asList(figtreeStyles));
        // Order matches the palette style values stored in the settings.
        PALETTE_OPTIONS = CollectionsKt.listOf(new PaletteStyleOption[]{new PaletteStyleOption(R.string.palette_tonal_spot),
                new PaletteStyleOption(R.string.palette_content), new PaletteStyleOption(R.string.palette_neutral),
                new PaletteStyleOption(R.string.palette_vibrant), new PaletteStyleOption(R.string.palette_expressive),
                new PaletteStyleOption(R.string.palette_monochrome), new PaletteStyleOption(R.string.palette_fidelity),
                new PaletteStyleOption(R.string.palette_rainbow), new PaletteStyleOption(R.string.palette_fruit_salad)});
        // The 48 color longs follow the slot order that toPureBlack spells out by name, followed
        // by two ints passed as is. Here the twelve trailing fixed-role slots and the 20th slot
        // (surface tint in that order) receive 0L.
        DEFAULT_LIGHT_SCHEME = ColorSchemeFactory.light(-71944872621244416L, -4294967296L, -18039691571888128L,
                -72023328788840448L, -32422467599335424L, -71941664280674304L, -4294967296L, -36603845895258112L,
                -72022263636951040L, -19421412615782400L, -4294967296L, -41923175776256L, -54324567425941504L,
                -2538780938469376L, -65552750104018944L, -2538780938469376L, -65552750104018944L,
                -9882509294698496L, -53963704273731584L, 0L, -59618595654598656L, -5081989988220928L,
                -19674549398274048L, -4294967296L, -40862318854144L, -53761711961800704L, -40399918380089344L,
                -17793615715631104L, -72057594037927936L, -2538780938469376L, -5929726338138112L,
                -7624099526344704L, -9038092954501120L, -4234253638303744L, -4294967296L, -11581302004252672L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 524288, 65520);
        // Same slot order as the light default but built through ColorSchemeFactory.dark; again
        // the twelve trailing fixed-role slots and the 20th slot are 0L.
        DEFAULT_DARK_SCHEME = ColorSchemeFactory.dark(-41144828917972992L, -71999014978977792L,
                -71972497850892288L, -18039691571888128L, -66315381676965888L, -50144447555436544L,
                -71997971301924864L, -71970371842080768L, -36603845895258112L, -86032489906176L,
                -43346966024814592L, -31806401785364480L, -41923175776256L, -67813380370464768L,
                -9038092954501120L, -67813380370464768L, -9038092954501120L, -53963704273731584L,
                -17793615715631104L, 0L, -9038092954501120L, -59618595654598656L, -82828444303360L,
                -42502700008472576L, -30680729511788544L, -40862318854144L, -33052870014140416L,
                -53963704273731584L, -72057594037927936L, -57075386604847104L, -64422434970796032L,
                -61314068354433024L, -58488280521375744L, -65552750104018944L, -69226274286993408L,
                -67813380370464768L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 524288, 65520);
        // The two locals differ only in the byte handed to their DefaultValueFactory.
        DefaultValueFactory extrasFactory = new DefaultValueFactory((byte) 15);
        LOCAL_THEME_EXTRAS = CompositionLocalKt.staticCompositionLocalOf(extrasFactory);
        DefaultValueFactory secondaryExtrasFactory = new DefaultValueFactory((byte) 16);
        LOCAL_SECONDARY_EXTRAS = CompositionLocalKt.staticCompositionLocalOf(secondaryExtrasFactory);
    }

    /**
     * Composable entry point. changed carries the Compose change bits for this call, and content
     * is the composable lambda that ends up inside MaterialTheme. darkTheme is replaced by the
     * system night mode whenever defaults are evaluated. Group calls must stay balanced on every
     * path, including the skip path at the bottom.
     */
    public static final void DynamicMaterialTheme(int changed, Object content, Composer composer,
            boolean darkTheme) {
        // Opened here and closed by endRestartGroup below on both the executing and the skipped
        // path; the key must stay the same across compositions.
        composer.startRestartGroup(28458145);
        // Bit 2 is always ORed in, so (dirty & 0x13) equals 18 only when changed has 0x10 set and
        // 0x1 clear. Example: changed 0x10 gives dirty 0x12, which is 18, so the first argument is
        // false and shouldExecute decides from dirty & 1 and its own state.
        int dirty = changed | 2;
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // Default-argument section: darkTheme keeps the caller's value only when changed has
            // the 0x1 bit and the composer does not report defaults invalid; otherwise it is
            // recomputed.
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                // 0x30 is the UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES. So uiMode 0x21 masks
                // to 0x20 and gives a dark theme, while 0x11 masks to 0x10 and gives a light one.
                darkTheme = (((Configuration) composer.consume(CompositionLocals.localFirst)).uiMode & 0x30) == 32;
            }
            composer.endDefaults();
            // Settings arrive as a lifecycle-aware State. A new emission recomposes this function,
            // so the scheme and typography below are derived again from the new values.
            State settingsState = FlowExtKt.collectAsStateWithLifecycle(ThemePreferences.themeSettings(
                    (Context) composer.consume(CompositionLocals.localSecond)), (LifecycleOwner) null, null, null, composer, 0, 7);
            // All settings below are read from the same state value within one composition.
            int colorSource = ((ThemeSettings) settingsState.getValue()).colorSource;
            int seedColor = ((ThemeSettings) settingsState.getValue()).seedColor;
            int paletteStyle = ((ThemeSettings) settingsState.getValue()).paletteStyle;
            boolean pureBlack;
            // Only dark style 3 selects pure black, and it takes effect only in the dark branches
            // below; every light branch ignores it.
            if (((ThemeSettings) settingsState.getValue()).darkThemeStyle == 3) {
                pureBlack = true;
            } else {
                pureBlack = false;
            }
            FontChoice font = ((ThemeSettings) settingsState.getValue()).font;
            // Dynamic system colors need API 31 or newer.
            int dynamicSupported = Build.VERSION.SDK_INT >= 31 ? 1 : 0;
            boolean useSystemColors;
            // Color source 1 below API 31 leaves both flags false, so the defaults apply rather
            // than a seed scheme. Example: colorSource 1 on API 30 gives useSystemColors false and
            // useSeedColor false, which leads to DEFAULT_LIGHT_SCHEME or DEFAULT_DARK_SCHEME.
            if (colorSource == 1 && dynamicSupported != 0) {
                useSystemColors = true;
            } else {
                useSystemColors = false;
            }
            boolean useSeedColor;
            // The seed path has no API check; any source other than 1 or 2 leads to the defaults.
            if (colorSource == 2) {
                useSeedColor = true;
            } else {
                useSeedColor = false;
            }
            // Stays null unless the seed path runs. schemeColors reads it only when useSeedColor
            // is true, which is exactly when the switch assigns it; it is also handed, possibly
            // null, to DynamicThemeContent.
            SchemeSpec scheme;
            if (useSeedColor) {
                // The stored seed is an ARGB int; Hct gives its hue, chroma and tone, and every
                // palette below starts from the hue and chroma.
                Hct seed = Hct.fromInt(seedColor);
                // Branches follow the palette option order: 1 content, 2 neutral, 3 vibrant, 4
                // expressive, 5 monochrome, 6 fidelity, 7 rainbow, 8 fruit salad, and anything
                // else tonal spot. The integer second SchemeSpec argument differs per branch and
                // is passed as is.
                switch (paletteStyle) {
                    case 1:
                        {
                            // Primary keeps the seed's hue and chroma unchanged.
                            TonalPalette primary = TonalPalette.fromHueAndChroma(seed.getHue(), seed.getChroma());
                            double hue = seed.getHue();
                            double chroma = seed.getChroma();
                            // Secondary chroma drops by 32 but never below half the seed's chroma:
                            // chroma 80 gives max(48, 40) = 48, and chroma 40 gives max(8, 20) =
                            // 20.
                            TonalPalette secondary = TonalPalette.fromHueAndChroma(hue, Math.max(chroma - 32.0, chroma * 0.5));
                            // The temperature helper is rebuilt each time this branch runs;
                            // hctsByHue is indexed by whole hue degree.
                            ColorTemperatures temperatures = new ColorTemperatures(seed);
                            // Rounded so it can index hctsByHue; a seed hue of 122.4 starts at
                            // entry 122.
                            int startHue = (int) Math.round(seed.getHue());
                            Hct startColor = (Hct) temperatures.hctsByHue().get(startHue);
                            double lastTemp = temperatures.relativeTemperature(startColor);
                            ArrayList analogous = new ArrayList<>();
                            // The seed's own hue entry is the first of the six analogous colors.
                            analogous.add(startColor);
                            // Total temperature change around the whole hue circle.
                            double totalDelta = 0.0;
                            int step = 0;
                            // Walks 360 hue entries starting at the seed's hue. Step 0 compares
                            // the start with itself and adds nothing, and each later step adds the
                            // absolute temperature change from the previous entry.
                            while (step < 360) {
                                int hueIndex = (startHue + step) % 360;
                                // Keeps the index in 0..359 should the sum ever be negative.
                                if (hueIndex < 0) {
                                    hueIndex += 360;
                                }
                                double temp = temperatures.relativeTemperature(
                                        (Hct) temperatures.hctsByHue().get(hueIndex));
                                totalDelta = Math.abs(temp - lastTemp) + totalDelta;
                                step++;
                                lastTemp = temp;
                            }
                            // The temperature total is split into six equal steps, so the picks
                            // below land at equal temperature distances. Example: a total of 3.0
                            // gives a step of 0.5.
                            double stepDelta = totalDelta / 6.0;
                            // previousTemp and accumulated restart from the seed's entry, and the
                            // second walk begins one degree past it.
                            double previousTemp = temperatures.relativeTemperature(startColor);
                            int offset = 1;
                            double accumulated = 0.0;
                            // Pick six colors spaced evenly by temperature.
                            while (analogous.size() < 6) {
                                // Same wrapping as the first walk; offset 1 is the hue just after
                                // the seed's.
                                int hueIndex = (startHue + offset) % 360;
                                if (hueIndex < 0) {
                                    hueIndex += 360;
                                }
                                Hct candidate = (Hct) temperatures.hctsByHue().get(hueIndex);
                                double temp = temperatures.relativeTemperature(candidate);
                                accumulated = Math.abs(temp - previousTemp) + accumulated;
                                // A candidate is accepted once the accumulated change reaches the
                                // current list size times the step. The list already holds the
                                // start color, so the first pick needs one step.
                                int reached = accumulated >= analogous.size() * stepDelta ? 1 : 0;
                                int extra = 1;
                                // One large jump can add the same candidate several times, with
                                // thresholds (size + extra) times the step. Example with step 0.5:
                                // accumulated jumps from 0.4 to 1.6. Threshold 0.5 adds it (size
                                // 2), then (2+1)×0.5 = 1.5 adds it again (size 3), then (3+2)×0.5
                                // = 2.5 stops.
                                while (reached != 0 && analogous.size() < 6) {
                                    analogous.add(candidate);
                                    reached = accumulated >= (analogous.size() + extra) * stepDelta ? 1 : 0;
                                    extra++;
                                }
                                // offset runs from 1 to 360. After a full circle without six
                                // picks, the last candidate fills the remaining places, so the
                                // list always ends with six entries.
                                if (++offset <= 360) {
                                    previousTemp = temp;
                                    continue;
                                }
                                while (analogous.size() < 6) {
                                    analogous.add(candidate);
                                }
                                break;
                            }
                            // Builds [analogous[5], seed, analogous[1]]: the seed goes in first,
                            // the wrapped last entry is inserted in front, and analogous[1] is
                            // appended. Index 2 below is therefore analogous[1], the first
                            // temperature-spaced pick after the seed's hue.
                            ArrayList tertiaryCandidates = new ArrayList<>();
                            tertiaryCandidates.add(seed);
                            // Wrap index -1 to the last element of the list.
                            int index;
                            // Adds the list size to -1 until it is non-negative; with six entries
                            // -1 becomes 5.
                            for (index = -1; index < 0; index += analogous.size()) {}
                            tertiaryCandidates.add(0, (Hct) analogous.get(
                                    index >= analogous.size() ? index % analogous.size() : index));
                            // With six entries the 1 % size form is never taken and analogous[1]
                            // is read directly.
                            tertiaryCandidates.add((Hct) analogous.get(1 >= analogous.size() ? 1 % analogous.size() : 1));
                            // fixIfDisliked replaces the color only when the library's dislike
                            // check flags it; otherwise the same color comes back.
                            Hct tertiaryColor = DislikeAnalyzer.fixIfDisliked((Hct) tertiaryCandidates.get(2));
                            double tertiaryHue = tertiaryColor.getHue();
                            double tertiaryChroma = tertiaryColor.getChroma();
                            TonalPalette tertiary = TonalPalette.fromHueAndChroma(tertiaryHue, tertiaryChroma);
                            // Neutrals keep the seed hue with a fraction of its chroma: chroma 48
                            // gives 6 for neutral and 6 + 4 = 10 for neutral variant.
                            TonalPalette neutral = TonalPalette.fromHueAndChroma(seed.getHue(), seed.getChroma() / 8.0);
                            TonalPalette neutralVariant = TonalPalette.fromHueAndChroma(seed.getHue(), seed.getChroma() / 8.0 + 4.0);
                            scheme = new SchemeSpec(seed, 7, darkTheme, primary, secondary, tertiary, neutral,
                                    neutralVariant);
                            break;
                        }
                    case 2:
                        {
                            // Neutral style: every palette uses the seed hue with small fixed
                            // chromas (12, 8, 16, 2, 2), so the seed's own chroma has no effect.
                            TonalPalette primary = TonalPalette.fromHueAndChroma(seed.getHue(), 12.0);
                            TonalPalette secondary = TonalPalette.fromHueAndChroma(seed.getHue(), 8.0);
                            TonalPalette tertiary = TonalPalette.fromHueAndChroma(seed.getHue(), 16.0);
                            TonalPalette neutral = TonalPalette.fromHueAndChroma(seed.getHue(), 2.0);
                            TonalPalette neutralVariant = TonalPalette.fromHueAndChroma(seed.getHue(), 2.0);
                            scheme = new SchemeSpec(seed, 2, darkTheme, primary, secondary, tertiary, neutral,
                                    neutralVariant);
                            break;
                        }
                    case 3:
                        {
                            // Vibrant: primary asks for chroma 200, the highest in this switch.
                            // Secondary and tertiary hues come from DynamicScheme.getRotatedHue,
                            // which applies the rotation paired with the range of VIBRANT_HUES
                            // that holds the seed hue.
                            TonalPalette primary = TonalPalette.fromHueAndChroma(seed.getHue(), 200.0);
                            double[] hues = SchemeSpec.VIBRANT_HUES;
                            TonalPalette secondary = TonalPalette.fromHueAndChroma(
                                    DynamicScheme.getRotatedHue(seed, hues, SchemeSpec.VIBRANT_SECONDARY_ROTATIONS), 24.0);
                            TonalPalette tertiary = TonalPalette.fromHueAndChroma(
                                    DynamicScheme.getRotatedHue(seed, hues, SchemeSpec.VIBRANT_TERTIARY_ROTATIONS), 32.0);
                            // Neutrals here carry more chroma (10 and 12) than the tonal spot
                            // default (6 and 8).
                            TonalPalette neutral = TonalPalette.fromHueAndChroma(seed.getHue(), 10.0);
                            TonalPalette neutralVariant = TonalPalette.fromHueAndChroma(seed.getHue(), 12.0);
                            scheme = new SchemeSpec(seed, 4, darkTheme, primary, secondary, tertiary, neutral,
                                    neutralVariant);
                            break;
                        }
                    case 4:
                        {
                            // Primary hue is the seed hue plus 240, passed through
                            // sanitizeDegrees; a seed hue of 200 gives the raw value 440.
                            TonalPalette primary = TonalPalette.fromHueAndChroma(
                                    MaterialColorTools.sanitizeDegrees(seed.getHue() + 240.0), 40.0);
                            double[] hues = SchemeSpec.EXPRESSIVE_HUES;
                            TonalPalette secondary = TonalPalette.fromHueAndChroma(
                                    DynamicScheme.getRotatedHue(seed, hues, SchemeSpec.EXPRESSIVE_SECONDARY_ROTATIONS),
                                    24.0);
                            TonalPalette tertiary = TonalPalette.fromHueAndChroma(
                                    DynamicScheme.getRotatedHue(seed, hues, SchemeSpec.EXPRESSIVE_TERTIARY_ROTATIONS),
                                    32.0);
                            // Both neutrals use the seed hue plus 15, passed through
                            // sanitizeDegrees; seed hue 350 gives the raw value 365.
                            TonalPalette neutral = TonalPalette.fromHueAndChroma(
                                    MaterialColorTools.sanitizeDegrees(seed.getHue() + 15.0), 8.0);
                            TonalPalette neutralVariant = TonalPalette.fromHueAndChroma(
                                    MaterialColorTools.sanitizeDegrees(seed.getHue() + 15.0), 12.0);
                            scheme = new SchemeSpec(seed, 5, darkTheme, primary, secondary, tertiary, neutral,
                                    neutralVariant);
                            break;
                        }
                    case 5:
                        {
                            // Monochrome: all five palettes have chroma 0, so the result is grey
                            // whatever the seed hue.
                            TonalPalette primary = TonalPalette.fromHueAndChroma(seed.getHue(), 0.0);
                            TonalPalette secondary = TonalPalette.fromHueAndChroma(seed.getHue(), 0.0);
                            TonalPalette tertiary = TonalPalette.fromHueAndChroma(seed.getHue(), 0.0);
                            TonalPalette neutral = TonalPalette.fromHueAndChroma(seed.getHue(), 0.0);
                            TonalPalette neutralVariant = TonalPalette.fromHueAndChroma(seed.getHue(), 0.0);
                            scheme = new SchemeSpec(seed, 1, darkTheme, primary, secondary, tertiary, neutral,
                                    neutralVariant);
                            break;
                        }
                    case 6:
                        {
                            // Same primary and secondary as the content style; only the tertiary
                            // differs, taken from the temperature complement.
                            TonalPalette primary = TonalPalette.fromHueAndChroma(seed.getHue(), seed.getChroma());
                            double hue = seed.getHue();
                            double chroma = seed.getChroma();
                            TonalPalette secondary = TonalPalette.fromHueAndChroma(hue, Math.max(chroma - 32.0, chroma * 0.5));
                            ColorTemperatures temperatures = new ColorTemperatures(seed);
                            // The complement is kept on the temperature object and is only
                            // searched for while that field is null.
                            Hct complement = (Hct) temperatures.complement;
                            if (complement == null) {
                                // coldHue and the coldest temperature come from the first entry of
                                // hctsByTemperature, and warmHue and the warmest temperature from
                                // warmest(). Their difference rescales temperatures in the search
                                // below.
                                double coldHue = ((Hct) ((ArrayList) temperatures.hctsByTemperature()).get(0)).getHue();
                                Map coldTemperatures = temperatures.temperaturesByHct();
                                Hct coldest = (Hct) ((ArrayList) temperatures.hctsByTemperature()).get(0);
                                double coldestTemp = (Double) ((HashMap) coldTemperatures).get(coldest);
                                double warmHue = temperatures.warmest().getHue();
                                Map warmTemperatures = temperatures.temperaturesByHct();
                                Hct warmest = temperatures.warmest();
                                double temperatureRange = (Double) ((HashMap) warmTemperatures).get(warmest) - coldestTemp;
                                double seedHue = seed.getHue();
                                // Swaps the ends when the seed hue lies outside the cold-to-warm
                                // arc, so the warmHue-to-coldHue arc searched below never holds
                                // the seed. Example: cold 250, warm 50, seed 100 lies outside the
                                // wrapped arc 250..360, 0..50, so the ends swap and the search
                                // covers 250 through 50.
                                if (coldHue < warmHue ? !(coldHue <= seedHue) || !(seedHue <= warmHue)
                                        : !(coldHue <= seedHue) && !(seedHue <= warmHue)) {
                                    double swap = coldHue;
                                    coldHue = warmHue;
                                    warmHue = swap;
                                }
                                // Search the arc from warmHue to coldHue for the opposite temperature.
                                complement = (Hct) temperatures.hctsByHue().get((int) Math.round(seed.getHue()));
                                // The target mirrors the seed's relative temperature: a seed at
                                // 0.3 looks for a hue near 0.7.
                                double targetTemp = 1.0 - temperatures.relativeTemperature(seed);
                                // Starts high so a scored candidate inside the arc replaces the
                                // fallback set above.
                                double smallestError = 1000.0;
                                // Makes 361 iterations starting at warmHue; degree 360 comes back
                                // to warmHue itself, and hues outside the arc are skipped by the
                                // test below.
                                for (double degrees = 0.0; degrees <= 360.0; degrees += 1.0) {
                                    double candidateHue = MaterialColorTools.sanitizeDegrees(1.0 * degrees + warmHue);
                                    // Handles wrapping: when warmHue < coldHue the arc is the
                                    // closed range between them; otherwise it is every hue from
                                    // warmHue up plus every hue up to coldHue.
                                    if (warmHue < coldHue ? warmHue <= candidateHue && candidateHue <= coldHue
                                            : warmHue <= candidateHue || candidateHue <= coldHue) {
                                        // The candidate hue is rounded to index hctsByHue, so
                                        // 249.6 uses entry 250.
                                        Hct candidate = (Hct) temperatures.hctsByHue()
                                                .get((int) Math.round(candidateHue));
                                        // The error is the distance between the target and the
                                        // candidate's temperature rescaled by the coldest
                                        // temperature and the range. Strict < keeps the first of
                                        // equally good candidates.
                                        double error = Math.abs(targetTemp - (((Double) ((HashMap) temperatures
                                                .temperaturesByHct()).get(candidate)).doubleValue() - coldestTemp)
                                                / temperatureRange);
                                        if (error < smallestError) {
                                            complement = candidate;
                                            smallestError = error;
                                        }
                                    }
                                }
                                // Stored so later reads of complement on this object skip the
                                // search.
                                temperatures.complement = complement;
                            }
                            Hct tertiaryColor = DislikeAnalyzer.fixIfDisliked(complement);
                            double tertiaryHue = tertiaryColor.getHue();
                            double tertiaryChroma = tertiaryColor.getChroma();
                            TonalPalette tertiary = TonalPalette.fromHueAndChroma(tertiaryHue, tertiaryChroma);
                            TonalPalette neutral = TonalPalette.fromHueAndChroma(seed.getHue(), seed.getChroma() / 8.0);
                            TonalPalette neutralVariant = TonalPalette.fromHueAndChroma(seed.getHue(), seed.getChroma() / 8.0 + 4.0);
                            scheme = new SchemeSpec(seed, 6, darkTheme, primary, secondary, tertiary, neutral,
                                    neutralVariant);
                            break;
                        }
                    case 7:
                        {
                            // Rainbow: tertiary is the seed hue turned by 60 degrees, and both
                            // neutrals have chroma 0.
                            TonalPalette primary = TonalPalette.fromHueAndChroma(seed.getHue(), 48.0);
                            TonalPalette secondary = TonalPalette.fromHueAndChroma(seed.getHue(), 16.0);
                            TonalPalette tertiary = TonalPalette.fromHueAndChroma(
                                    MaterialColorTools.sanitizeDegrees(seed.getHue() + 60.0), 24.0);
                            TonalPalette neutral = TonalPalette.fromHueAndChroma(seed.getHue(), 0.0);
                            TonalPalette neutralVariant = TonalPalette.fromHueAndChroma(seed.getHue(), 0.0);
                            scheme = new SchemeSpec(seed, 8, darkTheme, primary, secondary, tertiary, neutral,
                                    neutralVariant);
                            break;
                        }
                    case 8:
                        {
                            // Fruit salad: primary and secondary share the seed hue minus 50,
                            // passed through sanitizeDegrees; seed hue 20 gives the raw value -30.
                            // Tertiary keeps the seed hue.
                            TonalPalette primary = TonalPalette.fromHueAndChroma(
                                    MaterialColorTools.sanitizeDegrees(seed.getHue() - 50.0), 48.0);
                            TonalPalette secondary = TonalPalette.fromHueAndChroma(
                                    MaterialColorTools.sanitizeDegrees(seed.getHue() - 50.0), 36.0);
                            TonalPalette tertiary = TonalPalette.fromHueAndChroma(seed.getHue(), 36.0);
                            TonalPalette neutral = TonalPalette.fromHueAndChroma(seed.getHue(), 10.0);
                            TonalPalette neutralVariant = TonalPalette.fromHueAndChroma(seed.getHue(), 16.0);
                            scheme = new SchemeSpec(seed, 9, darkTheme, primary, secondary, tertiary, neutral,
                                    neutralVariant);
                            break;
                        }
                    default:
                        {
                            // Tonal spot, also used for style 0 and any unknown value: fixed
                            // chromas 36, 16 and 24, with the tertiary hue turned 60 degrees.
                            TonalPalette primary = TonalPalette.fromHueAndChroma(seed.getHue(), 36.0);
                            TonalPalette secondary = TonalPalette.fromHueAndChroma(seed.getHue(), 16.0);
                            TonalPalette tertiary = TonalPalette.fromHueAndChroma(
                                    MaterialColorTools.sanitizeDegrees(seed.getHue() + 60.0), 24.0);
                            TonalPalette neutral = TonalPalette.fromHueAndChroma(seed.getHue(), 6.0);
                            TonalPalette neutralVariant = TonalPalette.fromHueAndChroma(seed.getHue(), 8.0);
                            scheme = new SchemeSpec(seed, 3, darkTheme, primary, secondary, tertiary, neutral,
                                    neutralVariant);
                            break;
                        }
                }
            } else {
                scheme = null;
            }
            ColorScheme colorScheme;
            // Labeled block: each branch assigns colorScheme and breaks out, so the order below is
            // the priority: system colors, then seed colors, then defaults. Each branch uses its
            // own replace-group key so Compose keeps the slots of the alternatives apart.
            resolve: {
                if (useSystemColors) {
                    if (!darkTheme) {
                        // Light system colors; the two dark system cases follow after this block.
                        composer.startReplaceGroup(1578504494);
                        Context context = (Context) composer.consume(CompositionLocals.localSecond);
                        // On API 34 and later, every role, fixed roles included, is read from the
                        // system's light scheme. Earlier releases build the scheme from
                        // ColorResources.tonalColors instead.
                        if (Build.VERSION.SDK_INT >= 34) {
                            Resources.Theme theme = context.getTheme();
                            // The roles are the system's light colours (material3's
                            // dynamicLightColorScheme), read in the attribute order below.
                            SchemeColorArray array = ColorResources.lightArray(context);
                            // The try/finally recycles the typed array even if reading a color
                            // throws.
                            try {
                                // Each index is the role's position in SchemeColorArray's
                                // alphabetical order. Widening and then shifting by 32 moves
                                // the ARGB into the upper half and pushes the sign-extension bits
                                // out: 0xFF112233 becomes 0xFF11223300000000.
                                long primary = (long) array.getColor(21, 0) << 32;
                                long onPrimary = (long) array.getColor(5, 0) << 32;
                                long primaryContainer = (long) array.getColor(22, 0) << 32;
                                long onPrimaryContainer = (long) array.getColor(6, 0) << 32;
                                long inversePrimary = (long) array.getColor(2, 0) << 32;
                                long secondary = (long) array.getColor(25, 0) << 32;
                                long onSecondary = (long) array.getColor(9, 0) << 32;
                                long secondaryContainer = (long) array.getColor(26, 0) << 32;
                                long onSecondaryContainer = (long) array.getColor(10, 0) << 32;
                                long tertiary = (long) array.getColor(39, 0) << 32;
                                long onTertiary = (long) array.getColor(15, 0) << 32;
                                long tertiaryContainer = (long) array.getColor(40, 0) << 32;
                                long onTertiaryContainer = (long) array.getColor(16, 0) << 32;
                                long background = (long) array.getColor(0, 0) << 32;
                                long onBackground = (long) array.getColor(4, 0) << 32;
                                long surface = (long) array.getColor(29, 0) << 32;
                                long onSurface = (long) array.getColor(13, 0) << 32;
                                long surfaceVariant = (long) array.getColor(38, 0) << 32;
                                long onSurfaceVariant = (long) array.getColor(14, 0) << 32;
                                long inverseSurface = (long) array.getColor(3, 0) << 32;
                                long inverseOnSurface = (long) array.getColor(1, 0) << 32;
                                long outline = (long) array.getColor(19, 0) << 32;
                                long outlineVariant = (long) array.getColor(20, 0) << 32;
                                long surfaceBright = (long) array.getColor(30, 0) << 32;
                                long surfaceDim = (long) array.getColor(36, 0) << 32;
                                long surfaceContainer = (long) array.getColor(31, 0) << 32;
                                long surfaceContainerHigh = (long) array.getColor(32, 0) << 32;
                                long surfaceContainerHighest = (long) array.getColor(33, 0) << 32;
                                long surfaceContainerLow = (long) array.getColor(34, 0) << 32;
                                long surfaceContainerLowest = (long) array.getColor(35, 0) << 32;
                                // In the slot order toPureBlack names, the 20th slot (surface
                                // tint) takes array index 37, and the four error slots and scrim
                                // get 0L. The last twelve slots take the fixed roles, and the two
                                // trailing ints are passed as is.
                                colorScheme = ColorSchemeFactory.light(primary, onPrimary, primaryContainer,
                                        onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer,
                                        onSecondaryContainer, tertiary, onTertiary, tertiaryContainer,
                                        onTertiaryContainer, background, onBackground, surface, onSurface,
                                        surfaceVariant, onSurfaceVariant, (long) array.getColor(37, 0) << 32,
                                        inverseSurface, inverseOnSurface, 0L, 0L, 0L, 0L, outline, outlineVariant, 0L,
                                        surfaceBright, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest,
                                        surfaceContainerLow, surfaceContainerLowest, surfaceDim,
                                        (long) array.getColor(23, 0) << 32, (long) array.getColor(24, 0) << 32,
                                        (long) array.getColor(7, 0) << 32, (long) array.getColor(8, 0) << 32,
                                        (long) array.getColor(27, 0) << 32, (long) array.getColor(28, 0) << 32,
                                        (long) array.getColor(11, 0) << 32, (long) array.getColor(12, 0) << 32,
                                        (long) array.getColor(41, 0) << 32, (long) array.getColor(42, 0) << 32,
                                        (long) array.getColor(17, 0) << 32, (long) array.getColor(18, 0) << 32,
                                        331350016, 0);
                            } finally {
                                array.recycle();
                            }
                        } else {
                            // Below API 34 the roles come from ColorResources.tonalColors, already
                            // as color longs.
                            ColorSchemeRoles tonal = ColorResources.tonalColors(context);
                            long primary = tonal.primary;
                            long onPrimary = tonal.onPrimary;
                            long primaryContainer = tonal.primaryContainer;
                            long onPrimaryContainer = tonal.onPrimaryContainer;
                            long inversePrimary = tonal.inversePrimary;
                            long secondary = tonal.secondary;
                            long onSecondary = tonal.onSecondary;
                            long secondaryContainer = tonal.secondaryContainer;
                            long onSecondaryContainer = tonal.onSecondaryContainer;
                            long tertiary = tonal.tertiary;
                            long onTertiary = tonal.onTertiary;
                            long tertiaryContainer = tonal.tertiaryContainer;
                            long onTertiaryContainer = tonal.onTertiaryContainer;
                            long background = tonal.background;
                            long onBackground = tonal.onBackground;
                            long surfaceVariant = tonal.surfaceVariant;
                            long onSurfaceVariant = tonal.onSurfaceVariant;
                            long inverseSurface = tonal.inverseSurface;
                            long inverseOnSurface = tonal.inverseOnSurface;
                            long outline = tonal.outline;
                            long outlineVariant = tonal.outlineVariant;
                            long scrim = tonal.scrim;
                            long surfaceDim = tonal.surfaceDim;
                            // Several slots reuse other roles: surface and surface bright take
                            // background, on-surface takes onBackground, and surface tint takes
                            // primary. Surface container highest takes surfaceVariant, and primary
                            // fixed-dim takes inversePrimary. Each fixed and on-fixed slot takes
                            // the matching container or on-container color. The error slots are
                            // 0L.
                            colorScheme = ColorSchemeFactory.light(primary, onPrimary, primaryContainer,
                                    onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer,
                                    onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer,
                                    background, onBackground, background, onBackground, surfaceVariant,
                                    onSurfaceVariant, primary, inverseSurface, inverseOnSurface, 0L, 0L, 0L, 0L,
                                    outline, outlineVariant, scrim, background, tonal.surfaceContainer,
                                    tonal.surfaceContainerHigh, surfaceVariant, tonal.surfaceContainerLow,
                                    tonal.surfaceContainerLowest, surfaceDim, primaryContainer, inversePrimary,
                                    onPrimaryContainer, tonal.onPrimaryFixedVariant, secondaryContainer,
                                    tonal.secondaryFixedDim, onSecondaryContainer, tonal.onSecondaryFixedVariant,
                                    tertiaryContainer, tonal.tertiaryFixedDim, onTertiaryContainer,
                                    tonal.onTertiaryFixedVariant, 62914560, 0);
                        }
                        // Ending the group before the labeled break keeps starts and ends
                        // balanced.
                        composer.endReplaceGroup();
                        break resolve;
                    }
                    if (!pureBlack) {
                        composer.startReplaceGroup(1578507405);
                        // Dark system colors come entirely from ColorResources.darkScheme, with no
                        // API 34 split here.
                        colorScheme = ColorResources.darkScheme(
                                (Context) composer.consume(CompositionLocals.localSecond));
                        composer.endReplaceGroup();
                        break resolve;
                    }
                    if (pureBlack) {
                        // Pure black: the same system dark scheme, then background and surface
                        // replaced through toPureBlack.
                        composer.startReplaceGroup(1578512099);
                        colorScheme = toPureBlack(ColorResources.darkScheme(
                                (Context) composer.consume(CompositionLocals.localSecond)));
                        composer.endReplaceGroup();
                        break resolve;
                    }
                }
                // Reached only when system colors are off. scheme is non-null here, because every
                // branch of the switch assigns it whenever useSeedColor is true.
                if (useSeedColor) {
                    if (!darkTheme) {
                        // The group is empty because schemeColors makes no composable calls; the
                        // key still records which branch ran.
                        composer.startReplaceGroup(1578514542);
                        composer.endReplaceGroup();
                        // false matches the darkTheme value the scheme was built with on this
                        // path.
                        colorScheme = schemeColors(scheme, false);
                        break resolve;
                    }
                    if (!pureBlack) {
                        composer.startReplaceGroup(1578517325);
                        composer.endReplaceGroup();
                        // true matches the darkTheme value the scheme was built with on this path.
                        colorScheme = schemeColors(scheme, true);
                        break resolve;
                    }
                    if (pureBlack) {
                        composer.startReplaceGroup(1578521891);
                        composer.endReplaceGroup();
                        colorScheme = toPureBlack(schemeColors(scheme, true));
                        break resolve;
                    }
                }
                // Defaults: reached for color source 0, any unknown source, or source 1 below API
                // 31.
                if (darkTheme) {
                    colorScheme = DynamicColorSchemes.DEFAULT_DARK_SCHEME;
                    if (pureBlack) {
                        composer.startReplaceGroup(1578524835);
                        composer.endReplaceGroup();
                        colorScheme = toPureBlack(colorScheme);
                    } else if (!pureBlack) {
                        composer.startReplaceGroup(1578527279);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1578528272);
                        composer.endReplaceGroup();
                        colorScheme = DynamicColorSchemes.DEFAULT_LIGHT_SCHEME;
                    }
                } else {
                    // Light default; pureBlack has no effect here.
                    composer.startReplaceGroup(1578528272);
                    composer.endReplaceGroup();
                    colorScheme = DynamicColorSchemes.DEFAULT_LIGHT_SCHEME;
                }
            }
            // Typography is rebuilt only when the chosen font changes.
            boolean fontChanged = composer.changed(font.ordinal());
            // Holds the Typography built on an earlier composition, or Empty on the first one.
            // changed() and rememberedValue() must keep this order so their slots line up across
            // compositions.
            Object typography = composer.rememberedValue();
            if (fontChanged || typography == Composer.Companion.getEmpty()) {
                String fontName = font.fontName;
                FontFamily fontFamily;
                // A null font name means the stock typography is used unchanged and no FontFamily
                // is built.
                if (fontName == null) {
                    fontFamily = null;
                } else {
                    // Five weights, including bold, which the default family above does not have.
                    Font[] styles = new Font[5];
                    FontName name = new FontName(fontName, (byte) 14);
                    FontWeight normal = TypeStyleKey.NORMAL;
                    FontProvider provider = DynamicColorSchemes.FONT_PROVIDER;
                    styles[0] = TypeStyleFactory.create(name, provider, normal);
                    styles[1] = TypeStyleFactory.create(name, provider, TypeStyleKey.MEDIUM);
                    styles[2] = TypeStyleFactory.create(name, provider, TypeStyleKey.SEMI_BOLD);
                    styles[3] = TypeStyleFactory.create(name, provider, TypeStyleKey.BOLD);
                    styles[4] = TypeStyleFactory.create(name, provider, TypeStyleKey.EXTRA_BOLD);
                    fontFamily = FontFamilyKt.FontFamily(Arrays.asList(styles));
                }
                // Every regular style below is copied from these defaults with only the font
                // family changed.
                Typography defaults = ThemeAdapters.defaultTypography();
                if (fontFamily == null) {
                    typography = defaults;
                } else {
                    // In each copy only the fontFamily argument carries a value; the other
                    // arguments and the final int are the same in all fifteen calls and are passed
                    // as is.
                    TextStyle displayLarge = TextStyleSpec.copy(defaults.getDisplayLarge(), 0L, 0L, null, fontFamily,
                            0L, 0, 0L, null, 16777183);
                    TextStyle displayMedium = TextStyleSpec.copy(defaults.getDisplayMedium(), 0L, 0L, null, fontFamily,
                            0L, 0, 0L, null, 16777183);
                    TextStyle displaySmall = TextStyleSpec.copy(defaults.getDisplaySmall(), 0L, 0L, null, fontFamily,
                            0L, 0, 0L, null, 16777183);
                    TextStyle headlineLarge = TextStyleSpec.copy(defaults.getHeadlineLarge(), 0L, 0L, null, fontFamily,
                            0L, 0, 0L, null, 16777183);
                    TextStyle headlineMedium = TextStyleSpec.copy(defaults.getHeadlineMedium(), 0L, 0L, null,
                            fontFamily, 0L, 0, 0L, null, 16777183);
                    TextStyle headlineSmall = TextStyleSpec.copy(defaults.getHeadlineSmall(), 0L, 0L, null, fontFamily,
                            0L, 0, 0L, null, 16777183);
                    TextStyle titleLarge = TextStyleSpec.copy(defaults.getTitleLarge(), 0L, 0L, null, fontFamily, 0L,
                            0, 0L, null, 16777183);
                    TextStyle titleMedium = TextStyleSpec.copy(defaults.getTitleMedium(), 0L, 0L, null, fontFamily, 0L,
                            0, 0L, null, 16777183);
                    TextStyle titleSmall = TextStyleSpec.copy(defaults.getTitleSmall(), 0L, 0L, null, fontFamily, 0L,
                            0, 0L, null, 16777183);
                    TextStyle bodyLarge = TextStyleSpec.copy(defaults.getBodyLarge(), 0L, 0L, null, fontFamily, 0L, 0,
                            0L, null, 16777183);
                    TextStyle bodyMedium = TextStyleSpec.copy(defaults.getBodyMedium(), 0L, 0L, null, fontFamily, 0L,
                            0, 0L, null, 16777183);
                    TextStyle bodySmall = TextStyleSpec.copy(defaults.getBodySmall(), 0L, 0L, null, fontFamily, 0L, 0,
                            0L, null, 16777183);
                    TextStyle labelLarge = TextStyleSpec.copy(defaults.getLabelLarge(), 0L, 0L, null, fontFamily, 0L,
                            0, 0L, null, 16777183);
                    TextStyle labelMedium = TextStyleSpec.copy(defaults.getLabelMedium(), 0L, 0L, null, fontFamily, 0L,
                            0, 0L, null, 16777183);
                    TextStyle labelSmall = TextStyleSpec.copy(defaults.getLabelSmall(), 0L, 0L, null, fontFamily, 0L,
                            0, 0L, null, 16777183);
                    // The fifteen emphasized styles are taken from the defaults unchanged, so they
                    // keep the stock font family rather than the chosen one.
                    TextStyle displayLargeEmphasized = defaults.getDisplayLargeEmphasized$material3();
                    TextStyle displayMediumEmphasized = defaults.getDisplayMediumEmphasized$material3();
                    TextStyle displaySmallEmphasized = defaults.getDisplaySmallEmphasized$material3();
                    TextStyle headlineLargeEmphasized = defaults.getHeadlineLargeEmphasized$material3();
                    TextStyle headlineMediumEmphasized = defaults.getHeadlineMediumEmphasized$material3();
                    TextStyle headlineSmallEmphasized = defaults.getHeadlineSmallEmphasized$material3();
                    TextStyle titleLargeEmphasized = defaults.getTitleLargeEmphasized$material3();
                    TextStyle titleMediumEmphasized = defaults.getTitleMediumEmphasized$material3();
                    TextStyle titleSmallEmphasized = defaults.getTitleSmallEmphasized$material3();
                    TextStyle bodyLargeEmphasized = defaults.getBodyLargeEmphasized$material3();
                    TextStyle bodyMediumEmphasized = defaults.getBodyMediumEmphasized$material3();
                    TextStyle bodySmallEmphasized = defaults.getBodySmallEmphasized$material3();
                    TextStyle labelLargeEmphasized = defaults.getLabelLargeEmphasized$material3();
                    TextStyle labelMediumEmphasized = defaults.getLabelMediumEmphasized$material3();
                    TextStyle labelSmallEmphasized = defaults.getLabelSmallEmphasized$material3();
                    // Constructor order: the fifteen regular styles, then the fifteen emphasized
                    // ones. Each group runs display, headline, title, body, label, from large to
                    // small.
                    typography = new Typography(displayLarge, displayMedium, displaySmall, headlineLarge,
                            headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium,
                            bodySmall, labelLarge, labelMedium, labelSmall, displayLargeEmphasized,
                            displayMediumEmphasized, displaySmallEmphasized, headlineLargeEmphasized,
                            headlineMediumEmphasized, headlineSmallEmphasized, titleLargeEmphasized,
                            titleMediumEmphasized, titleSmallEmphasized, bodyLargeEmphasized, bodyMediumEmphasized,
                            bodySmallEmphasized, labelLargeEmphasized, labelMediumEmphasized, labelSmallEmphasized);
                }
                // Stored in the slot read above, so the next composition reuses it unless the font
                // ordinal changes.
                composer.updateRememberedValue(typography);
            }
            // Hands the resolved scheme and typography to MaterialTheme. The content lambda is
            // remembered under a fixed key and captures the flags, the color scheme, the seed
            // scheme and the caller's content for DynamicThemeContent.
            MaterialThemeKt.MaterialTheme(colorScheme, null, (Typography) typography,
                    (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1016228747, true, new DynamicThemeContent(darkTheme,
                            useSystemColors, useSeedColor, pureBlack, colorScheme, scheme, content), composer, 54),
                    composer, 3072, 2);
        } else {
            // Skipped path: nothing is recomposed, but the restart group still closes below.
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when this group cannot be invalidated. Otherwise the
        // recorded lambda re-invokes this function with the same darkTheme, content and changed
        // bits.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ThemeUpdateLambda(darkTheme, content, changed, (byte) 4));
        }
    }

    /**
     * Reads one tone of the scheme's primary palette as an ARGB int and shifts it into the upper
     * 32 bits of a color long. Example: tone 50 gives the primary at mid tone.
     */
    public static final long primaryToneColor(DynamicScheme scheme, int tone) {
        return (long) scheme.primaryPalette.tone(tone) << 32;
    }

    /**
     * Derives the extra colors from a plain ColorScheme. Primary and on-surface-variant palettes
     * are rebuilt from the HCT hue and chroma of those roles. brandPrimary always takes the
     * light-theme tone from primaryTone, whatever the scheme.
     */
    public static final ExtendedColors extendedColors(ColorScheme scheme, Context context) {
        ColorSchemeRoles colorScheme = new ColorSchemeRoles(scheme);
        long brandPrimary = (long) primaryTone(context, true).primary << 32;
        long primary = colorScheme.primary;
        int primaryArgb = ColorSchemeFactory.toArgb(primary);
        Hct primaryHct = Hct.fromInt(primaryArgb);
        TonalPalette primaryPalette = TonalPalette.fromHueAndChroma(primaryHct.getHue(), primaryHct.getChroma());
        int onSurfaceArgb = ColorSchemeFactory.toArgb(colorScheme.onSurface);
        Hct onSurfaceHct = Hct.fromInt(onSurfaceArgb);
        TonalPalette.fromHueAndChroma(onSurfaceHct.getHue(), onSurfaceHct.getChroma());
        int onSurfaceVariantArgb = ColorSchemeFactory.toArgb(colorScheme.onSurfaceVariant);
        Hct onSurfaceVariantHct = Hct.fromInt(onSurfaceVariantArgb);
        TonalPalette variantPalette = TonalPalette.fromHueAndChroma(onSurfaceVariantHct.getHue(), onSurfaceVariantHct.getChroma());
        long onSurface;
        ExtendedColors colors;
        // Slots mix scheme roles, fixed color longs passed as is, primary palette tones 50, 70,
        // 20, 80 and 30, and variant tones 30 and 50. One fixed int is harmonized toward the
        // primary hue by Blend.harmonize, and onSurface fills the 1st, 10th and 13th slots.
        colors = new ExtendedColors(colorScheme.onSurface, brandPrimary, (long) primaryPalette.tone(50) << 32,
                (long) primaryPalette.tone(70) << 32, colorScheme.surfaceVariant, -47473261365166080L,
                (long) Blend.harmonize(-10046721, ColorSchemeFactory.toArgb(primary)) << 32,
                (long) primaryPalette.tone(50) << 32, (long) primaryPalette.tone(70) << 32,
                onSurface = colorScheme.onSurface, colorScheme.surfaceBright, -38993660188033024L, onSurface,
                colorScheme.surfaceContainerHighest, (long) variantPalette.tone(30) << 32,
                (long) variantPalette.tone(50) << 32, -49760000737804288L, -5948362201235456L,
                -71967262285758464L, -20562237533978624L, (long) primaryPalette.tone(20) << 32,
                (long) primaryPalette.tone(80) << 32, (long) primaryPalette.tone(30) << 32);
        return colors;
    }

    /**
     * Same slot layout as extendedColors, but the tones come from the DynamicScheme's own primary
     * and neutral-variant palettes, and brandPrimary is supplied by the caller. The last three
     * slots use primary tones 10, 60 and 30 instead of 20, 80 and 30.
     */
    public static final ExtendedColors schemeExtendedColors(DynamicScheme scheme, ColorScheme roles,
            long brandPrimary) {
        ColorSchemeRoles colorScheme = new ColorSchemeRoles(roles);
        TonalPalette neutralVariant;
        long onSurface;
        return new ExtendedColors(colorScheme.onSurface, brandPrimary, primaryToneColor(scheme, 50),
                primaryToneColor(scheme, 70), colorScheme.surfaceVariant, -47473261365166080L,
                (long) Blend.harmonize(-10046721, ColorSchemeFactory.toArgb(colorScheme.primary)) << 32,
                primaryToneColor(scheme, 50), primaryToneColor(scheme, 70), onSurface = colorScheme.onSurface,
                colorScheme.surfaceBright, -38993660188033024L, onSurface, colorScheme.surfaceContainerHighest,
                (long) (neutralVariant = scheme.neutralVariantPalette).tone(30) << 32,
                (long) neutralVariant.tone(50) << 32, -49760000737804288L, -5948362201235456L,
                -71967262285758464L, -20562237533978624L, primaryToneColor(scheme, 10), primaryToneColor(scheme, 60),
                primaryToneColor(scheme, 30));
    }

    /**
     * Returns the nearest provided LOCAL_THEME_EXTRAS value, or the factory default when none is
     * provided; it must run during composition with the active composer.
     */
    public static final ExtendedColors currentThemeExtras(Composer composer) {
        return (ExtendedColors) composer.consume(LOCAL_THEME_EXTRAS);
    }

    /** Returns a copy of the scheme with a black background and surface. */
    public static final ColorScheme toPureBlack(ColorScheme scheme) {
        // ColorSchemeRoles exposes each role of the scheme as a color long so the roles can be
        // passed back one by one.
        ColorSchemeRoles colorScheme = new ColorSchemeRoles(scheme);
        long primary = colorScheme.primary;
        long onPrimary = colorScheme.onPrimary;
        long primaryContainer = colorScheme.primaryContainer;
        long onPrimaryContainer = colorScheme.onPrimaryContainer;
        long inversePrimary = colorScheme.inversePrimary;
        long secondary = colorScheme.secondary;
        long onSecondary = colorScheme.onSecondary;
        long secondaryContainer = colorScheme.secondaryContainer;
        long onSecondaryContainer = colorScheme.onSecondaryContainer;
        long tertiary = colorScheme.tertiary;
        long onTertiary = colorScheme.onTertiary;
        long tertiaryContainer = colorScheme.tertiaryContainer;
        long onTertiaryContainer = colorScheme.onTertiaryContainer;
        long onBackground = colorScheme.onBackground;
        long onSurface = colorScheme.onSurface;
        long surfaceVariant = colorScheme.surfaceVariant;
        long onSurfaceVariant = colorScheme.onSurfaceVariant;
        long surfaceTint = colorScheme.surfaceTint;
        long inverseSurface = colorScheme.inverseSurface;
        long inverseOnSurface = colorScheme.inverseOnSurface;
        long error = colorScheme.error;
        long onError = colorScheme.onError;
        long errorContainer = colorScheme.errorContainer;
        long onErrorContainer = colorScheme.onErrorContainer;
        long outline = colorScheme.outline;
        long outlineVariant = colorScheme.outlineVariant;
        long scrim = colorScheme.scrim;
        long surfaceBright = colorScheme.surfaceBright;
        long surfaceContainer = colorScheme.surfaceContainer;
        long surfaceContainerHigh = colorScheme.surfaceContainerHigh;
        long surfaceContainerHighest = colorScheme.surfaceContainerHighest;
        long surfaceContainerLow = colorScheme.surfaceContainerLow;
        long surfaceContainerLowest = colorScheme.surfaceContainerLowest;
        long surfaceDim = colorScheme.surfaceDim;
        long primaryFixed = colorScheme.primaryFixed;
        long primaryFixedDim = colorScheme.primaryFixedDim;
        long onPrimaryFixed = colorScheme.onPrimaryFixed;
        long onPrimaryFixedVariant = colorScheme.onPrimaryFixedVariant;
        long secondaryFixed = colorScheme.secondaryFixed;
        long secondaryFixedDim = colorScheme.secondaryFixedDim;
        long onSecondaryFixed = colorScheme.onSecondaryFixed;
        long onSecondaryFixedVariant = colorScheme.onSecondaryFixedVariant;
        long tertiaryFixed = colorScheme.tertiaryFixed;
        long tertiaryFixedDim = colorScheme.tertiaryFixedDim;
        long onTertiaryFixed = colorScheme.onTertiaryFixed;
        long onTertiaryFixedVariant = colorScheme.onTertiaryFixedVariant;
        // Every role is copied through except the 14th (background) and 16th (surface) slots,
        // which get the constant. Container, bright and dim surfaces keep their original colors,
        // and the two trailing ints are 0.
        return ColorSchemeFactory.light(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary,
                onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer,
                onTertiaryContainer, -72057594037927936L, onBackground, -72057594037927936L, onSurface,
                surfaceVariant, onSurfaceVariant, surfaceTint, inverseSurface, inverseOnSurface, error, onError,
                errorContainer, onErrorContainer, outline, outlineVariant, scrim, surfaceBright, surfaceContainer,
                surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, surfaceDim,
                primaryFixed, primaryFixedDim, onPrimaryFixed, onPrimaryFixedVariant, secondaryFixed,
                secondaryFixedDim, onSecondaryFixed, onSecondaryFixedVariant, tertiaryFixed, tertiaryFixedDim,
                onTertiaryFixed, onTertiaryFixedVariant, 0, 0);
    }

    /**
     * Harmonizes the brand color resource toward the theme's colorPrimary and returns one tone of
     * the result: 40 when lightTheme is true, 80 otherwise.
     */
    public static final PrimaryColorTones primaryTone(Context context, boolean lightTheme) {
        int brandColor = context.getColor(R.color.green);
        // resolveTypedValueOrThrow throws when the context's theme does not resolve colorPrimary,
        // so this needs a themed context.
        TypedValue value = MaterialAttributes.resolveTypedValueOrThrow(context,
                com.google.android.material.R.attr.colorPrimary, MaterialColorTools.class.getCanonicalName());
        int resourceId = value.resourceId;
        // A non-zero resourceId means the attribute points at a color resource, which is read
        // through getColor; otherwise the attribute's inline data is the ARGB value.
        int harmonized = Blend.harmonize(brandColor, resourceId != 0 ? context.getColor(resourceId) : value.data);
        if (lightTheme) {
            int primary = MaterialColorTools.toneColor(harmonized, 40);
            MaterialColorTools.toneColor(harmonized, 100);
            MaterialColorTools.toneColor(harmonized, 90);
            MaterialColorTools.toneColor(harmonized, 10);
            return new PrimaryColorTones(primary);
        }
        int primary = MaterialColorTools.toneColor(harmonized, 80);
        MaterialColorTools.toneColor(harmonized, 20);
        MaterialColorTools.toneColor(harmonized, 30);
        MaterialColorTools.toneColor(harmonized, 90);
        return new PrimaryColorTones(primary);
    }

    /**
     * Resolves every role from the DynamicScheme through MaterialDynamicColors and shifts each
     * ARGB int into a color long. The tones depend on the scheme itself, while dark only chooses
     * ColorSchemeFactory.dark or light. Callers here pass the same darkness the scheme was built
     * with, and the twelve fixed-role slots get 0L.
     */
    public static final ColorScheme schemeColors(DynamicScheme scheme, boolean dark) {
        if (dark) {
            // A fresh MaterialDynamicColors instance is created for each role, and getArgb
            // computes the color from the scheme every time.
            long primary = (long) new MaterialDynamicColors().primary().getArgb(scheme) << 32;
            long onPrimary = (long) new MaterialDynamicColors().onPrimary().getArgb(scheme) << 32;
            long primaryContainer = (long) new MaterialDynamicColors().primaryContainer().getArgb(scheme) << 32;
            long onPrimaryContainer = (long) new MaterialDynamicColors().onPrimaryContainer().getArgb(scheme) << 32;
            long inversePrimary = (long) new MaterialDynamicColors().inversePrimary().getArgb(scheme) << 32;
            long secondary = (long) new MaterialDynamicColors().secondary().getArgb(scheme) << 32;
            long onSecondary = (long) new MaterialDynamicColors().onSecondary().getArgb(scheme) << 32;
            long secondaryContainer = (long) new MaterialDynamicColors().secondaryContainer().getArgb(scheme) << 32;
            long onSecondaryContainer = (long) new MaterialDynamicColors().onSecondaryContainer().getArgb(scheme)
                    << 32;
            long tertiary = (long) new MaterialDynamicColors().tertiary().getArgb(scheme) << 32;
            long onTertiary = (long) new MaterialDynamicColors().onTertiary().getArgb(scheme) << 32;
            long tertiaryContainer = (long) new MaterialDynamicColors().tertiaryContainer().getArgb(scheme) << 32;
            long onTertiaryContainer = (long) new MaterialDynamicColors().onTertiaryContainer().getArgb(scheme)
                    << 32;
            long background = (long) new MaterialDynamicColors().background().getArgb(scheme) << 32;
            long onBackground = (long) new MaterialDynamicColors().onBackground().getArgb(scheme) << 32;
            long surface = (long) new MaterialDynamicColors().surface().getArgb(scheme) << 32;
            long onSurface = (long) new MaterialDynamicColors().onSurface().getArgb(scheme) << 32;
            long surfaceVariant = (long) new MaterialDynamicColors().surfaceVariant().getArgb(scheme) << 32;
            long onSurfaceVariant = (long) new MaterialDynamicColors().onSurfaceVariant().getArgb(scheme) << 32;
            long surfaceTint = (long) new MaterialDynamicColors().surfaceTint().getArgb(scheme) << 32;
            long inverseSurface = (long) new MaterialDynamicColors().inverseSurface().getArgb(scheme) << 32;
            long inverseOnSurface = (long) new MaterialDynamicColors().inverseOnSurface().getArgb(scheme) << 32;
            long error = (long) new MaterialDynamicColors().error().getArgb(scheme) << 32;
            long onError = (long) new MaterialDynamicColors().onError().getArgb(scheme) << 32;
            long errorContainer = (long) new MaterialDynamicColors().errorContainer().getArgb(scheme) << 32;
            long onErrorContainer = (long) new MaterialDynamicColors().onErrorContainer().getArgb(scheme) << 32;
            long outline = (long) new MaterialDynamicColors().outline().getArgb(scheme) << 32;
            long outlineVariant = (long) new MaterialDynamicColors().outlineVariant().getArgb(scheme) << 32;
            long scrim = (long) new MaterialDynamicColors().scrim().getArgb(scheme) << 32;
            long surfaceBright = (long) new MaterialDynamicColors().surfaceBright().getArgb(scheme) << 32;
            long surfaceDim = (long) new MaterialDynamicColors().surfaceDim().getArgb(scheme) << 32;
            return ColorSchemeFactory.dark(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary,
                    secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary,
                    tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface,
                    surfaceVariant, onSurfaceVariant, surfaceTint, inverseSurface, inverseOnSurface, error, onError,
                    errorContainer, onErrorContainer, outline, outlineVariant, scrim, surfaceBright,
                    (long) new MaterialDynamicColors().surfaceContainer().getArgb(scheme) << 32,
                    (long) new MaterialDynamicColors().surfaceContainerHigh().getArgb(scheme) << 32,
                    (long) new MaterialDynamicColors().surfaceContainerHighest().getArgb(scheme) << 32,
                    (long) new MaterialDynamicColors().surfaceContainerLow().getArgb(scheme) << 32,
                    (long) new MaterialDynamicColors().surfaceContainerLowest().getArgb(scheme) << 32, surfaceDim, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 65520);
        }
        // Light path: the same roles in the same order as the dark path, passed to
        // ColorSchemeFactory.light.
        long primary = (long) new MaterialDynamicColors().primary().getArgb(scheme) << 32;
        long onPrimary = (long) new MaterialDynamicColors().onPrimary().getArgb(scheme) << 32;
        long primaryContainer = (long) new MaterialDynamicColors().primaryContainer().getArgb(scheme) << 32;
        long onPrimaryContainer = (long) new MaterialDynamicColors().onPrimaryContainer().getArgb(scheme) << 32;
        long inversePrimary = (long) new MaterialDynamicColors().inversePrimary().getArgb(scheme) << 32;
        long secondary = (long) new MaterialDynamicColors().secondary().getArgb(scheme) << 32;
        long onSecondary = (long) new MaterialDynamicColors().onSecondary().getArgb(scheme) << 32;
        long secondaryContainer = (long) new MaterialDynamicColors().secondaryContainer().getArgb(scheme) << 32;
        long onSecondaryContainer = (long) new MaterialDynamicColors().onSecondaryContainer().getArgb(scheme) << 32;
        long tertiary = (long) new MaterialDynamicColors().tertiary().getArgb(scheme) << 32;
        long onTertiary = (long) new MaterialDynamicColors().onTertiary().getArgb(scheme) << 32;
        long tertiaryContainer = (long) new MaterialDynamicColors().tertiaryContainer().getArgb(scheme) << 32;
        long onTertiaryContainer = (long) new MaterialDynamicColors().onTertiaryContainer().getArgb(scheme) << 32;
        long background = (long) new MaterialDynamicColors().background().getArgb(scheme) << 32;
        long onBackground = (long) new MaterialDynamicColors().onBackground().getArgb(scheme) << 32;
        long surface = (long) new MaterialDynamicColors().surface().getArgb(scheme) << 32;
        long onSurface = (long) new MaterialDynamicColors().onSurface().getArgb(scheme) << 32;
        long surfaceVariant = (long) new MaterialDynamicColors().surfaceVariant().getArgb(scheme) << 32;
        long onSurfaceVariant = (long) new MaterialDynamicColors().onSurfaceVariant().getArgb(scheme) << 32;
        long surfaceTint = (long) new MaterialDynamicColors().surfaceTint().getArgb(scheme) << 32;
        long inverseSurface = (long) new MaterialDynamicColors().inverseSurface().getArgb(scheme) << 32;
        long inverseOnSurface = (long) new MaterialDynamicColors().inverseOnSurface().getArgb(scheme) << 32;
        long error = (long) new MaterialDynamicColors().error().getArgb(scheme) << 32;
        long onError = (long) new MaterialDynamicColors().onError().getArgb(scheme) << 32;
        long errorContainer = (long) new MaterialDynamicColors().errorContainer().getArgb(scheme) << 32;
        long onErrorContainer = (long) new MaterialDynamicColors().onErrorContainer().getArgb(scheme) << 32;
        long outline = (long) new MaterialDynamicColors().outline().getArgb(scheme) << 32;
        long outlineVariant = (long) new MaterialDynamicColors().outlineVariant().getArgb(scheme) << 32;
        long scrim = (long) new MaterialDynamicColors().scrim().getArgb(scheme) << 32;
        long surfaceBright = (long) new MaterialDynamicColors().surfaceBright().getArgb(scheme) << 32;
        long surfaceDim = (long) new MaterialDynamicColors().surfaceDim().getArgb(scheme) << 32;
        return ColorSchemeFactory.light(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary,
                secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary,
                tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant,
                onSurfaceVariant, surfaceTint, inverseSurface, inverseOnSurface, error, onError, errorContainer,
                onErrorContainer, outline, outlineVariant, scrim, surfaceBright,
                (long) new MaterialDynamicColors().surfaceContainer().getArgb(scheme) << 32,
                (long) new MaterialDynamicColors().surfaceContainerHigh().getArgb(scheme) << 32,
                (long) new MaterialDynamicColors().surfaceContainerHighest().getArgb(scheme) << 32,
                (long) new MaterialDynamicColors().surfaceContainerLow().getArgb(scheme) << 32,
                (long) new MaterialDynamicColors().surfaceContainerLowest().getArgb(scheme) << 32, surfaceDim, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 65520);
    }
}
