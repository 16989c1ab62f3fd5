/*
 * Wraps the settings of a toggleable node and keeps a node in step with them. g builds a new node
 * and puts the checked value on it. h reuses an existing node, writing the checked value and
 * making the extra call only when it changed, then passes the other settings on. equals and
 * hashCode cover all six properties, with onClick compared by identity.
 */
package unnamed

internal class ToggleableElement(
    val checked: Boolean,
    val interactionSource: ry3?,
    val indication: d15?,
    val enabled: Boolean,
    val role: g15?,
    val onClick: lf2
) : hv3() {
    override fun g(): dv3 {
        val node = wc5(interactionSource, indication, false, enabled, null, role, onClick)
        node.M = checked
        return node
    }

    override fun h(dv: dv3) {
        val node = dv as wc5
        // An unchanged checked value skips the write and the call that follows, while the other
        // settings below are passed on every time.
        if (node.M != checked) {
            node.M = checked
            sr3.G(node)
        }
        node.j1(interactionSource, indication, false, enabled, null, role, onClick)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass never equals a ToggleableElement.
        if (other == null || javaClass != other.javaClass) return false
        other as ToggleableElement
        return checked == other.checked &&
            interactionSource == other.interactionSource &&
            indication == other.indication &&
            enabled == other.enabled &&
            role == other.role &&
            onClick === other.onClick
    }

    override fun hashCode(): Int {
        var result = checked.hashCode() * 31
        result = (result + (interactionSource?.hashCode() ?: 0)) * 31
        // 1237 is the hash of the constant false flag the node is created with
        result = qc7.j(((result + (indication?.hashCode() ?: 0)) * 31 + 1237) * 31, 31, enabled)
        // Only the a property of role feeds the hash, so roles whose a values are equal hash
        // alike.
        result = (result + (if (role != null) role.a.hashCode() else 0)) * 31
        return onClick.hashCode() + result
    }
}
