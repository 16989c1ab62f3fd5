/*
 * Holds one deferred call: a target, an argument and a kind byte, all fixed at construction. Each
 * run() performs that call on whatever thread runs it. Most kinds are a single forwarding call.
 * The rest do some work first: choosing a media source and live flag, uploading and then releasing
 * a latch, writing bytes to a file-descriptor stream, recording a size update before queuing its
 * event, dispatching a stats snapshot, binding a listener, or adding a rendered view under a lock.
 * Because the fields are final, one instance repeats the same call each time it runs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinAd;
import com.welvano.flud.TorrentDownloaderService;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.InitializationListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.core.properties.SdkProperties;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * What stays held of TaskRunnable, whose class is src/main/java/unnamed/TaskRunnable.java (kinds 11 to 16, the
 * service's): the AppLovin, Unity, JS-engine, upload, font and lifecycle runnables, which nothing in the app calls.
 *
 * Runs one of several unrelated actions, chosen by kind, so one Runnable class can be posted for
 * all of them. The target and argument are cast to the types that kind expects, and a pair built
 * with the wrong types throws ClassCastException when run. Any kind not listed, including a
 * negative one, takes the default branch.
 */
public final class TaskRunnableLibrary implements Runnable {
    /**
     * A byte, so kinds range from -128 to 127; only the values with a case below get their own
     * action.
     */
    public final byte kind;
    public final Object target;
    public final Object argument;

