/*
 * Runs one UI action chosen by the tag: invoke casts first, second and third to what that tag
 * needs, performs the action and returns kotlin.Unit, while an unknown tag throws
 * IllegalArgumentException. Tag 9 is the longest path. It trims the pasted text and picks the
 * input kind in order: 40-hex info-hash, 64-hex info-hash, a magnet link the engine accepts, then
 * an http or https URL. It then launches AddTorrentActivity with that input or shows an
 * invalid-URL toast, and logs an analytics event.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welvano.flud.AddTorrentActivity;
import com.welvano.flud.MainActivity;
import com.welvano.flud.R;
import com.welvano.flud.TorrentDownloaderService;
import com.welvano.flud.analytics.FludAnalytics;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The main screen's tasks (tag 8: the details pane is refreshed; 9: the pasted link or info-hash goes to
 * AddTorrentActivity), AddTorrentActivity's back press (tag 0) and the premium purchase (tag 16), split from the held StateTaskLibrary, whose other tags stay held.
 *
 * One task type serves many call sites. The tag picks the branch in invoke, and first, second and
 * third hold that branch's inputs, whose types depend on the tag.
 */
public final class StateTask implements Function0 {
    public final byte tag;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final Object invoke() {
        int i = 0;
        switch (this.tag) {
            case 0: {
                Context context = (Context) this.first;
                AddTorrentActivity activity = (AddTorrentActivity) this.second;
                MutableState mutableState = (MutableState) this.third;
                int n = AddTorrentActivity.UNSET_REQUEST;
                // Tag 0 is a two-step back press: the first press only shows a toast and sets the
                // flag, and a press while the flag is true cancels and finishes the activity.
                if (!((Boolean) mutableState.getValue())) {
                    Toast.makeText(context, R.string.press_again_to_cancel, Toast.LENGTH_SHORT).show();
                    mutableState.setValue(Boolean.TRUE);
                    break;
                }
                activity.cancelAndFinish();
                break;
            }
            case 16: {
                BillingManager billingManager = (BillingManager) this.first;
                Activity activity = (Activity) this.second;
                Function0 context2 = (Function0) this.third;
                // Tag 16 starts the billing flow for the activity, then runs the callback once
                // launchBillingFlow returns.
                billingManager.launchBillingFlow(activity);
                context2.invoke();
                break;
            }
            case 8: {
                State lockHolder = (State) this.first;
                MainActivity mainActivity = (MainActivity) this.second;
                CoroutineScope coroutineScope2 = (CoroutineScope) this.third;
                TorrentDownloaderViewModel torrentDownloaderViewModel = mainActivity.torrentViewModel;
                // Tag 8 clears the shown torrent status when the view model exists, then launches
                // DetailsPaneCoroutine tagged 1 in the given scope.
                if (torrentDownloaderViewModel != null) {
                    torrentDownloaderViewModel.torrentStatus.setValue(null);
                }
                BuildersKt.launch(coroutineScope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DetailsPaneCoroutine(mainActivity, null, (byte) 1));
                break;
            }
            case 9: {
                MainActivity mainActivity = (MainActivity) this.first;
                androidx.activity.result.ActivityResultLauncher activityLauncher = mainActivity.addTorrentLauncher;
                Function0 context2 = (Function0) this.second;
                State mutableState = (State) this.third;
                String string = (String) mutableState.getValue();
                // trims surrounding whitespace
                int n = string.length() - 1;
                boolean bl = false;
                // For "\tabc " the loop ends with i=1 and n=3, so string2 is "abc"; all-whitespace
                // input yields an empty string.
                while (i <= n) {
                    boolean bl4 = Character.isWhitespace(string.charAt(!bl ? i : n));
                    if (!bl) {
                        if (!bl4) {
                            bl = true;
                            continue;
                        }
                        ++i;
                        continue;
                    }
                    if (!bl4) break;
                    --n;
                }
                String string2 = string.subSequence(i, n + 1).toString();
                Bundle bundle = new Bundle();
                // The analytics bundle keeps at most the first 100 characters of the trimmed
                // input.
                bundle.putString("url", string2.length() > 100 ? string2.substring(0, 100) : string2);
                // Exactly 40 hex digits in either case are taken as a version 1 info-hash, and 64
                // as version 2. Both hex checks run before the magnet check, so a bare hash never
                // reaches the engine.
                if (string2.matches("^[0-9a-fA-F]{40}$")) {
                    Intent intent = new Intent().setClassName(mainActivity, "com.welvano.flud.AddTorrentActivity");
                    intent.putExtra("t_input", new TorrentSha1Hash(string2));
                    activityLauncher.launch(intent, null);
                    bundle.putBoolean("valid_info_hash", true);
                } else if (string2.matches("^[0-9a-fA-F]{64}$")) {
                    Intent intent = new Intent().setClassName(mainActivity, "com.welvano.flud.AddTorrentActivity");
                    intent.putExtra("t_input", new TorrentSha256Hash(string2));
                    activityLauncher.launch(intent, null);
                    bundle.putBoolean("valid_info_hash_v2", true);
                } else {
                    TorrentDownloaderService torrentDownloaderService = mainActivity.downloaderService;
                    torrentDownloaderService.getClass();
                    // The getClass call above throws NullPointerException here if the service is
                    // null.
                    if (torrentDownloaderService.getEngine().isMagnetUriValid(string2)) {
                        Intent intent = new Intent().setClassName(mainActivity, "com.welvano.flud.AddTorrentActivity");
                        Uri uri = Uri.parse(string2);
                        intent.putExtra("t_input", new MagnetUri(Objects.requireNonNull(uri)));
                        activityLauncher.launch(intent, null);
                        bundle.putBoolean("valid_magnet_uri", true);
                    } else {
                        try {
                            URI uRI = new URI(string2);
                            String string3 = uRI.getScheme();
                            // An http or https URL is also passed as a MagnetUri input, and no
                            // validity flag is logged for it. Any other scheme, a missing scheme
                            // or a parse failure shows the invalid-URL toast and logs
                            // valid_magnet_uri as false.
                            if (string3 != null && (string3.equals("http") || string3.equals("https"))) {
                                Intent intent = new Intent().setClassName(mainActivity, "com.welvano.flud.AddTorrentActivity");
                                String string4 = uRI.toString();
                                string4.getClass();
                                Uri uri = Uri.parse(string4);
                                intent.putExtra("t_input", new MagnetUri(Objects.requireNonNull(uri)));
                                activityLauncher.launch(intent, null);
                            } else {
                                Toast.makeText(mainActivity, R.string.invalid_url, Toast.LENGTH_SHORT).show();
                                bundle.putBoolean("valid_magnet_uri", false);
                            }
                        }
                        catch (URISyntaxException uRISyntaxException) {
                            Toast.makeText(mainActivity, R.string.invalid_url, Toast.LENGTH_SHORT).show();
                            bundle.putBoolean("valid_magnet_uri", false);
                        }
                    }
                }
                FludAnalytics fludAnalytics = mainActivity.fludAnalytics;
                // A missing analytics instance throws through throwUninitialized before the event
                // is logged, so the callback in second is not run.
                if (fludAnalytics == null) {
                    Helpers.throwUninitialized("fludAnalytics");
                    throw null;
                }
                fludAnalytics.logEvent("add_magnet_uri_manual", bundle);
                // The callback in second runs after logging, on every branch that gets this far.
                context2.invoke();
                break;
            }
            default:
                throw new IllegalArgumentException("StateTask tag " + this.tag);
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Stores the tag and the three inputs as given; nothing ties them to the tag, so a wrong type
     * fails as a ClassCastException when invoke runs.
     */
    public StateTask(Object object, Object object2, Object object3, byte b) {
        this.tag = b;
        this.first = object;
        this.second = object2;
        this.third = object3;
    }
}
