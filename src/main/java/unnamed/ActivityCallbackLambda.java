package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.welvano.flud.preferences.MainPreferenceActivity;

import kotlin.Unit;

/**
 * The folder the system picker gave (a tree uri): the app keeps the read and write grant, and callback gets the
 * folder's path. Nothing happens when the picker was left without a choice.
 */
public final class ActivityCallbackLambda implements Function1 {
    public final MainPreferenceActivity activity;
    public final kotlin.jvm.functions.Function1 callback;
    public final byte kind;

    public ActivityCallbackLambda(MainPreferenceActivity activity, kotlin.jvm.functions.Function1 callback, byte kind) {
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        Uri uri = (Uri) result;
        if (uri == null) {
            return Unit.INSTANCE;
        }
        activity.getContentResolver().takePersistableUriPermission(uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        callback.invoke(StoragePathsKt.treePath(activity, DocumentsContract.getTreeDocumentId(uri)));
        return Unit.INSTANCE;
    }
}
