package unnamed;

import androidx.activity.ComponentActivity;

/** ComponentActivity.setContent, under the name the activities call it by. */
public final class ActivityContent {
    private ActivityContent() {
    }

    public static void setContent(ComponentActivity activity, kotlin.jvm.functions.Function2 content) {
        ComposeUtils.setContent(activity, content);
    }
}
