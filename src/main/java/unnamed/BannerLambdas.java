/*
 * Holds three composable lambdas, each a ButtonLabel that draws one string resource through
 * MainScreenUi.buttonLabel, with ComposableLambdaImpl identifying each by its fixed key.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.welvano.flud.R;

/** The labels of the status banners' buttons: dismiss the low-memory warning, open the setting that pauses. */
public final class BannerLambdas {
    public static final ComposableLambdaImpl lowMemoryAction = new ComposableLambdaImpl(-1553181731, false, new ButtonLabel(R.string.ok));
    /**
     * The reason and interface banners share the settings label but are separate lambdas with
     * their own keys.
     */
    public static final ComposableLambdaImpl reasonAction = new ComposableLambdaImpl(1285102268, false, new ButtonLabel(R.string.settings));
    public static final ComposableLambdaImpl interfaceAction = new ComposableLambdaImpl(-303658219, false, new ButtonLabel(R.string.settings));

    private BannerLambdas() {
    }

    /** A button's text (RowScope content). */
    static final class ButtonLabel implements kotlin.jvm.functions.Function3 {
        final int label;

        ButtonLabel(int label) {
            this.label = label;
        }

        /**
         * The scope and the changed flags are ignored; buttonLabel always gets 0.
         */
        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            MainScreenUi.buttonLabel(label, (androidx.compose.runtime.Composer) composer, 0);
            return kotlin.Unit.INSTANCE;
        }
    }
}
