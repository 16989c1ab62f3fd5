package com.welvano.flud;

import androidx.activity.compose.ComponentActivityKt;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.NotificationPermissionUiKt;
import unnamed.ReceiverRoutingLambda;
import unnamed.TaggedLambda;

/**
 * Asks for the notification permission (API 33 and later), started by the main screen and by AddTorrentActivity
 * while the question was neither answered nor dismissed. Allow asks the system (ReceiverRoutingLambda id 23), Not now
 * stores firstTimeNotificationPermissionDismissed (id 24); either way the screen then closes.
 */
public final class NotificationPermissionActivity extends ComponentActivity {
    public static final int STABLE_FLAGS = 0;
    public static final int initialIndex = 0;

    /** The system's answer, whichever it is, ends the screen. */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> finish());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReceiverRoutingLambda allow = new ReceiverRoutingLambda(0, this, NotificationPermissionActivity.class, "requestPermission", "requestPermission()V", 0, (byte) 23);
        ReceiverRoutingLambda notNow = new ReceiverRoutingLambda(0, this, NotificationPermissionActivity.class, "dismiss", "dismiss()V", 0, (byte) 24);
        ComposableLambdaImpl body = new ComposableLambdaImpl(-1302585117, true, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            NotificationPermissionUiKt.notificationPermissionBody(allow, notNow, composer, 0);
            return Unit.INSTANCE;
        });
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) new ComposableLambdaImpl(1530386713, true, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            Content(body, composer, 0);
            return Unit.INSTANCE;
        }));
    }

    /** The screen's frame around its content; TaggedLambda tag 28 recomposes it. */
    public final void Content(final ComposableLambda content, Composer composer, int $changed) {
        composer.startRestartGroup(-1779526423);
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            NotificationPermissionUiKt.notificationPermissionFrame(content, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new TaggedLambda(this, content, $changed, (byte) 28));
        }
    }
}
