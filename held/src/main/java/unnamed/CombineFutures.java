/*
 * Turns a list of futures into a CombinedTask in one of two modes, fixed by the constructor that
 * built the instance. Mode 0 ignores the argument to apply and builds its items from a new list
 * with capacity count. Mode 1 passes config, the argument, count and the futures through
 * RequestParams to zzzc.a and wraps what comes back. In both modes the CombinedCallable receives
 * the very task that holds it, and init() is called only after that callable is assigned.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzagy;
import com.google.android.gms.internal.measurement.zzvp;
import com.google.android.gms.internal.measurement.zzyz;
import com.google.android.gms.internal.measurement.zzzc;

import java.util.ArrayList;
import java.util.concurrent.Future;

public final class CombineFutures implements AsyncTransform {
    public final byte switching_field;
    public final zzvp config;
    public final int count;
    public final ArrayList futures;

    /**
     * Mode 0; the int comes before the list here but after it in the mode 1 constructor.
     */
    public CombineFutures(zzvp context, int extras, ArrayList futures) {
        this.switching_field = (byte) 0;
        this.config = context;
        this.count = extras;
        this.futures = futures;
    }

    @Override
    public final PendingResult apply(Object any) {
        byte b = switching_field;
        int i = this.count;
        ArrayList arrayList = this.futures;
        switch (b) {
            case 0:
                ArrayList arrayList2 = new ArrayList(i);
                // Reads the first count futures, so a count above futures.size() throws
                // IndexOutOfBoundsException, and a negative count has already failed in the
                // ArrayList constructor.
                for (int i2 = 0; i2 < i; i2++) {
                    if (((Boolean) ContentHelper.getDone((Future) arrayList.get(i2))).booleanValue()) {
                        throw null;
                    }
                }
                ImmutableItems items = ImmutableItems.copyOf(arrayList2);
                ResultTask resultTask = new ResultTask((byte) 0);
                CombinedTask combinedTask = new CombinedTask(items, true, false);
                combinedTask.task = new CombinedCallable(combinedTask, resultTask);
                combinedTask.init();
                return combinedTask;
            default:
                zzagy zzagyVar = (zzagy) any;
                zzvp zzvpVar2 = this.config;
                // The whole futures list is copied whatever count is; count only travels inside
                // RequestParams.
                ImmutableItems items2 = ImmutableItems.copyOf(arrayList);
                RequestParams requestParams = new RequestParams();
                requestParams.config = zzvpVar2;
                requestParams.entry = zzagyVar;
                requestParams.count = i;
                requestParams.futures = arrayList;
                zzyz a = zzzc.a(requestParams);
                CombinedTask combinedTask2 = new CombinedTask(items2, false, false);
                combinedTask2.task = new CombinedCallable(combinedTask2, a, null);
                combinedTask2.init();
                return combinedTask2;
        }
    }

    public CombineFutures(zzvp context, ArrayList contents, int type) {
        this.switching_field = (byte) 1;
        this.config = context;
        this.futures = contents;
        this.count = type;
    }
}
