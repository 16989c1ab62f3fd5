/*
 * A modifier element that builds and updates a ShadowGraphicsLayerNode from elevation, shape and
 * clip. Both create and update wrap the element in a LayerConfigBlock. The ambient and spot colors
 * both use one fixed constant, so equals, hashCode and toString differ between elements only by
 * the three properties.
 */
package unnamed

// Packed value of the shadow color used for both the ambient and the spot shadow.
private const val DEFAULT_SHADOW_COLOR = -72057594037927936L

class ShadowGraphicsLayerElement(
    val elevation: DpLength,
    val shape: OutlineShape,
    val clip: Boolean,
) : ModifierElementBase<ShadowGraphicsLayerNode>() {
    override fun create(): ShadowGraphicsLayerNode = ShadowGraphicsLayerNode(
        LayerConfigBlock(this, 15)
    )

    override fun update(node: ShadowGraphicsLayerNode) {
        val block = LayerConfigBlock(this, 15)
        node.layerBlock = block
        // Only an attached node has its coordinator refreshed; a detached node just stores the new
        // block.
        if (node.node.isAttached) {
            requireCoordinator(node, 2).wrapped?.updateLayerBlock(block, true)
        }
    }

    override fun equals(other: Any?): Boolean {
        // Both operands are the same constant, standing for the ambient and the spot color pair.
        val shadowColorsEqual = colorValuesEqual(DEFAULT_SHADOW_COLOR, DEFAULT_SHADOW_COLOR)

        if (this === other) return true
        if (other !is ShadowGraphicsLayerElement) return false

        if (elevation != other.elevation) return false
        if (shape != other.shape) return false
        if (clip != other.clip) return false
        if (!shadowColorsEqual) return false
        if (!shadowColorsEqual) return false

        return true
    }

    override fun hashCode(): Int {
        var result = elevation.hashCode()
        result = 31 * result + shape.hashCode()
        result = 31 * result + clip.hashCode()
        // The same constant is hashed twice, once for each shadow color, so only elevation, shape
        // and clip change the hash.
        result = 31 * result + DEFAULT_SHADOW_COLOR.hashCode()
        result = 31 * result + DEFAULT_SHADOW_COLOR.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShadowGraphicsLayerElement(" +
            "elevation=$elevation, " +
            "shape=$shape, " +
            "clip=$clip, " +
            "ambientColor=${formatColor(DEFAULT_SHADOW_COLOR)}, " +
            "spotColor=${formatColor(DEFAULT_SHADOW_COLOR)}" +
            ")"
    }
}
