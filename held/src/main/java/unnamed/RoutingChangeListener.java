/*
 * Forwards each audio routing change to the static AudioRoutingHandler.handleRoutingChange,
 * together with the handler it was built with.
 */
package unnamed;

import android.media.AudioRouting;

public final class RoutingChangeListener implements AudioRouting.OnRoutingChangedListener {
    public final AudioRoutingHandler owner;

    public RoutingChangeListener(AudioRoutingHandler impl) {
        this.owner = impl;
    }

    @Override
    public final void onRoutingChanged(AudioRouting audioRouting) {
        AudioRoutingHandler.handleRoutingChange(this.owner, audioRouting);
    }
}
