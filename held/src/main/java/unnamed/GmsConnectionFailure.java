/*
 * A ClientCallbackTask whose execute reports service binding to the held progress callbacks with a
 * ConnectionResult of status code 16, no pending intent and no message.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabf;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class GmsConnectionFailure extends ClientCallbackTask {
    public final BaseGmsClient.ConnectionProgressReportCallbacks callbacks;

    public GmsConnectionFailure(zabf zabf, BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        // The zabf argument only goes to the superclass; this class keeps just the callbacks.
        super(zabf);
        this.callbacks = callbacks;
    }

    @Override
    public final void execute() {
        this.callbacks.onReportServiceBinding(new ConnectionResult(16, null, null));
    }
}
