package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer

/** LazyListScope.item, for the Java files that build lists. */
object ActionScope {
    /** item(key) { content }: defaults is item's default mask (bit 0 key, bit 1 contentType). */
    @JvmStatic
    fun addItem(scope: LazyListScope, key: Any?, content: Any, defaults: Int) {
        scope.item(if (defaults and 1 != 0) null else key, null) { LambdaCalls.invoke3(content, this, currentComposer, 0) }
    }
}
