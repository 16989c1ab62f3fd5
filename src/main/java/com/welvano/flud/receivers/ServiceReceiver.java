/*
 * Relays three global control actions into in-process local broadcasts. Pause all, resume all and
 * shutdown each map to a LOCAL_ counterpart sent through LocalBroadcastHelper. A null or unknown
 * action is dropped.
 */
package com.welvano.flud.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.LocalBroadcastHelper;

public final class ServiceReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        String action = intent.getAction();
        if (action != null) {
            // The hash code selects a candidate branch, and equals then confirms the exact action
            // string. A hash match alone never sends anything, and every path returns after at
            // most one broadcast.
            int hashCode = action.hashCode();
            if (hashCode != 983088587) {
                if (hashCode != 1439798462) {
                    if (hashCode == 1562571410 && action.equals("com.welvano.flud.PAUSE_ALL_TORRENTS")) {
                        LocalBroadcastHelper.getInstance(context).sendBroadcast(new Intent("com.welvano.flud.LOCAL_PAUSE_ALL_TORRENTS"));
                        return;
                    }
                    return;
                } else if (action.equals("com.welvano.flud.SHUTDOWN")) {
                    // This LOCAL_SHUTDOWN carries no should_show_shutdown_notif extra, unlike the
                    // one sent by AlarmReceiver.
                    LocalBroadcastHelper.getInstance(context).sendBroadcast(new Intent("com.welvano.flud.LOCAL_SHUTDOWN"));
                    return;
                } else {
                    return;
                }
            } else if (action.equals("com.welvano.flud.RESUME_ALL_TORRENTS")) {
                LocalBroadcastHelper.getInstance(context).sendBroadcast(new Intent("com.welvano.flud.LOCAL_RESUME_ALL_TORRENTS"));
                return;
            } else {
                return;
            }
        }
    }
}
