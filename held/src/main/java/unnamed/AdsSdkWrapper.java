/*
 * Final subclass of z11$a that passes the given z11 straight to its superclass constructor.
 */
package unnamed;

import dramerex.z11;
import dramerex.z11$a;

public final class AdsSdkWrapper extends z11$a {

    public AdsSdkWrapper(z11 sdk) {
        super(sdk);
    }
}
