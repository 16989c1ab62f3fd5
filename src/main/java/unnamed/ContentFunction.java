package unnamed;

/** Kotlin's Function4: composable content with two arguments before (composer, changed), for example a pager page or a lazy item. */
public interface ContentFunction extends kotlin.jvm.functions.Function4 {
}
