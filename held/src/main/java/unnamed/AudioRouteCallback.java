/*
 * Rebuilds the audio route whenever the platform reports devices added or removed, and hands it to
 * the manager that owns this callback. Both handlers read the manager's context, config and
 * selected device, pass them to AudioRouteFactory.create and give the result to setRoute. On
 * removal, the handler first clears the selected device if it is among the removed devices. The
 * new route is then built without that device.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

public final class AudioRouteCallback extends AudioDeviceCallback {
    public final AudioRouteManager manager;

    public AudioRouteCallback(AudioRouteManager audioRouteManager) {
        this.manager = audioRouteManager;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        AudioRouteManager audioRouteManager = this.manager;
        Context context = (Context) audioRouteManager.context;
        AudioRouteConfig config = (AudioRouteConfig) audioRouteManager.config;
        AudioDeviceSelection audioDeviceSelection = (AudioDeviceSelection) audioRouteManager.selectedDevice;
        audioRouteManager.setRoute(AudioRouteFactory.create(context, config, audioDeviceSelection));
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        AudioRouteManager audioRouteManager = this.manager;
        AudioDeviceSelection audioDeviceSelection = (AudioDeviceSelection) audioRouteManager.selectedDevice;
        int i = AudioDeviceUtils.FLAGS;
        // Forget the selected device once it has been disconnected
        for (AudioDeviceInfo audioDeviceInfo : removedDevices) {
            if (AudioDeviceUtils.matches(audioDeviceInfo, audioDeviceSelection)) {
                audioRouteManager.selectedDevice = null;
                break;
            }
        }
        Context context = (Context) audioRouteManager.context;
        AudioRouteConfig config = (AudioRouteConfig) audioRouteManager.config;
        // Read the field again rather than reusing audioDeviceSelection, because the loop may have
        // set it to null. Reusing the old local would rebuild the route around the device that
        // just disconnected.
        AudioDeviceSelection audioDeviceSelection2 = (AudioDeviceSelection) audioRouteManager.selectedDevice;
        audioRouteManager.setRoute(AudioRouteFactory.create(context, config, audioDeviceSelection2));
    }
}
