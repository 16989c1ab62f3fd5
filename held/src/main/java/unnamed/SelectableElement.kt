/*
 * Describes a selectable modifier by its checked flag, interaction source, indication, enabled
 * flag, padding and content function. createNode builds a fresh SelectableNode from these values,
 * and updateNode copies them onto an existing node. equals and hashCode decide whether two
 * instances count as the same element.
 */
package unnamed

internal class SelectableElement(
    val checked: Boolean,
    val interactionSource: SeedingLimitsState?,
    val indication: IndicationFactory?,
    val enabled: Boolean,
    val padding: ElementRole?,
    val content: UnaryFunction,
) : ModifierElementBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is SelectableElement) return false
        // content is compared by reference, so two distinct function objects make the elements
        // unequal even if they behave alike.
        return checked == other.checked &&
                interactionSource == other.interactionSource &&
                indication == other.indication &&
                enabled == other.enabled &&
                padding == other.padding &&
                content === other.content
    }

    override fun createNode(): ItemHolder {
        val padding: ElementRole? = padding
        val element: UnaryFunction = content
        return SelectableNode(checked, interactionSource, indication, enabled, padding, element)
    }

    override fun updateNode(dv: ItemHolder) {
        val selectableNode: SelectableNode = dv as SelectableNode

        // Invalidation runs only when the checked flag really changes, so repeated updates with
        // the same value do not trigger it.
        if (selectableNode.checked != checked) {
            selectableNode.checked = checked
            IndexListener.invalidate(selectableNode)
        }

        val content: UnaryFunction? = content
        selectableNode.content = content

        // The node's current focus state is passed back to update as it is.
        val focusState: FocusState = selectableNode.focusState
        selectableNode.update(
            interactionSource,
            indication,
            false,
            enabled,
            null,
            padding,
            focusState
        )
    }

    override fun hashCode(): Int {
        var result: Int = checked.hashCode()
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + (indication?.hashCode() ?: 0)
        // 1237 is the hash of the constant `false` passed to update()
        result = 31 * (31 * result + 1237) + enabled.hashCode()
        result = 31 * result + (padding?.value?.hashCode() ?: 0)
        result = 31 * result + content.hashCode()
        return result
    }
}
