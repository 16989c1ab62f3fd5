package unnamed;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;

/** ComposeUiNode.Constructor: the factory of the layout nodes the files emit by hand (composer.createNode). */
public final class ComposeConstructor {
    public static final Function0<ComposeUiNode> ComposeNode = ComposeUiNode.Companion.getConstructor();

    private ComposeConstructor() {
    }
}
