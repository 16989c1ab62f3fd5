package unnamed;

/** Kotlin's Function3: scoped composable content (scope, composer, changed), for example ColumnScope or RowScope content. */
public interface ComposeFunction3 extends kotlin.jvm.functions.Function3 {
}
