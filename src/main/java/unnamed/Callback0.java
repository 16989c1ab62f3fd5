package unnamed;

/** Kotlin's Function0: a callback without arguments. */
public interface Callback0 extends kotlin.jvm.functions.Function0 {
}
