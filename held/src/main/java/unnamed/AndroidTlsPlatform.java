/*
 * Chooses TLS helpers for sockets: the constructor builds four candidate adapters, the first only
 * on SDK 29 or higher together with the gb1.A() check, and keeps those whose isSupported is true,
 * in order. d and f hand a socket to the first kept adapter whose matchesSocket accepts it; with
 * no match d does nothing and f returns null. b wraps a trust manager in lk when
 * X509TrustManagerExtensions accepts it and otherwise in q90, and h asks the platform cleartext
 * policy.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public final class AndroidTlsPlatform extends kh4 {
    public static final boolean PLATFORM_SUPPORTED = gb1.A() && Build.VERSION.SDK_INT >= 29;
    /**
     * Supported adapters in candidate order; because d and f stop at the first match, earlier
     * entries win.
     */
    public final ArrayList providers;

    public AndroidTlsPlatform() {
        xj androidAdapter = (gb1.A() && Build.VERSION.SDK_INT >= 29) ? new xj() : null;
        dp5[] candidates = new dp5[4];
        candidates[0] = androidAdapter;
        candidates[1] = new ze1(cp.f);
        candidates[2] = new ze1(yx0.a);
        candidates[3] = new ze1(id0.a);
        List adapterList = wy.r0(candidates);
        ArrayList supported = new ArrayList();
        int size = adapterList.size();
        for (int i = 0; i < size; i++) {
            Object obj = adapterList.get(i);
            if (((dp5) obj).isSupported()) {
                supported.add(obj);
            }
        }
        this.providers = supported;
    }

    @Override
    public final lu7 b(X509TrustManager trustManager) {
        lu7 cleaner = null;
        X509TrustManagerExtensions extensions = null;
        // Only IllegalArgumentException is caught; any other exception from the extensions
        // constructor reaches the caller.
        try {
            extensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException e) {
            // trust manager not supported by the extensions; fall back below
        }
        if (extensions != null) {
            cleaner = new lk(trustManager, extensions);
        }
        // Example: a trust manager the extensions accept yields an lk; one they reject yields a
        // q90 wrapping c(trustManager).
        return cleaner == null ? new q90(c(trustManager)) : cleaner;
    }

    @Override
    public final void d(SSLSocket sSLSocket, String str, List list) throws NoSuchMethodException, IOException {
        Object next;
        ArrayList arrayList = this.providers;
        int size = arrayList.size();
        int i = 0;
        // next is reset to null before the bound check, so a scan that finds no match ends with
        // null rather than the last entry.
        while (true) {
            next = null;
            if (i >= size) {
                break;
            }
            next = arrayList.get(i);
            i++;
            if (((dp5) next).matchesSocket(sSLSocket)) {
                break;
            }
        }
        dp5 adapter = (dp5) next;
        if (adapter == null) {
            return;
        }
        adapter.configureTlsExtensions(sSLSocket, str, list);
    }

    @Override
    public final String f(SSLSocket sSLSocket) throws NoSuchMethodException {
        Object next;
        ArrayList arrayList = this.providers;
        int size = arrayList.size();
        int i = 0;
        while (true) {
            next = null;
            if (i >= size) {
                break;
            }
            next = arrayList.get(i);
            i++;
            if (((dp5) next).matchesSocket(sSLSocket)) {
                break;
            }
        }
        dp5 adapter = (dp5) next;
        if (adapter == null) {
            return null;
        }
        return adapter.getSelectedProtocol(sSLSocket);
    }

    @Override
    public final boolean h(String str) {
        // The platform NetworkSecurityPolicy singleton decides for this host name.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(str);
    }
}
