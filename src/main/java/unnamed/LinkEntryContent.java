package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function3;

/** The pasted-link screen's content (kind 3): the field for the link or info-hash, focused when the screen opens. */
public final class LinkEntryContent implements Function3 {
    public final FocusRequester focus;
    public final MutableState text;
    public final byte kind;

    public LinkEntryContent(FocusRequester focus, MutableState text, byte kind) {
        this.focus = focus;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object padding, Object composer, Object changed) {
        MainScreenUi.linkEntryContent(focus, text, (PaddingValues) padding, (Composer) composer, 0);
        return kotlin.Unit.INSTANCE;
    }
}
