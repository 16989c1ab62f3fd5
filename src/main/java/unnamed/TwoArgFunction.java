package unnamed;

import kotlin.jvm.functions.Function2;

/** Kotlin's Function2: composable content (composer, changed) or a callback with two arguments. */
public interface TwoArgFunction extends kotlin.jvm.functions.Function2 {
}
