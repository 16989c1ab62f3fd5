/*
 * Compose functions for the app's screens: a circular toggle, a time picker dialog item, and a
 * chooser dialog that first obtains storage permission and then lists a folder's entries. Each one
 * opens a restart group with a fixed key, records per-parameter change bits in dirty, runs its
 * body only when something changed or skipping is not allowed, and registers an updater that calls
 * it again with the same arguments. StoragePermissionPrompt feeds ItemListContent with folder
 * state collected from its view model, a remembered folder stack and lambdas built around the view
 * model. materialize serves ToggleSection's node setup, and endsWithIgnoreCase is a standalone
 * string test.
 */
package unnamed;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.Alignment;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.welvano.flud.StoragePermissionActivity;

import java.util.List;
import java.util.Stack;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The app's composables of the merged AppUtils that the main screen and the scheduling settings run, the in-app
 * .torrent chooser's dialog (StoragePermissionPrompt: the storage permission, then ItemListContent: the folder's list)
 * and its extension test endsWithIgnoreCase (split from the held AppUtilsHeld, whose other parts stay held).
 */
public abstract class AppUtils {
   /** A modifier with its composed elements made for this composer (materializeModifier). */
   public static final Modifier materialize(Composer composer, Modifier modifier) {
      return ComposedModifierKt.materializeModifier(composer, modifier);
   }

   /**
    * Draws a 40 by 40 circular selectable box, at least the minimum interactive size, and provides
    * a content color for content: colors.selected when selected, colors.unselected otherwise. The
    * bit of value 4 in defaults means no modifier was passed, and Modifier.Companion is used
    * instead. Whenever the defaults branch runs, colors are replaced by
    * MainScreenUi.defaultToggleColors.
    */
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

      // The bits for selected and colors are set to constants here instead of being compared,
      // while content is compared by instance just below.
      int dirtyAll = ((changed & 0x6000) == 0 ? dirty | 0x2c00 : dirty | 0xc00) | 0x30000;
      if ((0x180000 & changed) == 0) {
         dirtyAll |= composer.changedInstance(content) ? 1048576 : 524288;
      }

      ColorPair actualColors;
      if (composer.shouldExecute((0x92493 & dirtyAll) != 599186, dirtyAll & 1)) {
         composer.startDefaults();
         int flags;
         // Bit 0 of changed with valid defaults means the defaults were already applied, so that
         // part is skipped and the colors passed in are kept.
         if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            flags = dirtyAll & ~0xe000;
            actualColors = colors;
         } else {
            if (modifierDefault != 0) {
               actualModifier = Modifier.Companion;
            }

            actualColors = MainScreenUi.defaultToggleColors(composer, 0);
            flags = dirtyAll & ~0xe000;
            selected = true;
         }

