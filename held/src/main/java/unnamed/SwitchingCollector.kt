/*
 * Implements one FlowCollector with nine behaviours chosen by variant, reading its three untyped
 * fields as whatever inputs that branch needs. Depending on the branch, it syncs a settled pager
 * page with a stored tab, tracks active interactions, drops values while a predicate holds, maps
 * values through a query, prunes stale keys, toggles visibility from scroll offsets, or forwards
 * into another context. Suspending branches keep their step in a DropWhileContinuation or
 * MapContinuation label, so a resumed emit re-enters the same branch where it left off.
 */
package unnamed

import com.welvano.flud.AddTorrentActivity

/** Flow collector whose behaviour and use of its three values depend on [variant]. */
public class SwitchingCollector(
    public val primary: Any?,
    public val secondary: Any?,
    public val tertiary: Any?,
    public val variant: Byte,
) : FlowCollector {

    /**
     * Stores the context, its element count and a lambda over downstream with variant 8, so each
     * emit falls to the last branch and runs downstream in that context.
     */
    public constructor(downstream: FlowCollector, context: CoroutineContext) : this(
        context,
        ThreadContexts.countElements(context),
        ForwardingLambda(1, null, downstream),
        8,
    )

    override fun emit(value: Any?, completion: Continuation): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        when (variant.toInt()) {
            0 -> {
                val page = (value as Number).toInt()
                val pagerState = primary as PagerState
                // This branch acts only when the emitted page is the current page and differs from
                // the selected tab. For example, page 2 with tab ordinal 0 saves ENTRIES[2] under
                // selectedTab.
                if (page == pagerState.currentPage &&
                    (secondary as AddTorrentState).selectedTab.ordinal != pagerState.currentPage
                ) {
                    val activity = tertiary as AddTorrentActivity
                    val viewModel = activity.viewModel
                    val tab = AddTorrentTab.ENTRIES[page] as AddTorrentTab
                    viewModel.savedState.save(tab, "selectedTab")
                }
                return unit
            }
            1 -> {
                // Keeps the interactions still in progress: start events are appended, and each
                // end event removes the event it pairs with.
                val interaction = value as Interaction
                @Suppress("UNCHECKED_CAST")
                val interactions = primary as ArrayList<Any?>
                when (interaction) {
                    is HoverEnter -> interactions.add(interaction)
                    is HoverExit -> interactions.remove(interaction.origin)
                    is Focus -> interactions.add(interaction)
                    is Unfocus -> interactions.remove(interaction.origin)
                    is Press -> interactions.add(interaction)
                    is Release -> interactions.remove(interaction.origin)
                    is Cancel -> interactions.remove(interaction.origin)
                }
                // After a press and then a hover enter, a hover exit leaves the press as latest.
                // An empty list yields null, and the node update is launched either way.
                val latest = CollectionUtils.lastOrNull(interactions) as Interaction?
                Coroutines.launch(
                    secondary as CoroutineScope,
                    null,
                    NodeUpdateLambda(tertiary as IndicationNode, latest, null, 29),
                    3,
                )
                return unit
            }
            2 -> {
                // Forwards values once the predicate has returned false for one of them.
                val continuation: DropWhileContinuation =
                    if (completion is DropWhileContinuation && (completion.label and Int.MIN_VALUE) != 0) {
                        completion.label -= Int.MIN_VALUE
                        completion
                    } else {
                        DropWhileContinuation(this, completion)
                    }
                var outcome = continuation.result
                var collector: SwitchingCollector = this
                var emitted = value
                // Label 0 means a new value, 1 and 3 resume after a downstream emit, and 2 resumes
                // with the predicate's answer.
                when (continuation.label) {
                    0 -> {
                        ResultUtils.throwOnFailure(outcome)
                        // Once the flag is set, every later value goes straight downstream without
                        // the predicate being called.
                        if ((primary as BooleanRef).element) {
                            val downstream = secondary as FlowCollector
                            continuation.label = 1
                            if (downstream.emit(value, continuation) === suspended) {
                                return suspended
                            }
                            return unit
                        }
                        val predicate = tertiary as BinaryFunction
                        // The collector and value are saved because the predicate may suspend;
                        // label 2 restores them on resumption.
                        continuation.collector = this
                        continuation.value = value
                        continuation.label = 2
                        outcome = predicate.invoke(value, continuation)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1, 3 -> {
                        ResultUtils.throwOnFailure(outcome)
                        return unit
                    }
                    2 -> {
                        emitted = continuation.value
                        collector = continuation.collector!!
                        ResultUtils.throwOnFailure(outcome)
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A false answer sets the flag and forwards this value. With a predicate of x < 3
                // over 1, 5, 2, the 1 is dropped and both 5 and 2 are forwarded.
                if (!(outcome as Boolean)) {
                    (collector.primary as BooleanRef).element = true
                    val downstream = collector.secondary as FlowCollector
                    continuation.collector = null
                    continuation.value = null
                    continuation.label = 3
                    if (downstream.emit(emitted, continuation) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            3 -> {
                val continuation: MapContinuation =
                    if (completion is MapContinuation && (completion.label and Int.MIN_VALUE) != 0) {
                        completion.label -= Int.MIN_VALUE
                        completion
                    } else {
                        MapContinuation(this, completion)
                    }
                var outcome = continuation.result
                val downstream: FlowCollector
                // Label 0 starts the query, 1 resumes with its result, and 2 resumes after the
                // downstream emit.
                when (continuation.label) {
                    0 -> {
                        ResultUtils.throwOnFailure(outcome)
                        downstream = primary as FlowCollector
                        val target = secondary as QueryTarget
                        val input = tertiary as QueryInput
                        // Downstream is saved because compute may suspend, and label 1 must still
                        // emit to it.
                        continuation.downstream = downstream
                        continuation.label = 1
                        outcome = Queries.compute(continuation, input, target, true, false)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        downstream = continuation.downstream!!
                        ResultUtils.throwOnFailure(outcome)
                    }
                    2 -> {
                        ResultUtils.throwOnFailure(outcome)
                        return unit
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                continuation.downstream = null
                continuation.label = 2
                // The query's result is emitted in place of the incoming value.
                if (downstream.emit(outcome, continuation) === suspended) {
                    return suspended
                }
                return unit
            }
            4 -> {
                val current = StateKey((primary as StateHolder).state.value as StateValue)
                val keyList = secondary as KeyList
                // Iterates over a copy so that removing from keyList.items leaves the loop intact;
                // only keys equal to the current one remain.
                for (key in CollectionUtils.toList(keyList.items)) {
                    if (!Equality.areEqual(key, current)) {
                        keyList.remove(key)
                    }
                }
                // Walks the map's slot groups and marks every slot whose key differs from the current one as deleted.
                val map = tertiary as ObjectFloatMap
                val metadata = map.metadata
                val lastGroup = metadata.size - 2
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                            // Each metadata long covers eight slots. Count is 8 for groups before
                            // lastGroup and 7 for lastGroup, since group - lastGroup is then 0 and
                            // its inverse has the sign bit set.
                            val count = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until count) {
                                // Only a slot whose byte has its high bit clear is read as holding
                                // a key. The shift by 8 below brings the next slot's byte into
                                // place.
                                if ((slots and 0xffL) < 128L) {
                                    val index = (group shl 3) + slot
                                    val key = map.keys[index]
                                    if (!Equality.areEqual(key as StateKey, current)) {
                                        map.size--
                                        val currentMetadata = map.metadata
                                        val capacity = map.capacity
                                        val metadataIndex = index shr 3
                                        val shift = (index and 7) shl 3
                                        // Clears the slot's byte and writes 254 there; for
                                        // example, index 10 gives metadataIndex 1 and shift 16.
                                        val updated = (currentMetadata[metadataIndex] and (255L shl shift).inv()) or
                                            (254L shl shift)
                                        currentMetadata[metadataIndex] = updated
                                        // The same long is also written to a second word derived
                                        // from capacity: with capacity 15, index 10 maps back to
                                        // word 1 and index 3 maps to word 2.
                                        currentMetadata[(((index - 7) and capacity) + (capacity and 7)) shr 3] = updated
                                        map.keys[index] = null
                                    }
                                }
                                slots = slots shr 8
                            }
                            // A count below 8 means lastGroup has just been processed.
                            if (count != 8) {
                                return unit
                            }
                        }
                        if (group == lastGroup) {
                            return unit
                        }
                        group++
                    }
                }
                return unit
            }
            5 -> {
                val page = (value as Number).toInt()
                val pagerState = primary as PagerState
                // Uses the same settling rule as variant 0, but reads the tab from a MutableState
                // and changes it through selectTab.
                if (page == pagerState.currentPage &&
                    ((tertiary as MutableState).value as MainTab).ordinal != pagerState.currentPage
                ) {
                    (secondary as MainViewModel).selectTab(MainTab.ENTRIES[page] as MainTab)
                }
                return unit
            }
            6 -> {
                val offset = (value as Number).toInt()
                val previous = secondary as IntRef
                val firstIndex = (primary as ListScrollState).firstVisibleItemIndex
                val visible = tertiary as MutableState
                // Visibility is computed only at the first item: it shows when the offset has not
                // grown since the last emit or is at most 50. For example, previous 80 and offset
                // 120 hide it, then offset 100 shows it.
                if (firstIndex == 0) {
                    visible.value = offset <= previous.element || offset <= 50
                    previous.element = offset
                } else {
                    visible.value = false
                    // Int.MAX_VALUE makes the first offset after scrolling back to item 0 count as
                    // not grown, so the item shows again.
                    previous.element = Int.MAX_VALUE
                }
                return unit
            }
            7 -> {
                val page = (value as Number).toInt()
                val pagerState = primary as PagerState
                if (page == pagerState.currentPage &&
                    ((tertiary as MutableState).value as DetailsTab).ordinal != pagerState.currentPage
                ) {
                    val viewModel = secondary as DetailsViewModel
                    val tab = DetailsTab.ENTRIES[page] as DetailsTab
                    val selected = viewModel.selectedTab
                    var expected: Any?
                    do {
                        expected = selected.value
                    } while (!selected.compareAndSet(expected, tab))
                }
                return unit
            }
            else -> {
                // Runs the forwarding lambda on the value in the stored context, passing the
                // stored count along. Any result other than the suspension marker becomes Unit.
                val outcome = ContextUtils.withContextUndispatched(
                    primary as CoroutineContext,
                    value,
                    secondary,
                    tertiary as ForwardingLambda,
                    completion,
                )
                return if (outcome === suspended) outcome else unit
            }
        }
    }
}
