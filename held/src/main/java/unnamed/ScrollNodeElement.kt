/*
 * Wraps a callback as a FlowEventHandler node, and update swaps it into the existing node;
 * equality is by callback identity, so a new lambda instance counts as a change.
 */
package unnamed

/** Modifier element that creates a [FlowEventHandler] holding [scope]. */
internal class ScrollNodeElement(val scope: (Any?) -> Unit) : ModifierElementBase() {
    override fun create(): NodeElement = FlowEventHandler().also { it.callback = scope }

    override fun update(element: NodeElement) {
        (element as FlowEventHandler).callback = scope
    }

    override fun equals(other: Any?): Boolean = this === other || (other is ScrollNodeElement && scope === other.scope)

    override fun hashCode(): Int = scope.hashCode()
}
