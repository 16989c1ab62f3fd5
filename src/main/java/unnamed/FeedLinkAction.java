/*
 * Handles a FeedItem in one of two ways, chosen by the kind fixed at construction. Kind 0 trims
 * and normalizes the item's link, wraps it in a MagnetUri and launches AddTorrentActivity through
 * the activity's result launcher, with the link under the "t_input" extra. Any other kind copies
 * the normalized link to the clipboard and shows a short toast. An item whose link is null does
 * nothing in either branch, and both branches return Unit.
 */
package unnamed;

import android.content.Context;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.welvano.flud.AddTorrentActivity;
import com.welvano.flud.FeedsMainActivity;
import com.welvano.flud.R;
import com.welvano.libtorrent.FeedItem;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.text.StringsKt;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Objects;

public final class FeedLinkAction implements UnaryFunction {
    public final byte kind;

    public final FeedsMainActivity activity;

    public FeedLinkAction(FeedsMainActivity feedsMainActivity, byte kind) {
        this.kind = kind;
        this.activity = feedsMainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        FeedsMainActivity activity = this.activity;
        FeedItem item = (FeedItem) obj;
        switch (kind) {
            case 0:
                int i = FeedsMainActivity.initialIndex;
                // getClass throws NullPointerException on a null item before the link is read.
                item.getClass();
                ActivityResultLauncher activityLauncher = activity.activityResultLauncher;
                String str = item.link;
                if (str != null) {
                    String trimmed = StringsKt.trim((CharSequence) str).toString();
                    if (trimmed != null) {
                        String normalizedUrl = FeedLinks.normalize(trimmed);
                        try {
                            // The round trip through java.net.URI checks the syntax, and when it
                            // succeeds its toString is what gets parsed. The catch below parses
                            // the normalized string unchanged, so both paths launch the same kind
                            // of intent.
                            URI uri = new URI(normalizedUrl);
                            Intent intent = new Intent(activity, (Class<?>) AddTorrentActivity.class);
                            String string = uri.toString();
                            string.getClass();
                            Uri uri2 = Uri.parse(string);
                            // Objects.requireNonNull makes a null parse result fail here rather
                            // than inside MagnetUri.
                            intent.putExtra("t_input", new MagnetUri(Objects.requireNonNull(uri2)));
                            activityLauncher.launch(intent, null);
                        } catch (URISyntaxException e) {
                            // Fall back to parsing the raw link when it is not a valid URI
                            Intent intent2 = new Intent(activity, (Class<?>) AddTorrentActivity.class);
                            Uri uri3 = Uri.parse(normalizedUrl);
                            intent2.putExtra("t_input", new MagnetUri(Objects.requireNonNull(uri3)));
                            activityLauncher.launch(intent2, null);
                        }
                    }
                }
                return unit;
            default:
                int i2 = FeedsMainActivity.initialIndex;
                item.getClass();
                // Every exception is swallowed, including a missing clipboard service or a failed
                // cast, so a failure ends silently without a toast.
                try {
                    String str2 = item.link;
                    if (str2 != null) {
                        Object systemService = activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        systemService.getClass();
                        ClipboardManager clipboardManager = (ClipboardManager) systemService;
                        // Unlike kind 0, the link is normalized here without being trimmed first.
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("feed link", FeedLinks.normalize(str2)));
                        Toast.makeText(activity, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) {
                }
                return unit;
        }
    }
}
