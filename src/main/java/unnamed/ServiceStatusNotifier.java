/*
 * Runs one of thirteen one-shot coroutine actions against a TorrentDownloaderService, chosen by
 * the kind byte. Some actions show toasts, one connects the service's media scanner, and others
 * notify each live registered DownloadListener. A caller invokes an instance with a scope and a
 * continuation. invoke copies the instance through create, keeping the same kind, and then runs
 * invokeSuspend with Unit, where the chosen action takes place. Every action first rethrows a
 * failed incoming result and then returns Unit.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.welvano.flud.R;
import com.welvano.flud.TorrentDownloaderService;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ServiceStatusNotifier extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Selects the action. Values 0 to 11 each have their own branch, and any other value falls
     * through to the port-error toast.
     */
    public final byte kind;
    /**
     * Used as the Context for toasts and string lookups, and as the owner of the listener registry
     * and the media scanner connection.
     */
    public final TorrentDownloaderService service;

    public ServiceStatusNotifier(final TorrentDownloaderService service, final Continuation continuation, final byte kind) {
        // The 2 is the lambda's arity, matching the two-argument invoke.
        super(2, continuation);
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        switch (this.kind) {
            // Any kind outside 0 to 11 is rebuilt as 12. invokeSuspend also sends 12 to its
            // default branch, so the action stays the same.
            default: {
                return new ServiceStatusNotifier(this.service, continuation, (byte)12);
            }
            case 11: {
                return new ServiceStatusNotifier(this.service, continuation, (byte)11);
            }
            case 10: {
                return new ServiceStatusNotifier(this.service, continuation, (byte)10);
            }
            case 9: {
                return new ServiceStatusNotifier(this.service, continuation, (byte)9);
            }
            case 8: {
                return new ServiceStatusNotifier(this.service, continuation, (byte)8);
            }
            case 7: {
                return new ServiceStatusNotifier(this.service, continuation, (byte)7);
            }
            case 6: {
                return new ServiceStatusNotifier(this.service, continuation, (byte)6);
            }
            case 5: {
                return new ServiceStatusNotifier(this.service, continuation, (byte)5);
            }
            case 4: {
                return new ServiceStatusNotifier(this.service, continuation, (byte)4);
            }
            case 3: {
                return new ServiceStatusNotifier(this.service, continuation, (byte)3);
            }
            case 2: {
                return new ServiceStatusNotifier(this.service, continuation, (byte)2);
            }
            case 1: {
                return new ServiceStatusNotifier(this.service, continuation, (byte)1);
            }
            case 0: {
                return new ServiceStatusNotifier(this.service, continuation, (byte)0);
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            default: {
                return ((ServiceStatusNotifier)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 11: {
                return ((ServiceStatusNotifier)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 10: {
                return ((ServiceStatusNotifier)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 9: {
                return ((ServiceStatusNotifier)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 8: {
                return ((ServiceStatusNotifier)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 7: {
                return ((ServiceStatusNotifier)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 6: {
                return ((ServiceStatusNotifier)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 5: {
                return ((ServiceStatusNotifier)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 4: {
                return ((ServiceStatusNotifier)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                return ((ServiceStatusNotifier)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                return ((ServiceStatusNotifier)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                return ((ServiceStatusNotifier)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 0: {
                return ((ServiceStatusNotifier)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final Unit unit = Unit.INSTANCE;
        final TorrentDownloaderService service = this.service;
        switch (this.kind) {
            default: {
                ResultKt.throwOnFailure(o);
                // Shown for the default kind, including 12, with the long duration.
                Toast.makeText(service, R.string.error_port, Toast.LENGTH_LONG).show();
                return unit;
            }
            case 11: {
                ResultKt.throwOnFailure(o);
                // Kind 11 shows the resource string directly, with no app-name prefix, unlike
                // kinds 5 to 9.
                Toast.makeText(service, R.string.extern_inaccess, Toast.LENGTH_LONG).show();
                return unit;
            }
            case 10: {
                ResultKt.throwOnFailure(o);
                // Kind 10 connects the media scanner only when it is not already connected, so
                // repeated runs leave an open connection alone.
                final MediaScannerConnection connection = service.mediaScannerConnection;
                if (connection == null) {
                    // A null field means the lateinit property was never set. This call throws
                    // UninitializedPropertyAccessException, so the throw null after it is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("mediaScannerConnection");
                    throw null;
                }
                if (!connection.isConnected()) {
                    // The field is read again instead of reusing connection, and it gets the same
                    // null check.
                    final MediaScannerConnection connection2 = service.mediaScannerConnection;
                    if (connection2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaScannerConnection");
                        throw null;
                    }
                    connection2.connect();
                }
                return unit;
            }
            case 9: {
                ResultKt.throwOnFailure(o);
                // Kinds 9 down to 5 build the same message: the app name, then ": ", then a string
                // for the specific condition, shown with the long duration.
                final StringBuilder sb = new StringBuilder();
                sb.append(service.getString(R.string.app_name));
                sb.append(": ");
                sb.append(service.getString(R.string.not_on_vpn));
                Toast.makeText(service, sb.toString(), Toast.LENGTH_LONG).show();
                return unit;
            }
            case 8: {
                ResultKt.throwOnFailure(o);
                final StringBuilder sb2 = new StringBuilder();
                sb2.append(service.getString(R.string.app_name));
                sb2.append(": ");
                sb2.append(service.getString(R.string.wifi_is_metered));
                Toast.makeText(service, sb2.toString(), Toast.LENGTH_LONG).show();
                return unit;
            }
            case 7: {
                ResultKt.throwOnFailure(o);
                final StringBuilder sb3 = new StringBuilder();
                sb3.append(service.getString(R.string.app_name));
                sb3.append(": ");
                sb3.append(service.getString(R.string.battery_low_paused));
                Toast.makeText(service, sb3.toString(), Toast.LENGTH_LONG).show();
                return unit;
            }
            case 6: {
                ResultKt.throwOnFailure(o);
                final StringBuilder sb4 = new StringBuilder();
                sb4.append(service.getString(R.string.app_name));
                sb4.append(": ");
                sb4.append(service.getString(R.string.not_charging));
                Toast.makeText(service, sb4.toString(), Toast.LENGTH_LONG).show();
                return unit;
            }
            case 5: {
                ResultKt.throwOnFailure(o);
                final StringBuilder sb5 = new StringBuilder();
                sb5.append(service.getString(R.string.app_name));
                sb5.append(": ");
                sb5.append(service.getString(R.string.wifi_unavailable));
                Toast.makeText(service, sb5.toString(), Toast.LENGTH_LONG).show();
                return unit;
            }
            case 4: {
                ResultKt.throwOnFailure(o);
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during the callbacks do not disturb this loop.
                final Iterator iterator = ((CopyOnWriteArrayList) service.listenerRegistry.getListeners()).iterator();
                iterator.getClass();
                while (iterator.hasNext()) {
                    // Entries are weak references. A listener that has already been collected
                    // yields null and is skipped rather than causing a failure.
                    final DownloadListener downloadListener = (DownloadListener) ((WeakReference) iterator.next()).get();
                    if (downloadListener != null) {
                        downloadListener.onListChanged();
                    }
                }
                return unit;
            }
            case 3: {
                ResultKt.throwOnFailure(o);
                // Same snapshot walk as kind 4, but it calls onStateChanged.
                final Iterator iterator2 = ((CopyOnWriteArrayList) service.listenerRegistry.getListeners()).iterator();
                iterator2.getClass();
                while (iterator2.hasNext()) {
                    final DownloadListener downloadListener2 = (DownloadListener) ((WeakReference) iterator2.next()).get();
                    if (downloadListener2 != null) {
                        // Runs once per live entry on each pass, so a listener registered twice is
                        // called twice.
                        downloadListener2.onStateChanged();
                    }
                }
                return unit;
            }
            case 2: {
                ResultKt.throwOnFailure(o);
                // The session change broadcast is sent only while the static initialized flag
                // is set. The other broadcasts are not gated.
                if (TorrentDownloaderService.initialized) {
                    // When the flag is false, nothing is sent and the action still returns Unit.
                    final Iterator iterator3 = ((CopyOnWriteArrayList) service.listenerRegistry.getListeners()).iterator();
                    iterator3.getClass();
                    while (iterator3.hasNext()) {
                        final DownloadListener downloadListener3 = (DownloadListener) ((WeakReference) iterator3.next()).get();
                        if (downloadListener3 != null) {
                            downloadListener3.onSessionChanged();
                        }
                    }
                }
                return unit;
            }
            case 1: {
                ResultKt.throwOnFailure(o);
                // The only toast here that uses the short duration.
                Toast.makeText(service, R.string.success_from_feed, Toast.LENGTH_SHORT).show();
                return unit;
            }
            case 0: {
                ResultKt.throwOnFailure(o);
                // Same loop as kind 4, sending onInitialLoadFinished to each listener that is
                // still reachable.
                final Iterator iterator4 = ((CopyOnWriteArrayList) service.listenerRegistry.getListeners()).iterator();
                iterator4.getClass();
                while (iterator4.hasNext()) {
                    final DownloadListener downloadListener4 = (DownloadListener) ((WeakReference) iterator4.next()).get();
                    if (downloadListener4 != null) {
                        downloadListener4.onInitialLoadFinished();
                    }
                }
                return unit;
            }
        }
    }
}
