/*
 * A Function whose kind byte picks one mapping. It can resolve a feed link's href or load a
 * profiling file as an Optional. For most kinds it reads a ColorScheme and returns either one of
 * its tonal palettes or a tone that depends on dark mode, variant and fidelity. Several kinds
 * share a branch, and any kind without a case returns the neutral variant palette.
 */
package unnamed;

import android.util.JsonReader;
import android.util.Log;

import com.rometools.rome.feed.atom.Link;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Optional;
import java.util.function.Function;

public final class ResultMapper implements Function {
	public final byte kind;

	public ResultMapper(byte byte1) {
		this.kind = byte1;
	}

	public ResultMapper(SchemeColors colors, byte byte1) {
		this.kind = byte1;
	}

	@Override
	public final Object apply(final Object o) {
		switch (kind) {
			case 0: {
				return ((Link)o).getHrefResolved();
			}
			case 1: {
				final File file = (File)o;
				Optional<ProfilingInfo> optional;
				try {
					// Read failures and parse failures both end as Optional.empty with a warning.
					// The parser's IllegalStateException is rethrown as an IOException so that one
					// catch handles both.
					final String contents = ProfilingStore.readFile(file);
					final ProfilingInfo info;
					try (JsonReader jsonReader = new JsonReader(new StringReader(contents))) {
						info = ProfilingParser.parse(jsonReader);
					}
					catch (final IllegalStateException ex) {
						throw new IOException(ex);
					}
					optional = Optional.of(info);
				}
				catch (final IOException ex2) {
					Log.w("FirebaseCrashlytics", "Unable to read the Profiling Manager file ", (Throwable)ex2);
					optional = Optional.empty();
				}
				return optional;
			}
			case 2:
			case 3: {
				return ((ColorScheme)o).neutralPalette;
			}
			case 4: {
				return ((ColorScheme)o).isDark ? ToneCurves.evaluate(10.0, 11.0, 0.0) : ToneCurves.evaluate(96.0, 96.0, 0.0);
			}
			case 6: {
				final ColorScheme scheme = (ColorScheme)o;
				final boolean dark = scheme.isDark;
				double tone = dark ? 30.0 : 90.0;
				final double result;
				// Variant 1 uses fixed tones: 30 in dark, 85 in light. Non-fidelity schemes keep
				// the start tone: 30 in dark, 90 in light.
				if (scheme.variant == 1) {
					result = dark ? 30.0 : 85.0;
				}
				else if (!SchemeColors.isFidelity(scheme)) {
					result = tone;
				}
				else {
					final Palette palette = scheme.primaryPalette;
					final double hue = palette.hue;
					final double chroma = palette.chroma;
					final boolean stepUp = scheme.isDark;
					HctColor closest = HctColor.from(hue, chroma, tone);
					double chromaPeak = closest.chroma;
					// The search runs only when the start tone cannot reach the primary palette's
					// chroma. The tone climbs from 30 in dark schemes and falls from 90 in light
					// ones.
					if (chromaPeak < chroma) {
						// Shift the tone step by step while the reachable chroma still grows toward the target.
						while (closest.chroma < chroma) {
							tone += stepUp ? 1.0 : -1.0;
							final HctColor candidate = HctColor.from(hue, chroma, tone);
							final double candidateChroma = candidate.chroma;
							// Stops as soon as a candidate's chroma drops below the best seen so
							// far or comes within 0.4 of the target.
							if (chromaPeak > candidateChroma || Math.abs(candidateChroma - chroma) < 0.4) {
								break;
							}
							if (Math.abs(candidate.chroma - chroma) < Math.abs(closest.chroma - chroma)) {
								closest = candidate;
							}
							chromaPeak = Math.max(chromaPeak, candidate.chroma);
						}
					}
					// Returns the last tone tried, including the step that broke the loop, not the
					// tone of closest.
					result = tone;
				}
				return result;
			}
			case 5: {
				return ((ColorScheme)o).primaryPalette;
			}
			case 7: {
				return ((ColorScheme)o).neutralVariantPalette;
			}
			case 8: {
				final ColorScheme scheme = (ColorScheme)o;
				Double value;
				// Fidelity schemes reuse the source colour's own tone. Other schemes use 85 dark /
				// 25 light for variant 1, and 30 dark / 90 light otherwise.
				if (SchemeColors.isFidelity(scheme)) {
					value = scheme.sourceColor.tone;
				}
				else {
					final int variant = scheme.variant;
					final boolean dark = scheme.isDark;
					double n8;
					if (variant == 1) {
						if (dark) {
							n8 = 85.0;
						}
						else {
							n8 = 25.0;
						}
					}
					else {
						if (dark) {
							n8 = 30.0;
						}
						else {
							n8 = 90.0;
						}
					}
					value = n8;
				}
				return value;
			}
			case 9:
			case 12:
			case 14:
			case 19: {
				return ((ColorScheme)o).neutralPalette;
			}
			case 10:
			case 11: {
				final ColorScheme scheme = (ColorScheme)o;
				double n9;
				if (scheme.isDark) {
					n9 = 6.0;
				}
				else {
					n9 = 98.0;
				}
				return n9;
			}
			case 13: {
				return ((ColorScheme)o).isDark ? ToneCurves.evaluate(17.0, 21.0, 0.0) : ToneCurves.evaluate(92.0, 88.0, 0.0);
			}
			case 15: {
				double n11;
				if (((ColorScheme)o).isDark) {
					n11 = 90.0;
				}
				else {
					n11 = 10.0;
				}
				return n11;
			}
			case 16: {
				final ColorScheme scheme = (ColorScheme)o;
				// Pairs kind 9, the neutral palette, with kind 11, which gives tone 6 in dark and
				// 98 in light, under the name "background".
				return new DynamicColorSpec("background", new ResultMapper((byte)9), new ResultMapper((byte)11), true, null, null, null);
			}
			case 17: {
				return ((ColorScheme)o).tertiaryPalette;
			}
			case 18: {
				double n12;
				if (((ColorScheme)o).isDark) {
					n12 = 30.0;
				}
				else {
					n12 = 80.0;
				}
				return n12;
			}
			case 20: {
				// Only dark schemes evaluate a curve; light schemes return 98 directly.
				return ((ColorScheme)o).isDark ? ToneCurves.evaluate(24.0, 29.0, 0.0) : 98.0;
			}
			case 21: {
				return ((ColorScheme)o).secondaryPalette;
			}
			case 22:
			case 24: {
				return ((ColorScheme)o).neutralVariantPalette;
			}
			case 23: {
				final ColorScheme scheme = (ColorScheme)o;
				Double value2;
				// Monochrome schemes get 10 dark / 90 light; all others get 20 dark / 100 light.
				if (SchemeColors.isMonochrome(scheme)) {
					double n14;
					if (scheme.isDark) {
						n14 = 10.0;
					}
					else {
						n14 = 90.0;
					}
					value2 = n14;
				}
				else {
					double n15;
					if (scheme.isDark) {
						n15 = 20.0;
					}
					else {
						n15 = 100.0;
					}
					value2 = n15;
				}
				return value2;
			}
			case 25: {
				double n16;
				if (((ColorScheme)o).isDark) {
					n16 = 40.0;
				}
				else {
					n16 = 80.0;
				}
				return n16;
			}
			case 26: {
				final ColorScheme scheme = (ColorScheme)o;
				return SchemeColors.defaultColor();
			}
			case 27: {
				return ((ColorScheme)o).errorPalette;
			}
			case 28: {
				double n17;
				if (((ColorScheme)o).isDark) {
					n17 = 20.0;
				}
				else {
					n17 = 100.0;
				}
				return n17;
			}
			// Reached by any kind outside 0–28, including negative values.
			default: {
				return ((ColorScheme)o).neutralVariantPalette;
			}
		}
	}
}
