package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** What a when over a closed set of cases does when none matched. */
public final class ActionFallback {
    private ActionFallback() {
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwUnreachable() {
        noWhenBranchMatched();
    }
}
