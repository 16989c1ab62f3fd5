package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Coroutine builders under the name the files call them by. */
public final class CoroutineDelayKt {
    private CoroutineDelayKt() {
    }

    /**
     * CoroutineScope.launch(context, start, block): defaults is the default mask (bit 0 context, bit 1 start), and
     * a defaulted context is the scope's own, a defaulted start is DEFAULT.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, kotlin.jvm.functions.Function2 block, int defaults) {
        return BuildersKt.launch(scope, (defaults & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block);
    }

    public static Job w(CoroutineScope scope, CoroutineContext context, kotlin.jvm.functions.Function2 block, int defaults) {
        return launch(scope, context, block, defaults);
    }
}
