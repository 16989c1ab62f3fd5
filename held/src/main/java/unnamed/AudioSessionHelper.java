package unnamed;

import android.media.AudioTrack;
import android.media.metrics.LogSessionId;

// Attaches a log session id to an AudioTrack unless it is the "none" id.
public abstract class AudioSessionHelper {
    public static void attachLogSession(AudioTrack audioTrack, SessionRequest sessionRequest) {
        AudioEffects ae = sessionRequest.command;
        LogSessionId sessionId = ae.sessionId;
        Logs.ensureInitialized();
        // The track is left unchanged when the session id is the "none" id.
        if (!SessionUtils.isNone(sessionId)) {
            SessionUtils.attach(audioTrack, sessionId);
        }
    }
}
