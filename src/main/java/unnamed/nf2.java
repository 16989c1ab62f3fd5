package unnamed;

/** Kotlin's Function1 (a callback with one argument, a transition spec ...). */
public interface nf2 extends cg2, kotlin.jvm.functions.Function1 {
}
