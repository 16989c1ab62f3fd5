/*
 * Declares eight methods over items, targets, a callback and an Android Context, with no default
 * bodies.
 */
package unnamed;

import android.content.Context;

public interface rt3 {
    void f();

    boolean d(zs3 item);

    boolean h(zs3 item);

    boolean g();

    void e(qt3 callback);

    void b(ss3 target, boolean flag);

    void i(Context context, ss3 target);

    boolean c(jv5 target);
}
