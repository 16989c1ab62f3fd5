package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import android.content.Context;
import android.text.format.DateFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The app's composables of the merged AppUtils that the main screen and the scheduling settings run, and the in-app
 * chooser's extension test endsWithIgnoreCase (split from the held AppUtilsHeld, whose other parts stay held).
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

   public static final void TimeSettingItem(String title, boolean enabled, int hour, int minute, Function0 onDismiss, Function1 onSave, Function2 onTimeChanged, Function0 onConfirm, Composer composer, int changed) {
      composer.startRestartGroup(1804471283);
      int dirty = (composer.changed(title) ? 4 : 2) | changed | (composer.changed(enabled) ? 32 : 16) | (composer.changed(hour) ? 256 : 128) | (composer.changed(minute) ? 2048 : 1024);
      int dirtyAll = ((changed & 0x6000) == 0 ? dirty | (composer.changedInstance(onDismiss) ? 16384 : 8192) : dirty) | (composer.changedInstance(onConfirm) ? 8388608 : 4194304);
      if (composer.shouldExecute((0x492493 & dirtyAll) != 4793490, dirtyAll & 1)) {
         int timeFlags = dirtyAll >> 6;
         boolean is24Hour = DateFormat.is24HourFormat((Context)composer.consume(CompositionLocals.localContext));
         Object[] inputs = new Object[0];
         FormatBuilder formatBuilder = new FormatBuilder((byte)27);
         SaverFactory saverFactory = new SaverFactory((byte)29);
         FormatterLambda saver = new FormatterLambda(formatBuilder, saverFactory, (byte)17);
         // Hour and minute count as changed when the caller flagged them changed or the composer
         // reports a difference. A change in the 24-hour setting also rebuilds the saved picker
         // state.
         boolean timeChanged = ((timeFlags & 0xe ^ 6) > 4 && composer.changed(hour) || (timeFlags & 6) == 4)
               | ((timeFlags & 0x70 ^ 0x30) > 32 && composer.changed(minute) || (timeFlags & 0x30) == 32) | composer.changed(is24Hour);
         Object rememberedFactory = composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (timeChanged || rememberedFactory == empty) {
            rememberedFactory = new TimeStateFactory(hour, minute, is24Hour);
            composer.updateRememberedValue(rememberedFactory);
         }

         TimePickerState pickerValue = (TimePickerState)RememberSaveableKt.rememberSaveable(inputs, saver, (Function0<TimePickerState>)rememberedFactory, composer, 0);
         boolean pickerChanged = composer.changedInstance(pickerValue);
         Object rememberedEffect = composer.rememberedValue();
         if (pickerChanged || rememberedEffect == empty) {
            rememberedEffect = new TimeChangeEffect(pickerValue, onTimeChanged, null, (byte)17);
            composer.updateRememberedValue(rememberedEffect);
         }

         ContentHelper.launchedEffect((Function2)rememberedEffect, composer, pickerValue);
         UiHelpers.timeDialog(onDismiss, AppHelpers.rememberLambda(1872078395, new ButtonSlotLambda(onConfirm, (byte)8), composer), null, AppHelpers.rememberLambda(-665261763, new ButtonSlotLambda(onDismiss, (byte)9), composer),
               AppHelpers.rememberLambda(1092365375, new TitleSlotLambda(title, (byte)12), composer), AppHelpers.rememberLambda(-176304704, new TimeInputLambda(onSave, enabled, pickerValue), composer), null, 0L,
               0L, 0L, 0L, null, composer, dirtyAll >> 12 & 0xe | 0x1b0c30, 0, 16276);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope updater = composer.endRestartGroup();
      if (updater != null) {
         updater.updateScope(new TimeSettingUpdater(title, enabled, hour, minute, onDismiss, onSave, onTimeChanged, onConfirm, changed));
      }

   }

   /**
    * A null suffix always matches. A null text with a non-null suffix throws.
    */
   public static final boolean endsWithIgnoreCase(String text, String suffix) {
      return suffix == null
            || text.length() >= suffix.length() && text.regionMatches(true, text.length() - suffix.length(), suffix, 0, suffix.length());
   }
}
