/*
 * Supplies shared composition defaults and cached indication settings for surfaces. surface first
 * applies a bit mask of default-argument flags. It then returns one of two prebuilt instances when
 * elevation, color and shape all match the defaults, so those calls allocate nothing. Any other
 * elevation, color or shape produces a new IndicationFactory.
 */
package unnamed;

public abstract class SurfaceDefaults {
  public static final ProviderHolder defaultShape;
  public static final StaticProviderHolder defaultTypography;
  public static final IndicationFactory filledSurface;
  public static final IndicationFactory outlinedSurface;

  static {
    ConfigLambdas configLambda = new ConfigLambdas((byte) 4);
    defaultShape = new ProviderHolder(configLambda, (byte) 0);
    FallbackLambdas fallbackLambda = new FallbackLambdas((byte) 7);
    defaultTypography = new StaticProviderHolder(fallbackLambda, (byte) 0);
    ExtendedColorSpace colorSpace = ColorSpaceNames.unspecified;
    filledSurface = new IndicationFactory(true, Float.NaN, TorrentUiUtils.packColorFromSpace(0.0f, 0.0f, 0.0f, 0.0f, colorSpace), null, true);
    outlinedSurface = new IndicationFactory(false, Float.NaN, TorrentUiUtils.packColorFromSpace(0.0f, 0.0f, 0.0f, 0.0f, colorSpace), null, true);
  }

  public static IndicationFactory surface(boolean enabled, float elevation, long color, ColorProducer shape, int bitMask) {
    // Bit 1 forces enabled to true, bit 2 sets elevation to NaN, bit 4 sets the color packed from
    // zeros in the unspecified space, and bit 8 sets a null shape. Example: bitMask 14 with
    // enabled false returns outlinedSurface.
    boolean defaultEnabled = (bitMask & 1) != 0 ? true : enabled;
    float defaultElevation = (bitMask & 2) != 0 ? Float.NaN : elevation;
    long defaultColor = (bitMask & 4) != 0 ? TorrentUiUtils.packColorFromSpace(0.0f, 0.0f, 0.0f, 0.0f, ColorSpaceNames.unspecified) : color;
    ColorProducer resolvedShape = (bitMask & 8) != 0 ? null : shape;
    if (DpComparison.areEqual(defaultElevation, Float.NaN) && ColorEquality.areEqual(defaultColor, TorrentUiUtils.packColorFromSpace(0.0f, 0.0f, 0.0f, 0.0f, ColorSpaceNames.unspecified)) && resolvedShape == null) {
      if (defaultEnabled) {
        return filledSurface;
      }
      return outlinedSurface;
    }
    return new IndicationFactory(defaultEnabled, defaultElevation, defaultColor, resolvedShape, true);
  }
}
