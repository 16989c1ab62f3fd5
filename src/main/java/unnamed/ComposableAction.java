package unnamed;

import kotlin.jvm.functions.Function0;

/** Kotlin's Function0: an action without arguments (onClick, onDismiss ...). */
public interface ComposableAction extends ComposableCallback, kotlin.jvm.functions.Function0 {
}
