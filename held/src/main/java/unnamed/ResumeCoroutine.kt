/*
 * Suspending helpers that run a block; resumeWithResult then sets the returned result's status
 * flag to true before returning it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun resumeWithResult(
    state: ResumeResult,
    block: suspend (ResumeResult) -> ResumeResult
): ResumeResult {
    val result = block(state)
    result.status.flag.set(true)
    return result
}

suspend fun resumeWithScope(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
    block(scope)
}
