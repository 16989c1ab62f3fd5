package unnamed;

import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The system folder picker (OPEN_DOCUMENT_TREE) for the settings' folder choices, where the app can't reach a folder by
 * its path; the folder chosen (a tree uri, or null when the picker was left) goes to the callback of the last show.
 */
public final class DialogHelper {
    private final ActivityResultLauncher<Uri> launcher;
    private kotlin.jvm.functions.Function1 pending;

    public DialogHelper(ComponentActivity activity) {
        launcher = activity.registerForActivityResult(new ActivityResultContracts.OpenDocumentTree(), uri -> {
            kotlin.jvm.functions.Function1 callback = pending;
            pending = null;
            if (callback != null) {
                callback.invoke(uri);
            }
        });
    }

    /** Opens the picker; path is the folder asked for (the picker starts where it likes). */
    public void show(String path, kotlin.jvm.functions.Function1 onResult) {
        pending = onResult;
        launcher.launch(null);
    }
}
