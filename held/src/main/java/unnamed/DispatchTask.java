/*
 * Runs one deferred action, chosen by a kind byte, against a single target object. run casts the
 * target to the type that kind expects. Many kinds pass the target straight to a static or
 * instance method of a library class. Others work inline: resetting a side-sheet state byte,
 * showing the soft keyboard, rebuilding network state, flushing user metadata to files, attaching
 * a placeholder view or registering a default-network callback. The kind must match the target's
 * runtime type, or the cast throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.unity3d.ads.InitializationListener;
import com.unity3d.ads.core.domain.InternalLoadListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.core.properties.SdkProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchTask implements Runnable
{
    /**
     * Selects the branch in run; note that the constructor takes the target first and the kind
     * second.
     */
    public final byte kind;
    public final Object target;
    
    public DispatchTask(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void run() {
        final byte kind = this.kind;
        Object o = null;
        Map map = null;
        final Object target = this.target;
        boolean b = true;
        switch (kind) {
            // Catches every kind not listed below, including negative values and values above 28.
            default: {
                com.inmobi.media.l6.a((com.inmobi.media.l6)target);
                return;
            }
            case 0: {
                PendingOperation.execute((PendingOperation)target);
                return;
            }
            case 1: {
                SdkProperties.e((InitializationListener)target);
                return;
            }
            case 2: {
                final SideSheetBehavior behavior = (SideSheetBehavior)((MultiTypeHolder)target).value;
                final byte v = behavior.u;
                // Resets the state byte u to 0 only when it is 2; any other value is left
                // unchanged.
                if (v == 2 && v != 0) {
                    behavior.u = 0;
                }
                return;
            }
            case 3: {
                // The service name "input_method" is Context.INPUT_METHOD_SERVICE, and flag 0 asks
                // for the keyboard with no extra flags.
                final View view = (View)target;
                ((InputMethodManager)view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            }
            case 4: {
                final NetworkStateMonitor monitor = (NetworkStateMonitor)target;
                final NetworkCapabilities capabilities = monitor.capabilities;
                // Collects interface names from every tracked LinkProperties, skips null names and
                // passes them through toSet, so duplicate names count once.
                final Iterable iterable = (Iterable)monitor.linkPropertiesByNetwork.values();
                final ArrayList<String> list = new ArrayList<String>();
                for (final LinkProperties linkProperties : (Iterable<LinkProperties>)iterable) {
                    final String interfaceName = linkProperties.getInterfaceName();
                    if (interfaceName != null) {
                        list.add(interfaceName);
                    }
                }
                final NetworkState state = NetworkStateMonitor.buildState(capabilities, CollectionsKt.toSet(list));
                // onChange fires only when the rebuilt state differs from lastState. lastState is
                // stored before the callback, so a later run with unchanged networks does nothing.
                if (!state.equals((Object)monitor.lastState)) {
                    monitor.networks.size();
                    Objects.toString(monitor.activeNetwork);
                    state.toString();
                    monitor.lastState = state;
                    monitor.onChange.invoke((Object)state);
                }
                return;
            }
            case 5: {
                UnityAdsImplementation.a((InternalLoadListener)target);
                return;
            }
            case 6: {
                final UserMetadataStore store = (UserMetadataStore)target;
                // The mark on userIdRef flags a pending user-id write. The id is read and the mark
                // cleared inside one synchronized block, so the pair is atomic toward other code
                // that locks the same object.
                synchronized ((AtomicMarkableReference)store.userIdRef) {
                    if (((AtomicMarkableReference)store.userIdRef).isMarked()) {
                        o = (String)((AtomicMarkableReference)store.userIdRef).getReference();
                        ((AtomicMarkableReference)store.userIdRef).set(o, false);
                    }
                    else {
                        o = null;
                        b = false;
                    }
                }
                // b stays true only when a marked id was taken. The file write runs outside the
                // lock, using that captured value.
                if (b) {
                    ((MetadataFileStore)store.fileStore).writeUserId((String)store.sessionId, (String)o);
                }
                return;
            }
            case 7: {
                // pendingTask is cleared before the snapshot is taken, so anything checking it
                // from this point sees no task queued.
                final KeyValueMap keyMap = (KeyValueMap)target;
                ((AtomicReference)keyMap.pendingTask).set(null);
                synchronized (keyMap) {
                    if (((AtomicMarkableReference)keyMap.mapRef).isMarked()) {
                        final KeysMap reference = (KeysMap)((AtomicMarkableReference)keyMap.mapRef).getReference();
                        synchronized (reference) {
                            // The entries are copied under the KeysMap's own lock into a new
                            // unmodifiable map, so the file write works on a snapshot that later
                            // edits to the live map cannot change.
                            map = Collections.unmodifiableMap(new HashMap<>(reference.entries));
                        }
                        final AtomicMarkableReference mapRef = (AtomicMarkableReference)keyMap.mapRef;
                        // Keeps the same KeysMap but clears its mark, so a later run writes again
                        // only if something marks it first.
                        mapRef.set((KeysMap)mapRef.getReference(), false);
                    }
                }
                // map is non-null only when the mark was set, so unchanged key data causes no file
                // write. isInternal is passed through to the file store.
                if (map != null) {
                    final UserMetadataStore owner = (UserMetadataStore)keyMap.owner;
                    ((MetadataFileStore)owner.fileStore).writeKeyData((String)owner.sessionId, map, keyMap.isInternal);
                }
                return;
            }
            case 8: {
                ((dramerex.sa)target).onSuccess((Object)new SeedingLimitsParser((byte)16));
                return;
            }
            case 9: {
                // No work is done inline; a DeferredTask of kind 14 is posted to the coordinator's
                // SerialExecutor.
                final WorkCoordinator coordinator = (WorkCoordinator)target;
                ((SerialExecutor)coordinator.executor).execute(new DeferredTask(coordinator, (byte)14));
                return;
            }
            case 10: {
                final dramerex.a72 a2 = (dramerex.a72)target;
                synchronized (a2) {
                    // Once flag d is set, the whole branch is skipped under the lock on a2.
                    if (!a2.d.get()) {
                        final Context context = a2.b.getContext();
                        if (context != null) {
                            View e;
                            // The placeholder is full width (-1, MATCH_PARENT) and zero height. It
                            // is created once, kept in a2.e and reused on later runs.
                            if ((e = a2.e) == null) {
                                final View view2 = new View(context);
                                view2.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                                a2.e = e = view2;
                            }
                            // The view is added only when b is not already its parent, so repeated
                            // runs never attach it twice.
                            if (!a2.b.equals(e.getParent())) {
                                a2.b.addView(a2.e);
                            }
                        }
                    }
                    return;
                }
            }
            case 11: {
                final dramerex.ae2 ae2 = (dramerex.ae2)target;
                final NetworkStateCallback callback = new NetworkStateCallback(ae2, (byte)2);
                try {
                    // "connectivity" is Context.CONNECTIVITY_SERVICE. Any Throwable from the
                    // lookup or the registration is swallowed, and the task then ends with no
                    // callback registered.
                    final Object systemService = ae2.a.getSystemService("connectivity");
                    ((ConnectivityManager)systemService).registerDefaultNetworkCallback((ConnectivityManager.NetworkCallback)callback);
                }
                catch (final Throwable t) {}
                return;
            }
            case 12: {
                com.applovin.impl.sdk.b.e((com.applovin.impl.sdk.b)target);
                return;
            }
            case 13: {
                com.applovin.impl.sdk.network.b.f((com.applovin.impl.sdk.network.b)target);
                return;
            }
            case 14: {
                com.vungle.ads.internal.session.b.b((File)target);
                return;
            }
            case 15: {
                com.vungle.ads.internal.omsdk.c.a((com.vungle.ads.internal.omsdk.c)target);
                return;
            }
            case 16: {
                ((com.applovin.impl.a)target).b();
                return;
            }
            case 17: {
                com.inmobi.media.d70.b((com.inmobi.media.d70)target);
                return;
            }
            case 18: {
                ((com.applovin.impl.e1)target).notifyDataSetChanged();
                return;
            }
            // commit writes the preferences synchronously on whichever thread runs this task.
            case 19: {
                ((SharedPreferences.Editor)target).commit();
                return;
            }
            case 20: {
                com.applovin.impl.sdk.g.o((com.applovin.impl.sdk.g)target);
                return;
            }
            case 21: {
                com.vungle.ads.internal.ui.view.g.a((com.vungle.ads.internal.ui.view.g)target);
                return;
            }
            case 22: {
                com.inmobi.media.g2.a((com.inmobi.media.g2)target);
                return;
            }
            case 23: {
                com.applovin.impl.mediation.h.t((com.applovin.impl.mediation.h)target);
                return;
            }
            case 24: {
                com.vungle.ads.internal.load.i.i((com.vungle.ads.internal.load.i)target);
                return;
            }
            case 25: {
                com.applovin.impl.i6.q((com.applovin.impl.i6)target);
                return;
            }
            case 26: {
                com.inmobi.media.i70.a((com.inmobi.media.i70)target);
                return;
            }
            case 27: {
                com.applovin.impl.k5.f((com.applovin.impl.k5)target);
                return;
            }
            case 28: {
                com.applovin.impl.l6.r((com.applovin.impl.l6)target);
                return;
            }
        }
    }
}
