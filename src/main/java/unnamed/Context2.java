package unnamed;

/** Kotlin's Function0: a block without arguments that returns a value (the same interface as Function0). */
public interface Context2 extends Function0 {
}
