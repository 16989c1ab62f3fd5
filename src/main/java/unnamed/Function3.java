package unnamed;

/** Kotlin's Function3 under the name the files import: scoped composable lambdas (scope, composer, changed). */
public interface Function3 extends kotlin.jvm.functions.Function3 {
}
