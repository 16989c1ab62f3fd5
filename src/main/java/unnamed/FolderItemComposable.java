/*
 * Compose content lambda for one list entry. Inside a column scope it emits a row that holds a
 * weighted column with the entry's name and the label, followed by a drop-down arrow icon whose
 * rotation animates toward 180 when checked is true and toward 0 otherwise. The nodes are emitted
 * by hand through the composer. Each of the row and the column starts a reusable node, which is
 * created when the composer is inserting and reused otherwise. Each then gets its measure policy,
 * composition locals, key hash and modifier, and each is closed by an endNode in reverse order.
 * The arrow vector is built once and cached in a static field shared by all instances.
 */
package unnamed;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.Arrangement;
import com.welvano.flud.R;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.graphics.vector.PathNode.HorizontalTo;
import androidx.compose.ui.graphics.vector.PathNode.MoveTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

public final class FolderItemComposable implements kotlin.jvm.functions.Function3 {
    public final List items;
    public final int index;
    public final String label;
    public final MutableState checked;

    public FolderItemComposable(final List items, final int index, final String label, final MutableState checked) {
        this.items = items;
        this.index = index;
        this.label = label;
        this.checked = checked;
    }

    @Override
    public final Object invoke(final Object scopeArg, final Object composerArg, final Object changedArg) {
        final ColumnScope r = (ColumnScope) scopeArg;
        final Composer composer = (Composer) composerArg;
        final int intValue = (Integer) changedArg;
        r.getClass();
        int i = intValue & 1;
        // The first argument is false only when bit 4 is set and bit 0 is clear; e.g. changed 16
        // passes false and 0, while 17 passes true and 1.
        if (composer.shouldExecute((intValue & 17) != 16, i)) {

            final Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // The row centers its children vertically and arranges them from the start.
            final MeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            // The key hash and locals are read before the node starts, so they describe this
            // position in the composition.
            final int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            final CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();

            final Modifier alignment = Modifier.Companion;
            // The row uses the bare Modifier, so it adds no size or padding of its own.
            final Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, alignment);

            ComposeUiNode.Companion.getClass();

            composer.startReusableNode();
            final boolean inserting = composer.getInserting();
            final Function0 nodeFactory = NodeFactories.CONSTRUCTOR;
            // A layout node is created only while inserting; on recomposition the existing node is
            // reused, and the setters below update it.
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            // For the row, the setters run in a fixed order: measure policy, locals, key hash, the
            // update call, then modifier.
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);

            final Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeUpdater.set(setLocals, composer, rowLocals);

            final Integer integer = hashCode;
            final Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            NodeUpdater.set(setKeyHash, composer, integer);
            NodeUpdater.update(composer);

            final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            NodeUpdater.set(setModifier, composer, rowModifier);

            // A weight of 1 with fill true gives the text column all the row width the icon leaves
            // over.
            final Modifier weight = new LayoutWeightElement(1.0f, true);

            final MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);

            final int hashCode2 = Long.hashCode(composer.getCompositeKeyHashCode());
            final CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();

            final Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, weight);

            // The column starts while the row is still open, so it becomes the row's child; the
            // first endNode below closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            NodeUpdater.set(setLocals, composer, columnLocals);
            // For the column, the key hash goes through CompositeKeys.apply instead of a separate
            // set call followed by an update call.
            CompositeKeys.apply(hashCode2, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, columnModifier);

            // The title comes from the item at index; an index outside the list throws
            // IndexOutOfBoundsException during composition.
            final String name = ((Item) items.get(index)).name;
            final CompositionLocal themeKey = Themes.LOCAL;

            // The theme's title style is copied with only the font weight changed to bold.
            final TextStyle titleStyle = TextStyleUtils.copy(((Theme) composer.consume(themeKey)).typography.title, 0L, 0L, FontWeight.Companion.getBold(), null, 0L, 0, 0L, null, 16777211);

            final long titleColor = ((Theme) composer.consume(themeKey)).colors.primary;

            TextKt.text(name, null, titleColor, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, titleStyle, composer, 0, 24960, 110586);

            final TextStyle subtitle2 = ((Theme) composer.consume(themeKey)).typography.subtitle;
            final long labelColor = ((Theme) composer.consume(themeKey)).colors.primary;

            TextKt.text(this.label, null, labelColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, subtitle2, composer, 0, 0, 131066);
            // Closing the column here makes the icon below a sibling of the text column inside the
            // row.
            composer.endNode();
            // The target is 180 when checked and 0 otherwise; the returned state moves toward the
            // new target whenever checked changes.
            final State rotation = AnimateAsStateKt.animateFloatAsState(((Boolean) checked.getValue()).booleanValue() ? 180.0f : 0.0f, AnimationSpecs.tween(0.0f, 200.0f, null, 5), 0f, "rotation", null, composer, 0, 20);
            ImageVector imageVector = IconCache.arrowDropDown;
            // The vector is built on first use and stored in IconCache.arrowDropDown, so later
            // compositions and other instances reuse the same object.
            if (imageVector == null) {
                final ImageVectorBuilder builder = new ImageVectorBuilder("Rounded.ArrowDropDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                final PathBuilder fill = new PathBuilder(-72057594037927936L);
                final ArrayList list = new ArrayList<>(32);
                list.add(new MoveTo(8.71f, 11.71f));
                list.add(new RelativeLineTo(2.59f, 2.59f));
                list.add(new RelativeCurveTo(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f));
                list.add(new RelativeLineTo(2.59f, -2.59f));
                list.add(new RelativeCurveTo(0.63f, -0.63f, 0.18f, -1.71f, -0.71f, -1.71f));
                list.add(new HorizontalTo(9.41f));
                list.add(new RelativeCurveTo(-0.89f, 0.0f, -1.33f, 1.08f, -0.7f, 1.71f));
                list.add(PathNode.Close.INSTANCE);

                ImageVectorBuilder.addPath(builder, list, fill);

                imageVector = builder.build();
                IconCache.arrowDropDown = imageVector;
            }

            // The icon's content description comes from the new_folder string resource.
            final String description = StringResources_androidKt.stringResource(R.string.new_folder, composer, 0);
            final long tint = ((Theme) composer.consume(themeKey)).colors.secondary;
            Modifier iconModifier = SizeKt.size(alignment, 24.0f);

            final float floatValue = ((Number) rotation.getValue()).floatValue();
            // The graphics layer is added only while the angle is non-zero, so a resting icon
            // keeps just the 24 size modifier.
            if (floatValue != 0.0f) {
                iconModifier = GraphicsModifiers.graphicsLayer(iconModifier, 0.0f, 0.0f, 0.0f, 0.0f, floatValue, null, false, 1048319);
            }

            IconKt.icon(imageVector, description, iconModifier, tint, composer, 0, 0);
            // Closes the row, so each startReusableNode above is matched by one endNode.
            composer.endNode();
        } else {
            // When the body is skipped, no nodes are emitted and the composer keeps the previous
            // output.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
