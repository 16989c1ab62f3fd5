package unnamed;

/** Kotlin's Function2: a composable lambda (composer, changed) or a suspend block (scope, continuation). */
public interface bg2 extends cg2, kotlin.jvm.functions.Function2 {
}
