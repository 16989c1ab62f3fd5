package unnamed;

public interface UnaryFunction extends cg2, kotlin.jvm.functions.Function1 {
    /**
     * Single-argument form of cg2 that takes and returns Object.
     */
    Object invoke(Object obj);
}
