/*
 * Base for a named item with an enabled flag and an owning ItemQueue. lastUpdated starts at -1,
 * and toString returns only the name.
 */
package unnamed;

public abstract class NamedItem
{
    public final String name;
    public final boolean enabled;
    public long lastUpdated;
    public ItemQueue owner;
    
    public NamedItem(final String s, final boolean enabled) {
        this.name = s;
        this.enabled = enabled;
        this.lastUpdated = -1L;
    }
    
    @Override
    public final String toString() {
        return this.name;
    }
    
    public abstract long computeValue();
}
