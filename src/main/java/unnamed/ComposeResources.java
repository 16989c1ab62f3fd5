package unnamed;

import androidx.compose.runtime.Composer;

/** stringResource under the name some files call it by. */
public final class ComposeResources {
    private ComposeResources() {
    }

    public static String getString(int id, Composer composer) {
        return StringResources.stringResource(id, composer);
    }
}
