/*
 * Builds, during composition, a callback that shows a short toast of a string resource. The
 * callback is kept in the composer's remembered slot, so recompositions get the same lambda back
 * until the label or the context changes.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Gives a section of the torrent's action bar its long-click action (kind 13): a short toast of the section's
 * label, remembered per label.
 */
public final class StringResolver implements Function3 {
    public final Context context;
    public final Object owner;
    public final byte kind;

    public StringResolver(Context context, Object owner, byte kind) {
        this.context = context;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object id, Object composer, Object changed) {
        int label = (Integer) id;
        Composer c = (Composer) composer;
        // The single | runs both checks on every pass, so the composer records both label and
        // context each time and its slots stay in step from one recomposition to the next.
        boolean invalid = c.changed(label) | c.changedInstance(context);
        Object remembered = c.rememberedValue();
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            remembered = (Function0) () -> {
                Toast.makeText(context, label, Toast.LENGTH_SHORT).show();
                return kotlin.Unit.INSTANCE;
            };
            c.updateRememberedValue(remembered);
        }
        return remembered;
    }
}
