package unnamed;

/** Kotlin's Function0. */
public interface NoArgFunction extends kotlin.jvm.functions.Function0 {
}
