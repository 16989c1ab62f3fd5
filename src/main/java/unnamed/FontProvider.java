package unnamed;

/** Where the named fonts come from: here the app's font resources (TypeStyleFactory), no provider app. */
public final class FontProvider {
}
