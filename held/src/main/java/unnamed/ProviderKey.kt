/*
 * Modifier element that carries a source, target, cache mode and enabled flag into a
 * ByteStateOwner node. create builds a node from them, and update copies them onto an existing
 * node. Source and target are reassigned without invalidating the node. A cache mode that differs
 * by identity invalidates it, and a changed enabled flag resets the node's state before
 * invalidating.
 */
package unnamed

private class ProviderKey(
    val source: ProviderSource,
    val target: ProviderTarget,
    val cacheMode: CacheMode,
    val enabled: Boolean,
) : ModifierElementBase<ByteStateOwner>() {
    override fun create(): ByteStateOwner =
        ByteStateOwner(source, target, cacheMode, enabled)

    override fun update(node: ByteStateOwner) {
        node.source = source
        node.target = target
        if (node.cacheMode !== cacheMode) {
            node.cacheMode = cacheMode
            IndexListener.invalidateNode(node)
        }
        if (node.enabled == enabled) return
        node.enabled = enabled
        node.resetState()
        IndexListener.invalidateNode(node)
    }

    /**
     * Source and cacheMode compare by identity and target by equals, matching the identity test
     * update uses for cacheMode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProviderKey) return false
        return source === other.source &&
            target == other.target &&
            cacheMode === other.cacheMode &&
            enabled == other.enabled
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + target.hashCode()
        result = 31 * result + cacheMode.hashCode()
        result = 31 * result + enabled.hashCode()
        // Hash of a fixed false flag.
        result = 31 * result + 1237
        return result
    }
}
