/*
 * Picks a Strategy once, in the constructor: kind 1 gets a PrimaryStrategy, and any other byte
 * gets an AppHelper built with 24.
 */
package unnamed;

public final class StrategyHolder {
    public final byte kind;
    public final Strategy strategy;

    public StrategyHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.strategy = new PrimaryStrategy();
                break;
            default:
                this.strategy = new AppHelper((byte) 24);
                break;
        }
    }
}
