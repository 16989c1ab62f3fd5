/*
 * Coroutine body that atomically rewrites one state flow of a TorrentAddViewModel. create makes a
 * fresh instance of the same kind for each run, and invoke runs it to completion at once. Both
 * bodies read the current value, compute a new one and commit it with compareAndSet, so a
 * concurrent write causes a recompute rather than a lost update. A network lookup failure surfaces
 * as a SocketException, rethrown unchanged.
 */
package unnamed;

import android.content.Context;

import com.welvano.flud.R;
import com.welvano.flud.TorrentDownloaderService;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * kind picks the body. Kind 0 recomputes the status message in sessionName. Kind 1 steps
 * selectedCategories back by one entry (the folder above).
 */
public final class NetworkStatusCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only 0 has its own body; create turns any nonzero kind into 1.
     */
    public final byte kind;
    public final TorrentAddViewModel viewModel;

    /**
     * Arity 2 matches the two arguments that invoke takes.
     */
    public NetworkStatusCollector(TorrentAddViewModel torrentAddViewModel, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.viewModel = torrentAddViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        byte b = this.kind;
        TorrentAddViewModel torrentAddViewModel = this.viewModel;
        switch (b) {
            case 0:
                return new NetworkStatusCollector(torrentAddViewModel, continuation, (byte) 0);
            default:
                return new NetworkStatusCollector(torrentAddViewModel, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Continuation continuation = (Continuation) obj2;
        switch (b) {
            case 0:
                ((NetworkStatusCollector) create(obj, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((NetworkStatusCollector) create(obj, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            byte b = this.kind;
            Unit unit = Unit.INSTANCE;
            // Rethrows if the resume value carries a failure.
            ResultKt.throwOnFailure(obj);
            TorrentAddViewModel torrentAddViewModel = this.viewModel;
            switch (b) {
                case 0: {
                    MutableStateFlow mutableStateFlow = torrentAddViewModel.sessionName;
                    Object value;
                    String str;
                    do {
                        value = mutableStateFlow.getValue();
                        str = null;
                        // An empty service reference leaves the message null.
                        Context context = (TorrentDownloaderService) torrentAddViewModel.serviceRef.get();
                        if (context != null) {
                            int i = TorrentDownloaderService.pauseFlags;
                            if (i != 0) {
                                // Pause bits are checked in priority order: bit 0, then 1, 2, 4
                                // and 5. A nonzero value with none of those bits set, such as 8,
                                // gives the metadata message. For example, flags 6 pick the
                                // battery message, because bit 1 is tested before bit 2.
                                str = context.getString((i & 1) != 0 ? R.string.wifi_unavailable : (i & 2) != 0 ? R.string.battery_low_paused : (i & 4) != 0 ? R.string.not_charging : (i & 16) != 0 ? R.string.wifi_is_metered : (i & 32) != 0 ? R.string.not_on_vpn : R.string.downloading_metadata);
                            } else {
                                // With no pause flags, a message appears only when a bound
                                // interface name is set and no interface of that name exists; an
                                // empty name leaves the message null.
                                String string = torrentAddViewModel.preferences.getString("bind_network_interface", "");
                                if (string.length() > 0 && NetworkInterface.getByName(string) == null) {
                                    str = context.getString(R.string.network_interface_not_found, string);
                                }
                            }
                        }
                    } while (!mutableStateFlow.compareAndSet(value, str));
                    return unit;
                }
                default: {
                    MutableStateFlow selectedCategories = torrentAddViewModel.selectedCategories;
                    Object value2;
                    List list;
                    // Pops the last entry from a copy of the list. A failed compare-and-set
                    // repeats the whole step.
                    do {
                        value2 = selectedCategories.getValue();
                        list = CollectionsKt.toMutableList((Collection) value2);
                        // A null last entry, like an empty list, is left in place, and the
                        // unchanged copy is still written back.
                        String configEntry = (String) CollectionsKt.lastOrNull(list);
                        if (configEntry != null) {
                            list.remove(list.size() - 1);
                        }
                    } while (!selectedCategories.compareAndSet(value2, list));
                    return unit;
                }
            }
        } catch (SocketException e) {
            // invokeSuspend declares no checked exceptions, so the lookup failure is passed on unchanged
            throw sneakyThrow(e);
        }
    }

    /** Throws the given exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
