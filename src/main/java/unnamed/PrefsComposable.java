/*
 * Function3 that holds one of six bodies for the preferences screens, picked by the variant byte
 * and sharing the activity and one MutableState for the screen's dialog. Five bodies are
 * composable: they take the Composer and change flags as the second and third arguments, remember
 * their callbacks, and hand them to a screen composable. Variant 3 is a plain callback taking
 * text, detail and a result function; it either shows the activity's dialog helper or writes a
 * ScreenState into the shared state. Variant 4 remembers a variant 3 instance and passes it to
 * DialogScreen as its dialog opener.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

import androidx.compose.runtime.State;

import com.welvano.flud.preferences.ClearScreenStackRefG;
import com.welvano.flud.preferences.ClearScreenStackRefH;
import com.welvano.flud.preferences.ClearScreenStackRefJ;
import com.welvano.flud.preferences.MainPreferenceActivity;

public final class PrefsComposable implements Function3 {
   // Selects which composable body invoke() runs.
   public final byte variant;
   public final MainPreferenceActivity activity;
   public final MutableState dialogState;

   /**
    * This constructor always builds the default body, since 5 matches no numbered case.
    */
   public PrefsComposable(MutableState dialogState, MainPreferenceActivity activity) {
      this.variant = 5;
      this.dialogState = dialogState;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2, Object arg3) {
      // Composer's empty marker, compared against rememberedValue to tell a first composition from
      // a later one.
      Object empty = Composer.Companion.getEmpty();
      Unit unit = Unit.INSTANCE;
      switch (this.variant) {
         case 0: {
            Composer composer = (Composer)arg2;
            int flags = (Integer)arg3;
            // Runs the body unless the composer may skip: with flags 16, flags & 0x11 equals 16 so
            // nothing is reported changed and the group can be skipped; with 17 the body always
            // runs.
            if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
               // rememberedValue slots are read in call order. Every remember below must run in
               // the same order on each composition, or values land in the wrong slot.
               // The theme screen offers its colour options for purchase while premium is not bought.
               State premiumState = FlowStates.collectAsStateWithLifecycle(this.activity.getBillingManager().interstitialsAllowed, composer);
               boolean changed = composer.changed(this.activity);
               Object remembered = composer.rememberedValue();
               // The action is rebuilt whenever the activity differs from the last composition, so
               // it never points at a stale activity; otherwise the remembered one is reused.
               if (changed || remembered == empty) {
                  remembered = new ThemeAction(this.activity, (byte)3);
                  composer.updateRememberedValue(remembered);
               }

               Function0 firstAction = (Function0)remembered;
               changed = composer.changed(this.activity);
               remembered = composer.rememberedValue();
               if (changed || remembered == empty) {
                  remembered = new ThemeAction(this.activity, (byte)4);
                  composer.updateRememberedValue(remembered);
               }

               Function0 secondAction = (Function0)remembered;
               boolean isPremium = (Boolean)premiumState.getValue();
               // This remember has no key, so the action is built once and keeps the dialogState
               // captured at that time.
               remembered = composer.rememberedValue();
               if (remembered == empty) {
                  remembered = new DialogStateAction(this.dialogState, (byte)0);
                  composer.updateRememberedValue(remembered);
               }

               TorrentUiUtilsComposables.PreferencesBackedSection(firstAction, secondAction, isPremium, (Function0)remembered, null, composer, 3072);
            } else {
               // When skipped, the group's remembered values stay as they were and no callbacks
               // are rebuilt.
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 1: {
            Composer composer = (Composer)arg2;
            int flags = (Integer)arg3;
            if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
               MainPreferenceActivity.PreferenceViewModel viewModel = this.activity.getViewModel();
               // Keyed on the view model, so popBackStack is rebound when the activity returns a
               // different view model.
               boolean changed = composer.changed(viewModel);
               Object remembered = composer.rememberedValue();
               if (changed || remembered == empty) {
                  // The reference object names popBackStack with its JVM signature and is bound to
                  // this view model.
                  ClearScreenStackRefJ popBackStack = new ClearScreenStackRefJ(0, viewModel,
                        MainPreferenceActivity.PreferenceViewModel.class, "popBackStack", "popBackStack()V", 0);
                  composer.updateRememberedValue(popBackStack);
                  remembered = popBackStack;
               }

               kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0)remembered;
               // Unkeyed remembers: the activity callback and dialog action are built once for
               // this slot and reused on every later composition.
               Object rememberedCallback = composer.rememberedValue();
               if (rememberedCallback == empty) {
                  rememberedCallback = new ActivityCallback(this.activity, (byte)0);
                  composer.updateRememberedValue(rememberedCallback);
               }

               UnaryFunction callback = (UnaryFunction)rememberedCallback;
               Object rememberedAction = composer.rememberedValue();
               if (rememberedAction == empty) {
                  rememberedAction = new DialogStateAction(this.dialogState, (byte)1);
                  composer.updateRememberedValue(rememberedAction);
               }

               CallbackScreenKt.CallbackScreen(onBack, callback, (Function0)rememberedAction, null, null, composer, 432);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 2: {
            Composer composer = (Composer)arg2;
            int flags = (Integer)arg3;
            if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
               // Link visibility, link text and premium status each come from a flow; reading
               // their values below makes this body recompose when any of them emits.
               State toggleState = FlowStates.collectAsStateWithLifecycle(this.activity.getViewModel().showCrowdsourceLinkFlow, composer);
               State textState = FlowStates.collectAsStateWithLifecycle(this.activity.getViewModel().crowdsourceLinkFlow, composer);
               State premiumState = FlowStates.collectAsStateWithLifecycle(this.activity.getBillingManager().premiumFlow, composer);
               MainPreferenceActivity.PreferenceViewModel viewModel = this.activity.getViewModel();
               boolean changed = composer.changed(viewModel);
               Object remembered = composer.rememberedValue();
               if (changed || remembered == empty) {
                  remembered = new ClearScreenStackRefG(0, viewModel, MainPreferenceActivity.PreferenceViewModel.class,
                        "popBackStack", "popBackStack()V", 0);
                  composer.updateRememberedValue(remembered);
               }

               kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0)remembered;
               // The Boolean values must be non-null here; a null from either flow would fail when
               // unboxed.
               boolean toggle = (Boolean)toggleState.getValue();
               String text = (String)textState.getValue();
               boolean isPremium = (Boolean)premiumState.getValue();
               Object rememberedAction = composer.rememberedValue();
               if (rememberedAction == empty) {
                  rememberedAction = new StateSetter(this.dialogState, (byte)28);
                  composer.updateRememberedValue(rememberedAction);
               }

               ToggleScreenKt.ToggleScreen(onBack, toggle, text, isPremium, (Function0)rememberedAction, null, composer, 24576);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         case 3: {
            String text = (String)arg1;
            String detail = (String)arg2;
            kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1)arg3;
            // Two ways to show the dialog: without inline support the activity's dialog helper
            // shows only the detail text with the callback wrapped, while the inline path keeps
            // text, detail and callback together in dialogState.
            if (!ResourceKt.useInlineDialog(this.activity)) {
               this.activity.dialogHelper.show(detail, new ContinuationCallback(this.activity, callback, (byte)9));
            } else {
               // Overwrites any pending ScreenState; only the latest request stays in dialogState.
               this.dialogState.setValue(new ScreenState(true, text, detail, callback));
            }
            return unit;
         }
         case 4: {
            Composer composer = (Composer)arg2;
            int flags = (Integer)arg3;
            if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
               MainPreferenceActivity.PreferenceViewModel viewModel = this.activity.getViewModel();
               boolean changed = composer.changed(viewModel);
               Object remembered = composer.rememberedValue();
               if (changed || remembered == empty) {
                  ClearScreenStackRefH popBackStack = new ClearScreenStackRefH(0, viewModel,
                        MainPreferenceActivity.PreferenceViewModel.class, "popBackStack", "popBackStack()V", 0);
                  composer.updateRememberedValue(popBackStack);
                  remembered = popBackStack;
               }

               // Kept untyped and cast to Function0 only at the DialogScreen call.
               Object onBack = remembered;
               Object rememberedHandler = composer.rememberedValue();
               if (rememberedHandler == empty) {
                  rememberedHandler = new ActivityHandler(this.activity, (byte)2);
                  composer.updateRememberedValue(rememberedHandler);
               }

               Function2 handler = (Function2)rememberedHandler;
               Object rememberedDialog = composer.rememberedValue();
               if (rememberedDialog == empty) {
                  // The dialog opener is remembered once, so DialogScreen gets the same variant 3
                  // instance across recompositions, sharing this body's activity and dialogState.
                  rememberedDialog = new PrefsComposable(this.activity, this.dialogState, (byte)3);
                  composer.updateRememberedValue(rememberedDialog);
               }

               Function3 showDialog = (Function3)rememberedDialog;
               DialogScreenKt.DialogScreen((kotlin.jvm.functions.Function0)onBack, showDialog, handler, null, composer, 432);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         default: {
            Composer composer = (Composer)arg2;
            int flags = (Integer)arg3;
            if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
               // changedInstance compares by identity, so a new MutableState object, even one
               // holding an equal value, rebuilds the setter.
               boolean changed = composer.changedInstance(this.dialogState);
               Object remembered = composer.rememberedValue();
               if (changed || remembered == empty) {
                  remembered = new StateSetter(this.dialogState, (byte)29);
                  composer.updateRememberedValue(remembered);
               }

               Function0 action = (Function0)remembered;
               Object rememberedHandler = composer.rememberedValue();
               if (rememberedHandler == empty) {
                  // Built once without a key, unlike the setter above.
                  rememberedHandler = new ActivityHandler(this.activity, (byte)3);
                  composer.updateRememberedValue(rememberedHandler);
               }

               ResultKt2.SimpleScreen(action, (Function2)rememberedHandler, null, composer, 48);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
      }
   }

   /**
    * Variant 4 uses this to build its dialog opener; values outside 0 to 4 all run the default
    * body.
    */
   public PrefsComposable(MainPreferenceActivity activity, MutableState dialogState, byte variant) {
      this.variant = variant;
      this.activity = activity;
      this.dialogState = dialogState;
   }
}
