/*
 * Defines the lifecycle hooks that an ad activity forwards to its callback. Implementers must
 * supply onCreate and onDestroy. Every other hook defaults to doing nothing, and handleSuspend
 * returns Unit at once.
 */
package unnamed;

import android.content.res.Configuration;

import com.google.android.libraries.ads.mobile.sdk.common.AdActivity;

public interface AdActivityCallback {
  default Object handleSuspend(AdScope adScope, Continuation completion) {
    return Unit.INSTANCE;
  }

  default void onBackPressed() {
  }

  void onCreate(AdActivity adLibraryActivity);

  void onDestroy();

  default void onRestart() {
  }

  default void onStart() {
  }

  default void onUserLeaveHint() {
  }

  default void onConfigurationChanged(Configuration configuration) {
  }

  default void onPause() {
  }

  default void onResume() {
  }

  default void onStop() {
  }
}
