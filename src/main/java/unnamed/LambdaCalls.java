package unnamed;

/**
 * Calls a function object by its arity. Kotlin's own casts check the arity a lambda class declares first, which a
 * composable lambda of the runtime (ComposableLambdaImpl, all arities) fails for every arity but 2.
 */
public final class LambdaCalls {
    private LambdaCalls() {
    }

    public static Object invoke2(Object function, Object first, Object second) {
        return ((kotlin.jvm.functions.Function2) function).invoke(first, second);
    }

    public static Object invoke3(Object function, Object first, Object second, Object third) {
        return ((kotlin.jvm.functions.Function3) function).invoke(first, second, third);
    }
}
