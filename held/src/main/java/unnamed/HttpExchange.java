/*
 * Serves two roles through shared, loosely typed fields. Built from a call, a route planner and a
 * codec, it creates request bodies and reads response headers. In that role it records I/O
 * failures against the planner and the codec's connection, and reports finished messages back to
 * the call. Built from a RoutePlannerBase and a RouteInfo, it acts as a MediaClock: call holds a
 * RouteHolder, and responseBodyOpen chooses whether position and silence queries go to that holder
 * or to connection cast to MediaClock. Each method casts the fields to its own role's types, so
 * only that role's methods fit the constructor used.
 */
package unnamed;

import java.io.IOException;

import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.StreamResetException;

public final class HttpExchange implements MediaClock {
    /**
     * Holds a RealCall in the request role and a RouteHolder in the clock role.
     */
    public final Object call;
    public final Object routePlanner;
    /**
     * Set only by the request-role constructor; stays null in the clock role.
     */
    public Object codec;
    /**
     * The codec's connection in the request role; the clock-role constructor leaves it null.
     */
    public Object connection;
    /**
     * Set by trackFailure and never cleared here.
     */
    public boolean failed;
    /**
     * In the clock role, true routes position and silence queries to the RouteHolder;
     * createRequestBody also writes it.
     */
    public boolean responseBodyOpen;

    public HttpExchange(RealCall call2, RoutePlanner routePlanner2, ExchangeCodec exchangeCodec) {
        this.call = call2;
        this.routePlanner = routePlanner2;
        this.codec = exchangeCodec;
        this.connection = exchangeCodec.getConnection();
    }

    @Override
    public final boolean hasSkippedSilenceSinceLastCall() {
        // While the holder is the clock source, no skipped silence is reported.
        if (this.responseBodyOpen) {
            return false;
        }
        MediaClock mediaClock = (MediaClock) this.connection;
        return mediaClock.hasSkippedSilenceSinceLastCall();
    }

    /**
     * Tracks the failure, if any, before messageDone so the connection's counters are updated
     * first; z2 goes to messageDone as its second argument and z as its third, and messageDone's
     * result is returned.
     */
    public final IOException finishExchange(boolean z, boolean z2, IOException iOException) {
        RealCall call2 = (RealCall) this.call;
        if (iOException != null) {
            trackFailure(iOException);
        }
        return call2.messageDone(this, z2, z, iOException);
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        MediaClock mediaClock = (MediaClock) this.connection;
        // Falls back to the RouteHolder's stored parameters when there is no connection clock.
        if (mediaClock != null) {
            return mediaClock.getPlaybackParameters();
        }
        return ((RouteHolder) this.call).playbackParameters;
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
        MediaClock mediaClock = (MediaClock) this.connection;
        if (mediaClock != null) {
            mediaClock.setPlaybackParameters(playbackParameters);
            // The connection clock may adjust the request, so the holder stores the value the
            // clock reports back, not the one asked for.
            playbackParameters = ((MediaClock) this.connection).getPlaybackParameters();
        }
        ((RouteHolder) this.call).setPlaybackParameters(playbackParameters);
    }

    @Override
    public final long getPositionUs() {
        // Position comes from the holder while responseBodyOpen is set, otherwise from the
        // connection clock.
        if (this.responseBodyOpen) {
            return ((RouteHolder) this.call).getPositionUs();
        }
        MediaClock mediaClock = (MediaClock) this.connection;
        return mediaClock.getPositionUs();
    }

    public final RequestBodyHolder createRequestBody(Request request, boolean z) {
        try {
            // Set before the codec call, so the flag stays set even if creating the body throws.
            this.responseBodyOpen = z;
            RequestBody requestBody = request.body;
            // request.body must be non-null; its length goes both to the codec and into the
            // returned holder.
            long contentLength = requestBody.contentLength();
            RequestSink c = ((ExchangeCodec) this.codec).createRequestBody(request, contentLength);
            return new RequestBodyHolder(this, c, contentLength);
        } catch (Exception e) {
            // Rethrown unchanged; unlike readResponseHeaders, no failure is tracked here.
            throw sneakyThrow(e);
        }
    }

    public final ResponseBuilder readResponseHeaders(boolean z) {
        try {
            ResponseBuilder readResponseHeaders = ((ExchangeCodec) this.codec).readResponseHeaders(z);
            // A null builder is returned as is, with no exchange attached.
            if (readResponseHeaders == null) {
                return readResponseHeaders;
            }
            // Links the builder back to this exchange before the caller uses it.
            readResponseHeaders.exchange = this;
            return readResponseHeaders;
        } catch (Exception e) {
            // The codec may throw IOException without declaring it
            if (e instanceof IOException) {
                trackFailure((IOException) e);
            }
            throw sneakyThrow(e);
        }
    }

    /**
     * Marks the exchange failed and informs the route planner, then updates the connection's
     * counters under its lock so concurrent exchanges on it see consistent values.
     */
    public final void trackFailure(IOException iOException) {
        boolean z;
        this.failed = true;
        ((RoutePlanner) this.routePlanner).trackFailure(iOException);
        RealConnection connection2 = ((ExchangeCodec) this.codec).getConnection();
        RealCall call2 = (RealCall) this.call;
        synchronized (connection2) {
            if (iOException instanceof StreamResetException) {
                // The first REFUSED_STREAM on a connection is tolerated; from the second (count 2)
                // on, the connection takes no new exchanges and a route failure is counted.
                if (((StreamResetException) iOException).errorCode == ErrorCode.REFUSED_STREAM) {
                    int i = connection2.refusedStreamCount + 1;
                    connection2.refusedStreamCount = i;
                    if (i > 1) {
                        connection2.noNewExchanges = true;
                        connection2.routeFailureCount++;
                    }
                } else if (((StreamResetException) iOException).errorCode != ErrorCode.CANCEL || !call2.canceled) {
                    connection2.noNewExchanges = true;
                    connection2.routeFailureCount++;
                }
            } else {
                // For errors other than stream resets, z is true on HTTP/2 connections.
                if (connection2.http2Connection != null) {
                    z = true;
                } else {
                    z = false;
                }
                // HTTP/1 connections, or HTTP/2 ones that were shut down, take no new exchanges;
                // the route is reported failed only if the connection never succeeded
                // (successCount 0).
                if (!z || (iOException instanceof ConnectionShutdownException)) {
                    connection2.noNewExchanges = true;
                    if (connection2.successCount == 0) {
                        RealConnection.connectFailed(call2.client, connection2.route, iOException);
                        connection2.routeFailureCount++;
                    }
                }
            }
        }
    }

    /**
     * Clock-role constructor: codec and connection stay null, and the holder starts as the clock
     * source.
     */
    public HttpExchange(RoutePlannerBase routePlannerBase, RouteInfo routeInfo) {
        this.routePlanner = routePlannerBase;
        this.call = new RouteHolder(routeInfo);
        this.responseBodyOpen = true;
    }

    /** Throws the given exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast lets a checked exception escape without a throws clause; the return
        // type only lets callers write throw.
        throw (T) throwable;
    }
}
