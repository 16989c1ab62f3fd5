/*
 * Wraps a callback as a TriggerNode: create sets it on a new node, update replaces it on an
 * existing one, and equality compares the callback by identity.
 */
package unnamed

/** Modifier element that creates a [TriggerNode] holding [node]. */
internal class TriggerNodeElement(val node: (Any?) -> Unit) : ModifierElementBase() {
    override fun create(): NodeElement = TriggerNode().also { it.node = node }

    override fun update(element: NodeElement) {
        (element as TriggerNode).node = node
    }

    override fun equals(other: Any?): Boolean = this === other || (other is TriggerNodeElement && node === other.node)

    override fun hashCode(): Int = node.hashCode()
}
