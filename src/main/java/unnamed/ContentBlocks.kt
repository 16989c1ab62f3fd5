package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvano.flud.R

/** The contents and small widgets the settings rows (SettingsItemContent) put together. */
object ContentBlocks {
    /** The storage-access card's button text. */
    @JvmField
    val DEFAULT_BRUSH: ComposableLambda = composable {
        Text(stringResource(R.string.setup_give_permission), Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
            color = MaterialTheme.colorScheme.onPrimary)
    }

    /** A full-width button's text: give the storage permission. */
    @JvmField
    val BUTTON_CONTENT: ComposableLambda = rowContent { Text(stringResource(R.string.setup_give_permission)) }

    /** A card's body: the storage-access notice. */
    @JvmField
    val CARD_CONTENT: ComposableLambda = columnContent {
        Text(stringResource(R.string.flud_needs_access_to_storage), Modifier.padding(16.dp))
    }

    /** A button that leads on (the storage-access notice's action). */
    @JvmStatic
    @Composable
    fun ActionItem(onClick: () -> Any?, modifier: Modifier) {
        OutlinedButton({ onClick() }, modifier) { Text(stringResource(R.string.setup_give_permission)) }
    }
}

/** A text action the width of its row. */
object Checks {
    @JvmStatic
    @Composable
    fun ClickableItem(onClick: () -> Any?, modifier: Modifier) {
        TextButton({ onClick() }, modifier) { Text(stringResource(R.string.open_settings)) }
    }
}

/** Clickable surfaces holding a content lambda. */
object IndexListener {
    /** A clickable surface in the primary colour (enabled and the rest keep Surface's defaults). */
    @JvmStatic
    @Composable
    fun Surface(
        onClick: () -> Any?, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Any? = null, color: Any? = null,
        contentColor: Any? = null, border: Any? = null, interactionSource: Any? = null, content: Any,
    ) {
        androidx.compose.material3.Surface({ onClick() }, modifier, enabled, MaterialTheme.shapes.extraLarge, MaterialTheme.colorScheme.primary) {
            Box { LambdaCalls.invoke2(content, androidx.compose.runtime.currentComposer, 0) }
        }
    }

    /** A clickable card. */
    @JvmStatic
    @Composable
    fun Card(
        onClick: () -> Any?, modifier: Modifier, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        border: Any?, content: Any,
    ) {
        androidx.compose.material3.Card({ onClick() }, modifier.fillMaxWidth(), enabled) {
            LambdaCalls.invoke3(content, this, androidx.compose.runtime.currentComposer, 0)
        }
    }
}

/** An icon button that leads on. */
object SuspendUtils {
    @JvmStatic
    @Composable
    fun Box(onClick: () -> Any?, modifier: Modifier) {
        IconButton({ onClick() }, modifier) { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null) }
    }
}

/** A composable lambda as the Java files hold it (the compiler makes a lambda literal a ComposableLambda). */
fun composable(block: @Composable () -> Unit): ComposableLambda = block as ComposableLambda

fun rowContent(block: @Composable RowScope.() -> Unit): ComposableLambda = block as ComposableLambda

fun columnContent(block: @Composable ColumnScope.() -> Unit): ComposableLambda = block as ComposableLambda
