@file:JvmName("Buttons")

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A Material button holding a content lambda (the rest keep the button's defaults). */
@Composable
fun Button(
    onClick: () -> Any?, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Any? = null,
    containerColor: Long = 0L, contentColor: Long = 0L, elevation: Float = 0f, border: Any? = null,
    contentPadding: Any? = null, content: Any,
) {
    androidx.compose.material3.Button({ onClick() }, modifier, enabled) {
        LambdaCalls.invoke3(content, this, androidx.compose.runtime.currentComposer, 0)
    }
}

/** A Material text button holding a content lambda of RowScope (the status banners' buttons). */
@Composable
fun textButton(onClick: () -> Any?, modifier: Modifier? = null, enabled: Boolean = true, shape: Any? = null, colors: Any? = null, content: Any) {
    androidx.compose.material3.TextButton({ onClick() }, modifier ?: Modifier, enabled) {
        LambdaCalls.invoke3(content, this, androidx.compose.runtime.currentComposer, 0)
    }
}

/** A Material outlined button holding a content lambda of RowScope (the premium sheet's restore). */
@Composable
fun outlinedButton(onClick: () -> Any?, modifier: Modifier, content: Any) {
    androidx.compose.material3.OutlinedButton({ onClick() }, modifier) {
        LambdaCalls.invoke3(content, this, androidx.compose.runtime.currentComposer, 0)
    }
}
