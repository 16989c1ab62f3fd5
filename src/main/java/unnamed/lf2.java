package unnamed;

/** Kotlin's Function0 (a callback without arguments, for example onClick). */
public interface lf2 extends cg2, kotlin.jvm.functions.Function0 {
}
