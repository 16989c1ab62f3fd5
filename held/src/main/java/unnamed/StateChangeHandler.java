/*
 * Applies a new network type to a shared Monitor while holding its lock. When the type actually
 * changes to a value other than 0, 1 or 8, it re-seeds the bitrate estimate, reports the sample in
 * progress, and clears the transfer counters and the sample window.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;

public final class StateChangeHandler {
    public final Monitor tracker;

    public StateChangeHandler(Monitor monitor) {
        this.tracker = monitor;
    }

    public final void setState(int i) {
        Monitor monitor = this.tracker;
        // Locks the Monitor itself, so these fields change together with respect to other code
        // that locks the same object.
        synchronized (monitor) {
            // The first call, from type 0, always proceeds. Once a non-zero type is stored, later
            // calls are ignored unless resetOnNetworkChange is set.
            if (monitor.networkType != 0) {
                if (!monitor.resetOnNetworkChange) {
                    return;
                }
            }
            int i3 = monitor.networkType;
            if (i3 != i) {
                monitor.networkType = i;
                // Types 1, 0 and 8 only record the new type and keep the estimate and counters as
                // they are.
                if (i != 1) {
                    if (i != 0 && i != 8) {
                        monitor.bitrateEstimate = monitor.initialBitrateEstimate(i);
                        monitor.clock.getClass();
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // Elapsed time is reported only while streams are active, and otherwise as
                        // 0. For example, a sample start of 1000 ms and a current time of 1750 ms
                        // give 750.
                        int i4 = monitor.streamCount > 0 ? (int) (elapsedRealtime - monitor.sampleStartTimeMs) : 0;
                        monitor.notifyBandwidthSample(monitor.sampleBytesTransferred, i4, monitor.bitrateEstimate);
                        // The next sample starts now with zero bytes, after the old one was
                        // reported above.
                        monitor.sampleStartTimeMs = elapsedRealtime;
                        monitor.sampleBytesTransferred = 0L;
                        monitor.totalBytesTransferred = 0L;
                        monitor.totalElapsedTimeMs = 0L;
                        SampleWindow sampleWindow = monitor.sampleWindow;
                        ((ArrayList) sampleWindow.samples).clear();
                        // Resets the window to empty with sortOrder -1, so that later samples
                        // build it up from scratch.
                        sampleWindow.sortOrder = -1;
                        sampleWindow.nextIndex = 0;
                        sampleWindow.totalWeight = 0;
                    }
                }
            }
        }
    }
}
