package unnamed

/**
 * Build switches. ADS_DISABLED is false: ads load while premium is not unlocked.
 */
object Flags {
    const val ADS_DISABLED = false
}
