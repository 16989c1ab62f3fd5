package unnamed;

/** Kotlin's Function2. */
public interface BinaryFunction extends kotlin.jvm.functions.Function2 {
}
