package unnamed;

/** Kotlin's Function0: a block without arguments that returns a value. */
public interface Context2 extends kotlin.jvm.functions.Function0 {
}