    /**
     * Nothing is checked here. A target or argument of the wrong type shows up only when run()
     * casts it.
     */
    public TaskRunnableLibrary(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        // Used only as load mode 1 in the non-live branch of kind 5.
        int one = 1;
        // The kind selects which action runs on the target with the argument.
        switch (kind) {
            // Kinds 0 to 2 only cast the pair and forward it to static methods on the target's
            // class.
            case 0:
                MaxFullscreenAdImpl.b.e((MaxFullscreenAdImpl.b) this.target, (MaxAd) this.argument);
                return;
            case 1:
                MaxFullscreenAdImpl.b.f((MaxFullscreenAdImpl.b) this.target, (com.applovin.impl.g3) this.argument);
                return;
            case 2:
                MediationServiceImpl.b.g((MediationServiceImpl.b) this.target, (MaxAd) this.argument);
                return;
            // The state is read when the task runs, not when it is built, so the handler gets the
            // source's latest state.
            case 3: {
                StateSource target = (StateSource) this.target;
                ((StateChangeHandler) this.argument).setState(target.getState());
                return;
            }
            // Completes the target with the unit value as the result.
            case 4:
                ((CompletionTarget) this.target).onComplete((CompletionSource) this.argument, UnitValue.INSTANCE);
                return;
            case 5: {
                SourceLoader target = (SourceLoader) this.target;
                TimedSource source = (TimedSource) this.argument;
                // -9223372036854775807L marks an unset duration.
                target.timedSource = target.streamInfo == null ? source : new UnseekableSource(-9223372036854775807L);
                target.duration = source.getDuration();
                boolean isLive;
                if (!target.hasKnownLength && source.getDuration() == -9223372036854775807L) {
                    isLive = true;
                } else {
                    isLive = false;
                }
                target.isLive = isLive;
                target.loadMode = isLive ? (byte) 7 : (byte) one;
                if (target.prepared) {
                    SourceInfoListener pipeline = target.listener;
                    long duration = target.duration;
                    pipeline.onSourceInfoChanged(source.isReady(), target.isLive, duration);
                } else {
                    target.finishPreparing();
                }
                return;
            }
            case 6:
                AppComposeUtils.trySendOrLaunch((LaunchTarget) this.target, (LaunchPayload) this.argument);
                return;
            // Runs the upload at HIGHEST priority. Any Exception is swallowed, so the latch is
            // still counted down and a thread waiting on it is released even when the upload
            // fails.
            case 7: {
                UploadTask target = (UploadTask) this.target;
                CountDownLatch latch = (CountDownLatch) this.argument;
                try {
                    ContextHolder manager = target.contextHolder;
                    RequestPriority priority = RequestPriority.HIGHEST;
                    RequestContext request = ((RequestContext) manager.context).withPriority(priority);
                    UploadRuntime.getInstance().uploader.upload(request, 1);
                } catch (Exception e) {
                }
                latch.countDown();
                return;
            }
            case 8:
                ((FontTarget) this.target).applyTypeface((Typeface) this.argument);
                return;
            case 9:
                SdkProperties.c((InitializationListener) this.target, (String) this.argument);
                return;
            case 10:
                SdkProperties.b((IUnityAdsInitializationListener) this.target, (String) this.argument);
                return;
            // The finally block signals completion even if the runnable throws; the exception
            // still propagates afterwards.
            case 17: {
                Runnable target = (Runnable) this.target;
                CompletionSignal argument = (CompletionSignal) this.argument;
                try {
                    target.run();
                } finally {
                    argument.signal();
                }
                return;
            }
            case 18:
                UnityAdsImplementation.b((IUnityAdsLoadListener) this.target, (String) this.argument);
                return;
            // The receiver and key come from the target and are cast to ListReceiver and String
            // before the list is handed over.
            case 19: {
                KeyedReceiver target = (KeyedReceiver) this.target;
                List argument = (List) this.argument;
                ((ListReceiver) target.receiver).onListReceived((String) target.key, argument);
                return;
            }
            // Writes the whole array and flushes it. A write failure is logged, not rethrown. The
            // stream is closed in every case, and a failure on close is ignored.
            case 20: {
                byte[] target = (byte[]) this.target;
                ParcelFileDescriptor.AutoCloseOutputStream argument = (ParcelFileDescriptor.AutoCloseOutputStream) this.argument;
                try {
                    argument.write(target);
                    argument.flush();
                } catch (IOException e) {
                    Log.e("JavaScriptEngineUtils", "Writing to outputStream failed", e);
                } finally {
                    try {
                        argument.close();
                    } catch (IOException e) {
                    }
                }
                return;
            }
            // The update is stored on the activity before the event is queued, so anything that
            // handles the event can already read it as the last size update.
            case 21: {
                TaskOwner target = (TaskOwner) this.target;
                SizeUpdate argument = (SizeUpdate) this.argument;
                TaskHost host = (TaskHost) target.host;
                int actionId = ActionIds.current;
                ActivityHost activity = host.activity;
                activity.lastSizeUpdate = argument;
                activity.eventQueue.send(25, new SizeUpdateEvent(argument));
                return;
            }
            // After the lock step, a context is built from the dispatcher's current target, and a
            // SourceProvider wrapping the snapshot is dispatched into it.
            case 22: {
                TaskOwner target = (TaskOwner) this.target;
                StatsSnapshot argument;
                StatsSnapshot lock = argument = (StatsSnapshot) this.argument;
                // Acquires and releases the lock before the snapshot is handed on.
                synchronized (argument) {
                }
                TaskHost host = (TaskHost) target.host;
                int actionId = ActionIds.current;
                ActionDispatcher dispatcher = host.activity.dispatcher;
                ComposeContext ctx = dispatcher.createContext((ActionTarget) dispatcher.targets.current);
                dispatcher.dispatch(ctx, 1020, new SourceProvider(ctx, lock, (byte) 14));
                return;
            }
            case 23:
                ((dramerex.sa) this.target).onSuccess((LoadResult) this.argument);
                return;
            case 24:
                ((LoadResultHandler) this.target).handleResult((LoadResult) this.argument);
                return;
            // A released binding ignores the listener. Otherwise the listener is stored before
            // onBind, so it is already attached when its own callback runs.
            case 25: {
                ListenerBinding target = (ListenerBinding) this.target;
                ViewEventListenerBase argument = (ViewEventListenerBase) this.argument;
                if (!target.released) {
                    target.listener = argument;
                    argument.onBind(target);
                }
                return;
            }
            // Kinds 26 to 28 cast the pair and forward it to static methods on the target's class.
            case 26:
                com.applovin.impl.adview.a.E((com.applovin.impl.adview.a) this.target, (MotionEvent) this.argument);
                return;
            case 27:
                com.applovin.impl.adview.a.P((com.applovin.impl.adview.a) this.target, (WebView) this.argument);
                return;
            case 28:
                com.applovin.impl.adview.a.L((com.applovin.impl.adview.a) this.target, (AppLovinAd) this.argument);
                return;
            // Every kind without a case, 11 to 16 included, lands here and needs a dramerex.a72
            // target and a String argument.
            default: {
                dramerex.a72 target = (dramerex.a72) this.target;
                String argument = (String) this.argument;
                // The flag is checked and the view added while the target's monitor is held, so
                // that check and the add happen as one step with respect to other blocks
                // synchronized on the same target.
                synchronized (target) {
                    if (!target.d.get()) {
                        FrameLayout frame = target.c;
                        Context context = frame.getContext();
                        // With no context, nothing is added.
                        if (context != null) {
                            View view = new FrameLayout(context);
                            // -1 is MATCH_PARENT, so the new layout fills the frame in both
                            // directions.
                            view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                            ContentRenderer.render(context, view, argument);
                            frame.addView(view);
                        }
                    }
                }
            }
        }
    }
}
