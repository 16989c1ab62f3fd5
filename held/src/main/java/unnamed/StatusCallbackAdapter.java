/*
 * A binder status callback that forwards each incoming Status, with Boolean.TRUE as the result
 * value and the wrapped TaskCompletionSource, to TaskUtil.b.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusCallbackAdapter extends IStatusCallback.Stub {
    public final TaskCompletionSource completionSource;

    public StatusCallbackAdapter(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public void onResult(Status status) {
        // The completion source is the only state, so each result the remote side sends goes to
        // the same task.
        TaskUtil.b(status, Boolean.TRUE, this.completionSource);
    }
}
