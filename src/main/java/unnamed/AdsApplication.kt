package unnamed

/**
 * The application that owns the ads SDK initialisation; AdManager asks it whether ads can load yet.
 */
interface AdsApplication {
    val mAdInitializer: AdInitializer
}
