/*
 * Holds up to four untyped arguments and a mode byte, and on invoke casts them to the types that
 * mode expects and runs one of eleven unrelated actions. These cover offline checks before passing
 * a path on, peer-address parsing, ad-state dispatch, composer state swapping, query refresh,
 * theme preference writes, network map updates and saving a tracker list to a file. Slot meaning
 * differs per mode, so a caller must pass objects in the order its mode reads them. Every mode
 * except 7 returns tl6.a.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.widget.Toast;

import com.welvano.flud.AddTorrentActivity;
import com.welvano.flud.R;
import com.welvano.flud.exceptions.ValidationException;
import com.welvano.flud.models.PeerAddress;
import com.welvano.libtorrent.TorrentDetails;
import com.unity3d.ads.adplayer.model.ShowStatus;
import com.unity3d.ads.core.data.model.Listeners;
import com.unity3d.ads.core.domain.LegacyShowUseCase;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

// Zero-argument action whose behaviour is chosen by the mode byte.
public final class MultiModeAction implements Context2 {
    /**
     * Values 0 to 9 pick a named case; anything else, negative included, runs the default branch
     * that writes default_trackers.txt.
     */
    public final byte mode;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    public MultiModeAction(Object primary, Object secondary, Object tertiary, Object quaternary, byte mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    /**
     * The third parameter is stored as quaternary and the fourth as tertiary, the reverse of the
     * first constructor's order.
     */
    public MultiModeAction(Object primary, Object secondary, Object quaternary, MutableState2 state, byte mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.quaternary = quaternary;
        this.tertiary = state; // the state argument fills the tertiary slot
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                Context context = (Context) this.primary;
                PathCallback pathCallback = (PathCallback) this.secondary;
                ps5 textState = (MutableState2) this.tertiary;
                MutableState2 state = (MutableState2) this.quaternary;
                // Online, the text state's value goes to the path callback with a null second
                // argument; offline, only the quaternary state is set to true.
                if (!ResourceKt.isOffline(context)) {
                    String path = (String) textState.getValue();
                    pathCallback.onResult(path, null);
                } else {
                    state.setValue(true);
                }
                break;
            }
            case 1: {
                Context2 context2 = (Context2) this.primary;
                UnaryFunction unaryFunction = (UnaryFunction) this.secondary;
                ps5 textState = (MutableState2) this.tertiary;
                MutableState2 state = (MutableState2) this.quaternary;
                // The error state is cleared before either action runs; an empty parse result
                // calls the no-argument action, a non-empty one goes to the unary function, and a
                // ValidationException sets the error state and calls neither.
                try {
                    PeerAddress[] peerAddressArr = PeerAddressParser.parse((String) textState.getValue());
                    state.setValue(false);
                    if (peerAddressArr.length == 0) {
                        context2.invoke();
                    } else {
                        unaryFunction.invoke(peerAddressArr);
                    }
                } catch (ValidationException ignored) {
                    state.setValue(true);
                }
                break;
            }
            case 2: {
                String str = (String) this.primary;
                Context2 context2 = (Context2) this.secondary;
                AdState adState = (AdState) this.tertiary;
                Context2 context3 = (Context2) this.quaternary;
                int unsetRequest = AddTorrentActivity.UNSET_REQUEST;
                // A non-null string wins and the ad state is not read; otherwise quaternary runs
                // only for an ad state that exists and is not loaded.
                if (str != null) {
                    context2.invoke();
                } else if (adState != null && !adState.loaded) {
                    context3.invoke();
                }
                break;
            }
            case 3: {
                Context context = (Context) this.primary;
                PathCallback pathCallback = (PathCallback) this.secondary;
                TorrentDetails details = (TorrentDetails) this.quaternary;
                MutableState2 state = (MutableState2) this.tertiary;
                // Like mode 0, but the state sits in tertiary, the torrent's save path is sent,
                // and a null callback is skipped.
                if (!ResourceKt.isOffline(context)) {
                    if (pathCallback != null) {
                        pathCallback.onResult(details.getSavePath(), null);
                    }
                } else {
                    state.setValue(true);
                }
                break;
            }
            case 4: {
                Context context = (Context) this.primary;
                PathCallback pathCallback = (PathCallback) this.secondary;
                UnaryFunction callback = (UnaryFunction) this.quaternary;
                ps5 textState = (MutableState2) this.tertiary;
                DirectoryInfo dir = DirectoryCreator.DEFAULT;
                // When checkPath returns false nothing further happens in this mode.
                if (ThemeCache.checkPath(context, pathCallback, (String) textState.getValue())) {
                    callback.invoke((String) textState.getValue());
                }
                break;
            }
            case 5: {
                yg2 c = (yg2) this.primary;
                Slot scope = (Slot) this.secondary;
                Holder holder = (Holder) this.tertiary;
                Args args = (Args) this.quaternary;

                // Points the composer at the given slot and holder, clears marks and group and
                // turns the scope flag off for applyArgs, then nested finally blocks restore each
                // saved value in reverse order, so an exception from applyArgs still leaves c and
                // its scope as they were.
                ComposerScope scopeObj = c.scope;
                Slot prev = scopeObj.saved;
                try {
                    scopeObj.saved = scope;
                    Holder prevSlotTable = c.holder;
                    int[] prevMarks = c.marks;
                    Group prevReader = c.group;
                    c.marks = null;
                    c.group = null;
                    try {
                        c.holder = holder;
                        boolean prevRestoring = scopeObj.flag;
                        try {
                            scopeObj.flag = false;
                            c.applyArgs(args.body, args.settings, args.argument, true);
                        } finally {
                            scopeObj.flag = prevRestoring;
                        }
                    } finally {
                        c.holder = prevSlotTable;
                        c.marks = prevMarks;
                        c.group = prevReader;
                    }
                } finally {
                    scopeObj.saved = prev;
                }
                break;
            }
            case 6: {
                Fetcher fetcher = (Fetcher) this.quaternary;
                QueryState queryState = (QueryState) this.secondary;

                // Equal key and value make this a no-op; primary and tertiary must be non-null,
                // since equals is called on them. On change the new pair is stored, a FetchJob is
                // built from it, loading becomes true and the query is marked pending and not
                // completed.
                if (!this.primary.equals(queryState.key) || !this.tertiary.equals(queryState.value)) {
                    queryState.key = this.primary;
                    queryState.value = this.tertiary;
                    queryState.job = new FetchJob(fetcher, queryState.config, this.primary, this.tertiary, null);
                    queryState.loadingState.stateFlow.setValue(true);
                    queryState.completed = false;
                    queryState.pending = true;
                }
                break;
            }
            case 7: {
                Listeners listeners = (Listeners) this.primary;
                String placement = (String) this.secondary;
                ShowStatus showStatus = (ShowStatus) this.tertiary;
                LegacyShowUseCase outer = (LegacyShowUseCase) this.quaternary;
                return LegacyShowUseCase.e(listeners, placement, showStatus, outer);
            }
            case 8: {
                SharedPreferences preferences = (SharedPreferences) this.primary;
                FludApplication application = (FludApplication) this.secondary;
                Context2 callback = (Context2) this.quaternary;
                MutableState2 mut = (MutableState2) this.tertiary;

                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so applyThemeSettings already sees both new values.
                SharedPreferences.Editor editor = preferences.edit();
                editor.getClass();
                editor.putString("color_source", "2");
                editor.putBoolean("use_dynamic_color", false);
                editor.apply();

                FludApplication.applyThemeSettings(preferences);
                callback.invoke();
                mut.setValue(true);
                break;
            }
            case 9: {
                NetworkTracker tracker = (NetworkTracker) this.secondary;
                Network network = (Network) this.tertiary;
                NetworkCapabilities capabilities = (NetworkCapabilities) this.primary;
                LinkProperties linkProperties = (LinkProperties) this.quaternary;

                // Each map is updated only from a non-null argument, so a null leaves that
                // network's old entry; notifyChanged runs once if either changed and not at all if
                // both are null.
                if (capabilities != null) {
                    tracker.capabilityMap.put(network, capabilities);
                }
                if (linkProperties != null) {
                    tracker.propertiesMap.put(network, linkProperties);
                }
                if (capabilities != null || linkProperties != null) {
                    tracker.notifyChanged();
                }
                break;
            }
            default: {
                Context context = (Context) this.primary;
                String newline = (String) this.secondary;
                UnaryFunction callback = (UnaryFunction) this.quaternary;
                ps5 state = (MutableState2) this.tertiary;

                FileOutputStream out;
                try {
                    // Mode 0 is Context.MODE_PRIVATE, so the file is overwritten rather than
                    // appended to.
                    out = context.openFileOutput("default_trackers.txt", 0);

                    String value = (String) state.getValue();
                    if (value == null) {
                        value = "";
                    }
                    String text = StringUtils.trim(value).toString();
                    RegexSplitter regex = new RegexSplitter("\\r?\\n");
                    List linesRaw = regex.split(text, 0);
                    List lines = linesRaw.isEmpty() ? pt1.a : keepMinimumPrefixNotEmpty(linesRaw);

                    String[] arr = (String[]) lines.toArray(new String[0]);
                    List<String> cleaned = new ArrayList<>(arr.length);
                    StringBuilder sb = new StringBuilder();

                    try {
                        // Lines are trimmed and blank ones skipped; kept lines are joined by the
                        // secondary string and collected. With "\n", lines "a", "" and " b" write
                        // "a\nb" and pass {"a", "b"}.
                        for (String e : arr) {
                            String s = StringUtils.trim(e).toString();
                            if (s.length() > 0) {
                                sb.append(s);
                                sb.append(newline);
                                cleaned.add(s);
                            }
                        }
                        int nl = newline.length();
                        // Removes the separator left after the last kept line; with no kept lines
                        // the builder is empty and this is skipped.
                        if (sb.length() >= nl) {
                            sb.delete(sb.length() - nl, sb.length());
                        }
                        byte[] bytes = sb.toString().getBytes(CharsetHolder.charset);
                        bytes.getClass();
                        out.write(bytes);
                    } catch (IOException ignored) {
                        Toast.makeText(context, R.string.error, Toast.LENGTH_LONG).show();
                    }
                    out.close();

                    String[] finalArr = cleaned.toArray(new String[0]);
                    callback.invoke(finalArr);
                } catch (IOException ignored) {
                    Toast.makeText(context, R.string.error, Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
        return tl6.a;
    }

    // Drops trailing empty lines; an all-empty list becomes the empty list.
    private static List keepMinimumPrefixNotEmpty(List list) {
        ListIterator it = list.listIterator(list.size());
        while (it.hasPrevious()) {
            if (((String) it.previous()).length() != 0) {
                // After previous() returns the last non-empty line, nextIndex() is its index, so
                // adding one gives the count to keep: ["a", "", "b", "", ""] gives 2 + 1 = 3.
                return mp0.L0((Iterable) list, it.nextIndex() + 1);
            }
        }
        return pt1.a;
    }
}
