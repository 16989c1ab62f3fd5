/*
 * Finds the flags service once, during class initialization, through ServiceLoader. If none is
 * registered it falls back to a built-in default, and it exposes the result in a static field.
 */
package unnamed;

import android.os.StrictMode;

import com.google.android.gms.internal.measurement.zztl;
import com.google.android.gms.internal.measurement.zztp;

import java.util.Iterator;
import java.util.ServiceLoader;

public abstract class FlagsServiceLoader
{
    public static final zztp flagsService;

    static
    {
        // Disk reads are allowed only for the lookup, because ServiceLoader reads provider files;
        // the finally restores the old policy even if loading throws.
        final StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
        final zztp service;

        try
        {
            final Iterator<zztp> serviceIterator = ServiceLoader.load(zztp.class, zztp.class.getClassLoader()).iterator();
            if (serviceIterator.hasNext())
            {
                service = serviceIterator.next();
                // A second registered provider fails this state check, so there is never a silent
                // choice between providers.
                Checks.checkState("Expected at most one FlagsService", !serviceIterator.hasNext());
            }
            else service = new zztl();
        }
        finally
        {
            StrictMode.setThreadPolicy(oldPolicy);
        }
        flagsService = service;
    }
}
