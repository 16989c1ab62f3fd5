/*
 * Wraps one LogSessionId; DEFAULT is built from px1.d() when the class initializes.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public final class SessionIdHolder {
    public static final SessionIdHolder DEFAULT = new SessionIdHolder(px1.d());
    public final LogSessionId sessionId;

    public SessionIdHolder(LogSessionId logSessionId) {
        this.sessionId = logSessionId;
    }
}
