/*
 * Compose modifier element whose node is the owner's existing holder rather than a new one; update
 * changes nothing and equality is identity only.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class SignalHolder(val owner: SignalOwner) : ModifierNodeElement<ClickListener>() {
    override fun equals(other: Any?): Boolean = (other === this)

    override fun create(): ClickListener = owner.holder

    override fun update(node: ClickListener) {
    }

    override fun hashCode(): Int = owner.holder.hashCode()
}
