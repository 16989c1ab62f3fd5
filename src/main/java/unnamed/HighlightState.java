package unnamed;

import androidx.compose.runtime.MutableState;

/**
 * The setting to point out when the settings open on a screen (the highlight_pref extra): key is its preference key,
 * whose row the screens tint; target is where a pointing-out was left (cleared when a new key comes).
 */
public final class HighlightState {
    public final MutableState<String> key = StateFactory.mutableStateOf(null);
    public final MutableState<Float> target = StateFactory.mutableStateOf(null);
}
