/*
 * Stateless modifier element, equal only to itself, whose nodes are fresh SingletonNode instances
 * needing no update.
 */
package unnamed

internal object SingletonStateFactory : ModifierElement() {
    override fun equals(other: Any?): Boolean = other === this

    override fun create(): ModifierNode = SingletonNode()

    override fun update(node: ModifierNode) {
    }

    override fun hashCode(): Int = -659549572
}
