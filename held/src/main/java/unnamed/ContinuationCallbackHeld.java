/*
 * Runs one of many small callbacks, chosen by the kind byte fixed at construction. Each case casts
 * first, second and the argument to the types that case expects, so the three values must be built
 * together for the intended kind. Most cases act through the argument (a placement, draw or layout
 * scope, an event, or a plain value) and return Unit. Cases 0, 1, 25, 26, 27 and the default
 * branch return a newly built object made from the captured values instead. Nothing is kept
 * between calls beyond the three final fields.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.widget.Toast;

import com.welvano.flud.MainActivity;
import com.welvano.flud.R;
import com.welvano.flud.TorrentDownloaderService;
import com.welvano.flud.preferences.MainPreferenceActivity;
import com.welvano.flud.storage.ScopedStorageFactory;
import com.welvano.flud.storage.StorageInterface;
import com.welvano.libtorrent.TorrentHashes;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

/**
 * What stays held of ContinuationCallback, whose class is src/main/java/unnamed/ContinuationCallback.java (kinds 2
 * and 3, the service's storage moved and metadata received; 6 to 9, the main screen's and the settings' folder): the
 * Compose, lifecycle, flow and protobuf callbacks.
 *
 * Shared implementation of several one-argument callbacks, chosen by {@link #kind}.
 */
public final class ContinuationCallbackHeld implements UnaryFunction {
    /**
     * Selects the branch in invoke; it is final, so one instance always runs the same callback.
     */
    public final byte kind;
    /**
     * First captured value; its type depends on kind, and a value of another type fails the cast
     * when invoke runs.
     */
    public final Object first;
    /**
     * Second captured value, typed by kind in the same way as first; kind 23 accepts a null here.
     */
    public final Object second;

