package unnamed

/** A length in dp, as the screens keep it in their state flows. */
data class DpValue(@JvmField val value: Float)
