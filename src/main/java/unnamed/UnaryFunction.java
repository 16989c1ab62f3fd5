package unnamed;

public interface UnaryFunction extends kotlin.jvm.functions.Function1 {
    /**
     * Single-argument form of kotlin.Function that takes and returns Object.
     */
    Object invoke(Object obj);
}
