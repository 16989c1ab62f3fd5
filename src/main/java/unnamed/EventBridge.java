/*
 * Wraps an OpenDocumentTree launcher registered on the activity: chooseFolder stores the callback,
 * works out a starting tree uri and launches; the result handler takes the callback back and calls
 * it with the chosen uri or null.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.welvano.flud.MainActivity;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * Asks the system's document picker for a folder (chooseFolder), starting near a path, and hands the folder's
 * tree address (or null) to the callback. Registered when the activity is made.
 */
public final class EventBridge {
    public final MainActivity activity;
    public final ActivityResultLauncher<Uri> treeLauncher;
    public Function1 pendingCallback;

    public EventBridge(MainActivity activity) {
        this.activity = activity;
        this.treeLauncher = activity.registerForActivityResult(new ActivityResultContracts.OpenDocumentTree(), uri -> {
            Function1 callback = pendingCallback;
            // Cleared before the call, so a callback that starts chooseFolder again keeps its new
            // callback.
            pendingCallback = null;
            if (callback != null) {
                callback.invoke(uri);
            }
        });
    }

    public void chooseFolder(String initialPath, Function1 callback) {
        pendingCallback = callback;
        Uri initial = null;
        if (initialPath != null && new File(initialPath).isDirectory()) {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            String path = new File(initialPath).getAbsolutePath();
            // The trailing slashes stop /storage/emulated/01 from matching a root of
            // /storage/emulated/0. With that root, /storage/emulated/0/Download gives Download,
            // the root itself gives an empty string, and a path elsewhere gives only its last
            // name.
            String rel = (path + "/").startsWith(root + "/")
                    ? path.substring(Math.min(path.length(), root.length() + 1))
                    : new File(initialPath).getName();
            initial = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:" + rel);
        }
        treeLauncher.launch(initial);
    }
}
