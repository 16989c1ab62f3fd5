/*
 * Mutable holder of a title, a subtitle and an item list, with value equality.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class TitledItems {
    public String title;
    public String subtitle;
    public List items;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TitledItems)) {
            return false;
        }
        TitledItems titledItems = (TitledItems) obj;
        // All three fields are compared null-safely, items element by element through List.equals;
        // hashCode uses the same fields, so changing one after storing the object in a hash set
        // makes it unfindable there.
        return Objects.equals(this.title, titledItems.title) && Objects.equals(this.subtitle, titledItems.subtitle) && Objects.equals(this.items, titledItems.items);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.title, this.subtitle, this.items);
    }
}
