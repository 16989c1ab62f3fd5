@file:JvmName("TopBars")
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

// Material 3's TopAppBar under the name and argument order TaggedLambda tag 2 calls it with: the title and the
// navigation icon are composable lambdas (composer, changed), the actions one on a RowScope.

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
@Composable
fun topBar(
    title: Any, modifier: Modifier?, navigationIcon: Any, actions: Any, expandedHeight: Float, windowInsets: WindowInsets?,
    colors: TopAppBarColors, scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    TopAppBar(
        title = { (title as (Any?, Int) -> Any?).invoke(currentComposer, 0) },
        modifier = modifier ?: Modifier,
        navigationIcon = { (navigationIcon as (Any?, Int) -> Any?).invoke(currentComposer, 0) },
        actions = { LambdaCalls.invoke3(actions, this, currentComposer, 0) },
        windowInsets = windowInsets ?: TopAppBarDefaults.windowInsets,
        colors = colors,
        scrollBehavior = scrollBehavior,
    )
}
