package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Back on the file list: a running search stops first; else, below the top folder, the list goes
 * up one folder.
 */
public final class BackPressLambda implements Function0<Unit> {
    public final String query;
    public final Function0 stopSearch;
    public final AdState adState;
    public final Function0 goUp;

    public BackPressLambda(String query, Function0 stopSearch, AdState adState, Function0 goUp, byte kind) {
        this.query = query;
        this.stopSearch = stopSearch;
        this.adState = adState;
        this.goUp = goUp;
    }

    @Override
    public Unit invoke() {
        if (query != null) {
            stopSearch.invoke();
        } else if (adState != null && !adState.isComplete) {
            goUp.invoke();
        }
        return Unit.INSTANCE;
    }
}
