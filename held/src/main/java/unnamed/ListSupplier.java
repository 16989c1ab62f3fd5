/*
 * Supplies the list given to its constructor. invoke returns that same list object for every
 * classId, so all callers share it and see any change made to it.
 */
package unnamed;

import java.util.List;

public final class ListSupplier extends p53 implements lf2 {
    public final byte classId;
    public final List $saved;

    public ListSupplier(List list, byte b) {
        super(0);
        this.classId = b;
        this.$saved = list;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return this.$saved;
            default:
                return this.$saved;
        }
    }
}
