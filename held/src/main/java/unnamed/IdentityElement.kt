package unnamed

internal object IdentityElement : ModifierElementBase() {
    /**
     * There is a single instance, so identity equality is enough and hashCode is a fixed constant.
     */
    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = 1019320052

    override fun createNode(): ItemHolder = IdentityNode()

    override fun updateNode(dv: ItemHolder) {
        // no-op: IdentityElement has no properties to update
    }
}
