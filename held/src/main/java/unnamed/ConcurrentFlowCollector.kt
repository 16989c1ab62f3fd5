/*
 * Runs one of three suspending bodies chosen by kind, as a two-argument suspend lambda. Each call
 * to invoke builds a fresh instance through create and runs invokeSuspend on it. The started flag
 * splits the first entry from a resume after suspension. Kind 0 collects one flow of an array into
 * a channel and shares an AtomicInteger countdown with its sibling collectors, so that the last
 * one to finish closes the channel. Kind 1 launches flows coroutines over an IndexedBatch and
 * joins them. Any other kind makes one non-suspending call to dramerex.nu0.a.
 */
package unnamed

import android.os.Bundle
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Runs one of three coroutine bodies, selected by kind.
class ConcurrentFlowCollector : SuspendBlock, (Any?, Any?) -> Any? {
    // Set once the suspending call of the body has been started.
    var started: Boolean = false
    /**
     * Selects the body: 0, 1 or anything else. Both create and invokeSuspend switch on it, so a
     * new kind must be added to both.
     */
    val kind: Byte
    val target: Any?
    val flows: Int
    val value: Any?
    var receiver: Any?

    constructor(
        receiver: Any?,
        flows: Int,
        target: Any?,
        value: Any?,
        completion: Continuation<Any?>?,
        kind: Byte,
    ) : super(2, completion) {
        this.kind = kind
        this.receiver = receiver
        this.flows = flows
        this.target = target
        this.value = value
    }

    /**
     * Always builds kind 1. The receiver stays null here and is filled in by create with the
     * invocation input.
     */
    constructor(
        flows: Int,
        value: dramerex.p52,
        target: IndexedBatch,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        this.kind = 1
        this.target = target
        this.flows = flows
        this.value = value
        this.receiver = null
    }

    /**
     * Copies the captured fields into a new instance so each run gets its own started flag. Only
     * kind 1 keeps the input argument, as its receiver; kinds 0 and 2 ignore it.
     */
    override fun create(input: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return when (kind.toInt()) {
            0 -> ConcurrentFlowCollector(
                receiver as Array<FlowSource>, flows, target as AtomicInteger, value as ResultChannel, completion, 0
            )
            1 -> {
                val collector = ConcurrentFlowCollector(flows, value as dramerex.p52, target as IndexedBatch, completion)
                collector.receiver = input
                collector
            }
            else -> ConcurrentFlowCollector(
                receiver as dramerex.su0, flows, target as Bundle, value as String, completion, 2
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p2 is the caller's continuation, and p1 becomes the kind 1 receiver through create.
        return (create(p1, p2 as Continuation<Any?>) as ConcurrentFlowCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val remaining = target as AtomicInteger
                val channel = value as ResultChannel
                // Resuming after collect suspended: result carries the outcome of the collection.
                if (started) {
                    try {
                        throwIfFailure(result)
                    } catch (e: Throwable) {
                        // A failed collector still counts down, so the channel is closed even when
                        // the last collector ends by exception.
                        if (remaining.decrementAndGet() == 0) {
                            channel.close(null)
                        }
                        throw e
                    }
                } else {
                    throwIfFailure(result)
                    try {
                        val flow = (receiver as Array<FlowSource>)[flows]
                        val collector = IndexedCollector(channel, flows)
                        // Set before collect so that a resume after suspension takes the other
                        // branch and does not collect again.
                        started = true
                        if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        if (remaining.decrementAndGet() == 0) {
                            channel.close(null)
                        }
                        throw e
                    }
                }
                // The last collector to finish closes the channel.
                if (remaining.decrementAndGet() == 0) {
                    channel.close(null)
                }
                return Unit
            }
            1 -> {
                if (started) {
                    throwIfFailure(result)
                } else {
                    throwIfFailure(result)
                    val scope = receiver as ProducerChannelScope
                    val size = (target as IndexedBatch).items.size
                    val jobs = ArrayList<LaunchedJob>()
                    // Launches one coroutine per index 0 until flows, each given its index, the
                    // batch size, the batch and the producer scope.
                    for (i in 0 until flows) {
                        val owner = value as dramerex.p52
                        jobs.add(
                            launchCoroutine(
                                owner.t, null,
                                dramerex.l52(owner, i, size, target as IndexedBatch, scope, null), 3
                            )
                        )
                    }
                    started = true
                    // Suspends until every launched job has finished; the resume lands in the
                    // started branch and returns Unit.
                    if (joinAllJobs(jobs, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            else -> {
                if (started) {
                    throwIfFailure(result)
                } else {
                    throwIfFailure(result)
                    val handler = (receiver as dramerex.su0).a
                    val bundle = target as Bundle
                    val name = value as String
                    started = true
                    // Kind 2 never suspends, so it finishes in a single pass.
                    dramerex.nu0.a(handler, flows, bundle, name)
                }
                return Unit
            }
        }
    }
}
