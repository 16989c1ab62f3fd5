/*
 * Suspend-lambda body that, once run in a scope, starts two child tasks with the captured objects:
 * a SuspendAction of kind 14 and an AdSignalCoroutine of kind 2, each passed to rx2.w with that
 * same scope.
 */
package unnamed;

import android.content.Context;

public final class LoadAdsCoroutine extends tx5 implements bg2 {

    public final ViewEventListenerBase requestBuilder;

    public final MutableState2 adRequestListener;

    public final Context appContext;

    public final TorrentDownloaderViewModel settings;

    public final TaskDispatcher dispatcher;

    public Object p$;

    public LoadAdsCoroutine(ViewEventListenerBase requestBuilder, MutableState2 adRequestListener, Context appContext, TorrentDownloaderViewModel settingsUtil, TaskDispatcher searchComplete, l01 continuation) {
        // Arity 2 matches invoke, which takes the scope and the completion.
        super(2, continuation);
        this.requestBuilder= requestBuilder;
        this.adRequestListener= adRequestListener;
        this.appContext= appContext;
        this.settings= settingsUtil;
        this.dispatcher= searchComplete;
    }

    @Override
    public final l01 create(Object obj, l01 continuation) {
        LoadAdsCoroutine coroutine = new LoadAdsCoroutine(requestBuilder, adRequestListener, appContext, settings, dispatcher, continuation);
        // invokeSuspend reads the scope back from p$, so it must run on an instance built by
        // create, as invoke does.
        coroutine.p$ = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadAdsCoroutine) create((dp4) scope, (l01) completion)).invokeSuspend(tl6.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        dp4 scope;
        s71.U(obj);
        scope = (dp4) p$;

        // The scope is passed both to rx2.w and into each child, and both children get a null
        // continuation argument.
        rx2.w(scope, null, new SuspendAction(requestBuilder, scope, adRequestListener, appContext, null, (byte) 14), 3);

        rx2.w(scope, null, new AdSignalCoroutine(requestBuilder, settings, dispatcher, scope, adRequestListener, appContext, null, (byte) 2), 3);

        return tl6.a;
    }
}
