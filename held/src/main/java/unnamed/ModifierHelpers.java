/*
 * Static helpers for modifiers: a shared AtomicInteger counter and a way to append a
 * ModifierCallback to an existing Modifier chain.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ModifierHelpers {
    public static final AtomicInteger idCounter = new AtomicInteger(0);

    public static final Modifier withCallbackModifier(Modifier modifier, boolean location, UnaryFunction callback) {
        return modifier.then(new ModifierCallback(callback, location));
    }
}
