/*
 * Holds up to four captured objects and a case number, and invoke dispatches on that number to one
 * of several unrelated bodies that cast the captured objects and the single argument to the types
 * each body needs. Some bodies advance spring or frame-timed animations, one applies animated
 * alpha, scale and transform origin to a layer, two feed queued events into axis velocity
 * trackers, two register shared-preference listeners, and the fallback publishes two labeled
 * actions. Each instance must be built with its objects in the order its case casts them, or
 * invoke fails with a ClassCastException.
 */
package unnamed;

/**
 * The held rest of SettingsLambda (exact first-commit lines): its cases that are Compose / animation internals
 * (0, 2, 3, 4, 5, 7, 9, 10), the preference-listener effects 14 and 15 (PreferenceListener, WatchListener and
 * UnregisterAction are not in the tree), and the default (semantics actions). The app cases are in the build.
 */
public final class SettingsLambdaHeld {
    /**
     * Selects the branch in invoke; any value without its own case falls to the default branch.
     */
    public final byte caseId;
    /**
     * Captured values in constructor order; their types depend on caseId.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public SettingsLambdaHeld(final Object first, final Object second,
                   final Object third, final Object fourth, final byte caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public final Object invoke(final Object index) {
        String port;
        LabeledAction[] pairs;
        switch (caseId) {
            case 0: {
                // Clamps the scope's current value through the simulator. If clamping leaves it
                // equal, only the optional callback runs. Otherwise the clamped value is written
                // to both states, the mutation is cancelled and the shared flag is raised.
                MutationScope $this$mutate = (MutationScope) index;
                SpringSimulator sim = (SpringSimulator) first;
                AnimationTarget targetHolder = (AnimationTarget) second;
                ComposableProvider arg0 = (ComposableProvider) third;
                ChangeFlag anySpringNotFinished = (ChangeFlag) fourth;

                AnimateFunction.updateState(
                        $this$mutate,
                        sim.state
                );
                Object target = $this$mutate.currentValue.getValue();
                Object start3 = sim.clamp(target);
                if (Intrinsics.areEqual(
                        start3,
                        $this$mutate.currentValue.getValue()
                )) {
                    // The callback is optional; null skips it.
                    if (arg0 != null) arg0.invoke(sim);
                    return Unit.INSTANCE;
                }
                sim.state.valueState.setValue(start3);
                targetHolder.valueState.setValue(start3);
                if (arg0 != null) arg0.invoke(sim);
                $this$mutate.cancel();
                // Raised only when clamping changed the value; the equal path leaves the flag
                // untouched.
                anySpringNotFinished.flag = true;
                return Unit.INSTANCE;
            }
            case 2: {
                TrackerState decoder = (TrackerState) first;
                ProducerHolder alreadySetContent = (ProducerHolder) second;
                StateHolder3 Override = (StateHolder3) third;
                RequestKey InlineFunction = (RequestKey) fourth;
                // Only an active tracker gets a launch, but an inactive one still yields the same
                // Result.
                if (decoder.isActive()) {
                    // The reference starts empty and is filled only after the callback exists,
                    // because the wrapper handed to start must hold the reference before the
                    // callback can be built.
                    ObjectRef callbackRef = new ObjectRef();
                    Wrapper body = new Wrapper(decoder.source, decoder.primaryContext, callbackRef, (byte) 1);
                    Launcher activity = alreadySetContent.launcher;
                    activity.start(
                            Override,
                            InlineFunction,
                            body,
                            decoder.secondaryContext
                    );
                    Callback ref = new Callback(alreadySetContent, activity);
                    // The same callback instance is stored in the producer, the shared reference
                    // and the tracker.
                    alreadySetContent.currentCallback.set(ref);
                    callbackRef.element = ref;
                    decoder.callback = ref;
                }
                return new Result((byte) 1);
            }
            case 3: {
                Set callbacks = (Set) first;
                Set callbacks2 = (Set) third;
                MutableState2 currentState = (MutableState2) fourth;
                // Adds the second captured value to the first set and returns a cleanup object
                // holding both sets, that value and the state. A duplicate add leaves the set
                // unchanged.
                callbacks.add(second);
                return new CleanupAction(callbacks, second, callbacks2, currentState);
            }
            case 4: {
                SpringState pw = (SpringState) first;
                StateMachine originAnimation = pw.originAnimation;
                StateMachine scaleAnimation = pw.scaleAnimation;
                StateMachine alphaAnimation = pw.alphaAnimation;
                AnimatedValue s1 = (AnimatedValue) second;
                AnimatedValue t2 = (AnimatedValue) third;
                AnimatedValue s2 = (AnimatedValue) fourth;
                SpringHolder $this$drawBehind = (SpringHolder) index;
                float $this$matrixCompressionCount;

                // Alpha, scale and origin follow one pattern: take the animated input or its
                // default, store it as the target, then pick the applied value. While active and
                // tracked in MutatingCatchingUp with a running animation, it is the stored value
                // minus the offset plus the animation target. In Mutating or MutatingCatchingUp
                // otherwise, it is the stored value. Otherwise it is the input itself.
                if (s1 != null) {
                    $this$matrixCompressionCount = ((Number) s1.getValue()).floatValue();
                } else $this$matrixCompressionCount = 1f;
                LayerState data = pw.layerState;

                ProgressFloat min2 = (ProgressFloat) data.alphaState;

                ProgressFloat s6 = (ProgressFloat) data.scaleState;

                pw.targetAlpha = $this$matrixCompressionCount;

                boolean after = pw.isActive() &&
                        data.isAlphaTracked();
                float result;
                if (after && pw.getMode() == Mode.MutatingCatchingUp && ((SpringSimulator) alphaAnimation.getValue()).isRunning()) {
                    float value3 = ((Number) ((SpringSimulator) alphaAnimation.getValue()).targetValue()).floatValue();
                    // Example: a stored value of 0.8, an offset of 0.3 and an animation target of
                    // 0.4 give 0.8 - 0.3 + 0.4 = 0.9.
                    result = min2.getFloatValue() - pw.alphaOffset + value3;
                } else if (after && (pw.getMode() == Mode.MutatingCatchingUp || pw.getMode() == Mode.Mutating)) {
                    result = min2.getFloatValue();
                } else {
                    result = $this$matrixCompressionCount;
                }
                // Current values are recorded only while active, so an inactive state keeps its
                // last recorded alpha.
                if (pw.isActive()) pw.currentAlpha = result;

                $this$drawBehind.setAlpha(result);

                if (t2 != null) {
                    $this$matrixCompressionCount = ((Number) t2.getValue()).floatValue();
                } else $this$matrixCompressionCount = 1f;

                pw.targetScale = $this$matrixCompressionCount;

                boolean n2 = pw.isActive() && data.isScaleTracked();
                if (n2 && pw.getMode() == Mode.MutatingCatchingUp && ((SpringSimulator) scaleAnimation.getValue()).isRunning()) {
                    float coerced = ((Number) ((SpringSimulator) scaleAnimation.getValue()).targetValue())
                            .floatValue();
                    result = s6.getFloatValue() - pw.scaleOffset + coerced;
                } else if (n2 && (pw.getMode() == Mode.MutatingCatchingUp || pw.getMode() == Mode.Mutating)) {
                    result = s6.getFloatValue();
                } else {
                    result = $this$matrixCompressionCount;
                }
                if (pw.isActive()) {
                    pw.currentScale = result;
                    if (n2) {
                        s6.getFloatValue();

                        VelocityTracker velocityTracker = pw.velocityTracker;
                        // The tracker is created on the first tracked scale frame and reused
                        // afterwards.
                        if (velocityTracker == null) {
                            velocityTracker = new VelocityTracker();
                            pw.velocityTracker = velocityTracker;
                        }
                        long result4 = FrameTimeUnits.toMillis(FrameTimes.fromNanos(
                                pw.startTime));
                        // Puts the scale's float bits into the upper 32 bits of the long passed to
                        // addPosition, with the lower half zero; a scale of 1.0 (bits 0x3F800000)
                        // becomes 0x3F80000000000000.
                        long start2 = (long) Float.floatToRawIntBits(result);
                        velocityTracker.tracker.addPosition(result4, start2 << 32);
                    }
                }

                // The same value scales both axes.
                $this$drawBehind.setScaleX(result);

                $this$drawBehind.setScaleY(result);

                long first2;
                // A missing origin input defaults to the center, with both fractions 0.5.
                if (s2 != null)
                    first2 = ((OriginValue) s2.getValue()).packedValue;
                else first2 = TransformOrigins.of(0.5f, 0.5f);
                pw.targetOrigin = first2;

                boolean canShow = pw.isActive() && (Boolean) ((ObservableState) data.originFlag).getValue();
                long layer;
                if (canShow && pw.getMode() == Mode.MutatingCatchingUp && ((SpringSimulator) originAnimation.getValue()).isRunning()) {
                    // Unlike alpha and scale, the catching-up origin uses the animation target
                    // directly, with no offset arithmetic.
                    layer = ((OriginValue) ((SpringSimulator) originAnimation.getValue()).targetValue()).packedValue;
                } else if (canShow && (pw.getMode() == Mode.MutatingCatchingUp || pw.getMode() == Mode.Mutating)) {
                    layer = ((OriginValue) ((ObservableState) data.originState).getValue()).packedValue;
                } else {
                    layer = first2;
                }
                if (pw.isActive()) pw.currentOrigin = layer;

                $this$drawBehind.setTransformOrigin(layer);
                return Unit.INSTANCE;
            }
            case 5: {
                ReadableState animationNanos = (MutableState2) first;
                SnapshotHolder playTimeNanos = (SnapshotHolder) second;
                FloatRef lastFrameTimeNanos = (FloatRef) third;
                CoroutineScope2 scope = (CoroutineScope2) fourth;
                long frameTimeNanos = (Long) index;
                ReadableState value;

                // Uses the play time held in the state when there is one, and the frame time
                // otherwise.
                value = (ReadableState) animationNanos.getValue();
                long playTime = value != null ?
                        ((Number) value.getValue())
                                .longValue() : frameTimeNanos;

                ValueHolder animationList = playTimeNanos.animations;

                // Restarts the clock on the first frame, when the start is Long.MIN_VALUE, or when
                // the duration scale from the coroutine context has changed; every entry is marked
                // for reset so its start time is taken again below.
                if (playTimeNanos.startTimeNanos == Long.MIN_VALUE || lastFrameTimeNanos.element != AnimateFunction.durationScale(
                        scope.getCoroutineContext())) {
                    playTimeNanos.startTimeNanos = frameTimeNanos;
                    Object[] content2 = animationList.content;
                    int length = animationList.size;
                    int i = 0;
                    while (i < length) {
                        AnimationEntry element = (AnimationEntry) content2[i];
                        element.needsReset = true;
                        i++;
                    }
                    lastFrameTimeNanos.element = AnimateFunction.durationScale(scope
                            .getCoroutineContext());
                }
                float durationScale = lastFrameTimeNanos.element;
                // A zero scale skips timing: each entry is set to its initial value and marked for
                // reset, which also keeps the division below from dividing by zero.
                if (durationScale == 0.0F) {
                    Object[] content2 = animationList.content;
                    int elms = animationList.size;
                    int arr = 0;
                    while (arr < elms) {
                        AnimationEntry it = (AnimationEntry) content2[arr];
                        it.valueState.setValue(it.animation.initialValue);
                        it.needsReset = true;
                        arr++;
                    }
                } else {
                    // Elapsed time is divided by the scale, so a scale of 2 halves the speed:
                    // 1,000,000 ns elapsed gives 500,000 ns of animation time.
                    long frameTime = (long) ((playTime - playTimeNanos.startTimeNanos) / durationScale);
                    Object[] content3 = animationList.content;
                    int elms2 = animationList.size;
                    boolean allFinished = true;
                    int arr3 = 0;
                    while (arr3 < elms2) {
                        AnimationEntry animation2 = (AnimationEntry) content3[arr3];
                        boolean finished = animation2.isFinished;
                        if (!finished) {
                            animation2.playState.value
                                    .setValue(Boolean.FALSE);
                            if (animation2.needsReset) {
                                animation2.needsReset = false;
                                // A reset entry starts at the current frame time, so its own
                                // elapsed time t begins at zero.
                                animation2.startTime = frameTime;
                            }
                            long t = frameTime - animation2.startTime;
                            Object value2 = animation2.animation.valueAt(
                                    t);
                            animation2.valueState.setValue(value2);
                            finished = animation2.animation
                                    .isFinishedAt(t);
                            animation2.isFinished = finished;
                        }
                        if (!finished) {
                            allFinished = false;
                        }
                        arr3++;
                    }
                    // Running stays true while any entry is unfinished; entries already finished
                    // are skipped but still count as finished.
                    playTimeNanos.isRunningState.setValue(!allFinished);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                SpringHolderU manager = (SpringHolderU) first;
                Holder7 rewriteHandler = (Holder7) second;
                Holder8 navigationHandler = (Holder8) third;
                Holder9 simpleHandler = (Holder9) fourth;
                // Builds a fresh enabled tracker from the three handlers, replaces any tracker the
                // manager held, and returns a result bound to the manager.
                Tracker7 tracker = new Tracker7();
                tracker.rewriteHandler = rewriteHandler;
                tracker.navigationHandler = navigationHandler;
                tracker.simpleHandler = simpleHandler;
                tracker.enabled = true;
                manager.tracker = tracker;
                return new Result7(manager, (byte) 7);
            }
            case 9: {
                TimelineHolder timeline = (TimelineHolder) first;
                TimerHandle sign = (TimerHandle) second;
                OwnerHolder animation5 = (OwnerHolder) third;
                SettingsLambda tryTemplate = (SettingsLambda) fourth;
                MutationScope $this$Transition = (MutationScope) index;
                // Converts the current value to a raw offset and subtracts the amount consumed so
                // far; a non-zero difference is dispatched as a scroll.
                Object state2 = $this$Transition.currentValue.getValue();
                long end = timeline.converter.fromValue(
                        state2);
                long start5 = sign.value;
                RangeSpec rangeSpec = timeline.converter;
                long targetOffset = rangeSpec.subtract(end, start5);
                if (!rangeSpec.isZero(targetOffset)) {
                    long playTime3 = rangeSpec.toOffset(targetOffset);
                    ScrollDispatcher dispatcher = animation5.dispatcher;
                    // Whatever the dispatch leaves unconsumed remains here; a non-zero remainder
                    // cancels the transition without recording progress.
                    long currentRawValue = rangeSpec
                            .subtract(targetOffset,
                                    rangeSpec.fromOffset(
                                            dispatcher.dispatchScroll(dispatcher.scope, playTime3, 1)));

                    if (!rangeSpec.isZero(currentRawValue)) {
                        $this$Transition.cancel();
                        return Unit.INSTANCE;
                    }

                    // Full consumption advances the consumed total by the whole dispatched
                    // difference.
                    sign.value = rangeSpec.add(sign.value, targetOffset);
                }
                // The rest repeats case 10's event step on the captured SettingsLambda's fields.
                // It compares the new offset against the consumed total instead of zero.
                long consumed = sign.value;
                TimelineHolder timeline2 = (TimelineHolder) tryTemplate.first;
                ObjectRef accumulated = (ObjectRef) tryTemplate.second;
                TimerHandle currentOffset = (TimerHandle) tryTemplate.third;
                ChangeFlag changed = (ChangeFlag) tryTemplate.fourth;
                EventQueue events = timeline2.events;
                OffsetConverter converter = timeline2.converter;
                Holder11 eventTimeStamp = TimelineHolder.nextEvent(events);
                boolean handled = false;
                if (eventTimeStamp != null) {
                    VelocityPair velocity = timeline2.velocity;
                    long uptime = eventTimeStamp.uptime;
                    long delta = eventTimeStamp.delta;
                    ((AxisTracker) velocity.xTracker).addDataPoint(Float.intBitsToFloat((int) (delta >> 32)), uptime);
                    ((AxisTracker) velocity.yTracker).addDataPoint(Float.intBitsToFloat((int) (delta & 0xffffffffL)), uptime);
                    Holder11 merged = ((Holder11) accumulated.element).plus(eventTimeStamp);
                    accumulated.element = merged;
                    changed.flag = !converter.isZero(converter.subtract(currentOffset.value = converter.fromOffset(merged.delta), consumed));
                    handled = true;
                }
                // The transition is cancelled once an event is taken, so each invoke handles at
                // most one queued event.
                if (handled) {
                    $this$Transition.cancel();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                TimelineHolder timeline2 = (TimelineHolder) first;
                ObjectRef parsedTimestamp = (ObjectRef) second;
                TimerHandle currentPlayTimeMs = (TimerHandle) third;
                ChangeFlag shouldStartFrameClock = (ChangeFlag) fourth;
                EventQueue events = timeline2.events;
                RangeSpec converter = timeline2.converter;
                // Takes at most one queued event; with none queued nothing changes and false is
                // returned.
                Holder11 state = TimelineHolder.nextEvent(events);
                boolean handled = false;
                if (state != null) {
                    // The delta holds x float bits in its upper 32 bits and y float bits in its
                    // lower 32 bits, and each half feeds its own axis tracker at the event's
                    // uptime.
                    VelocityPair velocity = timeline2.velocity;
                    long uptime = state.uptime;
                    long delta = state.delta;
                    ((AxisTracker) velocity.xTracker).addDataPoint(Float.intBitsToFloat((int) (delta >> 32)), uptime);
                    ((AxisTracker) velocity.yTracker).addDataPoint(Float.intBitsToFloat((int) (delta & 0xffffffffL)), uptime);
                    // Events accumulate in the shared reference, so the offset reflects the total
                    // of all events taken so far.
                    Holder11 merged = ((Holder11) parsedTimestamp.element).plus(state);
                    parsedTimestamp.element = merged;
                    long offset = currentPlayTimeMs.value = converter.fromOffset(merged.delta);
                    // The flag is raised when the accumulated offset is non-zero.
                    shouldStartFrameClock.flag = !converter.isZero(converter.subtract(offset, 0L));
                    handled = true;
                }
                // Returns a boxed Boolean rather than Unit, unlike most other branches.
                return handled;
            }
            case 14: {
                SharedPreferences prefs = (SharedPreferences) first;
                PreferenceListener listener = new PreferenceListener((Context) second, prefs, (Function2Holder) third, (Function2Holder) fourth);
                // Registers a listener built from the context and the two handlers, and returns an
                // action holding the same preferences and the same listener instance.
                prefs.registerOnSharedPreferenceChangeListener(listener);
                return new UnregisterAction(prefs, listener, (byte) 5);
            }
            case 15: {
                SharedPreferences sharedPreferences = (SharedPreferences) first;
                String dirPref = (String) second;
                MutableState2 settingWatch = (MutableState2) third;
                String settingDPH = (String) fourth;
                // Same pattern as case 14, with a listener built from the two strings and the
                // state.
                WatchListener listener = new WatchListener(dirPref, settingWatch, settingDPH);
                sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
                return new UnregisterAction(sharedPreferences, listener, (byte) 8);
            }
            default: {
                // Builds two labeled actions, pairing the first string with the third captured
                // action and the second string with the fourth, and stores them as a list under
                // the actions key of the scope; unknown case numbers also land here.
                pairs = new LabeledAction[2];
                String triggerRefresh = (String) first;
                String list2 = (String) second;
                ComposableAction enable = (ComposableAction) third;
                ComposableAction callDelete = (ComposableAction) fourth;

                ContentScope $this$buildItemList = (ContentScope) index;
                pairs[0] =
                        new LabeledAction(
                                triggerRefresh,
                                new ActionLambda(
                                        enable,
                                        (byte) 10));

                pairs[1] =
                        new LabeledAction(
                                list2,
                                new ActionLambda(
                                        callDelete,
                                        (byte) 11));

                List str1 = ListUtils.listOf(pairs);
                ThemeHolder fontStyle = ThemeValues.actionsKey;
                $this$buildItemList.set(
                        fontStyle,
                        str1
                );
                return Unit.INSTANCE;
            }
        }
    }
}
