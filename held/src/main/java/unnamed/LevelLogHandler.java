/*
 * Log handler built from a logger and a java.util.logging Level: the level goes to the superclass,
 * e() returns the logger, and f() returns this same instance.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzzp;
import com.google.android.gms.internal.measurement.zzzq;
import com.google.android.gms.internal.measurement.zzzt;

import java.util.logging.Level;

public final class LevelLogHandler extends zzzp implements zzzq
{
    public final zzzt logger;

    public LevelLogHandler(final zzzt logger, final Level level)
    {
        super(level);
        this.logger = logger;
    }

    @Override
    public final zzzt e()
    {
        return logger;
    }

    @Override
    public final LevelLogHandler f()
    {
        return this;
    }
}
