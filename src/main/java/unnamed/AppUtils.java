package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function0;

/**
 * The app's composables of the merged AppUtils that the main screen runs (split from the held AppUtilsHeld, whose
 * other parts stay held).
 */
public abstract class AppUtils {
   /** A modifier with its composed elements made for this composer (materializeModifier). */
   public static final Modifier materialize(Composer composer, Modifier modifier) {
      return ModifierMaterializer.materialize(composer, modifier);
   }

   public static final void ToggleSection(Function0 primaryAction, Function0 secondaryAction, Modifier modifier, boolean selected, ColorPair colors, Object content, Composer composer, int changed, int defaults) {
      composer.startRestartGroup(-734782677);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (composer.changedInstance(primaryAction) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= composer.changedInstance(secondaryAction) ? 32 : 16;
      }

      // When bit 4 of defaults is set, the modifier slot is marked static and EmptyModifier is
      // used once defaults are recomputed.
      int modifierDefault = defaults & 4;
      Modifier actualModifier;
      if (modifierDefault != 0) {
         dirty |= 0x180;
         actualModifier = modifier;
      } else if ((changed & 0x180) == 0) {
         actualModifier = modifier;
         dirty |= composer.changed(modifier) ? 256 : 128;
      } else {
         actualModifier = modifier;
      }

      int dirtyAll = ((changed & 0x6000) == 0 ? dirty | 0x2c00 : dirty | 0xc00) | 0x30000;
      if ((0x180000 & changed) == 0) {
         dirtyAll |= composer.changedInstance(content) ? 1048576 : 524288;
      }

      ColorPair actualColors;
      if (composer.shouldExecute((0x92493 & dirtyAll) != 599186, dirtyAll & 1)) {
         composer.startDefaults();
         int flags;
         // Defaults are recomputed unless the caller marked them as already applied and the
         // composer has not invalidated them.
         if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            flags = dirtyAll & ~0xe000;
            actualColors = colors;
         } else {
            if (modifierDefault != 0) {
               actualModifier = EmptyModifier.INSTANCE;
            }

            actualColors = MainScreenUi.defaultToggleColors(composer, 0);
            flags = dirtyAll & ~0xe000;
            selected = true;
         }

         composer.endDefaults();
         Object baseline = null;
         Modifier clipped = ShapeModifiers.clip(SizeModifiers.size(InteractiveComponentSizeKt.minimumInteractiveComponentSize(actualModifier), 40.0F), RoundedCornerShapeKt.getCircleShape());
         Modifier selectable = MainScreenUi.selectable(BackgroundModifiers.background(clipped, 0L, Shapes.RECTANGLE), selected, secondaryAction, primaryAction);
         MeasurePolicy policy = BoxLayouts.boxMeasurePolicy(ConfigKeys.center, false);
         int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
         CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
         Modifier resolved = materialize(composer, selectable);
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(ComposeConstructor.ComposeNode);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(ConfigKeys.setMeasurePolicy, composer, policy);
         NodeUpdater.set(ConfigKeys.setLocals, composer, locals);
         Integer boxedKeyHash = keyHash;
         NodeUpdater.set(ConfigKeys.setKeyHash, composer, boxedKeyHash);
         NodeUpdater.updateKeyHash(composer);
         NodeUpdater.set(ConfigKeys.setModifier, composer, resolved);
         long color = selected ? actualColors.selected : actualColors.unselected;
         MainScreenUi.provideContentColor(color, content, composer, 0);
         composer.endNode();
      } else {
         composer.skipToGroupEnd();
         actualColors = colors;
      }

      ScopeUpdateScope updater = composer.endRestartGroup();
      if (updater != null) {
         updater.updateScope(new ToggleSectionUpdater(primaryAction, secondaryAction, actualModifier, selected, actualColors, content, changed, defaults));
      }

   }
}
