/*
 * Each instance holds a tag and three untyped inputs fixed at construction, and invoke casts the
 * inputs to whatever its branch needs, so a tag paired with inputs of other types fails with
 * ClassCastException when run. The branches cover unrelated jobs: counter release, bring-into-view
 * rects, text submit, state-derived objects, lazy per-key entries, outline change tracking, paging
 * merge, network properties, view detach and com.inmobi.media calls. The general constructor
 * accepts any tag, while the two typed ones fix tags 4 and 5 and place their arguments out of
 * parameter order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.LinkProperties;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.welvano.flud.AddTorrentActivity;
import com.welvano.flud.MainActivity;
import com.welvano.flud.R;
import com.welvano.flud.TorrentDownloaderService;
import com.welvano.flud.analytics.FludAnalytics;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.xmlpull.v1.XmlPullParser;

/**
 * What stays held of StateTask, whose class is src/main/java/unnamed/StateTask.java (tags 0, 8, 9, 16): the
 * library tags (Compose layout and bring-into-view, paging, the WorkManager network tracker, InMobi) and tag 4, a
 * text field's submit that nothing in the build makes. Nothing in the app calls these.
 *
 * One task type serves many call sites. The tag picks the branch in invoke, and first, second and
 * third hold that branch's inputs, whose types depend on the tag.
 */
