/*
 * Stateless singleton modifier element: each create makes a new DefaultSpecNode, update changes
 * nothing, and equality is identity.
 */
package unnamed

object DefaultSpec : ModifierElementBase<DefaultSpecNode>() {
    override fun create() = DefaultSpecNode()

    override fun update(target: DefaultSpecNode) {
        // nothing to do
    }

    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = 1739042953
}
