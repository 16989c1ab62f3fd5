/*
 * Runs subclass work in run(). If the logger's flag e is set, execute() is skipped and onAbort()
 * runs. Otherwise an Exception from execute() goes to logger.d with reportFailures, and then
 * onAbort() runs.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.internal.measurement.zzez;

import java.util.Objects;

public abstract class GuardedRunnable implements Runnable {
   public final boolean reportFailures;
   public final zzez logger;
   public final long creationTimeMillis;
   public final long creationElapsedRealtime;

   public GuardedRunnable(zzez logger, boolean reportFailures) {
      Objects.requireNonNull(logger);
      this.logger = logger;
      this.creationTimeMillis = System.currentTimeMillis();
      // Both clocks are read once at construction. elapsedRealtime keeps counting through deep
      // sleep and ignores changes to the wall clock.
      this.creationElapsedRealtime = SystemClock.elapsedRealtime();
      this.reportFailures = reportFailures;
   }

   public void onAbort() {
   }

   @Override
   public final void run() {
      zzez logger = this.logger;
      if (logger.e) {
         this.onAbort();
      } else {
         try {
            this.execute();
         } catch (Exception e) {
            logger.d(e, false, this.reportFailures);
            this.onAbort();
         }
      }
   }

   public abstract void execute();
}
