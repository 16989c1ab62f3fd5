/*
 * Final subclass of dramerex.lr that adds no state or behaviour; its sole constructor forwards all
 * sixteen arguments to the superclass in their declared order.
 */
package unnamed;

public final class AdLoaderRequest extends dramerex.lr {
    public AdLoaderRequest(lc7 owner, dramerex.kd0 config, dramerex.r94 registry, w11 context,
            dramerex.ia1 executor, dramerex.fn formatter, dramerex.s24 store, l90 clock,
            dramerex.ma3 manager, long timeoutMillis, int index, dramerex.l2 listener,
            dramerex.p00 parser, dramerex.ik3 tracker, String id, dramerex.is2 source) {
        super(owner, config, registry, context, executor, formatter, store, clock, manager, timeoutMillis, index,
                listener, parser, tracker, id, source);
    }
}
