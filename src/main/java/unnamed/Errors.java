package unnamed;

/** Kotlin's intrinsic for a `when` that no branch matched. */
public final class Errors {
    private Errors() {
    }

    public static void noWhenBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
