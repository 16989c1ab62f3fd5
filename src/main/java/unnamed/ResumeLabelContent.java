package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** The pause / resume section of the torrent's action bar: its icon and label. */
public final class ResumeLabelContent implements Function2 {
    public final int label;
    public final boolean paused;

    public ResumeLabelContent(int label, boolean paused) {
        this.label = label;
        this.paused = paused;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int flags = (Integer) changed;
        if (c.shouldExecute((flags & 3) != 2, flags & 1)) {
            MainScreenUi.resumeLabel(label, paused, c, 0);
        } else {
            c.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
