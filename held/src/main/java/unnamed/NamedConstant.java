/*
 * Holds a string description together with a variant byte and puts that one string to several
 * uses: toString returns it for the named groups, the log helpers prefix messages with it, zza
 * names a new handler thread after it, k writes it into a remote-call parcel, and c, o and q end
 * their exception messages with it. The variant records where the instance came from: 0 to 13 for
 * the static named constants, 14 for the no-argument constructor and 17 for the process-prefixed
 * one.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzbn;
import com.google.android.gms.internal.measurement.zzmm;
import com.google.android.gms.internal.measurement.zzmv;
import com.google.android.gms.internal.measurement.zzmw;
import com.google.android.gms.internal.playcore_hsdp.zzg;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.concurrent.Executor;

/**
 * No equals or hashCode override, so constants sharing a name across groups, such as TINK_0 and
 * TINK_1, are distinct and compare by identity.
 */
public final class NamedConstant implements hy2, zzg, RemoteCall {
    // Named values; the byte tells which group each one belongs to.
    public static final NamedConstant TINK_0 = new NamedConstant("TINK", (byte) 0);
    public static final NamedConstant CRUNCHY_0 = new NamedConstant("CRUNCHY", (byte) 0);
    public static final NamedConstant LEGACY_0 = new NamedConstant("LEGACY", (byte) 0);
    public static final NamedConstant NO_PREFIX_0 = new NamedConstant("NO_PREFIX", (byte) 0);
    public static final NamedConstant TINK_1 = new NamedConstant("TINK", (byte) 1);
    public static final NamedConstant CRUNCHY_1 = new NamedConstant("CRUNCHY", (byte) 1);
    public static final NamedConstant NO_PREFIX_1 = new NamedConstant("NO_PREFIX", (byte) 1);
    public static final NamedConstant TINK_2 = new NamedConstant("TINK", (byte) 2);
    public static final NamedConstant CRUNCHY_2 = new NamedConstant("CRUNCHY", (byte) 2);
    public static final NamedConstant NO_PREFIX_2 = new NamedConstant("NO_PREFIX", (byte) 2);
    public static final NamedConstant TINK_3 = new NamedConstant("TINK", (byte) 3);
    public static final NamedConstant CRUNCHY_3 = new NamedConstant("CRUNCHY", (byte) 3);
    public static final NamedConstant NO_PREFIX_3 = new NamedConstant("NO_PREFIX", (byte) 3);
    /**
     * Group 4 holds two names that appear in no other group.
     */
    public static final NamedConstant IEEE_P1363 = new NamedConstant("IEEE_P1363", (byte) 4);
    public static final NamedConstant DER = new NamedConstant("DER", (byte) 4);
    public static final NamedConstant TINK_5 = new NamedConstant("TINK", (byte) 5);
    public static final NamedConstant CRUNCHY_5 = new NamedConstant("CRUNCHY", (byte) 5);
    public static final NamedConstant LEGACY_5 = new NamedConstant("LEGACY", (byte) 5);
    public static final NamedConstant NO_PREFIX_5 = new NamedConstant("NO_PREFIX", (byte) 5);
    public static final NamedConstant NONE = new NamedConstant("NONE", (byte) 6);
    public static final NamedConstant FULL = new NamedConstant("FULL", (byte) 6);
    public static final NamedConstant FLAT = new NamedConstant("FLAT", (byte) 7);
    public static final NamedConstant HALF_OPENED = new NamedConstant("HALF_OPENED", (byte) 7);
    public static final NamedConstant TINK_8 = new NamedConstant("TINK", (byte) 8);
    public static final NamedConstant CRUNCHY_8 = new NamedConstant("CRUNCHY", (byte) 8);
    public static final NamedConstant LEGACY_8 = new NamedConstant("LEGACY", (byte) 8);
    public static final NamedConstant NO_PREFIX_8 = new NamedConstant("NO_PREFIX", (byte) 8);
    public static final NamedConstant TINK_9 = new NamedConstant("TINK", (byte) 9);
    public static final NamedConstant NO_PREFIX_9 = new NamedConstant("NO_PREFIX", (byte) 9);
    public static final NamedConstant TINK_10 = new NamedConstant("TINK", (byte) 10);
    public static final NamedConstant NO_PREFIX_10 = new NamedConstant("NO_PREFIX", (byte) 10);
    /**
     * Group 11 has five members, more than any other group, and none of its names recurs
     * elsewhere.
     */
    public static final NamedConstant UNKNOWN_KEYMATERIAL = new NamedConstant("UNKNOWN_KEYMATERIAL", (byte) 11);
    public static final NamedConstant SYMMETRIC = new NamedConstant("SYMMETRIC", (byte) 11);
    public static final NamedConstant ASYMMETRIC_PRIVATE = new NamedConstant("ASYMMETRIC_PRIVATE", (byte) 11);
    public static final NamedConstant ASYMMETRIC_PUBLIC = new NamedConstant("ASYMMETRIC_PUBLIC", (byte) 11);
    public static final NamedConstant REMOTE = new NamedConstant("REMOTE", (byte) 11);
    public static final NamedConstant TINK_12 = new NamedConstant("TINK", (byte) 12);
    public static final NamedConstant CRUNCHY_12 = new NamedConstant("CRUNCHY", (byte) 12);
    public static final NamedConstant LEGACY_12 = new NamedConstant("LEGACY", (byte) 12);
    public static final NamedConstant NO_PREFIX_12 = new NamedConstant("NO_PREFIX", (byte) 12);
    public static final NamedConstant TINK_13 = new NamedConstant("TINK", (byte) 13);
    public static final NamedConstant NO_PREFIX_13 = new NamedConstant("NO_PREFIX", (byte) 13);
    /**
     * Decides what toString returns; final, so an instance never changes group.
     */
    public final byte variant;
    /**
     * Left null by the no-argument constructor.
     */
    public String description;

