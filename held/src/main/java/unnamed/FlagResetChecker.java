/*
 * Checks flag names against the shared registry zzrh.h. It returns true only if some registered
 * entry has d false. For each entry with d true, its pending call is cleared under the entry's
 * lock and its counter is bumped, but only when that call is completed, has status 3, or
 * entry1.g.b() holds. Names that are not registered are skipped.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzagg;
import com.google.android.gms.internal.measurement.zzrf;
import com.google.android.gms.internal.measurement.zzrh;
import com.google.android.gms.internal.measurement.zzsd;

import java.util.Iterator;

public final class FlagResetChecker
	implements zzsd
{
	public static final FlagResetChecker INSTANCE = new FlagResetChecker();
	@Override
	public final boolean a(zzagg flagNames){
		zzrf zzrf = zzrh.h;
		zzrf.getClass();
		if (flagNames != null&&
				!flagNames.isEmpty())
		{
			Iterator iterator = flagNames.iterator();
			boolean result = false;
			while (iterator.hasNext()){
				FlagEntry entry = (FlagEntry) zzrf.a.get(
						(String) iterator.next());
				if (entry != null) {
					zzrh entry1 = entry.target;
					boolean d = true;
					if (entry1.d)
					{
						PendingCall pendingCall = entry1.a;
						if (pendingCall != null
								&& (pendingCall.completed
								||
								((CallResult) pendingCall.result).status
										== 3
								||
								entry1.g.b())) {
							// The condition is checked again under the lock, because another
							// thread may clear entry1.a after the first test. This stops one call
							// from being cleared and counted twice.
							synchronized (entry1) {
								PendingCall pendingCall1 = entry1.a;
								if (pendingCall1 != null) {
									boolean flag4 = pendingCall1.completed;
									if (flag4 || ((CallResult) pendingCall1.result).status == 3 || entry1.g.b()) {
										entry1.a = null;
										entry1.f.a.incrementAndGet();
									}
								}
							}
						}
						// An entry with d set adds false to the result, whether or not its call
						// was cleared.
						d = false;
					}
					result |= d;
				}
			}
			return result;}

		// Null or empty input returns false.
		return false;

		}

}
