/*
 * A sequence whose iterator depends on the constructor used. Mode 0 returns a FilterIterator over
 * this object. Mode 1 copies the whole source into a new list, passes it to CollectionUtils.g0
 * with the comparator, and iterates that list. Mode 2 returns a SortedIterator over this object.
 * The mode is fixed at construction, and source and extra are cast to match it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public final class TransformingIterable implements le5 {
    // Selects which iterator() branch is used
    public final byte mode;
    public final Object source;
    public final Object extra;

    public TransformingIterable(le5 sequence, UnaryFunction unaryFunction) {
        this.mode = 2;
        this.source = sequence;
        this.extra = unaryFunction;
    }

    public TransformingIterable(le5 sequence, Comparator comparator) {
        this.mode = 1;
        this.source = sequence;
        this.extra = comparator;
    }

    public TransformingIterable(Context2 context2, UnaryFunction unaryFunction) {
        this.mode = 0;
        this.source = context2;
        this.extra = unaryFunction;
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                return new FilterIterator(this);
            case 1:
                le5 seq = (le5) this.source;
                Comparator comp = (Comparator) this.extra;
                // Each call to iterator() builds a new list, so the source is read in full once
                // per call, and later changes to the source do not reach an iterator already
                // returned.
                ArrayList tempList = new ArrayList();
                Iterator it = seq.iterator();
                while (it.hasNext()) {
                    Object item = it.next();
                    tempList.add(item);
                }
                // The list is given to CollectionUtils.g0 with the comparator before its iterator
                // is taken.
                CollectionUtils.g0(tempList, comp);
                return tempList.iterator();
            default:
                return new SortedIterator(this);
        }
    }
}
