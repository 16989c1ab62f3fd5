/*
 * Final subclass that only hands its constructor argument to the parent constructor.
 */
package unnamed;

import dramerex.z11$a;

public final class AdsMobileWrapper extends z11$a {

    public AdsMobileWrapper(dramerex.z11 sdk) {
        super(sdk);
    }
}
