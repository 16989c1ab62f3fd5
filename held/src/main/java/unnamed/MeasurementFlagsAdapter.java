/*
 * Empty final class that takes all of its behaviour from its parent and interface.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzzq;
import com.google.android.gms.internal.measurement.zzzu;

public final class MeasurementFlagsAdapter extends zzzu implements zzzq {}
