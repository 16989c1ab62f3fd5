/*
 * Maps the latest interaction (press, hover, focus or anything else) to a float level and drives a
 * spring toward it. animateTo animates away from the previous interaction and records the new one,
 * while settle snaps to the level of the last requested one.
 */
package unnamed

/** Animates a value toward the level assigned to the latest interaction. */
class SpringSizeAnimator {
    var currentInteraction: InteractionEvent? = null
    var targetInteraction: InteractionEvent? = null

    var defaultValue: Float = 6f
    var pressedValue: Float = 6f
    var hoveredValue: Float = 8f
    var focusedValue: Float = 6f

    /**
     * Starts at 6, which matches the default, pressed and focused levels, so at first only hover
     * moves it.
     */
    val spring: SpringSimulator<RangeHolder> = SpringSimulator(RangeHolder(6f), ValueConverters.forRange)

    /** Animate toward the level of [size]. */
    suspend fun animateTo(size: InteractionEvent) {
        val targetScalar = when (size) {
            is PressEvent -> pressedValue
            is HoverEvent -> hoveredValue
            is FocusEvent -> focusedValue
            else          -> defaultValue
        }
        targetInteraction = size
        try {
            // If the spring already targets this level, it returns early, but finally still
            // records the interaction.
            if (RangeHolder.areEqual(spring.targetState.value.value, targetScalar)) {
                return
            }
            animateBetween(spring, targetScalar, currentInteraction, size)
        } finally {
            // Runs even on cancellation, so the next animateTo starts from this interaction.
            currentInteraction = size
        }
    }

    /** Jump straight to the level of the last requested interaction. */
    suspend fun settle() {
        val targetScalar = when (targetInteraction) {
            is PressEvent -> pressedValue
            is HoverEvent -> hoveredValue
            is FocusEvent -> focusedValue
            else          -> defaultValue
        }
        if (RangeHolder.areEqual(spring.targetState.value.value, targetScalar)) return
        try {
            spring.snapTo(RangeHolder(targetScalar))
        } finally {
            currentInteraction = targetInteraction
        }
    }
}
