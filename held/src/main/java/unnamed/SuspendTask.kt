/*
 * Runs one of five suspend routines, picked by the kind byte that the chosen secondary constructor
 * stores: migrations, copying a chosen file, a mutation that interrupts the current one, watching
 * a setting, or prewarming. Each constructor fills only the fields its routine reads, and the
 * other fields stay null. Each routine reads those fields with !!, so the primary constructor is
 * private. invoke passes its argument straight to the routine, and each routine expects its own
 * type: a value for migrations, a CoroutineScope for the mutation, a FlowCollector for the
 * observer. Shared state lives in the passed-in objects, such as the mutation owner's slot and
 * lock and the prewarmer's fields, not in this class.
 */
package unnamed

import dramerex.a21
import dramerex.a31
import dramerex.a53
import dramerex.f21
import dramerex.jd3
import dramerex.mc
import dramerex.n41
import dramerex.p24
import dramerex.p83
import dramerex.pu2
import dramerex.s24
import dramerex.sa
import dramerex.sy2
import dramerex.uq1
import dramerex.vs2
import dramerex.w31
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import androidx.compose.animation.core.MutationInterruptedException
import com.welvano.flud.preferences.MainPreferenceActivity
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SuspendTask private constructor(
    private val kind: Byte,
    private val contentResolver: ContentResolver? = null,
    private val uri: Uri? = null,
    private val observer: fy6? = null,
    private val channel: ff0? = null,
    private val context: Context? = null,
    private val preferences: SharedPreferences? = null,
    private val activity: MainPreferenceActivity? = null,
    private val state: zz3? = null,
    private val mutationOwner: n04? = null,
    private val mutation: (suspend () -> Any?)? = null,
    private val prewarmer: vs2? = null,
    private val configId: String? = null,
    private val list: List<v71>? = null,
    private val result: MutableList<x71>? = null,
) {
    /**
     * Kind 3. The argument later given to invoke must be a FlowCollector<Float>, or the cast in
     * runObserver throws.
     */
    constructor(
        contentResolver: ContentResolver,
        uri: Uri,
        observer: fy6,
        channel: ff0,
        context: Context,
    ) : this(
        3,
        contentResolver = contentResolver,
        uri = uri,
        observer = observer,
        channel = channel,
        context = context,
    )

    /**
     * Kind 2. invoke's argument must be a CoroutineScope whose context holds a Job, or the cast or
     * the !! in runMutation throws.
     */
    constructor(mutationOwner: n04, mutation: suspend () -> Any?) : this(
        2,
        mutationOwner = mutationOwner,
        mutation = mutation,
    )

    constructor(
        context: Context,
        uri: Uri,
        preferences: SharedPreferences,
        activity: MainPreferenceActivity,
        state: zz3,
    ) : this(
        1,
        context = context,
        uri = uri,
        preferences = preferences,
        activity = activity,
        state = state,
    )

    /**
     * Kind 0. result is filled in place with one x71 for each migration that was applied, so the
     * caller can read it after invoke returns.
     */
    constructor(list: List<v71>, result: ArrayList<x71>) : this(
        0,
        list = list,
        result = result,
    )

    constructor(prewarmer: vs2, configId: String) : this(
        4,
        prewarmer = prewarmer,
        configId = configId,
    )

    /**
     * Any kind other than 0 to 3 falls through to runPrewarm. Only the constructors set kind, so
     * in practice only 4 gets there.
     */
    suspend operator fun invoke(o: Any?): Any? = when (kind.toInt()) {
        0 -> runMigrations(o)
        1 -> runFileCopy(o)
        2 -> runMutation(o)
        3 -> runObserver(o)
        else -> runPrewarm(o)
    }

    // Applies every migration that asks to run, recording a cleanup for each one.
    private suspend fun runMigrations(o: Any?): Any? {
        // acc carries each applied migration's output into the next shouldMigrate check. Example:
        // with three migrations where only the second applies, out gets one entry and the second's
        // output is returned.
        var iterator: Iterator<*> = list!!.iterator()
        var acc: Any? = o
        val out: MutableList<x71> = result!!
        while (iterator.hasNext()) {
            val migration: v71 = iterator.next() as v71
            if (migration.shouldMigrate(acc)) {
                // The entry is recorded before migrate runs, so a migrate that throws still leaves
                // its entry in out.
                out.add(x71(0, null, migration))
                acc = migration.migrate(acc)
            }
        }
        return acc
    }

    // Copies the chosen IP filter file into the app's external files directory.
    private suspend fun runFileCopy(o: Any?): Any {
        val uri: Uri = this.uri!!
        val context: Context = this.context!!
        // A null cursor means nothing is copied and Unit is returned.
        val query = context.contentResolver.query(uri, null, null, null, null)
            ?: return Unit
        query.use { cursor ->
            val prefs: SharedPreferences = this.preferences!!
            val activity: MainPreferenceActivity = this.activity!!
            // The result of moveToFirst is ignored, so the column reads below assume the cursor
            // has a row.
            cursor.moveToFirst()
            val nameIndex = cursor.getColumnIndex("_display_name")
            val name: String? = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
            val sizeIndex = cursor.getColumnIndex("_size")
            val size: Long? = if (cursor.isNull(sizeIndex)) null else cursor.getLong(sizeIndex)
            // The file is refused if its name or size is unknown, or if xu5.p is false for every
            // entry of ipFilterExtensions. q91 with code 2 then runs on the main thread.
            if (name == null || size == null ||
                !MainPreferenceActivity.ipFilterExtensions!!.any { xu5.p(name, it, false) }
            ) {
                withContext(Dispatchers.Main, q91(context, null, 2))
                return Unit
            }
            context.contentResolver.openInputStream(uri).use { input ->
                val externalDir = context.getExternalFilesDir(null)
                // A missing directory counts as 0 free bytes, so any non-empty file is refused
                // with code 3.
                val free = externalDir?.freeSpace ?: 0L
                if (free < size) {
                    withContext(Dispatchers.Main, q91(context, null, 3))
                    return Unit
                }
                // The stored path is overwritten before copying, so if the copy throws, the
                // earlier path is not kept.
                prefs.edit().putString("ip_filter_path", "").apply()
                val target = File(externalDir, "ipfilterfile." + tu3.y(name))
                FileOutputStream(target).use { output ->
                    input!!.copyTo(output)
                }
                // c9 runs on the main thread only after the output stream has been fully written
                // and closed.
                withContext(Dispatchers.Main, c9(target, activity, prefs, state!!, null, 5))
            }
        }
        return Unit
    }

    // Runs the mutation exclusively, interrupting the one currently in progress.
    private suspend fun runMutation(o: Any?): Any? {
        val owner: n04 = this.mutationOwner!!
        val mutation = this.mutation!!
        val parentJob = (o as CoroutineScope).coroutineContext[Job]!!
        val request = j04(parentJob)
        // owner.a holds the request now running. The loop swaps this one in with compareAndSet and
        // retries if another caller changed the slot between get and set.
        val interrupted = owner.a
        while (true) {
            val current = interrupted.get()
            if (current != null) {
                val priority = g04.Default
                if (priority < priority) {
                    throw CancellationException("Current mutation had a higher priority")
                }
            }
            if (interrupted.compareAndSet(current, request)) {
                // The earlier request's job is cancelled only after the swap succeeds, so exactly
                // one caller interrupts it.
                current?.a?.cancel(MutationInterruptedException("Mutation interrupted"))
                break
            }
        }
        val lock = owner.b
        // The lock is taken after the swap, so this call waits while the interrupted mutation
        // still holds it and unwinds.
        lock.a()
        try {
            try {
                return mutation.invoke()
            } finally {
                // The slot is cleared only if it still holds this request, so a newer request that
                // replaced it is not erased.
                interrupted.compareAndSet(request, null)
            }
        } finally {
            // The outer finally releases the lock even when the mutation throws or is cancelled.
            lock.b(null)
        }
    }

    // Emits the current animator duration scale each time the observed setting changes.
    @Suppress("UNCHECKED_CAST")
    private suspend fun runObserver(o: Any?): Any {
        val collector = o as FlowCollector<Float>
        val resolver: ContentResolver = this.contentResolver!!
        val observer: fy6 = this.observer!!
        // The observer is registered before the loop, and the finally unregisters it, including
        // when the collecting coroutine is cancelled.
        resolver.registerContentObserver(this.uri!!, false, observer)
        try {
            val iterator = af0(channel!!)
            while (iterator.b()) {
                iterator.c()
                val context = this.context!!
                // The setting is reread on each pass, and 1.0f is emitted when it is unset.
                val scale = Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
                collector.emit(scale)
            }
        } finally {
            resolver.unregisterContentObserver(observer)
        }
        return Unit
    }

    // Prewarms for the given id under the prewarmer's lock, tracing the call.
    private suspend fun runPrewarm(o: Any?): Any {
        val prewarmer = this.prewarmer!!
        val configId = this.configId!!
        val cuiName = w31.CUI_NAME_PLAY_PREWARM
        val traceContext = pt1.a
        val spanOptions = s24(a53(), uq1(), p83(null, 0, 255, false), mc())
        // Which branch creates the span depends on whether p24.b().a is non-null.
        val span = if (p24.b().a != null) {
            p24.a(cuiName, traceContext, true)
        } else {
            jd3.a(prewarmer.e, cuiName, traceContext, spanOptions)
        }
        span.use {
            try {
                val lock = prewarmer.f
                lock.a()
                try {
                    // The warmer is built on the first call, cached in prewarmer.h, and reused on
                    // later calls.
                    var warmer = prewarmer.h
                    if (warmer == null) {
                        val ctx = prewarmer.d.a
                        val appContext = ctx.applicationContext ?: ctx
                        warmer = sa(sy2(appContext), 23)
                        prewarmer.h = warmer
                    }
                    // Records when the latest prewarm happened, taken while the lock is held.
                    prewarmer.g = SystemClock.elapsedRealtime()
                    val request = pu2()
                    // An empty id sends a request with no ids added.
                    if (configId.length > 0) {
                        request.a.add(configId)
                    }
                    warmer.a(pu2(request))
                    // The previous job is cancelled before the new one is launched, so i only ever
                    // holds the latest job.
                    prewarmer.i?.cancel(null)
                    prewarmer.i = prewarmer.a.launch(block = m8(15, null, prewarmer))
                } finally {
                    lock.b(null)
                }
            } catch (e: Throwable) {
                // Every failure reaches span.b, but span.a runs only for failures that are not
                // cancellations and not ai7. The checks run in order: ai7 is rethrown unchanged;
                // then a TimeoutCancellationException, itself a CancellationException, is wrapped
                // in n41 because it is tested first; any other cancellation is wrapped in a21; a31
                // is rethrown; everything else is wrapped in f21.
                span.b(e)
                if (e is ai7) {
                    throw e
                }
                if (e !is TimeoutCancellationException && e !is CancellationException) {
                    span.a(e)
                }
                if (e is TimeoutCancellationException) {
                    throw n41(e)
                }
                if (e is CancellationException) {
                    throw a21(e)
                }
                if (e is a31) {
                    throw e
                }
                throw f21(e)
            }
        }
        // Unit is returned only when no exception escaped the span block.
        return Unit
    }
}
