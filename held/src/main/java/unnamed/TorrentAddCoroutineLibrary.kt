package unnamed

import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// The Compose animation, Room clear-tables and GMA visibility/consent suspend bodies R8 had merged into
// TorrentAddCoroutine, split from the app's add flow (in the build as TorrentAddCoroutine.addTorrentFlow).
// Nothing in the app calls these; they stay here as they were.

// Runs the load and turns a failure into a result carrying the fallback count.
internal suspend fun loadWithFallback(
    loader: Loader,
    failureCount: suspend (Boolean) -> Int,
    flag: Boolean
): FlaggedResult {
    val result: LoadResult = try {
        loader.load(flag, failureCount)
    } catch (e: Throwable) {
        // The fallback count is computed only when the load throws.
        LoadFailure(e, failureCount(flag))
    }
    return FlaggedResult(result, flag)
}

internal suspend fun animateProgress(
    state: AnimatedState,
    params: AnimationParams,
    listener: FrameListener,
    fromCurrent: Boolean
) {
    val animating = state.isAnimating
    val progress = state.progress
    try {
        if (!fromCurrent) {
            // Unless continuing from the current value, progress restarts from the start value.
            progress.snapTo(params.startValue)
        }
        progress.animateTo(1.0f, params.spec, block = { listener.onFrame(state) })
    } finally {
        // Runs on completion, failure or cancellation, so the animating flag is always cleared.
        animating.value = false
    }
}

// Clears the tables, then checkpoints and compacts the file when no transaction is open.
internal suspend fun Database.clearTables(
    transactor: Transactor,
    clearOption: Boolean,
    tableNames: Array<String>
) {
    if (!transactor.inTransaction()) {
        invalidationTracker.sync()
    }
    transactor.withTransaction(TransactionMode.IMMEDIATE) {
        deleteRows(clearOption, tableNames)
    }
    // SQLite cannot VACUUM inside a transaction, so the checkpoint and compaction are skipped
    // while the caller holds one.
    if (transactor.inTransaction()) {
        return
    }
    transactor.execSql("PRAGMA wal_checkpoint(FULL)")
    transactor.execSql("VACUUM")
    invalidationTracker.refresh()
}

internal suspend fun reportVisibility(
    target: dramerex.d61,
    payload: JsonPayload,
    visible: Boolean,
    ad: dramerex.dd4
) {
    target.a(payload, "onAdVisibilityChanged")
    // The visibility event is always sent; ad.d follows only when visible and in the ON_VISIBLE
    // state.
    if (!visible) {
        return
    }
    if (ad.c.v != dramerex.o00.ON_VISIBLE) {
        return
    }
    target.a(ad.d)
}

// Waits for the configured delay, then pushes the current consent strings.
internal suspend fun updateAfterFlagDelay(
    source: dramerex.uh3,
    flag: Boolean
) {
    val flags = source.d.s!!
    // 60 seconds is the default passed to the read.
    val updateDelay = flags.read(
        "gads:flag_update_delay_sec",
        60.toDuration(DurationUnit.SECONDS),
        dramerex.`is`.`a$23`
    )
    delay(updateDelay)
    // Checked after the wait, since either stop condition may have changed during it.
    if (source.y.get() || source.z) {
        return
    }
    source.A.D.await()
    val handler = source.p.get()
    val consentStrings = source.A.d()
    handler.a(source, consentStrings, flag)
}
