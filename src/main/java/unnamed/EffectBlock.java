package unnamed;

import kotlin.jvm.functions.Function2;

/** Kotlin's Function2: a suspend block (scope, continuation), for example of LaunchedEffect. */
public interface EffectBlock extends kotlin.jvm.functions.Function2 {
}
