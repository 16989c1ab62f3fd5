/*
 * Moves the slot editor's cursor to the anchor passed as the message's first object argument,
 * looking up that anchor's index first. The shared DEFAULT instance is built with id 0, one object
 * and one int.
 */
package unnamed;

import java.util.Objects;

public final class ChildEmitter
extends IndexedCombiner
{
public ChildEmitter(int id, int objectCount, int intCount){
    super(id, objectCount, intCount);
}
	public static final ChildEmitter
	DEFAULT = new ChildEmitter(0,1,1);
    @Override
    public final void execute(MessageReader messageReader, NodeApplier applier, SlotEditor slotEditor, ChangeTracker changeTracker, OperationContext context) {
        SlotAnchor tagBootstrap = (SlotAnchor) messageReader.getObject(0);
        // A null anchor throws NullPointerException here, before the editor is moved.
        Objects.requireNonNull(tagBootstrap);
        slotEditor.moveTo(slotEditor.indexOf(tagBootstrap));
    }

}
