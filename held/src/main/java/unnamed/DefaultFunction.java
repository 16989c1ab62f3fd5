/*
 * Defines a named zzai function whose call ignores both the environment and the argument list:
 * kinds 0 and 1 return the function itself, and any other kind returns a new zzah holding 0.0.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzah;
import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzao;
import com.google.android.gms.internal.measurement.zzg;

import java.util.List;

public final class DefaultFunction extends zzai {
    public final byte kind;

    public DefaultFunction(String name, byte kind) {
        super(name);
        this.kind = kind;
    }

    @Override
    public final zzao a(zzg env, List list) {
        zzao result = this;
        switch (this.kind) {
            case 0:
            case 1:
                break;
            default:
                result = new zzah(0.0);
                break;
        }
        return result;
    }
}
