package unnamed

import androidx.compose.runtime.currentComposer
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavEntry
import kotlin.reflect.KClass

/** navigation3's EntryProviderScope (entryProvider { entry<K> { .. } }) under the calls the settings make. */
class EntryProviderBuilder(fallback: (Any) -> Any?) {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val scope = EntryProviderScope<Any>(fallback as (Any) -> NavEntry<Any>)

    /** entry<K>(contentKey, metadata, content): the keys of class clazz show content. */
    @Suppress("UNCHECKED_CAST")
    fun addEntry(clazz: KClass<*>, contentKey: (Any) -> Any, metadata: Map<String, Any>, content: Any) {
        scope.addEntryProvider<Any>(clazz = clazz as KClass<Any>, clazzContentKey = contentKey, metadata = metadata,
            content = { key: Any -> LambdaCalls.invoke3(content, key, currentComposer, 0) })
    }
}
