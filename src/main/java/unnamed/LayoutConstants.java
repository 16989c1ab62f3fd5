package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

/** The layout node setters and alignments under the names the activities read them by (see ConfigKeys). */
public final class LayoutConstants {
    public static final Function2<ComposeUiNode, MeasurePolicy, kotlin.Unit> setMeasurePolicy = ConfigKeys.setMeasurePolicy;
    public static final Function2<ComposeUiNode, Modifier, kotlin.Unit> setModifier = ConfigKeys.setModifier;
    public static final Function2<ComposeUiNode, CompositionLocalMap, kotlin.Unit> setLocalMap = ConfigKeys.setLocals;
    public static final Function2<ComposeUiNode, CompositionLocalMap, kotlin.Unit> setCompositionLocals = ConfigKeys.setLocals;
    public static final Function2<ComposeUiNode, Integer, kotlin.Unit> setCompositeKeyHash = ConfigKeys.setKeyHash;
    /** Alignment.TopStart, Alignment.Center (Box). */
    public static final Alignment topStart = ConfigKeys.topStartAlignment;
    public static final Alignment center = ConfigKeys.center;
    /** Alignment.Start, Alignment.CenterHorizontally (Column). */
    public static final Alignment.Horizontal start = ConfigKeys.alignStart;
    public static final Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
    /** Alignment.CenterVertically (Row). */
    public static final Alignment.Vertical centerVertically = ConfigKeys.centerVertically;
    public static final Alignment.Vertical rowAlignment = centerVertically;

    private LayoutConstants() {
    }
}
