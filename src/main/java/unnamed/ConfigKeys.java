package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

/**
 * The setters of a layout node (ComposeUiNode.Companion) and the alignments, under the names the files read them
 * by.
 */
public final class ConfigKeys {
    /** ComposeUiNode's measure policy setter. */
    public static final Function2<ComposeUiNode, MeasurePolicy, kotlin.Unit> setMeasurePolicy =
            ComposeUiNode.Companion.getSetMeasurePolicy();
    /** ComposeUiNode's modifier setter. */
    public static final Function2<ComposeUiNode, Modifier, kotlin.Unit> setModifier = ComposeUiNode.Companion.getSetModifier();
    /** ComposeUiNode's composition locals setter. */
    public static final Function2<ComposeUiNode, CompositionLocalMap, kotlin.Unit> setLocals =
            ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<ComposeUiNode, CompositionLocalMap, kotlin.Unit> setLocalMap = setLocals;
    public static final Function2<ComposeUiNode, CompositionLocalMap, kotlin.Unit> setCompositionLocalMap = setLocals;
    /** ComposeUiNode's composite key hash setter. */
    public static final Function2<ComposeUiNode, Integer, kotlin.Unit> setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2<ComposeUiNode, Integer, kotlin.Unit> setHash = setKeyHash;
    public static final Function2<ComposeUiNode, Integer, kotlin.Unit> setCompoundHash = setKeyHash;
    public static final Function2<ComposeUiNode, Integer, kotlin.Unit> setCompositeKeyHash = setKeyHash;
    /** Alignment.CenterVertically. */
    public static final Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
    public static final Alignment.Vertical centerVerticalAlignment = centerVertically;
    /** Alignment.Start. */
    public static final Alignment.Horizontal alignStart = Alignment.Companion.getStart();
    public static final Alignment.Horizontal startAlignment = alignStart;
    /** Alignment.TopStart. */
    public static final Alignment topStartAlignment = Alignment.Companion.getTopStart();
    /** Alignment.Center. */
    public static final Alignment center = Alignment.Companion.getCenter();
    public static final Alignment centerAlignment = center;

    private ConfigKeys() {
    }
}
