/*
 * Supplies the add-torrent top bar's action slot as a composable lambda: each invoke either draws
 * AddTorrentComposables.addButton with the activity and load state or skips the group.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.welvano.flud.AddTorrentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The add-torrent top bar's actions (TaggedLambda tag 2): Add, enabled once the torrent can be added. */
public final class AddActionLambda implements Function3<RowScope, Composer, Integer, Unit> {
    public final AddTorrentActivity activity;
    public final State infoState;

    public AddActionLambda(AddTorrentActivity activity, State infoState, byte kind) {
        this.activity = activity;
        this.infoState = infoState;
    }

    @Override
    public Unit invoke(RowScope scope, Composer composer, Integer changed) {
        // With changed = 16 the masked value is 16 and the group is skipped; 0 or 17 run the
        // button.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            AddTorrentComposables.addButton(activity, infoState, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
