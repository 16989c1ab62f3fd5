/*
 * Runs one no-argument action on the stored receiver, chosen by an id byte fixed at construction.
 * The cases set up content capture, test the current thread's name or looper, compute a lazy
 * value, run a focus-invalidation pass, fetch focus properties or report a closed resource. Id 14
 * is the long path: it walks up from the active focus target through its layout ancestors, gives
 * focus event nodes their new state, sends Inactive to the rest and empties the manager's pending
 * sets. An id with no case returns Unit without reading the receiver.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.contentcapture.ContentCaptureSession;
import android.widget.Toast;

import com.welvano.flud.ActivityTorrentStatus;
import com.welvano.flud.AddTorrentActivity;
import com.welvano.flud.FeedsMainActivity;
import com.welvano.flud.MainActivity;
import com.welvano.flud.NotificationPermissionActivity;
import com.welvano.flud.R;
import com.welvano.flud.SessionStatusActivity;
import com.welvano.flud.StoragePermissionActivity;
import com.welvano.flud.TorrentDownloaderService;
import com.welvano.flud.analytics.FludAnalytics;
import com.welvano.flud.crashlytics.FludCrashlytics;
import com.welvano.libtorrent.TorrentDetails;
import com.google.android.gms.internal.base.zao;

import java.io.File;
import java.util.List;

/**
 * What stays held of ReceiverRoutingLambda, whose class is src/main/java/unnamed/ReceiverRoutingLambda.java (ids 0
 * to 6, 13, 16 to 24, 26 to 28 and the default, the details' Files page's folder up): library references (content
 * capture 7, Firebase thread checks 9 to 11, focus 14, 15, lazy value 12, resource close 25, a Runnable 8).
 *
 * This runs a no-argument action chosen by id on the stored receiver. The receiver's type must
 * match the id or the cast throws. Any id other than 0 to 28 takes the default branch.
 */
public final class ReceiverRoutingLambdaHeld extends FunctionReference implements Context2 {
    /**
     * Selects the switch case in invoke.
     */
    public final byte id;

    public ReceiverRoutingLambdaHeld(int argumentCount, Object receiver, Class owner, String name, String signature, int flags, byte id) {
        super(argumentCount, receiver, owner, name, signature, flags);
        this.id = id;
    }

