package unnamed;

import kotlin.jvm.functions.Function0;

/** An action's composable content (kind 12: the seeding-limits section's Change button, which runs onClick). */
public final class ActionContent extends ButtonLambdas {
    public ActionContent(Function0 onClick, byte kind) {
        super(onClick, kind);
    }
}
