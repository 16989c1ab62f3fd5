/*
 * Wraps the add-torrent screen body as a Compose content lambda. The constructor captures the
 * activity, its info and options states and other screen objects, and each invoke draws
 * AddTorrentComposables.addTorrentScreen inside the padding it is given.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welvano.flud.AddTorrentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/** The add-torrent screen's scaffold content, as a composable lambda (padding, composer, changed). */
public final class AddTorrentContentLambda implements Function3<PaddingValues, Composer, Integer, Unit> {
    public final CoroutineScope scope;
    public final AddTorrentActivity activity;
    public final State infoState;
    public final Context context;
    public final MutableState messageState;
    public final State optionsState;

    public AddTorrentContentLambda(CoroutineScope scope, AddTorrentActivity activity, State infoState, Context context,
            MutableState messageState, State optionsState) {
        this.scope = scope;
        this.activity = activity;
        this.infoState = infoState;
        this.context = context;
        this.messageState = messageState;
        this.optionsState = optionsState;
    }

    @Override
    public Unit invoke(PaddingValues padding, Composer composer, Integer changed) {
        // The scaffold padding is passed through so that the screen's column starts below the
        // bars, and 0 as the changed mask makes the callee judge each argument itself.
        AddTorrentComposables.addTorrentScreen(activity, infoState, optionsState, padding, composer, 0);
        return Unit.INSTANCE;
    }
}
