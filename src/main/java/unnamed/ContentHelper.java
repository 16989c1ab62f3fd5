package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** Effects under the name the files call them by. */
public final class ContentHelper {
    private ContentHelper() {
    }

    /** LaunchedEffect(key, block): runs block in a coroutine while key stays the same in the composition. */
    public static void LaunchedEffect(kotlin.jvm.functions.Function2 block, Composer composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    public static void launchedEffect(kotlin.jvm.functions.Function2 block, Composer composer, Object key) {
        LaunchedEffect(block, composer, key);
    }

    /** DisposableEffect(key, effect). */
    public static void disposableEffect(Object key, kotlin.jvm.functions.Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    /** A coroutine scope bound to the composition (the body of rememberCoroutineScope's remember). */
    public static CoroutineScope createCoroutineScope(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }

    /** rememberCoroutineScope(): the scope is created once and kept in the composition. */
    public static CoroutineScope rememberCoroutineScope(Composer composer) {
        Object scope = composer.rememberedValue();
        if (scope == Composer.Companion.getEmpty()) {
            scope = createCoroutineScope(composer);
            composer.updateRememberedValue(scope);
        }
        return (CoroutineScope) scope;
    }
}
