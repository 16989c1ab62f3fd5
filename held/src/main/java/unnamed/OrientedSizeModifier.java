/*
 * Measures one child with the minimum relaxed to zero along the orientation axis, while the cross
 * axis keeps its minimum. It then sizes itself by clamping the child's size back into the incoming
 * constraints, and places the child through OrientedLayoutBlock.
 */
package unnamed;

public final class OrientedSizeModifier extends ItemHolder implements MeasuringNode {
   public Orientation orientation;
   public Function2 onPlaced;

   @Override
   public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
      int minWidth = this.orientation != Orientation.Vertical ? 0 : Constraints.getMinWidth(constraints);
      int minHeight = this.orientation == Orientation.Horizontal ? Constraints.getMinHeight(constraints) : 0;
      Placeable placeable = measurable.measure(ConstraintsBuilder.of(minWidth, Constraints.getMaxWidth(constraints), minHeight, Constraints.getMaxHeight(constraints)));
      // Example: Vertical with height 50..300. The child may measure only 20 tall, yet this node
      // still reports 50.
      int width = ContentHelper.coerceIn(placeable.width, Constraints.getMinWidth(constraints), Constraints.getMaxWidth(constraints));
      int height = ContentHelper.coerceIn(placeable.height, Constraints.getMinHeight(constraints), Constraints.getMaxHeight(constraints));
      OrientedLayoutBlock placement = new OrientedLayoutBlock(this, width, placeable, height, scope);
      return scope.layout(width, height, EmptyCollections.EMPTY_MAP, placement);
   }
}
