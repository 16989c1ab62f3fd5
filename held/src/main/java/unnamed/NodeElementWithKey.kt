/*
 * Describes an OrientedSizeModifier node: create builds a new one, and update writes owner and
 * handler onto an existing node rather than replacing it.
 */
package unnamed

/** Modifier element that creates an [OrientedSizeModifier]; equality and hash ignore [handler]. */
internal class NodeElementWithKey(val owner: NodeOrientation, val handler: BinaryFunction, val key: Any) : ModifierElementBase() {

    override fun create(): ItemHolder = OrientedSizeModifier().also { it.orientation = owner; it.content = handler }

    override fun update(element: ItemHolder) {
        val node = element as OrientedSizeModifier
        node.orientation = owner
        node.content = handler
    }

    /**
     * Owner is compared by identity and key by equals, so a new handler alone never makes two
     * elements unequal.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other != null && other::class == NodeElementWithKey::class && owner === (other as NodeElementWithKey).owner && key == other.key)

    /**
     * Hashes the same two fields that equals compares, so equal elements hash alike.
     */
    override fun hashCode(): Int = (owner.hashCode() * 31 + false.hashCode()) * 31 + key.hashCode()
}
