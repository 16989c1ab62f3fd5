package unnamed;

import com.welvano.flud.ActivityTorrentStatus;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The torrent status screen's actions bound to its activity, by kind: 0 opens a file (its full
 * path) in another app, 1 clears the message the screen showed (it was seen), 2 moves the
 * torrent's data to another folder (its path).
 */
public final class StatusLambda implements UnaryFunction {
    public final ActivityTorrentStatus activity;
    public final byte kind;

    public StatusLambda(ActivityTorrentStatus activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (kotlin.jvm.functions.Function2) new TorrentSuspendLambda(activity, obj, null, (byte) 0));
                break;
            case 1:
                activity.getTorrentViewModel().itemsState.setValue(null);
                break;
            default:
                activity.getTorrentViewModel().moveStorage((String) obj);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
