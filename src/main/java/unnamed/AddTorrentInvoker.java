package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.welvano.flud.AddTorrentActivity;

/**
 * Function2 that calls AddTorrentActivity.AddTorrentContent again with the state, strings, flags,
 * callbacks and padding captured at construction, plus the Composer it receives. The constructor
 * copies every argument except the final int into a field. invoke derives the change flags from a
 * fixed constant rather than a stored mask, so every call passes the same flags value. It returns
 * Unit.INSTANCE, which fits the Function2<Composer, Integer, Unit> signature.
 */
public final class AddTorrentInvoker implements Function2<Composer, Integer, Unit> {

    /**
     * The fields map one to one, in order, onto the parameters of AddTorrentContent, so reordering
     * them changes which callback or flag goes where.
     */
    public final AddTorrentActivity activity;
    public final boolean flag;
    public final String path;
    public final AdState adState;
    public final String dest;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final Function0 callback;
    public final Function2 content;
    public final Function2 secondContent;
    public final Function2 thirdContent;
    public final Function0 secondCallback;
    public final Function0 thirdCallback;
    public final Function1 handler;
    public final Function0 fourthCallback;
    public final Function1 secondHandler;
    public final PaddingValues paddingValues;

    public AddTorrentInvoker(AddTorrentActivity activity, boolean flag, String path, AdState adState, String dest, boolean secondFlag, boolean thirdFlag,
                             Function0 callback, Function2 content, Function2 secondContent, Function2 thirdContent, Function0 secondCallback, Function0 thirdCallback,
                             Function1 handler, Function0 fourthCallback, Function1 secondHandler, PaddingValues paddingValues, int changed) {
        this.activity = activity;
        this.flag = flag;
        this.path = path;
        this.adState = adState;
        this.dest = dest;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.callback = callback;
        this.content = content;
        this.secondContent = secondContent;
        this.thirdContent = thirdContent;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.handler = handler;
        this.fourthCallback = fourthCallback;
        this.secondHandler = secondHandler;
        this.paddingValues = paddingValues;
    }

    @Override
    public final Unit invoke(Composer o, Integer o1) {
        // The Integer argument is unboxed and dropped. It has no effect on the flags passed below.
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();

        int unsetRequest = AddTorrentActivity.UNSET_REQUEST;
        // The constant is converted by RecomposeScopeImplKt.updateChangedFlags on each call, so
        // the result does not depend on anything stored in this object.
        int flags = RecomposeScopeImplKt.updateChangedFlags(14155777);
        this.activity.AddTorrentContent(this.flag, this.path, this.adState, this.dest, this.secondFlag, this.thirdFlag, this.callback, this.content, this.secondContent, this.thirdContent, this.secondCallback, this.thirdCallback, this.handler, this.fourthCallback, this.secondHandler, this.paddingValues, composer, flags);
        return Unit.INSTANCE;
    }
}
