/*
 * Sizes and measures the children of a box layout. With no children the box takes the minimum
 * constraints. With one child it either wraps the child or, for a match-parent-size child, forces
 * that child to the minimum size. With several children it measures the ordinary ones first, sizes
 * the box to the largest of them, then measures match-parent-size children to exactly that size.
 * The placeables and the size go to BoxPlacement or PlacementBlock, which also receive this policy
 * and so its alignment.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class BoxMeasurePolicy implements MeasurePolicy {
    public final Alignment alignment;
    public final boolean propagateMinConstraints;

    public BoxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }

    /**
     * Children marked with BoxChildData.matchParentSize never decide the box size; they are
     * measured only once that size is fixed.
     */
    @Override
    public final MeasureResult measure(MeasureScope measureScope, List list, long constraints) {
        boolean containsFixedWidth;
        boolean containsFixedHeight;
        long matchParentConstraints;
        // With no children the layout is exactly the minimum width and height, and the placement
        // has nothing to place.
        if (list.isEmpty()) {
            return measureScope.layout(
                    Constraints.minWidth(constraints),
                    Constraints.minHeight(constraints),
                    AlignmentLinesMap.INSTANCE,
                    new PlacementLambda((byte) 0));
        }
        // Without propagation, a mask is applied to the packed constraints before children see
        // them; the unmasked constraints still set the box's own minimum size below.
        long processedConstraints = propagateMinConstraints
                ? constraints
                : (constraints & ~(-4L & 0x1fffffffcL));
        if (list.size() == 1) {
            Measurable singleChild = (Measurable) list.get(0);
            Object parentData = singleChild.getParentData();
            BoxChildData boxParentData = parentData instanceof BoxChildData
                    ? (BoxChildData) parentData
                    : null;
            // A child without BoxChildData counts as an ordinary child, not as match-parent-size.
            boolean needsBasicMeasure = boxParentData != null
                    ? !boxParentData.matchParentSize
                    : true;
            if (needsBasicMeasure) {
                Placeable childPlaceable = singleChild.measure(processedConstraints);
                // The box is at least the minimum and otherwise grows to the child: with min width
                // 100, a child 60 wide gives 100 and a child 140 wide gives 140.
                int totalWidth = Math.max(Constraints.minWidth(constraints), childPlaceable.width);
                int totalHeight = Math.max(Constraints.minHeight(constraints), childPlaceable.height);
                return measureScope.layout(
                        totalWidth,
                        totalHeight,
                        AlignmentLinesMap.INSTANCE,
                        new BoxPlacement(childPlaceable, singleChild, measureScope, totalWidth, totalHeight, this));
            }
            // A lone match-parent-size child has nothing else to match, so it gets exact
            // constraints at the minimum width and height, and the box takes that size.
            int fixedWidth = Constraints.minWidth(constraints);
            int minWidth = Constraints.minHeight(constraints);
            // Negative minimums are rejected before the fixed constraints are built from them.
            containsFixedWidth = fixedWidth < 0 || minWidth < 0;
            if (containsFixedWidth) {
                Preconditions.throwIllegalArgument("width(" + fixedWidth + ") and height(" + minWidth + ") must be >= 0");
            }
            Placeable sizedPlaceable = singleChild.measure(
                    ConstraintsFactory.createConstraints(fixedWidth, fixedWidth, minWidth, minWidth));
            return measureScope.layout(
                    fixedWidth,
                    minWidth,
                    AlignmentLinesMap.INSTANCE,
                    new BoxPlacement(sizedPlaceable, singleChild, measureScope, fixedWidth, minWidth, this));
        }
        // With several children, the slots of match-parent-size children stay null until the
        // second pass fills them.
        Placeable[] childPlaceables = new Placeable[list.size()];
        IntRef layoutWidth = new IntRef();
        layoutWidth.element = Constraints.minWidth(constraints);
        IntRef layoutHeight = new IntRef();
        layoutHeight.element = Constraints.minHeight(constraints);
        Collection childList = (Collection)list;
        int size = childList.size();
        containsFixedHeight = false;
        int i = 0;
        int n = 0;
        while (n < size) {
            Measurable measurable = (Measurable)list.get(n);
            Object object4 = measurable.getParentData();
            BoxChildData boxChildData = (object4 instanceof BoxChildData ? (BoxChildData)object4 : null);
            // First pass: each ordinary child is measured, and the box grows to the widest and
            // tallest of them, starting from the minimum constraints.
            if (boxChildData != null ? !boxChildData.matchParentSize : true) {
                Placeable placeable = measurable.measure(processedConstraints);
                childPlaceables[n] = placeable;
                layoutWidth.element = Math.max(layoutWidth.element, placeable.width);
                layoutHeight.element = Math.max(layoutHeight.element, placeable.height);
            } else {
                // containsFixedHeight records that at least one match-parent-size child needs the
                // second pass.
                containsFixedHeight = true;
            }
            ++n;
        }
        if (containsFixedHeight) {
            int width2 = layoutWidth.element;
            int n6 = width2;
            // An unbounded size cannot serve as a minimum, so the min bound drops to 0 while the
            // max stays at MAX_VALUE.
            if (n6 == Integer.MAX_VALUE) {
                n6 = 0;
            }
            int height2 = layoutHeight.element;
            int n7 = height2;
            if (n7 == Integer.MAX_VALUE) {
                n7 = 0;
            }
            // Match-parent-size children are bound to the box size: a 200 by 80 box gives min and
            // max of 200 wide and 80 high.
            matchParentConstraints = ConstraintsFactory.packConstraints(n6, width2, n7, height2);
            int n9 = childList.size();
            while (i < n9) {
                Measurable measurable = (Measurable)list.get(i);
                Object object5 = measurable.getParentData();
                BoxChildData boxChildData = (object5 instanceof BoxChildData ? (BoxChildData)object5 : null);
                boolean useMatchParent = boxChildData != null
                        ? boxChildData.matchParentSize
                        : false;
                if (useMatchParent) {
                    childPlaceables[i] = measurable.measure(matchParentConstraints);
                }
                ++i;
            }

            return measureScope.layout(
                    layoutWidth.element,
                    layoutHeight.element,
                    AlignmentLinesMap.INSTANCE,
                    new PlacementBlock(childPlaceables, list, measureScope, layoutWidth, layoutHeight, this, (byte) 1));
        }

        // With no match-parent-size children, the first-pass placeables already fill every slot.
        return measureScope.layout(
                layoutWidth.element,
                layoutHeight.element,
                AlignmentLinesMap.INSTANCE,
                new PlacementBlock(childPlaceables, list, measureScope, layoutWidth, layoutHeight, this, (byte) 1));
    }

@Override
    public final boolean equals(Object obj) {
        boolean alignmentEquals;
        if (this == obj) {
            alignmentEquals = true;
        } else if (obj instanceof BoxMeasurePolicy) {
            BoxMeasurePolicy boxMeasurePolicy = (BoxMeasurePolicy) obj;
            // Two policies are equal when both the alignment and the propagation flag match, the
            // same two fields hashCode combines.
            alignmentEquals = Intrinsics.areEqual(alignment, boxMeasurePolicy.alignment)
                    && propagateMinConstraints == boxMeasurePolicy.propagateMinConstraints;
        } else {
            alignmentEquals = false;
        }
        return alignmentEquals;
    }

    public final int hashCode() {
        // Gives the alignment hash times 31 plus the flag's hash, so equal policies always hash
        // alike.
        int hash = alignment.hashCode() * 31;
        return Boolean.hashCode(propagateMinConstraints) + hash;
    }

    public final String toString() {
        return "BoxMeasurePolicy(alignment=" + alignment + ", propagateMinConstraints=" + propagateMinConstraints + ")";
    }
}
