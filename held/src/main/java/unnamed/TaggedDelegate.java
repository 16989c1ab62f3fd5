/*
 * Serves many unrelated roles through one class: each constructor records a kind byte and stores
 * the object that role needs in delegate. Each interface method casts delegate to the type it
 * expects and forwards to it. Roles include length-delimited message writing, WebView start-up
 * boundary calls, MediaCodec input queueing, ad and video callbacks, Google API connection
 * callbacks, SQL argument binding, and HTTP request and upload steps. A caller must invoke only
 * the methods that match the constructor it used, because the casts fail for any other delegate.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.ads.mediation.vungle.rtb.VungleRtbNativeAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.internal.consent_sdk.zzap;
import com.google.android.gms.internal.consent_sdk.zzaz;
import com.google.android.gms.internal.consent_sdk.zzbe;
import com.google.android.gms.internal.consent_sdk.zzbf;
import com.google.android.gms.internal.consent_sdk.zzbs;
import com.google.android.gms.internal.consent_sdk.zzby;
import com.google.android.gms.internal.consent_sdk.zzca;
import com.google.android.gms.internal.consent_sdk.zzce;
import com.google.android.gms.internal.consent_sdk.zztf;
import com.google.android.gms.internal.consent_sdk.zztg;
import com.google.android.gms.internal.consent_sdk.zzti;
import com.google.android.gms.internal.measurement.zzaec;
import com.google.android.gms.internal.measurement.zzaes;
import com.google.android.gms.internal.measurement.zzafb;
import com.google.android.gms.internal.measurement.zzagy;
import com.google.android.gms.internal.measurement.zzbn;
import com.google.android.gms.internal.measurement.zzmm;
import com.google.android.gms.internal.measurement.zzmv;
import com.google.android.gms.internal.measurement.zzmw;
import com.google.android.gms.internal.measurement.zzog;
import com.google.android.gms.measurement.internal.zzgx;
import com.google.android.gms.measurement.internal.zzhf;
import com.google.android.gms.measurement.internal.zzii;
import com.google.android.gms.measurement.internal.zzju;
import com.google.android.gms.measurement.internal.zzof;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.vungle.ads.nativead.NativeVideoListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URLConnection;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewStartUpConfigBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class TaggedDelegate
        implements SqlQuery, CodecInputQueue, MenuCallback, IUnityAdsTokenListener, VectorSpec, FloatSpecSource, NativeVideoListener, WebViewFactoryAdapter,
        WebViewStartUpConfigBoundaryInterface, DeferredTask, zabz, zzaz, ThrowingRunnable,
        zzgx, RemoteCall, zy, RequestStep {
    // Selects which of the wrapped behaviours this instance serves.
    public final byte kind;
    /**
     * Its type depends on the constructor that ran. A method meant for another kind throws
     * ClassCastException here, or NullPointerException on the no-argument instance, where it stays
     * null.
     */
    public Object delegate;

    /**
     * Caller-chosen kind; onCreateWebview, for example, builds a kind-14 instance around a
     * StartUpConfig, which the executor, profile and start-up getters then read.
     */
    public TaggedDelegate(Object obj, byte kind) {
        this.kind = kind;
        this.delegate = obj;
    }

    /**
     * Kind 12 leaves delegate null, so only the methods that never touch it, such as flush, start,
     * shutdown, isReady and onMenuItemSelected, work on this instance.
     */
    public TaggedDelegate() {
        this.kind = (byte) 12;
    }

    /**
     * Kind 7; get returns this spring spec for every index.
     */
    public TaggedDelegate(float dampingRatio, float stiffness) {
        this.kind = (byte) 7;
        this.delegate = new SpringFloatSpec(dampingRatio, stiffness);
    }

    public TaggedDelegate(float dampingRatio, float stiffness, AnimVector threshold) {
        this.kind = (byte) 8;
        int[] tables = SpecTables.VALUES;
        // With no threshold, a damping ratio of exactly 1.0 and a stiffness of 1500, it reuses the
        // shared DefaultSpecs.SPRING. Otherwise it builds a threshold-aware TaggedHolder, or a
        // kind-7 instance when the threshold is null. Example: (0.5, 1500, null) takes the kind-7
        // path.
        Object spec = threshold == null && dampingRatio == 1.0F && stiffness == 1500.0F
                ? DefaultSpecs.SPRING
                : threshold != null ? new TaggedHolder(dampingRatio, stiffness, threshold) : new TaggedDelegate(dampingRatio, stiffness);
        // The kind-21 TaggedSpec is what durationNanos and the evaluate methods forward to.
        this.delegate = new TaggedSpec(spec, (byte) 21);
    }

    public TaggedDelegate(WorkDatabase_Impl database) {
        this.kind = (byte) 16;
        this.delegate = database;
        new DbTask(database, (byte) 3);
    }

    /**
     * Kind 20 wires the consent result graph and keeps the result factory as delegate, so
     * getResult can read it.
     */
    public TaggedDelegate(ConsentComponent component, zzbs source) {
        this.kind = (byte) 20;
        zzti application = component.application;
        zztg appProvider = zztg.a(new zzca(application));
        if (source == null) {
            // If throwNull returns, throw null still raises a NullPointerException, so a null
            // source never gets past this point.
            NullChecks.throwNull("instance cannot be null");
            throw null;
        }
        zzti sourceFactory = new zzti(source);
        zztf resultFactory = new zztf();
        this.delegate = resultFactory;
        zzti applicationFactory = component.application;
        zztg loaderProvider = component.loaderProvider;
        zzap consentStore = component.consentStore;
        zztg settingsProvider = component.settingsProvider;
        // The result factory is passed into the zzce graph while still empty, so the provider
        // built here ends up referring back to the factory it is then stored in.
        zztg resultProvider = zztg.a(new zzbf(applicationFactory, component.executorProvider, appProvider, settingsProvider, sourceFactory, new zzby(appProvider, new zzce(applicationFactory, appProvider, loaderProvider, consentStore, resultFactory, settingsProvider)), component.debugProvider));
        if (resultFactory.a != null) {
            LogUtils.failAlreadySet();
            throw null;
        }
        // This single assignment closes the loop; any zzb call on the factory before this point
        // would find no provider.
        resultFactory.a = resultProvider;
    }

    /**
     * Kind 6; recycleBuffer later hands this reader's byte array back to the shared cache.
     */
    public TaggedDelegate(InputStream inputStream) {
        this.kind = (byte) 6;
        this.delegate = new StreamCharReader(inputStream, TextCharsets.DEFAULT);
    }

    /**
     * Kind 2 gives a pool with no core threads and no practical thread cap. The SynchronousQueue
     * hands each task straight to an idle thread or a new one, and idle threads end after 60
     * seconds.
     */
    public TaggedDelegate(NamedThreadFactory threadFactory) {
        this.kind = (byte) 2;
        SynchronousQueue synchronousQueue = new SynchronousQueue();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        this.delegate = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, timeUnit, synchronousQueue, threadFactory);
    }

    public TaggedDelegate(zzju owner, zzii service) {
        this.kind = (byte) 26;
        this.delegate = service;
    }

    /**
     * Kind 11; getClass rejects a null owner, and the weak reference keeps this instance from
     * holding the owner alive.
     */
    public TaggedDelegate(LifecycleOwner2 lifecycleOwner2) {
        this.kind = (byte) 11;
        lifecycleOwner2.getClass();
        this.delegate = new WeakReference(lifecycleOwner2);
    }

    /**
     * Kind 18 links both ways: writeGroup writes through output, and the schema it calls receives
     * this instance to write nested fields.
     */
    public TaggedDelegate(ProtoOutput output) {
        this.kind = (byte) 18;
        byte[] emptyBytes = ProtoBytes.EMPTY;
        this.delegate = output;
        output.writer = this;
    }

    /**
     * Kind 19 has the same two-way link as kind 18, for writeMessage and writeLengthDelimited.
     */
    public TaggedDelegate(zzafb output) {
        this.kind = (byte) 19;
        this.delegate = output;
        output.a = this;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased at run time, so the original throwable propagates as-is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Follows the same order as writeGroup on the kind-19 output: field number and 2 go to
     * output.d, message.j(schema) goes to output.t, and then schema.g writes the fields back
     * through this instance. The length must precede the body for a length-delimited field.
     */
    public final void writeMessage(int fieldNumber, Object obj, lr7 schema) throws IOException {
        zzafb output = (zzafb) this.delegate;
        zzaec message = (zzaec) obj;
        output.d(fieldNumber, 2);
        output.t(message.j(schema));
        schema.g(message, this);
    }

    /**
     * Any object that is not a zzaes is cast to zzagy, so a third type throws ClassCastException.
     */
    public final void writeLengthDelimited(int fieldNumber, Object obj) throws IOException {
        boolean isBytes = obj instanceof zzaes;
        zzafb output = (zzafb) this.delegate;
        if (isBytes) {
            output.p(fieldNumber, (zzaes) obj);
        } else {
            output.o(fieldNumber, (zzagy) obj);
        }
    }

    /**
     * Writes the tag with wire type 2, then the size as a varint, then the body. The body is
     * written by schema.writeTo calling back into this instance, which handles nested messages the
     * same way.
     */
    public final void writeGroup(int fieldNumber, Object obj, ProtoSchema schema) {
        ProtoOutput output = (ProtoOutput) this.delegate;
        ProtoMessage message = (ProtoMessage) obj;
        output.writeTag(fieldNumber, 2);
        output.writeVarint(message.serializedSize(schema));
        schema.writeTo(message, this);
    }

    /**
     * Kind 6 only; the lock on the shared cache serialises the size check and the append across
     * every reader that returns arrays.
     */
    public final void recycleBuffer() {
        StreamCharReader reader = (StreamCharReader) this.delegate;
        ByteArrayCache cache = ByteArrayCache.SHARED;
        byte[] bytes = reader.byteBuffer.array();
        synchronized (cache) {
            int total = cache.totalSize;
            // Only keep the array while the pool stays below its size limit.
            if (bytes.length + total < PoolLimits.MAX_SIZE) {
                // Trace: with totalSize 1000 and an 8192-byte array that passes the limit check,
                // totalSize becomes 5096, since half the length is added.
                cache.totalSize = total + bytes.length / 2;
                cache.arrays.addLast(bytes);
            }
        }
    }

    /**
     * Kind 8: durationNanos and the evaluate methods below all delegate unchanged to the
     * TaggedSpec built in the three-argument float constructor.
     */
    @Override
    public final long durationNanos(AnimVector initial, AnimVector target, AnimVector velocity) {
        return ((TaggedSpec) this.delegate).durationNanos(initial, target, velocity);
    }

    /**
     * The factory's result is converted through BoundaryUtil.castTo; getProfileStore, getStatics
     * and getWebkitToCompatConverter do the same, while getSupportedFeatures returns its array
     * directly.
     */
    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) BoundaryUtil.castTo(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).createWebView(webView));
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    /**
     * Runs on an instance holding the provider factory. The config goes in as a kind-14
     * TaggedDelegate, and the callback as a kind-13 TaggedCallback inside a kind-14 TaggedHolder,
     * each behind a BoundaryProxy.
     */
    @Override
    public final void onCreateWebview(StartUpConfig config, TaggedCallback callback) {
        ((WebViewProviderFactoryBoundaryInterface) this.delegate).startUpWebView(
                new BoundaryProxy(new TaggedDelegate(config, (byte) 14)),
                new BoundaryProxy(new TaggedHolder(new TaggedCallback(callback, (byte) 13), (byte) 14)));
    }

    /**
     * With an empty or null app id the event is never queued: it is logged through the service
     * when one is set, and otherwise silently dropped. A known id queues a kind-11 TaggedTask on
     * the executor from e().
     */
    @Override
    public final void a(String appId, String eventName, Bundle bundle) {
        if (TextUtils.isEmpty(appId)) {
            zzii service = ((zzof) this.delegate).m;
            if (service != null) {
                zzhf logger = service.f;
                zzii.m(logger);
                logger.f.b(eventName, "AppId not known when logging event");
                return;
            }
            return;
        }
        ((zzof) this.delegate).e().q(new TaggedTask(this, appId, eventName, bundle, (byte) 11));
    }

    /**
     * The buffer offset is always 0. The arguments are reordered for MediaCodec, which takes the
     * presentation time before the flags.
     */
    @Override
    public final void queueSecureBuffer(int index, SampleCryptoInfo cryptoInfo, long presentationTimeUs, int flags) {
        ((MediaCodec) this.delegate).queueSecureInputBuffer(index, 0, cryptoInfo.platformInfo, presentationTimeUs, flags);
    }

    /**
     * The Vungle callbacks forward to the ad's u listener one for one, except onVideoEnd, which
     * reports onVideoComplete.
     */
    @Override
    public final void onVideoMute() {
        ((VungleRtbNativeAd) this.delegate).u.onVideoMute();
    }

    @Override
    public final void onVideoPlay() {
        ((VungleRtbNativeAd) this.delegate).u.onVideoPlay();
    }

    @Override
    public final void setCodecParameters(Bundle bundle) {
        ((MediaCodec) this.delegate).setParameters(bundle);
    }

    /**
     * Runs the stored Callable through FutureBuilders under EmptyContext and returns the resulting
     * future.
     */
    @Override
    public final PendingFuture call() {
        return FutureBuilders.launch(EmptyContext.INSTANCE, (Callable) this.delegate);
    }

    /**
     * flush, waitUntilIdle, start and shutdown do nothing and never touch delegate.
     */
    @Override
    public final void flush() {
    }

    @Override
    public final void waitUntilIdle() {
    }

    /**
     * The index is ignored; every index gets the same spring spec.
     */
    @Override
    public final FloatSpec get(int index) {
        return (SpringFloatSpec) this.delegate;
    }

    @Override
    public final Executor getBackgroundExecutor() {
        return ((StartUpConfig) this.delegate).backgroundExecutor;
    }

    @Override
    public final Set getProfileNamesToLoad() {
        return ((StartUpConfig) this.delegate).profileNamesToLoad;
    }

    @Override
    public final ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) BoundaryUtil.castTo(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getProfileStore());
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryUtil.castTo(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getStatics());
    }

    @Override
    public final String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) BoundaryUtil.castTo(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getWebkitToCompatConverter());
    }

    /**
     * The first non-null bundle is stored; later ones are merged with putAll, and a null bundle
     * leaves the stored one as is. The result is then set to ConnectionResult.i and a.i runs, all
     * under the client's lock.
     */
    @Override
    public final void f(Bundle bundle) {
        com.google.android.gms.common.api.internal.a client = (com.google.android.gms.common.api.internal.a) this.delegate;
        ReentrantLock lock = client.l;
        lock.lock();
        try {
            Bundle existing = client.h;
            if (existing == null) {
                client.h = bundle;
            } else if (bundle != null) {
                existing.putAll(bundle);
            }
            client.i = ConnectionResult.i;
            com.google.android.gms.common.api.internal.a.i(client);
        } finally {
            lock.unlock();
        }
    }

    /**
     * TextUtils.isEmpty is also true for null, so a missing token fails with code 112 instead of
     * reaching onSuccess.
     */
    @Override
    public final void onUnityAdsTokenReady(String token) {
        SignalCallbacks signalCallbacks = (SignalCallbacks) this.delegate;
        if (TextUtils.isEmpty(token)) {
            signalCallbacks.onFailure(new AdError(112, "Unity Ads returned a null or empty bidding token.", "com.google.ads.mediation.unity"));
        } else {
            signalCallbacks.onSuccess(token);
        }
    }

    /**
     * Returning false leaves the selection unhandled.
     */
    @Override
    public final boolean onMenuItemSelected(OptionsMenu menu, MenuItem menuItem) {
        return false;
    }

    @Override
    public final void onVideoEnd() {
        ((VungleRtbNativeAd) this.delegate).u.onVideoComplete();
    }

    @Override
    public final void onVideoPause() {
        ((VungleRtbNativeAd) this.delegate).u.onVideoPause();
    }

    @Override
    public final void onVideoUnmute() {
        ((VungleRtbNativeAd) this.delegate).u.onVideoUnmute();
    }

    /**
     * The offset is always 0; as in queueSecureBuffer, the time and flags are swapped into
     * MediaCodec's order.
     */
    @Override
    public final void queueBuffer(int index, int size, int flags, long presentationTimeUs) {
        ((MediaCodec) this.delegate).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public final AnimVector evaluate(AnimVector initial, AnimVector target, AnimVector velocity) {
        return ((TaggedSpec) this.delegate).evaluate(initial, target, velocity);
    }

    @Override
    public final AnimVector evaluateAt(long playTimeNanos, AnimVector initial, AnimVector target, AnimVector velocity) {
        return ((TaggedSpec) this.delegate).evaluateAt(playTimeNanos, initial, target, velocity);
    }

    @Override
    public final AnimVector evaluateWithin(long playTimeNanos, AnimVector initial, AnimVector target, AnimVector velocity) {
        return ((TaggedSpec) this.delegate).evaluateWithin(playTimeNanos, initial, target, velocity);
    }

    /**
     * Records the result and runs a.i while holding the client's lock, as f does.
     */
    @Override
    public final void v(ConnectionResult connectionResult) {
        com.google.android.gms.common.api.internal.a client = (com.google.android.gms.common.api.internal.a) this.delegate;
        ReentrantLock lock = client.l;
        lock.lock();
        try {
            client.i = connectionResult;
            com.google.android.gms.common.api.internal.a.i(client);
        } finally {
            lock.unlock();
        }
    }

    /**
     * A suspension is forwarded to d only when k is clear and j is non-null with d0 true, and k is
     * set so that only the first such call forwards. Every other call clears k and goes to a.h.
     * The finally block unlocks on the early return too.
     */
    @Override
    public final void r(int cause) {
        com.google.android.gms.common.api.internal.a client = (com.google.android.gms.common.api.internal.a) this.delegate;
        ReentrantLock lock = client.l;
        lock.lock();
        try {
            if (!client.k) {
                ConnectionResult result = client.j;
                if (result != null && result.d0()) {
                    client.k = true;
                    client.d.onConnectionSuspended(cause);
                    return;
                }
            }
            client.k = false;
            com.google.android.gms.common.api.internal.a.h(client, cause);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Nothing is prepared while the overflow is showing.
     */
    @Override
    public final void onCreateMenu(OptionsMenu menu) {
        Toolbar toolbar = (Toolbar) this.delegate;
        OverflowPresenter presenter = toolbar.a.presenter;
        if (presenter != null && presenter.isOverflowShowing()) {
            return;
        }
        // CopyOnWriteArrayList iterates a snapshot, so providers added or removed during the loop
        // cause no exception; each provider must be a FragmentMenuContributor.
        for (MenuContributor contributor : (CopyOnWriteArrayList<MenuContributor>) toolbar.G.providers) {
            ((FragmentMenuContributor) contributor).host.onPrepareMenu();
        }
    }

    @Override
    public final boolean shouldRunUiThreadStartUpTasks() {
        return ((StartUpConfig) this.delegate).runUiThreadStartUpTasks;
    }

    @Override
    public final void shutdown() {
    }

    @Override
    public final void start() {
    }

    /**
     * Kind 20 only; reads through the factory whose provider the constructor attached.
     */
    public final zzbe getResult() {
        return (zzbe) ((zztf) this.delegate).zzb();
    }

    @Override
    public final String getName() {
        return ((BoundQuery) this.delegate).sql;
    }

    /**
     * Kind 24 holds a File; every other kind is treated as a ParcelFileDescriptor.
     */
    public final FileChannel openChannel() throws IOException {
        switch (this.kind) {
            case 24:
                return new FileInputStream((File) this.delegate).getChannel();
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) this.delegate;
                FileChannel channel = null;
                // getStatSize returns -1 when the descriptor is not a regular file, such as a pipe
                // or socket. AutoCloseInputStream closes the descriptor when the channel's stream
                // is closed.
                if (parcelFileDescriptor.getStatSize() != -1) {
                    return new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor).getChannel();
                }
                // The descriptor is closed before the message goes to vg.k; the method's own
                // result on this path is null.
                parcelFileDescriptor.close();
                vg.k("Not a file: ".concat(String.valueOf(parcelFileDescriptor)));
                return channel;
        }
    }

    /**
     * The callback is written before the payload because a Parcel is read back in write order. The
     * call then goes to the service with code 31, and any throwable is rethrown unchecked.
     */
    @Override
    public final void accept(Api.AnyClient anyClient, TaskCompletionSource taskCompletionSource) {
        try {
            zzmw client = (zzmw) anyClient;
            int initToken = zzmm.j;
            CompletionCallback callback = new CompletionCallback(taskCompletionSource);
            zzmv service = (zzmv) client.getService();
            byte[] payload = ((zzog) this.delegate).h();
            Parcel parcel = service.V0();
            zzbn.c(parcel, callback);
            parcel.writeByteArray(payload);
            service.W0(parcel, 31);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Kind 26; level 3 is Log.DEBUG, checked against the tag from the service's logger.
     */
    public final boolean isLoggable() {
        zzhf logger = ((zzii) this.delegate).f;
        zzii.m(logger);
        return Log.isLoggable(logger.m(), 3);
    }

    /**
     * Kind-16-style query binding.
     */
    @Override
    public final void apply(SqlProgram program) {
        BoundQuery query = (BoundQuery) this.delegate;
        int length = query.bindingTypes.length;
        // SQLite parameters are 1-based, so slot 0 of each array is skipped. Types 1 to 5 bind
        // long, double, string, blob and null, and any other value binds nothing. Example:
        // bindingTypes {0, 1, 3} binds a long at 1 and a string at 2.
        for (int index = 1; index < length; index++) {
            int type = query.bindingTypes[index];
            if (type == 1) {
                program.bindLong(index, query.longBindings[index]);
            } else if (type == 2) {
                program.bindDouble(index, query.doubleBindings[index]);
            } else if (type == 3) {
                String str = query.stringBindings[index];
                // getClass makes a null string, and below a null blob, throw NullPointerException
                // instead of being bound.
                str.getClass();
                program.bindString(index, str);
            } else if (type == 4) {
                byte[] bytes = query.blobBindings[index];
                bytes.getClass();
                program.bindBlob(index, bytes);
            } else if (type == 5) {
                program.bindNull(index);
            }
        }
    }

    /**
     * Kind 21 prepares an upload step, kind 22 closes a request channel, and any other kind
     * reports the response start. Every throwable is rethrown unchecked.
     */
    @Override
    public final void runTask() {
        try {
            switch (this.kind) {
                case 21:
                    UploadSinkBase sink = (UploadSinkBase) this.delegate;
                    HttpUploadSink uploadSink = (HttpUploadSink) sink;
                    // The connection is opened only on the first run, and later runs reuse the
                    // stored channel. Status 10 is set before connecting and 12 after.
                    if (uploadSink.outputChannel == null) {
                        HttpRequest request = uploadSink.request;
                        request.status = 10;
                        URLConnection connection = uploadSink.connection;
                        // setDoOutput must come before connect, since URLConnection rejects it
                        // once connected.
                        connection.setDoOutput(true);
                        connection.connect();
                        request.status = 12;
                        uploadSink.outputStream = connection.getOutputStream();
                        uploadSink.outputChannel = Channels.newChannel(uploadSink.outputStream);
                    }
                    // The sink state is reset to 0 before each read pass is handed to the kind-23
                    // holder under the label "readFromProvider".
                    sink.sinkState.set(0);
                    sink.runChecked(new TaggedHolder(sink, (byte) 23), "readFromProvider");
                    return;
                case 22:
                    ((RequestChannel) this.delegate).close();
                    return;
                default:
                    ResponseStartTask task = (ResponseStartTask) this.delegate;
                    HttpRequest startedRequest = task.request;
                    // The compare-and-set from 1 to 4 lets only one caller, and only one in state
                    // 1, report the response start; any other state returns without a callback.
                    if (startedRequest.state.compareAndSet(1, 4)) {
                        task.callback.onResponseStarted(startedRequest, startedRequest.responseInfo);
                        return;
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
}
