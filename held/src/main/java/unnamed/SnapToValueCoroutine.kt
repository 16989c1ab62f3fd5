/*
 * Snaps an animation to a target value. When mode is 0, the work goes to a scoped ExtraLogger;
 * otherwise it runs inline. The inline path resets the state, clears frame time and velocity, then
 * stores the target.
 */
package unnamed

class SnapToValueCoroutine(
    private val viewModel: AnimationState,
    private val target: Any?,
    private val animatable: AnimationHolder,
    private val mode: Byte,
) {

    suspend operator fun invoke() {
        when (mode) {
            0.toByte() -> {
                val eventCallback = ExtraLogger(viewModel, target, animatable, null, 1)
                CoroutineScopeUtils.runScoped(eventCallback)
            }
            else -> {
                val coroutineScope = viewModel.selectedState
                viewModel.reset()
                // Long.MIN_VALUE marks that no frame time has been recorded yet.
                viewModel.lastFrameTime = Long.MIN_VALUE
                viewModel.setVelocity(0f)

                val currentObservedValue = viewModel.observedState.value
                // This must run before the selected state is overwritten. If the old selected
                // value was 2 and the target is 2, the result is -5. A match with the observed
                // value gives -4, and anything else gives -3.
                val newAnimationFrame = when (target) {
                    currentObservedValue -> -4f
                    coroutineScope.value -> -5f
                    else -> -3f
                }

                animatable.setTarget(target)
                animatable.setLastFrame(0L)
                coroutineScope.value = target
                viewModel.setVelocity(0f)
                viewModel.setRawValue(target)
                animatable.setFraction(newAnimationFrame)

                // Only the -3 case, where the target matches neither value, runs the animation
                // before finishing.
                if (newAnimationFrame == -3f) {
                    viewModel.runAnimation()
                }
                animatable.finish()
            }
        }
    }
}