         composer.endDefaults();
         Object baseline = null;
         Modifier clipped = ShapeModifiers.clip(SizeModifiers.size(InteractiveComponentSizeKt.minimumInteractiveComponentSize(actualModifier), 40.0F), RoundedCornerShapeKt.getCircleShape());
         // The modifier chain is built inside out: minimum interactive size, size 40, circle clip,
         // background, then selectable with the selected flag and both actions.
         Modifier selectable = MainScreenUi.selectable(BackgroundModifiers.background(clipped, 0L, Shapes.RECTANGLE), selected, secondaryAction, primaryAction);
         MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
         int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
         CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
         Modifier resolved = materialize(composer, selectable);
         // A reusable node is created while inserting and reused otherwise; its measure policy,
         // locals, key hash and modifier are then set.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(ComposeConstructor.ComposeNode);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
         NodeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
         Integer boxedKeyHash = keyHash;
         NodeUpdater.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, boxedKeyHash);
         NodeUpdater.updateKeyHash(composer);
         NodeUpdater.set(ComposeUiNode.Companion.getSetModifier(), composer, resolved);
         long color = selected ? actualColors.selected : actualColors.unselected;
         MainScreenUi.provideContentColor(color, content, composer, 0);
         composer.endNode();
      } else {
         composer.skipToGroupEnd();
         actualColors = colors;
      }

      ScopeUpdateScope updater = composer.endRestartGroup();
      if (updater != null) {
         // The updater captures actualModifier and actualColors, so a restart reuses the values
         // resolved in this pass.
         updater.updateScope(new ToggleSectionUpdater(primaryAction, secondaryAction, actualModifier, selected, actualColors, content, changed, defaults));
      }

   }

   /**
    * Shows a time picker dialog with confirm, dismiss, title and time input slots. The picker
    * state uses rememberSaveable with no inputs, so it starts from hour, minute and the system's
    * 24-hour setting only when nothing is saved; later changes of hour or minute rebuild the
    * factory but do not reset an existing picker. A LaunchedEffect keyed on the picker state runs
    * TimeChangeEffect with onTimeChanged.
    */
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
         // For hour and minute, a slot already flagged as changed counts at once and an undecided
         // slot asks the composer; any change in is24Hour counts as well.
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

         EffectsKt.LaunchedEffect(pickerValue, (Function2)rememberedEffect, composer, 0);
         // dirtyAll >> 12 & 0xe moves onDismiss's change bits from its slot at 0xe000 to the
         // dialog's first slot.
         UiHelpers.timeDialog(onDismiss, ComposableLambdaKt.rememberComposableLambda(1872078395, true, new ButtonSlotLambda(onConfirm, (byte)8), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(-665261763, true, new ButtonSlotLambda(onDismiss, (byte)9), composer, 54),
               ComposableLambdaKt.rememberComposableLambda(1092365375, true, new TitleSlotLambda(title, (byte)12), composer, 54), ComposableLambdaKt.rememberComposableLambda(-176304704, true, new TimeInputLambda(onSave, enabled, pickerValue), composer, 54), null, 0L,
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
    * Obtains storage permission before the chooser appears. permissionMissing starts as the
    * negation of PermissionHelpers.hasStoragePermission and is remembered once; a LaunchedEffect
    * keyed on its value runs PermissionRequestEffect with the launcher, whose result lambda holds
    * onDismiss and the same state. Once permission is granted, ItemListContent receives the title,
    * the collected path and entries, the subtitle and the folder stack.
    */
   public static final void StoragePermissionPrompt(ChooseFileViewModel state, Function1 onSelect, Function0 onDismiss, Composer composer, int changed) {
      composer.startRestartGroup(-1200917905);
      int dirty = (composer.changedInstance(state) ? 4 : 2) | changed;
      if ((changed & 0x30) == 0) {
         dirty |= composer.changedInstance(onSelect) ? 32 : 16;
      }

      int dirtyAll = (changed & 0x180) == 0 ? dirty | (composer.changedInstance(onDismiss) ? 256 : 128) : dirty;
      boolean sameSelect = false;
      ScopeUpdateScope scope;
      PromptUpdater updater;
      if (composer.shouldExecute((dirtyAll & 0x93) != 146, dirtyAll & 1)) {
         Context context = (Context)composer.consume(CompositionLocals.localContext);
         boolean contextChanged = composer.changed(context);
         Object rememberedPreferences = composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (contextChanged || rememberedPreferences == empty) {
            rememberedPreferences = PreferenceUtils.getDefaultPreferences(context);
            composer.updateRememberedValue(rememberedPreferences);
         }

         SharedPreferences preferences = (SharedPreferences)rememberedPreferences;
         State pathState = FlowStates.collect(state.currentFolder, composer);
         State entriesState = FlowStates.collect(state.entries, composer);
         Object rememberedStack = composer.rememberedValue();
         if (rememberedStack == empty) {
            // The folder stack is read from the view model once and kept, so a later replacement
            // of folderStack's value does not reach the dialog.
            rememberedStack = state.folderStack.getValue();
            composer.updateRememberedValue(rememberedStack);
         }

         Stack stack = (Stack)rememberedStack;
         Object rememberedPermission = composer.rememberedValue();
         if (rememberedPermission == empty) {
            int requestCode = StoragePermissionActivity.storageRequestCode;
            rememberedPermission = StateFactory.mutableStateOf(!PermissionHelpers.hasStoragePermission(context, preferences));
            composer.updateRememberedValue(rememberedPermission);
         }

         MutableState permissionMissing = (MutableState)rememberedPermission;
         Object rememberedContract = composer.rememberedValue();
         if (rememberedContract == empty) {
            rememberedContract = new PermissionContract();
            composer.updateRememberedValue(rememberedContract);
         }

         PermissionContract contract = (PermissionContract)rememberedContract;
         // (dirtyAll & 0x380) == 256 means onDismiss's slot is flagged changed, which rebuilds the
         // result lambda.
         int dismissChanged = (dirtyAll & 0x380) == 256 ? 1 : 0;
         Object rememberedResult = composer.rememberedValue();
         if (dismissChanged != 0 || rememberedResult == empty) {
            rememberedResult = new PermissionResultLambda(onDismiss, permissionMissing, (byte)0);
            composer.updateRememberedValue(rememberedResult);
         }

         ManagedActivityResultLauncher launcher = ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, (Function1)rememberedResult, composer, 0);
         Boolean missing = (Boolean)permissionMissing.getValue();
         boolean launcherChanged = composer.changedInstance(launcher) | composer.changedInstance(context);
         Object rememberedRequest = composer.rememberedValue();
         if (launcherChanged || rememberedRequest == empty) {
            PermissionRequestEffect requestEffect = new PermissionRequestEffect(launcher, context, permissionMissing, null, (byte)0);
            composer.updateRememberedValue(requestEffect);
            rememberedRequest = requestEffect;
         }

         EffectsKt.LaunchedEffect(missing, (Function2)rememberedRequest, composer, 0);
         // Nothing is drawn while permission is missing; this early exit still ends the restart
         // group and registers a tag-0 updater, keeping groups balanced.
         if ((Boolean)permissionMissing.getValue()) {
            // Nothing is shown until the storage permission is granted
            scope = composer.endRestartGroup();
            if (scope != null) {
               updater = new PromptUpdater(state, onSelect, onDismiss, changed, (byte)0);
               scope.updateScope(updater);
               return;
            }

            return;
         }

         boolean stateChanged = composer.changedInstance(state) | composer.changedInstance(context);
         Object rememberedSelect = composer.rememberedValue();
         if (stateChanged || rememberedSelect == empty) {
            rememberedSelect = new LocationSelectLambda(state, context, (byte)22);
            composer.updateRememberedValue(rememberedSelect);
         }

         kotlin.jvm.functions.Function0 onSelectLocation = (kotlin.jvm.functions.Function0)rememberedSelect;
         String title = state.title;
         String currentPath = (String)pathState.getValue();
         String subtitle = state.subtitle;
         List entries = (List)entriesState.getValue();
         // (dirtyAll & 0x70) == 32 means onSelect's slot is flagged changed.
         boolean confirmChanged = composer.changedInstance(state) | ((dirtyAll & 0x70) == 32 ? true : sameSelect);
         Object rememberedConfirm = composer.rememberedValue();
         if (confirmChanged || rememberedConfirm == empty) {
            rememberedConfirm = new TaggedLambda(state, onSelect, (byte)18);
            composer.updateRememberedValue(rememberedConfirm);
         }

         // dirtyAll << 15 & 0x1c00000 moves onDismiss's bits from 0x380 to ItemListContent's
         // eighth slot, so 256 becomes 0x800000.
         ItemListContent(title, currentPath, subtitle, entries, stack, onSelectLocation, (Function2)rememberedConfirm, onDismiss, composer, dirtyAll << 15 & 0x1c00000);
      } else {
         composer.skipToGroupEnd();
      }

      scope = composer.endRestartGroup();
      if (scope == null) {
         return;
      }

      updater = new PromptUpdater(state, onSelect, onDismiss, changed, (byte)1);
      scope.updateScope(updater);
   }

   /**
    * Opens a dialog with all three DialogProperties flags set to false and hands every argument,
    * plus a remembered lazy list state and coroutine scope, to ItemListLambda, which draws the
    * contents. The scope is created once at this position through createCompositionCoroutineScope
    * and then reused on every recomposition.
    */
   public static final void ItemListContent(String title, String currentPath, String subtitle, List entries, Stack history, Function0 onSelectLocation, Function2 onConfirm, Function0 onDismiss, Composer composer, int changed) {
      composer.startRestartGroup(-399625443);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (composer.changed(title) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= composer.changed(currentPath) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= composer.changed(subtitle) ? 256 : 128;
      }

      int dirtyMore = ((changed & 0xc00) == 0 ? dirty | (composer.changed(entries) ? 2048 : 1024) : dirty) | (composer.changedInstance(history) ? 16384 : 8192);
      if ((0x30000 & changed) == 0) {
         dirtyMore |= composer.changedInstance(onSelectLocation) ? 131072 : 65536;
      }

      if ((0x180000 & changed) == 0) {
         dirtyMore |= composer.changedInstance(onConfirm) ? 1048576 : 524288;
      }

      int dirtyAll = (0xc00000 & changed) == 0 ? dirtyMore | (composer.changedInstance(onDismiss) ? 8388608 : 4194304) : dirtyMore;
      // 0x492493 keeps bit 0 and the low bit of each of the eight slots; 4793490 = 0x492492 is the
      // all-unchanged pattern with bit 0 clear.
      if (composer.shouldExecute((0x492493 & dirtyAll) != 4793490, dirtyAll & 1)) {
         LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3);
         Object rememberedScope = composer.rememberedValue();
         if (rememberedScope == Composer.Companion.getEmpty()) {
            rememberedScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
            composer.updateRememberedValue(rememberedScope);
         }

         CoroutineScope scope = (CoroutineScope)rememberedScope;
         // dirtyAll >> 21 & 0xe carries onDismiss's bits from slot 0x1c00000 to Dialog's first
         // slot.
         AndroidDialog_androidKt.Dialog(onDismiss, new DialogProperties(false, false, false),
               (Function2)ComposableLambdaKt.rememberComposableLambda(570660838, true, new ItemListLambda(onSelectLocation, title, currentPath, listState, history, scope, entries, subtitle, onConfirm, onDismiss), composer, 54), composer,
               dirtyAll >> 21 & 0xe | 0x1b0, 0);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope updater = composer.endRestartGroup();
      if (updater != null) {
         updater.updateScope(new ItemListUpdater(title, currentPath, subtitle, entries, history, onSelectLocation, onConfirm, onDismiss, changed));
      }

   }

   /**
    * True when text ends with suffix ignoring case, as "Movie.TORRENT" does with ".torrent"; a
    * null suffix returns true, a suffix longer than text returns false, and a null text with a
    * non-null suffix throws NullPointerException.
    */
   public static final boolean endsWithIgnoreCase(String text, String suffix) {
      return suffix == null
            || text.length() >= suffix.length() && text.regionMatches(true, text.length() - suffix.length(), suffix, 0, suffix.length());
   }
}
