package unnamed;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1: a callback or provider with one argument. */
public interface ComposableProvider extends ComposableCallback, kotlin.jvm.functions.Function1 {
}