    /**
     * Each case casts receiver to its own type, so a receiver of another type throws
     * ClassCastException; result is only set by case 7.
     */
    @Override
    public final Object invoke() {
        byte id = this.id;
        Object result = null;
        Unit unit = Unit.INSTANCE;
        switch (id) {
            // From API 30 capture is first enabled on the host view; from API 29 the view's
            // session, if any, is wrapped with tag 13. Below API 29, or with no session, null is
            // returned.
            case 7:
                {
                    ComposeHostView hostView = (ComposeHostView)this.receiver;
                    int i = Build.VERSION.SDK_INT;
                    if (i >= 30) {
                        ContentCaptureShims.enableContentCapture(hostView);
                    }

                    if (i >= 29) {
                        ContentCaptureSession contentCaptureSession = ViewContentCapture.getContentCaptureSession(hostView);
                        if (contentCaptureSession != null) {
                            result = new CaptureSessionCompat(contentCaptureSession, hostView, (byte) 13);
                        } else {
                            result = null;
                        }
                    }

                    return result;
                }
            case 8:
                ((Runnable)this.receiver).run();
                return unit;
            // Ids 9 and 10 return whether the current thread's name starts with their prefix; the
            // receiver is only cast and null-checked.
            case 9:
                {
                    ((FirebaseThreadChecks)this.receiver).getClass();
                    String localizedMessage = Thread.currentThread().getName();
                    localizedMessage.getClass();
                    return StringUtils.startsWith(localizedMessage, "Firebase Background Thread #", false);
                }
            case 10:
                {
                    ((FirebaseThreadChecks)this.receiver).getClass();
                    String localizedMessage = Thread.currentThread().getName();
                    localizedMessage.getClass();
                    return StringUtils.startsWith(localizedMessage, "Firebase Blocking Thread #", false);
                }
            // True off the main thread, by asking the main looper whether it belongs to the
            // current thread.
            case 11:
                {
                    ((FirebaseThreadChecks)this.receiver).getClass();
                    return !Looper.getMainLooper().isCurrentThread();
                }
            case 12:
                return ((LazyValueHolder)this.receiver).computeValue();
            // Focus pass: both branches that notify end with a scan that sends Inactive to every
            // event node still in the set.
            case 14:
                {
                    FocusInvalidationManager manager = (FocusInvalidationManager)this.receiver;
                    MutableNodeSet targetNodes = manager.focusTargetNodes;
                    MutableNodeSet eventNodes = manager.focusEventNodes;
                    FocusOwner focusOwner = manager.focusOwner;
                    FocusTargetNode activeTarget = focusOwner.getActiveFocusTarget();
                    FocusState inactive = FocusState.Inactive;
                    if (activeTarget == null) {
                        // Without an active target every pending event node becomes inactive;
                        // the metadata words hold one control byte per slot, high bit clear means occupied.
                        Object[] elements = eventNodes.elements;
                        long[] metadata = eventNodes.metadata;
                        // Only words 0 to length-2 are scanned: with 3 metadata words lastIndex is
                        // 1, word 0 covers slots 0 to 7 and word 1 slots 8 to 14. One word or none
                        // gives a negative lastIndex and no scan.
                        int lastIndex = metadata.length - 2;
                        if (lastIndex >= 0) {
                            int i = 0;
                            while (true) {
                                long slot = metadata[i];
                                // Equals 0x8080808080808080 only when every control byte has its
                                // high bit set and lowest bit clear, so no slot in the word is
                                // occupied and the word is skipped.
                                if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                                    // For i below lastIndex, ~(i - lastIndex) is non-negative and
                                    // shifts to 0, giving 8; at i == lastIndex it is -1 and shifts
                                    // to 1, giving 7.
                                    int count = 8 - (~(i - lastIndex) >>> 31);
                                    for (int j = 0; j < count; j++) {
                                        // Element index is word times 8 plus byte: word 1, byte 2
                                        // gives element 10.
                                        if ((slot & 0xffL) < 128L) {
                                            ((NodeStateListener)elements[(i << 3) + j]).onStateChanged(inactive);
                                        }
                                        slot >>= 8;
                                    }
                                    // Only the last word scans fewer than 8 slots, so this ends
                                    // the scan after it.
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (i == lastIndex) {
                                    break;
                                }
                                i++;
                            }
                        }
                    } else if (activeTarget.isAttached) {
                        if (targetNodes.contains(activeTarget)) {
                            activeTarget.invalidateFocus();
                        }
                        // Read after any invalidation above, so the nearest event nodes get the
                        // refreshed state.
                        FocusState activeState = activeTarget.getFocusState();
                        if (!activeTarget.node.isAttached) {
                            InlineChecks.throwIllegalState("visitAncestors called on an unattached node");
                        }
                        ModifierNode node = activeTarget.node;
                        LayoutNode layoutNode = CommonUtils.requireLayoutNode(activeTarget);
                        // Counts nodes with kind bit 0x400 met so far, starting from the active
                        // target's own node.
                        int focusTargetCount = 0;
                        // Walk the ancestors: the nearest focus target gets the active state, farther ones ActiveParent
                        while (layoutNode != null) {
                            // When the head's aggregate child kinds hold neither bit of 0x1400,
                            // this layout node's chain is not walked.
                            if ((((ModifierNode)layoutNode.nodes.head).aggregateChildKindSet & 0x1400) != 0) {
                                for (; node != null; node = node.parent) {
                                    int kindSet = node.kindSet;
                                    if ((kindSet & 0x1400) != 0) {
                                        if ((kindSet & 0x400) != 0) {
                                            focusTargetCount++;
                                        }
                                        if (node instanceof NodeStateListener && eventNodes.contains(node)) {
                                            // A count of 0 or 1 means at most the nearest focus
                                            // target lies below, so the node gets the active
                                            // state; an event node above a second focus target
                                            // gets ActiveParent.
                                            if (focusTargetCount <= 1) {
                                                ((NodeStateListener)node).onStateChanged(activeState);
                                            } else {
                                                ((NodeStateListener)node).onStateChanged(FocusState.ActiveParent);
                                            }
                                            // Removed so the Inactive scan below skips it and no
                                            // node gets two states in one pass.
                                            eventNodes.remove(node);
                                        }
                                    }
                                }
                            }
                            // Moving up, the walk restarts at the parent chain's tail; no parent
                            // or no chain sets node to null, and no parent also ends the loop.
                            layoutNode = layoutNode.getParent();
                            if (layoutNode != null) {
                                NodeChain chain = layoutNode.nodes;
                                if (chain != null) {
                                    node = (TailNode)chain.tail;
                                    continue;
                                }
                            }
                            node = null;
                        }
                        // Event nodes not reached above become inactive
                        Object[] elements = eventNodes.elements;
                        long[] metadata = eventNodes.metadata;
                        int lastIndex = metadata.length - 2;
                        if (lastIndex >= 0) {
                            int i = 0;
                            while (true) {
                                long slot = metadata[i];
                                if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                                    int count = 8 - (~(i - lastIndex) >>> 31);
                                    for (int j = 0; j < count; j++) {
                                        if ((slot & 0xffL) < 128L) {
                                            ((NodeStateListener)elements[(i << 3) + j]).onStateChanged(inactive);
                                        }
                                        slot >>= 8;
                                    }
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (i == lastIndex) {
                                    break;
                                }
                                i++;
                            }
                        }
                    }

                    // Runs after every branch, including a detached target.
                    if (focusOwner.getActiveFocusTarget() == null || focusOwner.rootFocusNode.getFocusState() == inactive) {
                        focusOwner.resetRootFocusState();
                    }

                    // Emptied whichever branch ran, so the next pass starts with no pending nodes.
                    targetNodes.clear();
                    eventNodes.clear();
                    manager.invalidationScheduled = false;
                    return unit;
                }
            case 15:
                return FocusTargetNode.fetchFocusProperties(((FocusTargetHolder)this.receiver).target);
            case 25:
                ResourceProvider._access$onClosed((ResourceProvider)this.receiver);
                return unit;
        }
        // Ids with no case, such as 0 to 6, 13, 16 to 24 and 26 and above, return Unit here.
        return unit;
    }
}
