/*
 * Combiner step that looks up the reader's first element in the lookup stored on the parse state.
 * On a hit it pushes the state's current node onto the state's child list and makes the found
 * entry's value the new current node. DEFAULT is built with 0, 1, 1.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayAppendTransform extends IndexedCombiner
{
    public static final ArrayAppendTransform DEFAULT = new ArrayAppendTransform(0, 1, 1);

    public ArrayAppendTransform(final int minSize, final int sizeInc, final int mult)
    {
        super(minSize, sizeInc, mult);
    }

    @Override
    public final void apply(final MessageReader elementUpdater, final ParseContext context, final ParseScope nullBehavior, final ParseState state, final ParseResult value)
    {
        final ScopeUpdater scopeUpdater = (ScopeUpdater) elementUpdater.get(0);
        final Lookup filterFunction = (Lookup) state.lookup;
        Entry entry = null;
        // A null lookup counts as a miss, so the state is left untouched.
        if (filterFunction != null) entry = (Entry) filterFunction.find(scopeUpdater);
        if (entry != null)
        {
            ArrayList<Object> children = (ArrayList<Object>) state.list;
            // The list is created on the first hit only, so a state that never matched keeps a
            // null list.
            if (children == null)
            {
                children = new ArrayList<>();
                state.list = children;
            }
            // The old current node is saved before it is overwritten, so earlier nodes stay in the
            // list in the order they were replaced.
            children.add((ParseNode) state.current);
            state.current = entry.value;
        }
    }
}
