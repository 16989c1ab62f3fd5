package unnamed;

/** Kotlin's Function2 under the name the files import: composable lambdas (composer, changed) and suspend blocks (scope, continuation). */
public interface Function2 extends kotlin.jvm.functions.Function2 {
}