    public NamedConstant(String str) {
        this.variant = 17;
        // Prefixes str with the calling process's UID and PID so log lines from this instance
        // carry them; variant 17 makes toString ignore this text.
        this.description = StringFormatter.concatInts("UID: [", android.os.Process.myUid(), "]  PID: [", android.os.Process.myPid(), "] ").concat(str);
    }

    public static String formatMessage(String msg, String str, Object... objArr) {
        String format;
        // Formatting runs only when arguments are given, so a message without arguments is used
        // verbatim even if it contains a percent sign.
        if (objArr.length > 0) {
            try {
                // Locale.US keeps number formatting independent of the device locale.
                format = String.format(Locale.US, str, objArr);
            } catch (IllegalFormatException e) {
                Log.e("PlayCore", "Unable to format ".concat(str), e);
                format = StringConcat.concat(str, " [", TextUtils.join(", ", objArr), "]");
            }
        } else {
            format = str;
        }
        // From the log helpers, msg is the instance's description, so every line reads as
        // description, a colon separator, then the formatted text.
        return StringFormatter.concat(msg, " : ", format);
    }

    @Override
    public final boolean a() {
        return false;
    }

    public final String toString() {
        // Variants 0 to 13 return the stored name; 14 and 17 fall to Object.toString, so TINK_0
        // prints as TINK while a UID-prefixed instance prints its class name and hash.
        switch (this.variant) {
            case 0:
                return this.description;

            case 1:
                return this.description;

            case 2:
                return this.description;

            case 3:
                return this.description;

            case 4:
                return this.description;

            case 5:
                return this.description;

            case 6:
                return this.description;

            case 7:
                return this.description;

            case 8:
                return this.description;

            case 9:
                return this.description;

            case 10:
                return this.description;

            case 11:
                return this.description;

            case 12:
                return this.description;

            case 13:
                return this.description;

            default:
                return super.toString();
        }
    }

    @Override
    public final void close() {
    }

    @Override
    public final Object zza() {
        // Each call starts a new HandlerThread named after description and returns a Handler bound
        // to its looper; getLooper waits until the thread has started, so the Handler is usable at
        // once.
        HandlerThread handlerThread = new HandlerThread(this.description, 10);
        handlerThread.start();
        return new Handler(handlerThread.getLooper());
    }

    public final void logInfo(String str, Object... arr) {
        // The loggable check comes first so filtered messages skip the formatting work.
        if (Log.isLoggable("PlayCore", 4)) {
            Log.i("PlayCore", formatMessage(this.description, str, arr));
        }
    }

    @Override
    public final void c(Executor executor, rk5 callback) {
        // Always throws IllegalStateException; the message names the refused operation and ends
        // with description.
        throw new IllegalStateException("Calling addOnTerminatedCallback() when ".concat(description));
    }

    public final void logWarning(String str, Object... arr) {
        if (Log.isLoggable("PlayCore", 5)) {
            Log.w("PlayCore", formatMessage(this.description, str, arr));
        }
    }

    @Override
    public final void k(Api.AnyClient anyClient, TaskCompletionSource taskCompletionSource) {
        // Builds the request parcel by hand: the callback wrapping taskCompletionSource goes
        // first, then description, an empty string and a null string, and W0 sends it with code
        // 11; the write order has to match what the receiving service reads.
        try {
            BaseGmsClient gmsClient = (zzmw) anyClient;
            int i = zzmm.j;
            j58 callback = new j58(taskCompletionSource);
            zzbl service = (zzmv) gmsClient.getService();
            String description = this.description;
            Parcel parcel = service.V0();
            zzbn.c(parcel, callback);
            parcel.writeString(description);
            parcel.writeString("");
            parcel.writeString(null);
            service.W0(parcel, 11);
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown as the original throwable rather than
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void o(Executor executor, hd callback) {
        // Like c, always throws with description appended.
        throw new IllegalStateException("Calling setConsoleCallback() when ".concat(description));
    }

    @Override
    public final je3 q(String script) {
        // Like c, always throws with description appended; no script is evaluated.
        throw new IllegalStateException("Calling evaluateJavaScriptAsync() when ".concat(description));
    }

    public NamedConstant(String name, byte variant) {
        // Used by every static constant: the name is stored as given and returned by toString.
        this.variant = variant;
        this.description = name;
    }

    public NamedConstant() {
        // Leaves description null; variant 14 makes toString use Object.toString.
        this.variant = 14;
    }

    /** Rethrows the throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the method
        // never returns normally, and the RuntimeException return type only lets callers write
        // throw.
        throw (T) thrown;
    }
}
