/*
 * Holds per-app audience filter results keyed by integer filter id and turns them into a
 * measurement proto. update folds each FilterResult into four stores: a bitset of boolean results,
 * a bitset of evaluated ids, the latest single timestamp per id, and a list of timestamps per id.
 * toProto reads the same stores to build a zzkk config, which it wraps in a zzji along with the
 * given id, the placeholder flag and any stored config. The two-argument constructor starts with
 * every store empty and marks the state as a placeholder with no config.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzafq;
import com.google.android.gms.internal.measurement.zzajm;
import com.google.android.gms.internal.measurement.zzhk;
import com.google.android.gms.internal.measurement.zzhs;
import com.google.android.gms.internal.measurement.zzji;
import com.google.android.gms.internal.measurement.zzjs;
import com.google.android.gms.internal.measurement.zzkk;
import com.google.android.gms.internal.measurement.zzkm;
import com.google.android.gms.measurement.internal.zzgo;
import com.google.android.gms.measurement.internal.zzoj;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;

public final class AudienceFilterState {
    public zzkk config;
    public final IndexedArrayMap lastTimestamps;
    public final IndexedArrayMap listValues;
    public final BitSet booleanValues;
    public final String appId;
    public final BitSet booleanValuesSet;
    public final boolean isPlaceholder;
    public final MeasurementService service;

    public AudienceFilterState(MeasurementService service, String appId, zzkk config, BitSet booleanValues, BitSet booleanValuesSet, IndexedArrayMap lastTimestamps, IndexedArrayMap initialListValues) {
        this.service = service;
        this.appId = appId;
        this.booleanValues = booleanValues;
        this.booleanValuesSet = booleanValuesSet;
        this.lastTimestamps = lastTimestamps;
        // listValues gets its own new map; initialListValues is only read here and is not kept.
        this.listValues = new IndexedArrayMap(0);
        // Each stored timestamp starts out as a single-element list
        for (Integer filterId : (Iterable<Integer>) initialListValues.keySet()) {
            ArrayList list = new ArrayList<>();
            list.add((Long) initialListValues.get(filterId));
            this.listValues.put(filterId, list);
        }
        this.isPlaceholder = false;
        this.config = config;
    }

    public final zzji toProto(int i) {
        List<zzjs> arrayList;
        List<zzkm> arrayList2;
        zzafq builder = zzji.I();
        builder.j();
        ((zzji) builder.b).J(i);
        boolean z = this.isPlaceholder;
        builder.j();
        ((zzji) builder.b).M(z);
        zzkk currentConfig = this.config;
        // The stored config is set only when present, so a placeholder, whose config is null,
        // yields a zzji without it.
        if (currentConfig != null) {
            builder.j();
            ((zzji) builder.b).L(currentConfig);
        }
        zzafq configBuilder = zzkk.J();
        ArrayList valuesList = zzoj.N(this.booleanValues);
        configBuilder.j();
        ((zzkk) configBuilder.b).N(valuesList);
        ArrayList valuesSetList = zzoj.N(this.booleanValuesSet);
        configBuilder.j();
        ((zzkk) configBuilder.b).L(valuesSetList);
        // Null timestamps are skipped, so the proto can hold fewer entries than
        // lastTimestamps.size, which serves only as a capacity hint.
        arrayList = new ArrayList<>(this.lastTimestamps.size);
        for (Integer num : (Iterable<Integer>) this.lastTimestamps.keySet()) {
            int intValue = num.intValue();
            Long l = (Long) this.lastTimestamps.get(num);
            if (l != null) {
                zzafq timestampBuilder = zzjs.F();
                timestampBuilder.j();
                ((zzjs) timestampBuilder.b).G(intValue);
                long longValue = l.longValue();
                timestampBuilder.j();
                ((zzjs) timestampBuilder.b).H(longValue);
                arrayList.add((zzjs) timestampBuilder.l());
            }
        }
        configBuilder.j();
        ((zzkk) configBuilder.b).P(arrayList);
        if (this.listValues == null) {
            arrayList2 = Collections.EMPTY_LIST;
        } else {
            arrayList2 = new ArrayList<>(this.listValues.size);
            for (Integer num : (Iterable<Integer>) this.listValues.keySet()) {
                zzafq listBuilder = zzkm.G();
                int intValue2 = num.intValue();
                listBuilder.j();
                ((zzkm) listBuilder.b).H(intValue2);
                List<Long> b2 = (List<Long>) this.listValues.get(num);
                if (b2 != null) {
                    // The sort runs in place on the stored list, so toProto also leaves listValues
                    // in ascending order.
                    Collections.sort(b2);
                    listBuilder.j();
                    ((zzkm) listBuilder.b).I((List) b2);
                }
                arrayList2.add((zzkm) listBuilder.l());
            }
        }
        configBuilder.j();
        ((zzkk) configBuilder.b).R(arrayList2);
        builder.j();
        ((zzji) builder.b).K((zzkk) configBuilder.l());
        return (zzji) builder.l();
    }

    public final void update(FilterResult result) {
        int filterId;
        // The filter id comes from whichever filter type result.kind names: zzhk when kind is 0,
        // zzhs otherwise.
        if (result.kind != 0) {
            filterId = ((zzhs) result.filter).C();
        } else {
            filterId = ((zzhk) result.filter).C();
        }
        if (result.evaluated != null) {
            this.booleanValuesSet.set(filterId, true);
        }
        Boolean bool = result.value;
        // The evaluated and value fields are independent, so a result can mark an id as evaluated
        // without setting its bit, which then stays false in booleanValues.
        if (bool != null) {
            this.booleanValues.set(filterId, bool.booleanValue());
        }
        if (result.timestamp != null) {
            Long l = (Long) this.lastTimestamps.get(Integer.valueOf(filterId));
            // Timestamps are divided by 1000 before storing, and only a larger value replaces the
            // stored one; e.g. with 5000 stored, 4999999 gives 4999 and is ignored, while 6000000
            // gives 6000 and replaces it.
            long longValue = result.timestamp.longValue() / 1000;
            if (l == null || longValue > l.longValue()) {
                this.lastTimestamps.put(Integer.valueOf(filterId), longValue);
            }
        }
        if (result.listTimestamp != null) {
            List<Long> arrayList = (List<Long>) this.listValues.get(Integer.valueOf(filterId));
            if (arrayList == null) {
                arrayList = new ArrayList<>();
                this.listValues.put(Integer.valueOf(filterId), arrayList);
            }
            boolean z = false;
            // A zzhs-type result (kind not 0) clears the list first, so the list ends up holding
            // just the new value.
            if (result.kind != 0) {
                z = true;
            }
            if (z) {
                arrayList.clear();
            }
            zzajm.a();
            boolean z2 = false;
            // When the zzgo.C0 setting is on for this app, a zzhk filter whose H() is true also
            // clears the list, and the add below skips a value that is already present; with the
            // setting off, duplicates are appended.
            if (this.service.core.d.q(this.appId, zzgo.C0)) {
                if (result.kind == 0) {
                    z2 = ((zzhk) result.filter).H();
                }
                if (z2) {
                    arrayList.clear();
                }
            }
            zzajm.a();
            if (!this.service.core.d.q(this.appId, zzgo.C0)) {
                Long l2 = result.listTimestamp;
                arrayList.add(Long.valueOf(l2.longValue() / 1000));
            } else {
                long longValue2 = result.listTimestamp.longValue() / 1000;
                if (!arrayList.contains(Long.valueOf(longValue2))) {
                    arrayList.add(Long.valueOf(longValue2));
                }
            }
        }
    }

    /**
     * Placeholder state: isPlaceholder is true and config stays null.
     */
    public AudienceFilterState(MeasurementService service, String appId) {
        this.isPlaceholder = true;
        this.appId = appId;
        this.booleanValues = new BitSet();
        this.booleanValuesSet = new BitSet();
        this.lastTimestamps = new IndexedArrayMap(0);
        this.listValues = new IndexedArrayMap(0);
        this.service = service;
    }
}
