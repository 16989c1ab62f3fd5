package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

/** The layout-node setters and the alignment a page's box node takes (LayoutConstants under the name some files use). */
public final class UiNodeConstants {
    public static final Function2<ComposeUiNode, MeasurePolicy, kotlin.Unit> setMeasurePolicy = LayoutConstants.setMeasurePolicy;
    public static final Function2<ComposeUiNode, CompositionLocalMap, kotlin.Unit> setLocalValues = LayoutConstants.setLocalMap;
    public static final Function2<ComposeUiNode, Integer, kotlin.Unit> setCompositeKeyHash = LayoutConstants.setCompositeKeyHash;
    public static final Function2<ComposeUiNode, Modifier, kotlin.Unit> setModifier = LayoutConstants.setModifier;
    public static final Alignment topStart = LayoutConstants.topStart;

    private UiNodeConstants() {
    }
}
