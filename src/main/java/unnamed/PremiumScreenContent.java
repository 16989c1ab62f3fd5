/*
 * Holds the restore button's label as a single static composable lambda, built once and shared by
 * every use.
 */
package unnamed;

import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.welvano.flud.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The premium sheet's secondary button content (ComposeContentLambda mode 1): "Restore purchase". */
public final class PremiumScreenContent {
    public static final ComposableLambdaImpl secondaryButtonContent = new ComposableLambdaImpl(-1108377734, false,
            (Function3<Object, Composer, Integer, Unit>) (scope, composer, changed) -> {
                // The label is looked up with stringResource each time the lambda composes, so it
                // follows the current configuration.
                TextComposables.text(StringResources_androidKt.stringResource(R.string.premium_restore, composer, 0), null, 0L, 0L, null, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                return Unit.INSTANCE;
            });

    private PremiumScreenContent() {
    }
}
