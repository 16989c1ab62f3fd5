/*
 * Builds one bundle of state objects: a CacheType made from the given config, and seven StateType
 * instances, each created with a distinct byte from 21 to 27 in field order.
 */
package unnamed;

public final class StateHolder {
    public final CacheType cache;
    public final StateType headerState;
    public final StateType bodyState;
    public final StateType footerState;
    public final StateType loadingState;
    public final StateType errorState;
    public final StateType emptyState;
    public final StateType retryState;

    public StateHolder(CacheConfig config) {
        // The config is handed straight to CacheType, and nothing else in the holder reads it.
        this.cache = new CacheType(config);
        this.headerState = new StateType((byte) 21);
        this.bodyState = new StateType((byte) 22);
        this.footerState = new StateType((byte) 23);
        this.loadingState = new StateType((byte) 24);
        this.errorState = new StateType((byte) 25);
        this.emptyState = new StateType((byte) 26);
        this.retryState = new StateType((byte) 27);
    }
}