public final class StateTaskLibrary implements Context2 {
    public final byte tag;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final Object invoke() {
        // i is the start index for the whitespace trim in tag 4; it is declared before the switch
        // because all cases share one scope.
        int i = 0;
        switch (this.tag) {
            case 1: {
                Releasable releasable = (Releasable) this.first;
                CounterOwner counterOwner = (CounterOwner) this.second;
                CounterHolder counterHolder = (CounterHolder) this.third;
                releasable.release();
                AtomicInteger atomicInteger = (PackedCounter) counterOwner.counter;
                int n = counterHolder.value;
                // decrements the counter only while bits 27..30 hold the expected value
                do {
                    int n2;
                    // The compare-and-set retries until no other thread changed the word between
                    // get and set. If the 4-bit field differs, the same value is written back,
                    // which still ends the loop. Example: with value 3 and word 0x18000005 (field
                    // 3), the word becomes 0x18000004.
                    if (!atomicInteger.compareAndSet(n2 = atomicInteger.get(), ((n2 >>> 27 & 0xF) == n ? n2 - 1 : n2))) continue;
                    break;
                } while (true);
                break;
            }
            case 2: {
                BringIntoViewHelper bringIntoViewHelper = (BringIntoViewHelper) this.first;
                // Tag 2 returns the target rect moved into the node's frame, or null when
                // findTargetRect finds none.
                Rect2 rect2 = BringIntoViewHelper.findTargetRect(bringIntoViewHelper, (LayoutState) this.second, (Placement) this.third);
                Rect2 rect3 = null;
                if (rect2 != null) {
                    ScrollIntoViewNode node = bringIntoViewHelper.node;
                    // A placed size equal to -1 only triggers the warning about use before
                    // placement; the offset is still computed and applied.
                    if (PackedSizes.areEqual(node.placedSize, -1L)) {
                        Logger.warn("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // flipping both sign bits negates the packed offset
                    rect3 = rect2.translate(node.calculateOffset(rect2, node.getSize(), 0L) ^ 0x8000000080000000L);
                }
                return rect3;
            }
            case 3: {
                ScrollIntoViewNode node = (ScrollIntoViewNode) this.first;
                ResultHolder resultHolder = (ResultHolder) this.second;
                ViewportSpec viewportSpec = (ViewportSpec) this.third;
                NodeScope nodes = node.nodes;
                // Works from the last entry backwards. Each request whose rect is null or
                // contained by the node is removed and resumed with unit. The first request that
                // does not fit stops the loop and stays queued.
                while (true) {
                    NodeList nodeList = nodes.list;
                    int size = nodeList.size;
                    if (size == 0) {
                        break;
                    }
                    if (size == 0) {
                        OnLazyListPrefetchRequested.fail("MutableVector is empty.");
                        return null;
                    }
                    size--;
                    Rect2 rect = (Rect2) ((PendingCallback) nodeList.items[size]).source.invoke();
                    if (rect == null ? false : !ScrollIntoViewNode.containsRect(node, rect, 0L, 0L, 3)) {
                        break;
                    }
                    NodeList nodeList2 = nodes.list;
                    ((PendingCallback) nodeList2.removeAt(nodeList2.size - 1)).continuation.resumeWith(UnitValue.INSTANCE);
                }
                // The pending flag is cleared only when the provider gives a non-null rect the
                // node contains; a null rect leaves the flag set.
                if (node.rectPending) {
                    Rect2 rect = (Rect2) node.rectProvider.invoke();
                    if (rect != null && ScrollIntoViewNode.containsRect(node, rect, 0L, 0L, 3)) {
                        node.rectPending = false;
                    }
                }
                // The measure result goes out through the result holder; the method itself returns
                // unit for this tag.
                resultHolder.value = node.measure(viewportSpec, 0L);
                break;
            }
            case 4: {
                UnaryFunction unaryFunction = (UnaryFunction) this.first;
                ReadableValue mutableState = (MutableValue) this.third;
                MutableValue mutableState2 = (MutableValue) this.second;
                // Tag 4 reads the text of the third state. Empty text skips the callback, but the
                // second state is set to false either way.
                String string = ((StateHolder3) mutableState.getValue()).content.text;
                if (string.length() > 0) {
                    // trims surrounding whitespace
                    int n = string.length() - 1;
                    boolean bl = false;
                    // Advances i past leading whitespace, then, once a non-space is found, lowers
                    // n past trailing whitespace. For "  ab " the loop ends with i=2 and n=3,
                    // giving "ab". All-whitespace text ends with i past n and passes an empty
                    // string.
                    while (i <= n) {
                        boolean bl3 = CharChecks.isWhitespace(string.charAt(!bl ? i : n));
                        if (!bl) {
                            if (!bl3) {
                                bl = true;
                                continue;
                            }
                            ++i;
                            continue;
                        }
                        if (!bl3) break;
                        --n;
                    }
                    unaryFunction.invoke(string.subSequence(i, n + 1).toString());
                }
                mutableState2.setValue(Boolean.FALSE);
                break;
            }
            case 5:
                // Tag 5 reads the current values of third and first, and the int from second, each
                // time it runs, and wraps them in a new ContentSlot.
                return new ContentSlot((ContentFunction) ((MutableValue) this.third).getValue(), (UnaryFunction) ((MutableValue) this.first).getValue(), ((Number) ((Context2) this.second).invoke()).intValue());
            case 6: {
                ListStateProvider listStateProvider = (ListStateProvider) this.first;
                ListStateHolder listStateHolder = (ListStateHolder) this.second;
                ListDelegate listDelegate = (ListDelegate) this.third;
                // Tag 6 snapshots the action scope and the current list state, pairs them in a
                // CombinedState and builds a ListItemProvider from that, the holder and the
                // delegate.
                ActionScope actionScope = (ActionScope) listStateProvider.getValue();
                ListState listState = (ListState) ((StateSource) listStateHolder.source.stateFlow).getValue();
                CombinedState combinedState = new CombinedState(listState, actionScope);
                return new ListItemProvider(listStateHolder, actionScope, listDelegate, combinedState);
            }
            case 7: {
                BinaryFunction function2 = (BinaryFunction) this.first;
                ValueRef objectRef = (ValueRef) this.second;
                Key key = (Key) this.third;
                Owner owner = (Owner) objectRef.element;
                SparseMap sparseMap = owner.sparseMap;
                // The owner's sparse map is created on first use and stored back, so later calls
                // reuse it.
                if (sparseMap == null) {
                    long[] lArray = EmptyLongs.EMPTY;
                    sparseMap = new SparseMap();
                    owner.sparseMap = sparseMap;
                }
                Object e2 = sparseMap.get(key);
                // A missing key gets a new ScopeEntry, which is stored before use. Found or new,
                // the entry is marked inactive before the function receives it with the key.
                if (e2 == null) {
                    e2 = new ScopeEntry(owner, key);
                    sparseMap.put(key, e2);
                }
                ScopeEntry scopeEntry = (ScopeEntry) e2;
                scopeEntry.active = false;
                function2.invoke(scopeEntry, key);
                break;
            }
            case 10: {
                UnaryFunction unaryFunction = (UnaryFunction) this.first;
                LayoutState layoutState = (LayoutState) this.second;
                BooleanHolder booleanHolder = (BooleanHolder) this.third;
                // Tag 10 lets the function configure the shared scope, then compares the resulting
                // shape, clip flag and outline rect with the values last stored on the layout
                // state.
                LayerScope scope = LayoutState.SHARED_SCOPE;
                unaryFunction.invoke(scope);
                boolean bl = RuntimeChecks.areEqual(layoutState.lastConstraints, scope.shape);
                boolean bl5 = layoutState.lastCount != scope.clip;
                Measurement measurement = scope.shape.createMeasure(scope.size, scope.layoutDirection, scope.density);
                scope.outline = measurement;
                boolean bl8 = RuntimeChecks.areEqual(layoutState.lastRect, measurement != null ? measurement.getRect() : null);
                // The holder becomes true when the outline rect differs from the last stored one.
                booleanHolder.value = !bl8;
                // On any change the new shape and clip flag are stored, along with the outline
                // rect (ZERO when there is no outline or rect) and a bounds copy of that rect.
                if (!bl || bl5 || !bl8) {
                    layoutState.lastConstraints = scope.shape;
                    layoutState.lastCount = scope.clip;
                    Measurement outline = scope.outline;
                    Rect2 zero = Rect2.ZERO;
                    Rect2 rect;
                    if (outline == null || (rect = outline.getRect()) == null) {
                        rect = zero;
                    }
                    layoutState.lastRect = rect;
                    Measurement outline2 = scope.outline;
                    if (outline2 != null) {
                        Rect2 outlineRect = outline2.getRect();
                        if (outlineRect != null) {
                            FloatBounds bounds = RectConversions.toBounds(outlineRect);
                            float left = bounds.left;
                            float top = bounds.top;
                            float right = bounds.right;
                            float bottom = bounds.bottom;
                            zero = new Rect2(left, top, right, bottom);
                        }
                    }
                    layoutState.lastBounds = zero;
                    // performDestroy runs only after the first pass, and only when the clip flag
                    // changed or the clip stays on while the shape changed.
                    if (layoutState.initialized && (bl5 || layoutState.lastCount && !bl)) {
                        layoutState.activity.performDestroy();
                    }
                }
                // initialized is set on every run, so the first run can never reach
                // performDestroy.
                layoutState.initialized = true;
                break;
            }
            case 11: {
                Anchor anchor = (Anchor) this.first;
                PagingState pagingState = (PagingState) this.second;
                PageProvider pageProvider = (PageProvider) this.third;
                Integer page = null;
                Object obj = null;
                // With an anchor, the paging index is moved back one page size from the anchor's
                // index before the page is collected.
                if (anchor != null) {
                    pagingState.setIndex(pagingState.indexOf(anchor) - pagingState.pageSize);
                }
                List list = ComposeRunner.collectPage(pagingState, null, pagingState.pageSize, null);
                PageItem firstItem = (PageItem) ListUtils.firstOrNull(list);
                if (firstItem != null) {
                    page = firstItem.page;
                    obj = page;
                }
                // The first collected item's page, or null when nothing was collected, chooses
                // what the provider loads.
                List list2 = pageProvider.loadPage(page);
                // When a page was found and the load is non-empty, a copy of the last loaded item
                // with that page is appended to the loaded list.
                if (obj != null && !list2.isEmpty()) {
                    PageItem pageItem = (PageItem) ListUtils.lastOrNull(list2);
                    List list3 = ListUtils.toMutableList((Iterable) list2);
                    int index = pageItem.index;
                    PageKey key = pageItem.key;
                    pageItem.getClass();
                    Collection iterable = (Collection) IndexListener.singletonList(new PageItem(index, key, page));
                    list2 = ListUtils.plus((Iterable) list3, iterable);
                }
                Collection collection = (Collection) list;
                // The result lists the loaded items first, then the collected ones, together with
                // the provider's hasMore flag.
                ArrayList merged = ListUtils.plus((Iterable) list2, collection);
                boolean bl = pageProvider.hasMore();
                return new PageResult(merged, bl);
            }
            case 12: {
                PagingHolder pagingHolder = (PagingHolder) this.first;
                PageData pageData = (PageData) this.second;
                List list = (List) this.third;
                // Tag 12 publishes the page data and the list, then resets the loading state to
                // EmptyItems.
                pagingHolder.pageState.setValue(pageData);
                pagingHolder.listState.setValue(list);
                pagingHolder.loadingState.setValue(EmptyItems.INSTANCE);
                break;
            }
            case 13: {
                BinaryFunction function2 = (BinaryFunction) this.first;
                function2.invoke((LabelTarget) this.second, (String) this.third);
                break;
            }
            case 14: {
                MeasuredSize size = (MeasuredSize) this.first;
                DensityScale densityScale = (DensityScale) this.second;
                ReadableValue mutableState = (MutableValue) this.third;
                // Tag 14 converts the measured size to dp with the density and returns the state's
                // rect carrying that size.
                long l = SizeUtils.packedSize(size);
                float f = densityScale.toDp(Dimensions.getWidth(l));
                float f2 = densityScale.toDp(Dimensions.getHeight(l));
                // packs both floats into one long: width in the high half, height in the low half
                return ((Rect2) mutableState.getValue()).withPackedSize((long) Float.floatToRawIntBits(f) << 32 | Float.floatToRawIntBits(f2) & 0xffffffffL);
            }
            case 15: {
                NetworkStateTracker networkStateTracker = (NetworkStateTracker) this.first;
                Network network = (Network) this.second;
                LinkProperties linkProperties = (LinkProperties) this.third;
                // Tag 15 records the link properties for the network, replacing any earlier entry,
                // then calls notifyChanged.
                linkProperties = (LinkProperties) networkStateTracker.propertiesByNetwork.put(network, linkProperties);
                if (linkProperties != null) {
                    linkProperties.getInterfaceName();
                }
                networkStateTracker.notifyChanged();
                break;
            }
            case 17: {
                View composeView = (ComposeHostView) this.first;
                ViewGroupOnAttachStateChangeListener viewGroupOnAttachStateChangeListener = (ViewGroupOnAttachStateChangeListener) this.second;
                DetachListener detachListener = (DetachListener) this.third;
                // Tag 17 unhooks the attach-state listener from the view and removes the detach
                // listener from the owner found in the view tree.
                composeView.removeOnAttachStateChangeListener(viewGroupOnAttachStateChangeListener);
                ViewTreeUtils.findOwner(composeView).entries.remove(detachListener);
                break;
            }
            // Tags 18, 19 and any other tag return the result of a com.inmobi.media call; 19 and
            // the default differ only in whether third is a CounterHolder or an ArrayList.
            case 18: {
                return com.inmobi.media.e.a((Context2) this.first, (com.inmobi.media.s2) this.second, (com.inmobi.media.l20) this.third);
            }
            case 19: {
                return com.inmobi.media.rh0.a((XmlPullParser) this.first, (com.inmobi.media.rh0) this.second, (CounterHolder) this.third);
            }
            default: {
                return com.inmobi.media.rh0.a((XmlPullParser) this.first, (com.inmobi.media.rh0) this.second, (ArrayList) this.third);
            }
        }
        // Every branch that breaks instead of returning ends here with the unit value.
        return UnitValue.INSTANCE;
    }

    public StateTaskLibrary(Object object, Object object2, Object object3, byte b) {
        this.tag = b;
        this.first = object;
        this.second = object2;
        this.third = object3;
    }

    /**
     * Stores the function as first, the text state as third and the flag state as second, matching
     * what tag 4 reads.
     */
    public StateTaskLibrary(UnaryFunction unaryFunction, MutableValue mutableState, MutableValue mutableState2) {
        this.tag = 4;
        this.first = unaryFunction;
        this.third = mutableState;
        this.second = mutableState2;
    }

    /**
     * The first state ends up in third and is read as the ContentFunction, the second state goes
     * to first and is read as the UnaryFunction, and the Context2 goes to second and is invoked
     * for the int.
     */
    public StateTaskLibrary(MutableValue mutableState, MutableValue mutableState2, Context2 context2) {
        this.tag = 5;
        this.third = mutableState;
        this.first = mutableState2;
        this.second = context2;
    }
}
