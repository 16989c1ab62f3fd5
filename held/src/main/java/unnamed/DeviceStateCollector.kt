package unnamed

/** Scrolls [sink] to the ordinal of the value held in [source]; [kind] picks the value's type. */
class DeviceStateCollector(val sink: PageScroller, val source: MutableValue, val kind: Byte) {
    suspend operator fun invoke(scope: Any?) {
        // Kind 0 expects a PrimaryMode in source and any other kind a SecondaryMode. The enum
        // ordinal is used as the page index.
        when (kind.toInt()) {
            0 -> {
                val ordinal = (source.value as PrimaryMode).ordinal
                scrollToPage(sink, ordinal)
            }
            else -> {
                val ordinal = (source.value as SecondaryMode).ordinal
                scrollToPage(sink, ordinal)
            }
        }
    }
}
