package com.welvano.flud;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.List;
import java.util.WeakHashMap;

import unnamed.StateHandle;
import unnamed.ComposeUtils;
import unnamed.BaseThemedActivity;
import unnamed.ComposeActivityContent;
import unnamed.ReflectionHelper;
import unnamed.StateFlow;
import unnamed.SimpleViewModel;
import unnamed.SetupPage;
import unnamed.LazyViewModel;
import unnamed.SetupViewModelLambda;
import unnamed.ScaffoldLayout;
import unnamed.ComposableFunction;
import unnamed.InsetsHolder;
import unnamed.CoroutineIntrinsics;
import unnamed.ListOps;
import unnamed.MutableStateFlow;
import unnamed.ScopeUpdater;
import unnamed.InsetsAccess;
import unnamed.StateItemList;
import unnamed.Composer;

/**
 * Activity for the first-time setup.
 * Shows a consent page when the user is in the EEA and has not given consent yet.
 */
public final class FirstTimeSetupActivity extends BaseThemedActivity {
    public static final int initialIndex = 0;

    public final LazyViewModel viewModelDelegate;

    public FirstTimeSetupActivity() {
        SetupViewModelLambda factoryProducer = new SetupViewModelLambda(this, (byte) 0);
        viewModelDelegate = new LazyViewModel(ReflectionHelper.kotlinClass(SetupViewModel.class), new SetupViewModelLambda(this, (byte) 1), factoryProducer, new SetupViewModelLambda(this, (byte) 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetupViewModel viewModel = (SetupViewModel) this.viewModelDelegate.getValue();
        // Copied into the saved state handle before `checkSetupStatus`, because that method reads
        // the flag from the handle, not from the intent.
        boolean startMainActivity = getIntent().getBooleanExtra("startMainActivityAfterSetup", false);
        viewModel.savedStateHandle.set(startMainActivity, "startMainActivityAfterSetup");

        SharedPreferences prefs = CoroutineIntrinsics.defaultPreferences(this);
        checkSetupStatus();
        unnamed.TaggedLambda composable = new unnamed.TaggedLambda(this, prefs, (byte) 20);
        ComposeActivityContent.setContent(this, new ComposableFunction(23055121, true, composable));
    }

    @Override
    public final void onBindingLost() {
    }

    /**
     * Restart group: the body is skipped when the change bits show nothing changed. The update
     * scope re-invokes this method with the same content and `$changed`.
     */
    public final void Content(final ComposableFunction content, Composer composer, int $changed) {
        composer.startRestartGroup(-795157089);
        if (composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
            WeakHashMap map = InsetsHolder.viewMap;
            ScaffoldLayout.scaffold(null, null, null, null,
                    null, 0, 0L, 0L, InsetsAccess.current(composer).contentInsets,
                    ComposeUtils.rememberLambda(-1012461010, new unnamed.ContentLambda(content, (byte) 2), composer),
                    composer, 805306368, 255);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.block = new unnamed.TaggedLambda(this, content, $changed, (byte) 19);
        }
    }

    /**
     * Both preferences default to false, so an unset "isUserInEea" never shows the consent page.
     */
    public final void checkSetupStatus() {
        SharedPreferences sharedPreferences =
                CoroutineIntrinsics.defaultPreferences(this);
        if (sharedPreferences.getBoolean("isUserInEea",
                false)
                && !sharedPreferences.getBoolean(
                "firstTimeSetupConsentGiven",
                false)) {
            MutableStateFlow pendingDialogsStateFlow =
                    ((SetupViewModel) viewModelDelegate.getValue()).pendingDialogs;
            SetupPage page = SetupPage.consentPage;
            // Drops the last pending page, if any, before appending the consent page, so repeated
            // calls keep a single consent entry at the end. For example, [consent] becomes [] and
            // then [consent]. An empty list is left unchanged by the removal.
            ListOps.removeLastOrNull((List) pendingDialogsStateFlow.getValue());
            ((StateItemList) pendingDialogsStateFlow.getValue()).add(page);
        } else {
            Boolean startMainActivity = (Boolean) ((SetupViewModel) this.viewModelDelegate.getValue()).savedStateHandle.get(
                    "startMainActivityAfterSetup");
            // A missing flag counts as false, so the activity stays open.
            if (startMainActivity != null ? startMainActivity.booleanValue() : false) {
                startActivity(new Intent(this, MainActivity.class));
                // Finishes only after starting `MainActivity`, so setup is removed from the back
                // stack.
                finish();
            }
        }
    }

    public static final class SetupViewModel extends SimpleViewModel {
        public final StateHandle savedStateHandle;
        public final StateFlow pendingDialogsFlow;
        public final MutableStateFlow pendingDialogs;

        public SetupViewModel(StateHandle savedStateHandle) {
            super();
            this.savedStateHandle = savedStateHandle;
            // Starts with an empty page list, and callers mutate that list in place.
            MutableStateFlow mutableStateFlow = CoroutineIntrinsics.stateFlowOf(new StateItemList());
            pendingDialogs = mutableStateFlow;
            pendingDialogsFlow = new StateFlow(mutableStateFlow);
        }
    }
}
