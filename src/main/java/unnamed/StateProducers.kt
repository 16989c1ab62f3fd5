@file:JvmName("StateProducers")

package unnamed

// Producers and measures of the add screen's pages (TorrentStatusContent), on the real produceState,
// dimension resources and PaddingValues.

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

@Suppress("UNCHECKED_CAST")
@Composable
fun produceStateWithTwoKeys(initial: Any?, key1: Any?, key2: Any?, producer: Any): State<Any?> =
    produceState(initial, key1, key2, producer as suspend ProduceStateScope<Any?>.() -> Unit)

@Suppress("UNCHECKED_CAST")
@Composable
fun produceStateWithKey(initial: Any?, key1: Any?, producer: Any): State<Any?> =
    produceState(initial, key1, producer as suspend ProduceStateScope<Any?>.() -> Unit)

/**
 * The files page's text: while no files are known, the message (what keeps the torrent waiting) or
 * "downloading metadata"; then "no files" (an empty list, or a search that matches nothing).
 */
fun statusTextProducer(filesListEmpty: String, message: String?, downloadingMetadata: String, files: State<*>): Any {
    val producer: suspend ProduceStateScope<Any?>.() -> Unit = {
        value = if (files.value == null) message ?: downloadingMetadata else filesListEmpty
    }
    return Producer(producer)
}

/** The bytes free at the save path, -1 while unknown (the first commit's FileSizeCoroutine, variant 0). */
fun freeSpaceProducer(context: Context, savePath: String?): Any {
    val producer: suspend ProduceStateScope<Any?>.() -> Unit = {
        FileSizeCoroutine(this, mutableStateOf(savePath), context, null, 0).invoke(this)
    }
    return Producer(producer)
}

/** A producer as the pages keep it: a Function2 (scope, continuation). */
@Suppress("UNCHECKED_CAST")
private class Producer(block: suspend ProduceStateScope<Any?>.() -> Unit) :
    (Any?, Any?) -> Any? by (block as (Any?, Any?) -> Any?)

/** The global seeding limits (the settings' defaults), read once. */
@Composable
fun globalSeedingLimits(context: Context): State<Any?> =
    remember(context) { mutableStateOf<Any?>(TorrentStoreCoroutine.globalSeedingLimits(context)) }

fun bottomPadding(padding: PaddingValues): Float = padding.calculateBottomPadding().value

fun paddings(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

/** A dimension resource in dp, or fallback + extra when the resource isn't there. */
@OptIn(InternalComposeApi::class)
fun margin(id: Int, composer: Composer, fallback: Float, extra: Float): Float {
    val context = composer.consume(LocalContext)
    return try {
        context.resources.getDimension(id) / context.resources.displayMetrics.density
    } catch (e: android.content.res.Resources.NotFoundException) {
        fallback + extra
    }
}

@OptIn(InternalComposeApi::class)
fun dimension(id: Int, composer: Composer): Float {
    val context = composer.consume(LocalContext)
    return context.resources.getDimension(id) / context.resources.displayMetrics.density
}
