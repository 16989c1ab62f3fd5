/*
 * Adds no behavior of its own: the constructor forwards all nine arguments unchanged, in the same
 * order, to the superclass constructor.
 */
package unnamed;

import android.content.Context;

public final class AdWrapperView extends dramerex.ot
{
    public AdWrapperView(final Context context, final CoroutineScope2 scope, final AdViewCallback callback, final dramerex.dq0 tr, final NativeCommunication nativeCommunication, final dramerex.iz0 externalLifecycleWrapper, final dramerex.ma3 adFormat, final dramerex.i0 backgroundTransition, final dramerex.l2 ca)
    {
        super(context, scope, callback, tr, nativeCommunication, externalLifecycleWrapper, adFormat, backgroundTransition, ca);
    }
}
