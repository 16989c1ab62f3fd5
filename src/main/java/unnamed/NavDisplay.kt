@file:JvmName("NavDisplay")

package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavEntry

/**
 * Shows the top of a back stack (navigation3-ui's NavDisplay is not to be had; this is the part the settings use):
 * the entry the provider gives for the top key, animated with transitionSpec when a key is pushed and
 * popTransitionSpec when one is popped, or predictivePopTransitionSpec (swipe edge 0) when system back popped it; system
 * back calls onBack. Each key keeps its saveable state while it stays on the stack. entryDecorators, sceneStrategy and
 * sizeTransform are not used (one pane, no decorators), and back is not followed along a gesture.
 */
@Composable
fun NavDisplayBackstack(
    backStack: List<Any>,
    modifier: Modifier?,
    contentAlignment: Alignment?,
    onBack: () -> Any?,
    entryDecorators: Any?,
    sceneStrategy: Any?,
    sizeTransform: Any?,
    transitionSpec: Any?,
    popTransitionSpec: Any?,
    predictivePopTransitionSpec: Any?,
    entryProvider: Any,
) {
    require(backStack.isNotEmpty()) { "NavDisplay backstack cannot be empty" }
    val top = backStack.last()
    val size = backStack.size
    val shownSize = remember { mutableIntStateOf(size) }
    val popping = size < shownSize.intValue
    SideEffect { shownSize.intValue = size }
    // whether the next pop comes from system back (read once, by the transition it picks)
    val systemBack = remember { booleanArrayOf(false) }
    BackHandler(true) {
        systemBack[0] = true
        onBack.invoke()
    }
    val states = rememberSaveableStateHolder()
    AnimatedContent(
        targetState = top,
        modifier = modifier ?: Modifier,
        transitionSpec = {
            val back = systemBack[0]
            systemBack[0] = false
            @Suppress("UNCHECKED_CAST")
            when {
                popping && back && predictivePopTransitionSpec != null ->
                    (predictivePopTransitionSpec as (Any, Any) -> ContentTransform).invoke(this, 0)
                else -> ((if (popping) popTransitionSpec else transitionSpec) as ((Any) -> ContentTransform)?)?.invoke(this)
            } ?: ContentTransform(androidx.compose.animation.EnterTransition.None, androidx.compose.animation.ExitTransition.None)
        },
        contentAlignment = contentAlignment ?: Alignment.TopStart,
        label = "NavDisplay",
    ) { key ->
        states.SaveableStateProvider(key.toString()) {
            @Suppress("UNCHECKED_CAST")
            ((entryProvider as (Any) -> NavEntry<Any>).invoke(key)).Content()
        }
    }
    // keys popped off the stack lose their saved state
    val known = remember { HashSet<String>() }
    SideEffect {
        val now = backStack.map { it.toString() }.toSet()
        known.filter { it !in now }.forEach { states.removeState(it) }
        known.clear()
        known.addAll(now)
    }
}
