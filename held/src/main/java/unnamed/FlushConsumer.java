/*
 * Casts each accepted object to zzyw and calls its zza method, so an object of any other type
 * fails with ClassCastException.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzxt;
import com.google.android.gms.internal.measurement.zzyf;
import com.google.android.gms.internal.measurement.zzyw;

import java.util.function.Consumer;

public final class FlushConsumer implements Consumer {
  @Override // java.util.function.Consumer
  public final void accept(Object obj) {
    zzxt field = zzyf.f;
    ((zzyw) obj).zza();
  }
}
