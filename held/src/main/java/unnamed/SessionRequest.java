/*
 * Captures every argument of a RequestRunner.render call and replays them when invoked with a
 * composer. The captured values never change between calls, so each invocation renders with
 * identical inputs. Only the composer, which must be a CompositionHost, varies per call. The
 * second argument must be an Integer and is otherwise ignored.
 */
package unnamed;

public final class SessionRequest implements BinaryFunction {

    public final boolean enabled;

    public final boolean useCache;

    public final boolean verbose;

    public final boolean retry;

    public final String query;

    public final UnaryFunction onResult;

    public final WorkScope scope;
    public final Codec config;
    public final FillStyle primary;
    public final FillStyle secondary;
    public final OutlineStyle policy;
    public final SortOrder filter;
    public final FontFamilyStyle sorter;
    public final Options options;
    public final FormState source;

    public final int limit;
    public final int offset;
    public final int pageSize;
    public final int flags;

    public SessionRequest(String query, UnaryFunction onResult, WorkScope scope, boolean enabled, Codec config, FillStyle primary, FillStyle secondary, boolean useCache, OutlineStyle policy, SortOrder filter, FontFamilyStyle sorter, boolean retry, int pageSize, int verbose, Options options, FormState source, int flags, int limit, int offset) {
        this.enabled = enabled;
        this.config = config;
        this.primary = primary;
        this.secondary = secondary;

        this.useCache = useCache;
        this.policy = policy;
        this.filter = filter;
        this.sorter = sorter;

        this.retry = retry;
        this.query = query;
        this.onResult = onResult;
        this.scope = scope;

        this.options = options;
        this.source = source;

        this.flags = flags;
        this.limit = limit;
        this.offset = offset;

        // Any non-zero verbose becomes true. On invoke it is turned back into 1 or 0, so a verbose
        // of 5 reaches render as 1.
        this.verbose = verbose != 0;
        this.pageSize = pageSize;
    }

    @Override
    public final Object invoke(Object input, Object bits) {
        CompositionHost composer = (CompositionHost) input;
        ((Integer) bits).getClass();
        // flags has its low bit forced to 1 before updateChangedFlags, while limit goes through
        // updateChangedFlags unchanged and offset reaches render as is.
        int changedFlags = ComposeUtils.updateChangedFlags(flags | 1);
        int changedFlags1 = ComposeUtils.updateChangedFlags(limit);
        int i = verbose ? 1 : 0;
        // render receives the arguments in constructor order, with verbose replaced by its 1/0
        // form. The composer goes right after source, and the two derived flag values replace
        // flags and limit.
        RequestRunner.render(query, onResult, this.scope, enabled, config, primary, secondary, useCache, policy, filter, sorter, retry, pageSize, i, this.options, source, composer, changedFlags, changedFlags1, offset);
        return UnitValue.INSTANCE;
    }
}
