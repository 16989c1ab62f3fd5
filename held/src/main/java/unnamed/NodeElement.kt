/*
 * Carries owner, scope and policy into a NodeState2 holder. create builds a new holder, and update
 * overwrites the same three fields on an existing one. Elements are equal when owner and scope
 * match by value and policy is the same instance.
 */
package unnamed

class NodeElement(
    val owner: NodeKey,
    val scope: NodeScope,
    val policy: NodePolicy
) : ModifierElementBase() {
    override fun create(): ItemHolder {
        return NodeState2().also { state ->
            state.owner = owner
            state.scope = scope
            state.policy = policy
        }
    }

    override fun update(node: ItemHolder) {
        // The cast throws if the holder is not a NodeState2, so update expects holders made by
        // create.
        val state = node as NodeState2
        state.owner = owner
        state.scope = scope
        state.policy = policy
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other is NodeElement) {
            owner == other.owner &&
                    scope == other.scope &&
                    policy === other.policy
        } else false
    }

    override fun hashCode(): Int {
        var result = owner.hashCode()
        result = 31 * result + scope.hashCode()
        result = 31 * result + 1237
        result = 31 * result + policy.hashCode()
        return result
    }
}