    /**
     * Arguments come in the order first, second, kind; nothing is checked here, so a wrong pairing
     * only shows when invoke casts.
     */
    public ContinuationCallbackHeld(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        byte kind = this.kind;
        // Loop index shared by the list-walking cases 4 and 5; only one case runs per call, so
        // each starts from zero.
        int i = 0;
        switch (kind) {
            case 0:
                {
                    MetricsTracker tracker = (MetricsTracker) this.first;
                    Object key = this.second;
                    SuspendContext scope = (SuspendContext) arg;
                    // The key is recorded in the tracker's map before the RootView is built, so
                    // the view is created with the key already recorded.
                    tracker.map.record(key);
                    return new RootView(tracker, key, (byte) 3);
                }
            case 1:
                {
                    SnapshotComputer computer = (SnapshotComputer) this.first;
                    TreeProvider tree = (TreeProvider) this.second;
                    Map oldSentFrames = (Map) arg;
                    // The argument is the previous map of sent frames; a new tracker is built
                    // around it with the captured computer and tree.
                    return new MetricsTracker(computer, oldSentFrames, tree);
                }
            case 4:
                {
                    ComparableKey comparableKey = (ComparableKey) this.first;
                    SinkProvider sinkProvider = (SinkProvider) this.second;
                    int intValue = (Integer) arg;
                    List items = comparableKey.items;
                    List list;
                    // A null items list counts as no entries: the empty list is used and nothing
                    // is sent.
                    if (items != null) {
                        int size = items.size();
                        ArrayList matches = new ArrayList<>(size);
                        list = matches;
                        int count = ((Collection) items).size();
                        for (; i < count; i++) {
                            Entry entry = (Entry) items.get(i);
                            Object entryKey = entry.key;
                            int end = entry.end;
                            int start = entry.start;
                            // An entry is kept only when its key is a Token and
                            // RangeUtils.overlaps accepts the single-point range
                            // intValue..intValue against its start and end; for intValue 5 and an
                            // entry spanning 3 to 8 the test is overlaps(5, 5, 3, 8).
                            if (entryKey instanceof Token && RangeUtils.overlaps(intValue, intValue, start, end)) {
                                Object tokenKey = entry.key;
                                String text = ((Token) tokenKey).text;
                                String label = entry.label;
                                // A new Entry is built from the token's text, the label and the
                                // same start and end, rather than storing the matched entry
                                // itself.
                                matches.add(new Entry(text, label, start, end));
                            }
                        }
                    } else {
                        list = EmptyCollections.LIST;
                    }
                    // Only the first match is used; when there is none, the sink is never called.
                    Entry firstEntry = (Entry) ListUtils.firstOrNull(list);
                    if (firstEntry != null) {
                        String query = (String) firstEntry.key;
                        ((ValueSink) sinkProvider).accept(query);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    List items = (List) this.first;
                    PairHolder holder = (PairHolder) this.second;
                    PlacementContext placer = (PlacementContext) arg;
                    // toPairs may return null, in which case nothing is placed.
                    ArrayList pairs = ComposeRunner.toPairs(items, (Context2) holder.provider);
                    if (pairs != null) {
                        int size = pairs.size();
                        for (; i < size; i++) {
                            FloatPair pair = (FloatPair) pairs.get(i);
                            NodeKey node = (NodeKey) pair.first;
                            Context2 offsetProvider = (Context2) pair.second;
                            // A pair without an offset provider is placed at the packed offset 0L;
                            // otherwise its provider is invoked once for that item when it is
                            // placed.
                            PlacementContext.placeAt(placer, node,
                                    offsetProvider != null ? ((PackedValue) offsetProvider.invoke()).value : 0L);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    DescribedField keyMetaData = (DescribedField) this.first;
                    DescribedField valueMetaData = (DescribedField) this.second;
                    FieldBuilder objectBuilder = (FieldBuilder) arg;
                    // Describes a map entry as a structure with a key field and then a value
                    // field, in that order, each taking its descriptor from the captured metadata.
                    FieldBuilder.addField(objectBuilder, "key", keyMetaData.getDescriptor());
                    FieldBuilder.addField(objectBuilder, "value", valueMetaData.getDescriptor());
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    EntryRegistry registry = (EntryRegistry) this.first;
                    Handler handler = (Handler) this.second;
                    // Each call appends a new entry that pairs the argument with the same captured
                    // handler.
                    registry.entries.add(new RegistryEntry(arg, handler));
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    File coverFile = (File) this.first;
                    Sender sender = (Sender) this.second;
                    String fileName = (String) arg;
                    Unit result = Unit.INSTANCE;
                    // The reported name is compared with the cover file's bare name, not its path;
                    // only an exact match sends Unit through the sender, and Unit is returned
                    // either way.
                    if (Checks.areEqual(fileName, coverFile.getName())) {
                        AppComposeUtils.trySendOrLaunch(sender, result);
                    }
                    return result;
                }
            case 13:
                {
                    BorderStyle borderStyle = (BorderStyle) this.first;
                    NodeKey borderEffectLayer = (NodeKey) this.second;
                    PlacementContext placer = (PlacementContext) arg;
                    // filled chooses drawBorderAt over drawBorder; both start at 0 px and use the
                    // style's width in pixels, and drawBorder takes an extra 0.0F.
                    if (borderStyle.filled) {
                        PlacementContext.drawBorderAt(placer, borderEffectLayer, placer.toPx(0.0F),
                                placer.toPx(borderStyle.width));
                    } else {
                        placer.drawBorder(borderEffectLayer, placer.toPx(0.0F), placer.toPx(borderStyle.width), 0.0F);
                    }
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    ShapeStyle shapeStyle = (ShapeStyle) this.first;
                    NodeKey borderEffectLayer = (NodeKey) this.second;
                    PlacementContext placer = (PlacementContext) arg;
                    // The provider returns two 32-bit ints packed into one long, high half first:
                    // a packed value of (100 << 32) | 40 gives 100 and 40.
                    long size = ((PackedValue) shapeStyle.sizeProvider.invoke(placer)).value;
                    // filled selects drawBorderSized, otherwise drawFillSized, with the same
                    // unpacked sizes and trailing arguments.
                    if (shapeStyle.filled) {
                        PlacementContext.drawBorderSized(placer, borderEffectLayer, (int) (size >> 32),
                                (int) (size & 0xffffffffL), null, 12);
                    } else {
                        PlacementContext.drawFillSized(placer, borderEffectLayer, (int) (size >> 32),
                                (int) (size & 0xffffffffL), null, 12);
                    }
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    // The packed size holds float bits: the high 32 bits are the bar's width and
                    // the low 32 bits its height.
                    Context2 sizeHolder = (SizeHolder) this.first;
                    PaddingSpec scrollBarPadding = (PaddingSpec) this.second;
                    ContentScope drawWithContent = (ContentScope) arg;
                    long size = ((PackedSize) sizeHolder.invoke()).packedValue;
                    float width = Float.intBitsToFloat((int) (size >> 32));
                    // A width of zero or less skips all clipping and only draws the content.
                    if (width > 0.0F) {
                        float margin = drawWithContent.toPx(4.0F);
                        DrawCanvasScope canvasScope = drawWithContent.canvasScope;
                        float startPadding = drawWithContent.toPx(
                                scrollBarPadding.calculateStartPadding(drawWithContent.getLayoutDirection()));
                        float endPadding = drawWithContent.toPx(
                                scrollBarPadding.calculateEndPadding(drawWithContent.getLayoutDirection()));
                        // The bar width and the available space are rounded to whole pixels before
                        // the offset is worked out.
                        int barWidth = MathHelper.roundToInt(width);
                        int available = MathHelper.roundToInt(
                                Float.intBitsToFloat((int) (canvasScope.getSize() >> 32)) - startPadding - endPadding);
                        // The factor is 0 for Ltr, giving left equal to startPadding, and 2 for
                        // other directions; with available 300, barWidth 100 and startPadding 16,
                        // Ltr gives 16 and the other direction gives 2 × 100 + 16 = 216.
                        float left = Math.round((1.0F + (drawWithContent.getLayoutDirection() != LayoutDirectionKind.Ltr
                                ? -1.0F * -1.0F : -1.0F)) * ((available - barWidth) / 2.0F)) + startPadding;
                        float halfWidth = width / 2.0F;
                        float center = left + halfWidth;
                        // The clip spans the bar widened by the 4 dp margin on each side, clamped
                        // to the canvas: with left 16, width 100 and a margin of 8 px it runs from
                        // 8 to 124.
                        float clipLeftRaw = center - halfWidth - margin;
                        float clipLeft = clipLeftRaw < 0.0F ? 0.0F : clipLeftRaw;
                        float clipRightRaw = center + halfWidth + margin;
                        float canvasWidth = Float.intBitsToFloat((int) (canvasScope.getSize() >> 32));
                        float clipRight = clipRightRaw > canvasWidth ? canvasWidth : clipRightRaw;
                        float height = Float.intBitsToFloat((int) (size & 0xffffffffL));
                        // Vertically the clip is centred on y = 0, reaching half the height above
                        // and below it.
                        float clipTop = -height / 2.0F;
                        float clipBottom = height / 2.0F;
                        DrawingContext drawContext = canvasScope.drawContext;
                        // The size is kept before the canvas is saved so the finally block can
                        // pass it to LayerUtils.restore even when drawing the content throws.
                        long previousSize = drawContext.getSize();
                        drawContext.getCanvas().save();
                        try {
                            ((ClipTransform) drawContext.transform).clipRect(clipLeft, clipTop, clipRight, clipBottom, 0);
                            drawWithContent.drawContent();
                        } finally {
                            LayerUtils.restore(drawContext, previousSize);
                        }
                    } else {
                        drawWithContent.drawContent();
                    }
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    BorderShape borderShape = (BorderShape) this.first;
                    NodeKey borderModifier = (NodeKey) this.second;
                    PlacementContext placer = (PlacementContext) arg;
                    // Same choice as kind 13, but the start edge comes from the shape instead of
                    // 0, and both edges are converted to pixels.
                    boolean filled = borderShape.filled;
                    float start = borderShape.start;
                    if (filled) {
                        PlacementContext.drawBorderAt(placer, borderModifier, placer.toPx(start),
                                placer.toPx(borderShape.end));
                    } else {
                        placer.drawBorder(borderModifier, placer.toPx(start), placer.toPx(borderShape.end), 0.0F);
                    }
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    UnaryFunction callback = (UnaryFunction) this.first;
                    ScopeHolder scopeHolder = (ScopeHolder) this.second;
                    LayoutRef layoutRef = (LayoutRef) arg;
                    // The scope holder's current info value, not the layout reference, is what
                    // reaches the captured callback on each call.
                    callback.invoke(scopeHolder.getInfo().value);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    StateValue indicatorX = (MutableStateValue) this.first;
                    ArrayList tabPositions = (ArrayList) this.second;
                    PlacementContext placer = (PlacementContext) arg;
                    ItemsAction itemsAction = new ItemsAction(tabPositions, (byte) 4);
                    // inBatch is raised only while the items action built from the tab positions
                    // runs on the placer.
                    placer.inBatch = true;
                    itemsAction.invoke(placer);
                    placer.inBatch = false;
                    indicatorX.getValue();
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    DispatchState requested = (DispatchState) this.first;
                    HandlerHolder holder = (HandlerHolder) this.second;
                    MotionEvent event = (MotionEvent) arg;
                    // Action 0 is MotionEvent.ACTION_DOWN: only the down event's boolean answer
                    // sets the dispatch mode, and later events reach the handler without changing
                    // the mode.
                    if (event.getActionMasked() == 0) {
                        requested.mode = ((Boolean) ((EventCallback) holder.getHandler()).invoke(event)).booleanValue()
                                ? DispatchMode.Dispatching
                                : DispatchMode.NotDispatching;
                    } else {
                        ((EventCallback) holder.getHandler()).invoke(event);
                    }
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    List tabs = (List) this.first;
                    MutableStateValue selectedTabIndex = (MutableStateValue) this.second;
                    ActionScope lazyRow = (ActionScope) arg;
                    int size = tabs.size();
                    ItemRenderer renderer = new ItemRenderer(tabs, selectedTabIndex, (byte) 0);
                    // Registers tabs.size() lazy items, all drawn by one renderer holding the tab
                    // list and the selected-index state.
                    ActionScope.items(lazyRow, size, new ComposableBlock(1153394400, true, renderer));
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    List tabs = (List) this.first;
                    ItemModel state = (ItemModel) this.second;
                    ActionScope lazyVerticalGrid = (ActionScope) arg;
                    int size = tabs.size();
                    ItemRenderer renderer = new ItemRenderer(tabs, state, (byte) 1);
                    // Same as kind 20, but for a grid, with renderer kind 1 and the item model as
                    // its state.
                    ActionScope.items(lazyVerticalGrid, size, new ComposableBlock(-1048729681, true, renderer));
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    StateValue color = (StateValue) this.first;
                    DpState strokeWidth = (DpState) this.second;
                    LineDrawScope drawScope = (LineDrawScope) arg;
                    // Both lines are shifted left by half the 2 dp line width: at density 2 the
                    // first sits at 20 − 2 = 18 px.
                    float lineWidth = drawScope.toPx(2.0F);
                    long colorValue = ((ColorValue) color.getValue()).value;
                    float offset = drawScope.toPx(10.0F);
                    float halfLineWidth = lineWidth / 2.0F;
                    LineDrawScope.drawLine(drawScope, colorValue, offset - halfLineWidth, 0L,
                            new StrokeStyle(lineWidth, 0.0F, 0, 0, 30), 0, 108);
                    // The filled second line is drawn only when the stroke width is above 0 dp, at
                    // that width in pixels less half the line width, reading the color state
                    // again.
                    if (DpValue.compare(((DpValue) strokeWidth.getValue()).value, 0.0F) > 0) {
                        LineDrawScope.drawLine(drawScope, ((ColorValue) color.getValue()).value,
                                drawScope.toPx(((DpValue) strokeWidth.getValue()).value) - halfLineWidth, 0L,
                                FillStyle.INSTANCE, 0, 108);
                    }
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    Setter setter = (Setter) this.first;
                    PathExecutor pathExecutor = (PathExecutor) this.second;
                    // The setter always gets the value first; the path executor is optional and
                    // only told of the change when present.
                    setter.setValue(arg);
                    if (pathExecutor != null) {
                        pathExecutor.change(arg);
                    }
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    Releasable releasable = (Releasable) this.first;
                    Throwable cause = (Throwable) this.second;
                    Throwable error = (Throwable) arg;
                    synchronized (releasable.lock) {
                        // Without a cause the failure becomes null whatever the error is; with a
                        // cause, a non-null error that is not a CancellationException is attached
                        // to it as suppressed, and a cancellation is dropped.
                        if (cause != null) {
                            if (error != null) {
                                if (error instanceof CancellationException) {
                                    error = null;
                                }
                                if (error != null) {
                                    CoroutineScopeUtils.addSuppressed(cause, error);
                                }
                            }
                        } else {
                            cause = null;
                        }
                        // The failure and the ShutDown state are both written inside the same
                        // synchronized block.
                        releasable.failure = cause;
                        ObservableState stateFlow = releasable.stateFlow;
                        ReleaseState shutDown = ReleaseState.ShutDown;
                        stateFlow.setState(null, shutDown);
                    }
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    LifecycleOwner2 owner = (LifecycleOwner2) this.first;
                    LifecycleHolder holder = (LifecycleHolder) this.second;
                    SuspendContext scope = (SuspendContext) arg;
                    ResumeObserver observer = new ResumeObserver(holder, (byte) 1);
                    // With an owner, the resume observer is bound to its lifecycle when that
                    // lifecycle is not null; without one, the holder moves at once to ON_RESUME's
                    // target state and publishes it.
                    if (owner != null) {
                        ViewEventListenerBase lifecycle = owner.getLifecycle();
                        if (lifecycle != null) {
                            lifecycle.onBind(observer);
                        }
                    }
                    if (owner == null) {
                        LifecycleEvent event = LifecycleEvent.ON_RESUME;
                        holder.state = event.getTargetState();
                        holder.publish();
                    }
                    return new LifecycleGuard(owner, observer, holder, (byte) 3);
                }
            case 26:
                {
                    StoreHolder storeHolder = (StoreHolder) this.first;
                    Object key = this.second;
                    SuspendContext scope = (SuspendContext) arg;
                    ObjectStore store = storeHolder.getBox().store;
                    // Get-or-create: the first call for a key stores a new Counter, later calls
                    // reuse it, and every call raises its count by one before it is wrapped with
                    // the holder and key.
                    Object existing = store.get(key);
                    if (existing == null) {
                        existing = new Counter(key);
                        store.put(key, existing);
                    }
                    Counter counter = (Counter) existing;
                    counter.count++;
                    CounterTracker tracker = new CounterTracker(counter, storeHolder, key);
                    return new DisposeAction(tracker, (byte) 9);
                }
            case 27:
                {
                    StoreHolder storeHolder = (StoreHolder) this.first;
                    ViewEventListenerBase listener = (ViewEventListenerBase) this.second;
                    SuspendContext scope = (SuspendContext) arg;
                    // Same get-or-create counting as kind 26, but the key is always
                    // ComposeRegistry.KEY and the result is a LifecycleGuard that also carries the
                    // listener.
                    ComposeRegistry key = ComposeRegistry.KEY;
                    ObjectStore store = storeHolder.getBox().store;
                    Object existing = store.get(key);
                    if (existing == null) {
                        existing = new Counter(key);
                        store.put(key, existing);
                    }
                    Counter counter = (Counter) existing;
                    counter.count++;
                    CounterTracker tracker = new CounterTracker(counter, storeHolder, key);
                    return new LifecycleGuard(tracker, listener, storeHolder, (byte) 4);
                }
            case 28:
                {
                    StateHolder stateHolder = (StateHolder) this.first;
                    Source source = (Source) this.second;
                    Element onSelected = (Element) arg;
                    // Each selection replaces the state with a new Resolved pairing the captured
                    // source and the selected element.
                    Resolved resolved = new Resolved(source, onSelected);
                    stateHolder.state.setValue(resolved);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Every kind without a case above ends here, so first must be a String and
                    // second a TypeFactory; the result pairs the path with the factory's type
                    // info.
                    String path = (String) this.first;
                    TypeFactory typeFactory = (TypeFactory) this.second;
                    TypeInfo info = typeFactory.info;
                    return new Named(path, info);
                }
        }
    }
}
