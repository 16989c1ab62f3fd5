/*
 * Converts values into forms that can be stored: most branches turn the second argument into a
 * list of its parts, a bare inner value or a map, and use the first argument as the SaverScope
 * when nested savers are needed. Branches 9 to 12 instead forward an Integer to the matching
 * IntrinsicSizing query, 8 builds a ContentTransition and 14 increments a number. Branches 1, 13
 * and 15 return null for input that is empty or cannot be saved.
 */
package unnamed;

import com.welvano.flud.MainActivity;
import com.welvano.flud.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * What stays held of SwitchInvoker, whose class is src/main/java/unnamed/SwitchInvoker.java (cases 2 to 7, the
 * torrent action bar's sections): Compose's Saver lambdas and intrinsic-size lambdas, which nothing in the app calls.
 *
 * A single callable that serves many unrelated behaviours. The byte given at construction picks
 * the branch in invoke, and any value outside 0 to 28 takes the last branch.
 */
public final class SwitchInvokerLibrary implements Function2 {
    public final byte switching_field;

    public SwitchInvokerLibrary(byte b) {
        switching_field = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = 0;
        switch (switching_field) {
            case 0:
                ListStateHolder it = (ListStateHolder) obj2;
                int index = it.getFirstVisibleIndex();
                int offset = it.getFirstVisibleOffset();
                // Two-element list: first visible index 5 at offset 12 becomes [5, 12].
                return CollectionBuilders.listOf(new Integer[]{Integer.valueOf(index), Integer.valueOf(offset)});
            case 1:
                Map map = ((KeyedStateProvider) obj2).saveValues();
                return map.isEmpty() ? null : map;
            case 8:
                return new ContentTransition(Transitions.enter(Springs.spring(1.0f, 1600.0f, null, 4), 0.0f, 2), Transitions.exit(0.7f));
            case 9:
                return ((IntrinsicSizing) obj).maxIntrinsicHeight((Integer) obj2);
            case 10:
                return ((IntrinsicSizing) obj).maxIntrinsicWidth((Integer) obj2);
            case 11:
                return ((IntrinsicSizing) obj).minIntrinsicHeight((Integer) obj2);
            case 12:
                return ((IntrinsicSizing) obj).minIntrinsicWidth((Integer) obj2);
            case 13:
                SaverScope scope3 = (SaverScope) obj;
                MutableState2 it3 = (MutableState2) obj2;
                // Only a MutableStateMarker can be saved, because both its value and its snapshot
                // policy are read. Any other MutableState2 is reported through
                // StateEvent.illegalArgument and yields null.
                if (it3 instanceof MutableStateMarker) {
                    MutableStateMarker mutableStateMarker = (MutableStateMarker) it3;
                    Object value = mutableStateMarker.getValue();
                    Function2 function2 = (Function2) StateHolder3.saver.save;
                    Object invoke = function2.invoke(scope3, value);
                    // A null from the value saver is passed on as null, and no
                    // ParcelableMutableState is built.
                    if (invoke != null) {
                        SnapshotPolicy policy = mutableStateMarker.getPolicy();
                        return new ParcelableMutableState(invoke, policy);
                    }
                    return null;
                }
                StateEvent.illegalArgument("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()");
                return null;
            case 14:
                int intValue = (Integer) obj;
                // 3 becomes 4; Integer.MAX_VALUE wraps round to Integer.MIN_VALUE.
                return Integer.valueOf(intValue + 1);
            case 15:
                ContentRenderer contentRenderer = (ContentRenderer) obj2;
                OpenHashTable table = contentRenderer.registries;
                // savedStates is the renderer's own map, so the puts and removals below change it
                // in place, and that same map is returned.
                Map map2 = contentRenderer.savedStates;
                Object[] objArr = table.keys;
                Object[] objArr2 = table.values;
                long[] jArr = table.metadata;
                // Groups 0 to length are scanned, both ends included; metadata.length 2 gives one
                // group, and a shorter array skips the scan.
                int length = jArr.length - 2;
                // Scan the table's control bytes eight at a time; a byte below 0x80 marks an occupied slot.
                if (length >= 0) {
                    int i3 = 0;
                    while (true) {
                        long j = jArr[i3];
                        // A group is skipped only when every one of its eight bytes has bit 7 set
                        // and bit 0 clear, because ~j << 7 lines up bit 0 of each byte with its
                        // bit 7.
                        if ((~j << 7 & j & 0x8080808080808080L) != 0x8080808080808080L) {
                            // Every group but the last gets eight bytes and the last gets seven:
                            // at i3 == length, ~0 >>> 31 is 1, while any earlier i3 makes it 0.
                            int i4 = 8 - (~(i3 - length) >>> 31);
                            for (int i5 = 0; i5 < i4; i5++) {
                                if ((0xFFL & j) < 128L) {
                                    // Slot index is group times eight plus byte position: group 1,
                                    // byte 3 is slot 11.
                                    int i6 = (i3 << 3) + i5;
                                    map2.put(objArr[i6], ((ComposableProvider) objArr2[i6]).performSave());
                                }
                                j >>= 8;
                            }
                            // Only the last group has a count other than 8, so the scan ends after
                            // it.
                            if (i4 != 8) {
                                break;
                            }
                        }
                        if (i3 == length) {
                            break;
                        }
                        i3++;
                    }
                }
                // Drops saved entries whose map is empty; every value in savedStates must be a
                // Map, or the cast throws ClassCastException.
                Iterator it4 = map2.values().iterator();
                while (it4.hasNext()) {
                    if (((Map) it4.next()).isEmpty()) {
                        it4.remove();
                    }
                }
                return map2.isEmpty() ? null : map2;
            case 16:
                return obj2;
            case 17:
                SaverScope scope6 = (SaverScope) obj;
                ComparableKey comparableKey = (ComparableKey) obj2;
                return CollectionBuilders.arrayListOf(new Object[]{comparableKey.text, Savers.save(comparableKey.annotations, Savers.rangeListSaver, scope6)});
            case 18:
                SaverScope scope7 = (SaverScope) obj;
                QuadBundle quadBundle = (QuadBundle) obj2;
                // Four entries in field order, first to fourth, each passed through styleSaver.
                return CollectionBuilders.arrayListOf(new Object[]{Savers.save(quadBundle.first, Savers.styleSaver, scope7), Savers.save(quadBundle.second, Savers.styleSaver, scope7), Savers.save(quadBundle.third, Savers.styleSaver, scope7), Savers.save(quadBundle.fourth, Savers.styleSaver, scope7)});
            case 19:
                return ((VerbatimValue) obj2).value;
            case 20:
                FloatPair floatPair = (FloatPair) obj2;
                return CollectionBuilders.arrayListOf(new Float[]{floatPair.first, floatPair.second});
            case 21:
                SaverScope scope10 = (SaverScope) obj;
                LongPair longPair = (LongPair) obj2;
                return CollectionBuilders.arrayListOf(new Object[]{Savers.save(new PackedUnit(longPair.first), Savers.unitSaver, scope10), Savers.save(new PackedUnit(longPair.second), Savers.unitSaver, scope10)});
            case 22:
                return ((UrlValue) obj2).value;
            case 23:
                return ((WeightValue) obj2).value;
            case 24:
                SaverScope scope13 = (SaverScope) obj;
                List list = (List) obj2;
                ArrayList arrayList = new ArrayList(list.size());
                int size = list.size();
                while (i < size) {
                    // Saves each element with rangeSaver and keeps the list's order and size.
                    arrayList.add(Savers.save(list.get(i), Savers.rangeSaver, scope13));
                    i++;
                }
                return arrayList;
            case 25:
                return ((ShiftValue) obj2).value;
            case 26:
                Cursor2 cursor2 = (Cursor2) obj2;
                // The high 32 bits come first: (3L << 32) | 7 becomes [3, 7].
                return CollectionBuilders.arrayListOf(new Integer[]{Integer.valueOf((int) (cursor2.packed >> 32)), Integer.valueOf((int) (cursor2.packed & 4294967295L))});
            case 27:
                SaverScope scope16 = (SaverScope) obj;
                ShadowSpec shadowSpec = (ShadowSpec) obj2;
                // Color and offset are wrapped and passed through their savers, while blur goes in
                // unchanged.
                return CollectionBuilders.arrayListOf(new Object[]{Savers.save(new SetNegRequest(shadowSpec.color), Savers.colorSaver, scope16), Savers.save(new LongBox(shadowSpec.offset), Savers.offsetSaver, scope16), shadowSpec.blur});
            case 28:
                return ((DecorationValue) obj2).value;
            // Bytes 2 to 7 reach this branch as well as those outside 0 to 28, and all of them
            // need a TagValue.
            default:
                return ((TagValue) obj2).value;
        }
    }
}
