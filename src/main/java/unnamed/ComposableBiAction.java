package unnamed;

import kotlin.jvm.functions.Function2;

/** Kotlin's Function2: a callback with two arguments, or a suspend block (scope, continuation) such as produceState's producer. */
public interface ComposableBiAction extends kotlin.jvm.functions.Function2 {
}
