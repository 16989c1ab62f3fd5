/*
 * Turns a placed layout's pixel size into a dp padding held in a MutableState, so whatever reads
 * extraBottomPadding recomposes with room for the bar.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

/** The details pane's action bar was placed (kind 0): its height (in dp) pads the pane's bottom. */
public final class PaddingAction implements Function1 {
    public final Density density;
    public final MutableState extraBottomPadding;
    public final byte kind;

    public PaddingAction(Density density, MutableState extraBottomPadding, byte kind) {
        this.density = density;
        this.extraBottomPadding = extraBottomPadding;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object coordinates) {
        long size = MainLayout.sizeOf((LayoutCoordinates) coordinates);
        // Only the low 32 bits of the packed size are used, divided by the screen density: a low
        // word of 168 at density 2.0 gives 84 dp.
        extraBottomPadding.setValue(new DpValue((int) (size & 0xffffffffL) / density.getDensity()));
        return kotlin.Unit.INSTANCE;
    }
}
