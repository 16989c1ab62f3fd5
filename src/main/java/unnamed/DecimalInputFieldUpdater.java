/*
 * Restart lambda for DecimalInputField: the fields hold one call's arguments, including both
 * change callbacks. Each time that call's recompose scope is invalidated, Compose calls invoke
 * with a composer, and the field is drawn again from this snapshot.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Restarts SeedingLimitsComposables.DecimalInputField with the same arguments. */
public final class DecimalInputFieldUpdater implements Function2 {
    private final String label, value, text;
    private final boolean valueEnabled, valid;
    private final UnaryFunction onValueChange, onTextChange;
    private final int keyboardType, changed;

    public DecimalInputFieldUpdater(String label, String value, boolean valueEnabled, UnaryFunction onValueChange,
            String text, UnaryFunction onTextChange, boolean valid, int keyboardType, int changed) {
        this.label = label;
        this.value = value;
        this.valueEnabled = valueEnabled;
        this.onValueChange = onValueChange;
        this.text = text;
        this.onTextChange = onTextChange;
        this.valid = valid;
        this.keyboardType = keyboardType;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // ORing 1 sets the bit that stops the restarted call from skipping its body;
        // updateChangedFlags adapts the captured bits first.
        SeedingLimitsComposables.DecimalInputField(label, value, valueEnabled, onValueChange, text, onTextChange, valid,
                keyboardType, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
