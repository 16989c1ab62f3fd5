package unnamed;

import androidx.compose.foundation.layout.Arrangement;

/** Arrangement.Top and Arrangement.Start under the names the files read them by. */
public final class Arrangements {
    public static final Arrangement.Vertical top = ComposeUtils.arrangeTop;
    public static final Arrangement.Vertical TOP = top;
    public static final Arrangement.Horizontal START = ComposeUtils.arrangeStart;

    private Arrangements() {
    }
}
