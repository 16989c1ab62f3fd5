/*
 * Creates a ViewLayoutNode from a painter, an alignment and a size spec, and on update rewrites an
 * existing node in place. update reads the node's old values, resets its sizes to NaN and its
 * flags to true, stores the new values, then compares old with new. A new measure is requested
 * only when the node has a measureSpec and something changed, while a redraw is requested every
 * time. hashCode mixes the three constructor values with fixed constants.
 */
package unnamed

import android.view.View

class ViewLayoutElement(
    val painter: ViewPainter,
    val alignment: AlignmentSpec,
    val sizeSpec: MagnifierProvider,
) : ModifierElementBase() {
    override fun equals(other: Any?): Boolean = this === other

    override fun create(): ItemHolder {
        val node = ViewLayoutNode(painter, alignment, sizeSpec)
        return node
    }

    override fun update(node: ItemHolder) {
        // Every old value is read before the first write, because the change test below compares
        // them with what gets stored.
        val rawNode = node as ViewLayoutNode
        val existingPainter = rawNode.widthValue
        val existingAlignment = rawNode.sizeKey
        val existingSizeSpec = rawNode.heightValue
        val existingHeight = rawNode.hasSizeFlag
        val existingWidth = rawNode.scaleValue
        val existingSize = rawNode.scaleFlag
        val existingScale = rawNode.sizeSpecValue
        val existingFilter = rawNode.viewValue
        val existingViewBox = rawNode.densityValue
        rawNode.painterValue = painter
        rawNode.widthValue = Float.NaN
        rawNode.hasSizeFlag = true
        // both 32-bit halves hold the bits of Float.NaN
        rawNode.sizeKey = 9205357640488583168L
        rawNode.heightValue = Float.NaN
        rawNode.scaleValue = Float.NaN
        rawNode.scaleFlag = true
        rawNode.alignmentValue = alignment
        val scale = this.sizeSpec
        rawNode.sizeSpecValue = scale
        val updatedView: View = ViewUtils.getView(rawNode)
        val updatedDensity = ComposeUtils.requireDensity(rawNode).densityValue
        // Without a measureSpec the change test is skipped and only the redraw at the end is
        // requested.
        if (rawNode.measureSpec != null) {
            // Example: if the node held a width of 100 and the new size spec's canUpdate() returns
            // false, the first term is true and measure is invalidated even when nothing else
            // differs.
            val layoutChanged = !existingPainter.isNaN() && Float.NaN != existingPainter && !scale.canUpdate() ||
                9205357640488583168L != existingAlignment ||
                !DpValue.areEqual(Float.NaN, existingSizeSpec) ||
                !DpValue.areEqual(Float.NaN, existingWidth) ||
                true != existingHeight ||
                true != existingSize ||
                !scale.equals(existingScale) ||
                !updatedView.equals(existingFilter) ||
                !ComposeUtils.areEqual(updatedDensity, existingViewBox)
            if (layoutChanged) {
                rawNode.invalidateMeasure()
            }
        }
        rawNode.invalidateDraw()
    }

    override fun hashCode(): Int {
        val hash = (((((painter.hashCode() * 961 + 2143289344) * 31 + 1231) * 961 + 2143289344) * 31 + 2143289344) * 31 + 1231) * 31
        val alignmentHash = (alignment.hashCode() + hash) * 31
        return sizeSpec.hashCode() + alignmentHash
    }
}
