package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.welvano.flud.AddTorrentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The add-torrent screen's top bar, as a composable lambda (composer, changed). */
public final class TopBarLambda implements Function2<Composer, Integer, Unit> {
    public final AddTorrentActivity activity;
    public final State infoState;

    public TopBarLambda(AddTorrentActivity activity, State infoState, byte kind) {
        this.activity = activity;
        this.infoState = infoState;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            AddTorrentComposables.addTorrentTopBar(activity, infoState, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
