/*
 * Runs the first-time setup screen. onCreate copies the "startMainActivityAfterSetup" intent extra
 * into the view model's SavedStateHandle, then checks the preferences. A user flagged as in the
 * EEA with no recorded consent gets the consent page pushed onto the pendingDialogs list.
 * Otherwise, when the flag is set, MainActivity starts and this activity finishes. Content wraps
 * the given composable in a scaffold padded by the safe-drawing insets.
 */
package com.welvano.flud;

import kotlin.jvm.JvmClassMappingKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.List;
import java.util.WeakHashMap;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import unnamed.ComposeUtils;
import unnamed.BaseThemedActivity;
import unnamed.PreferenceUtils;
import unnamed.ReadonlyFlow;
import unnamed.SetupPage;
import unnamed.ViewModelProducer;
import unnamed.ScaffoldLayout;
import unnamed.InsetsAccess;

/**
 * Activity for the first-time setup.
 * Shows a consent page when the user is in the EEA and has not given consent yet.
 */
public final class FirstTimeSetupActivity extends BaseThemedActivity {
    public static final int initialIndex = 0;

    public final ViewModelLazy viewModelDelegate;

    public FirstTimeSetupActivity() {
        ViewModelProducer factoryProducer = new ViewModelProducer(this, (byte) 0);
        viewModelDelegate = new ViewModelLazy(JvmClassMappingKt.getKotlinClass(SetupViewModel.class), new ViewModelProducer(this, (byte) 1), factoryProducer, new ViewModelProducer(this, (byte) 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetupViewModel viewModel = (SetupViewModel) this.viewModelDelegate.getValue();
        // Defaults to false when the extra is missing.
        boolean startMainActivity = getIntent().getBooleanExtra("startMainActivityAfterSetup", false);
        // Kept in the SavedStateHandle so checkSetupStatus can read it and the value survives
        // activity recreation.
        viewModel.savedStateHandle.set("startMainActivityAfterSetup", startMainActivity);

        SharedPreferences prefs = PreferenceUtils.getDefaultPreferences(this);
        // Runs before setContent, so the consent page is already in the list at first composition.
        checkSetupStatus();
        unnamed.TaggedLambda composable = new unnamed.TaggedLambda(this, prefs, (byte) 20);
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) new ComposableLambdaImpl(23055121, true, composable));
    }

    @Override
    public final void onBindingLost() {
    }

    public final void Content(final ComposableLambda content, Composer composer, int $changed) {
        composer.startRestartGroup(-795157089);
        // ($changed & 3) == 2 means the inputs are known unchanged; when skipping is also allowed,
        // skipToGroupEnd reuses the previous output.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            WeakHashMap map = null;
            // Safe-drawing insets keep the content clear of system bars and display cutouts.
            ScaffoldLayout.scaffold(null, null, null, null,
                    null, 0, 0L, 0L, InsetsAccess.current(composer).getSafeDrawing(),
                    ComposableLambdaKt.rememberComposableLambda(-1012461010, true, new unnamed.ContentLambda(content, (byte) 2), composer, 54),
                    composer, 805306368, 255);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // Registers a lambda so recomposition can rerun Content with the same arguments.
            updateScope.updateScope(new unnamed.TaggedLambda(this, content, $changed, (byte) 19));
        }
    }

    public final void checkSetupStatus() {
        SharedPreferences sharedPreferences =
                PreferenceUtils.getDefaultPreferences(this);
        // Both reads default to false, so a missing EEA flag means no consent page is shown.
        if (sharedPreferences.getBoolean("isUserInEea",
                false)
                && !sharedPreferences.getBoolean(
                "firstTimeSetupConsentGiven",
                false)) {
            MutableStateFlow pendingDialogsStateFlow =
                    ((SetupViewModel) viewModelDelegate.getValue()).pendingDialogs;
            SetupPage page = SetupPage.consentPage;
            // Removing the last entry first replaces it rather than stacking: [] becomes
            // [consentPage], and [X] becomes [consentPage].
            CollectionsKt.removeLastOrNull((List) pendingDialogsStateFlow.getValue());
            ((SnapshotStateList) pendingDialogsStateFlow.getValue()).add(page);
        } else {
            Boolean startMainActivity = (Boolean) ((SetupViewModel) this.viewModelDelegate.getValue()).savedStateHandle.get(
                    "startMainActivityAfterSetup");
            // A flag that was never stored reads as null and is treated as false, so the activity
            // stays open.
            if (startMainActivity != null ? startMainActivity.booleanValue() : false) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
    }

    /**
     * pendingDialogs holds one SnapshotStateList that is changed in place; pendingDialogsFlow
     * exposes it read-only through ReadonlyFlow.
     */
    public static final class SetupViewModel extends ViewModel {
        public final SavedStateHandle savedStateHandle;
        public final ReadonlyFlow pendingDialogsFlow;
        public final MutableStateFlow pendingDialogs;

        public SetupViewModel(SavedStateHandle savedStateHandle) {
            super();
            this.savedStateHandle = savedStateHandle;
            MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(new SnapshotStateList());
            pendingDialogs = mutableStateFlow;
            pendingDialogsFlow = new ReadonlyFlow(mutableStateFlow);
        }
    }
}
