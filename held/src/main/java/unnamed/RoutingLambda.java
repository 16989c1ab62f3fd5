/*
 * One-argument function whose behaviour is picked by an id byte: the input is cast to the type
 * that id expects and then used, or only cast before Unit is returned. Ids cover tests for '-',
 * ':', 'T' and digits, fanning input out to snapshot observers, a daily preference pruning pass,
 * JSON element descriptors, screen transitions and value extraction; any id with no case negates
 * an Integer. Case 27 creates an instance with id 29, so one instance feeds another through the
 * default branch.
 */
package unnamed;

import com.welvano.flud.TorrentDownloaderService;
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class RoutingLambda implements UnaryFunction {
    public final byte id;

    /**
     * Fixes the id at 25, the case that casts its input to the torrent downloader service; name
     * and arity are not kept.
     */
    public RoutingLambda(String name, int arity) {
        this.id = 25;
    }

    /**
     * Only the id is kept; delegate is not stored.
     */
    public RoutingLambda(Object delegate, byte id) {
        this.id = id;
    }

    public RoutingLambda(byte trackingId) {
        this.id = trackingId;
    }

    @Override
    public final Object invoke(final Object input) {
        byte trackingId = id;
        // Starts true; cases 13 and 16 clear it when the character does not match.
        boolean isEqual = true;
        switch (trackingId) {
            // Like ids 1 to 3, 7, 12, 20 and 22 to 26, this only casts the input, so a wrong type
            // throws ClassCastException; otherwise Unit is returned.
            case 0:
                final InputEvent consumeEvent = (InputEvent) input;
                return Unit.INSTANCE;
            case 1:
                final InputEvent consumeEvent2 = (InputEvent) input;
                return Unit.INSTANCE;
            case 2:
                final ContentScope contentScope = (ContentScope) input;
                return Unit.INSTANCE;
            case 3:
                final ContentScope contentScope2 = (ContentScope) input;
                return Unit.INSTANCE;
            case 4:
                // Always throws the exception that illegalInput builds from the input.
                throw StringFormatter.illegalInput(input);
            case 5:
                final DisplayMessage message = (DisplayMessage) input;
                return FullScreenWebViewDisplay.n(message);
            case 6:
                // Under SnapshotKt.lock the size is taken once and each observer is called with
                // the input in list order.
                synchronized (SnapshotKt.lock) {
                    final List list = SnapshotKt.globalObservers;
                    final int size = ((Collection) list).size();
                    for (int i = 0; i < size; i++) {
                        ((UnaryFunction) list.get(i)).invoke(input);
                    }
                }
                return Unit.INSTANCE;
            case 7:
                final DrawScope drawScope = (DrawScope) input;
                return Unit.INSTANCE;
            case 8:
                DrawScope.drawWithDefaults((DrawScope) input, 0L, 0L, 0L, 0.0f, 126);
                return Unit.INSTANCE;
            case 9:
                {
                    final MutablePreferences preferences = (MutablePreferences) input;
                    final Map stringSetMap = preferences.asMap();
                    final Map entryMap = preferences.entries;
                    // Counts the sets that keep today's entry; stored under TOTAL_KEY at the end.
                    long n = 0;
                    // Keep only today's entry in each string set and count the sets that still hold it
                    for (Map.Entry entry : (Set<Map.Entry>) stringSetMap.entrySet()) {
                        // Entries whose value is not a set are left untouched.
                        if (!(entry.getValue() instanceof Set)) {
                            continue;
                        }
                        final PreferenceKey key = (PreferenceKey) entry.getKey();
                        final Set value = (Set) entry.getValue();
                        final String today = DailyCounter.formatDay(System.currentTimeMillis());
                        // Example: sets {yesterday, today}, {today} and {yesterday} become
                        // {today}, {today} and removed, and the total is 2.
                        if (value.contains(today)) {
                            final HashSet todaySet = new HashSet(1);
                            final Object element = new Object[] { today }[0];
                            Objects.requireNonNull(element);
                            if (!todaySet.add(element)) {
                                LogUtils.throwDuplicate(element, "duplicate element: ");
                                return null;
                            }
                            preferences.set(key, Collections.unmodifiableSet((Set<?>) todaySet));
                            ++n;
                        }
                        else {
                            // A set without today's day is removed from the backing entries after
                            // the frozen check.
                            key.getClass();
                            preferences.checkNotFrozen();
                            entryMap.remove(key);
                        }
                    }
                    final PreferenceKey totalKey = DailyCounter.TOTAL_KEY;
                    // With no set holding today the total is removed rather than stored as 0;
                    // every path of this case returns null.
                    if (n == 0L) {
                        totalKey.getClass();
                        preferences.checkNotFrozen();
                        entryMap.remove(totalKey);
                        return null;
                    }
                    preferences.set(totalKey, n);
                    return null;
                }
            case 10:
                final TransitionScope mermaidStep = (TransitionScope) input;
                // Entering fades in combined with a 0.6 scale-in; leaving fades out combined with
                // a 0.6 scale-out.
                return new ContentTransition(Animations.fadeIn(null, 0.0f, 3).plus(Animations.scaleIn(null, 0.6f, 5)), Animations.fadeOut(null, 0.0f, 3).plus(Animations.scaleOut(0.6f)));
            case 11:
                final ItemInfo it2 = (ItemInfo) input;
                return Boolean.TRUE;
            case 12:
                final InputEvent consumeEvent3 = (InputEvent) input;
                return Unit.INSTANCE;
            case 13:
                if (((Character) input).charValue() != '-') {
                    isEqual = false;
                }
                return Boolean.valueOf(isEqual);
            case 14:
                // Same test as id 13, written as a direct comparison.
                return Boolean.valueOf((Character) input == '-');
            case 15:
                final char charValue3 = (Character) input;
                return Boolean.valueOf(charValue3 == 'T' || charValue3 == 't');
            case 16:
                if (((Character) input).charValue() != ':') {
                    isEqual = false;
                }
                return Boolean.valueOf(isEqual);
            case 17:
                return Boolean.valueOf((Character) input == ':');
            case 18:
                final char charValue4 = (Character) input;
                // ':' follows '9' in ASCII, so only '0' to '9' pass.
                if (!('0' <= charValue4 && charValue4 < ':')) {
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            case 19:
                final DescriptorBuilder builder = (DescriptorBuilder) input;
                // The five element names go in a fixed order, each with a deferred descriptor
                // whose lambda id runs from 20 to 24.
                final DescriptorLambda primitiveDescriptor = new DescriptorLambda((byte) 20);
                DescriptorBuilder.addElement(builder, "JsonPrimitive", new DeferredDescriptor(primitiveDescriptor));
                final DescriptorLambda nullDescriptor = new DescriptorLambda((byte) 21);
                DescriptorBuilder.addElement(builder, "JsonNull", new DeferredDescriptor(nullDescriptor));
                final DescriptorLambda literalDescriptor = new DescriptorLambda((byte) 22);
                DescriptorBuilder.addElement(builder, "JsonLiteral", new DeferredDescriptor(literalDescriptor));
                final DescriptorLambda objectDescriptor = new DescriptorLambda((byte) 23);
                DescriptorBuilder.addElement(builder, "JsonObject", new DeferredDescriptor(objectDescriptor));
                final DescriptorLambda arrayDescriptor = new DescriptorLambda((byte) 24);
                DescriptorBuilder.addElement(builder, "JsonArray", new DeferredDescriptor(arrayDescriptor));
                return Unit.INSTANCE;
            case 20:
                final InputEvent consumeEvent4 = (InputEvent) input;
                return Unit.INSTANCE;
            case 21:
                final List list2 = (List) input;
                // Index 0 and 1 become the holder's two ints; a list shorter than two throws
                // IndexOutOfBoundsException.
                return new ListStateHolder(((Number) list2.get(0)).intValue(), ((Number) list2.get(1)).intValue());
            case 22:
                final StateHolder3 stateHolder = (StateHolder3) input;
                return Unit.INSTANCE;
            case 23:
                final List it3 = (List) input;
                return Unit.INSTANCE;
            case 24:
                final ItemPayload payload = (ItemPayload) input;
                return Unit.INSTANCE;
            case 25:
                final TorrentDownloaderService torrentDownloaderService = (TorrentDownloaderService) input;
                return Unit.INSTANCE;
            case 26:
                final SessionEvent event = (SessionEvent) input;
                return Unit.INSTANCE;
            case 27:
                final TransitionScope mermaidStep2 = (TransitionScope) input;
                // The slide-out offset uses id 29, which has no case and negates its Integer
                // input, so 120 becomes -120.
                return new ContentTransition(Animations.slideIn(new OffsetLambda((byte) 18)), Animations.slideOut((UnaryFunction) new RoutingLambda((byte) 29)));
            case 28:
                final ValueBox buildDataService = (ValueBox) input;
                return buildDataService.value;
            default:
                // A non-Integer input throws ClassCastException; Integer.MIN_VALUE stays
                // Integer.MIN_VALUE because negating it overflows.
                return -((Integer) input);
        }
    }
}
