/*
 * Holds a static list of pending callbacks and a GURLUtils natives reference.
 */
package unnamed;

import java.util.ArrayList;

import org.chromium.net.GURLUtils;

public final class GurlUtilsHolder {
    public static ArrayList pendingCallbacks;
    public GURLUtils.Natives natives;

}
