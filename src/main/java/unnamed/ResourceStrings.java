package unnamed;

import androidx.compose.runtime.Composer;

/** stringResource under the name some files call it by. */
public final class ResourceStrings {
    private ResourceStrings() {
    }

    public static String string(int id, Composer composer) {
        return StringResources.stringResource(id, composer);
    }
}
