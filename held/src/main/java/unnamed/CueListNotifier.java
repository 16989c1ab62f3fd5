/*
 * Event consumer that hands its stored cue list to each CueListener it is invoked with when built
 * from the list alone; an instance from the two-argument constructor does nothing on invoke.
 */
package unnamed;

import java.util.List;

public final class CueListNotifier implements EventConsumer {
    public final List cues;
    public final byte switching_field;

    public CueListNotifier(List list) {
        this.switching_field = (byte) 1;
        this.cues = list;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                // nothing to deliver for this event
                return;
            default:
                ((CueListener) obj).onCues(this.cues);
                return;
        }
    }

    public CueListNotifier(ComposeContext composeContext, List list) {
        this.switching_field = (byte) 0;
        this.cues = list;
    }
}
