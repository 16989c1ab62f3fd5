/*
 * Attach-state listener with two modes chosen by constructor. The activity form waits for its view
 * to attach, then reads the window token from the activity's window attributes and passes it to
 * the WindowAttachHandler. The view form waits for the owner view to detach and then releases its
 * Releasable. Either form unregisters itself before acting.
 */
package unnamed;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
   public final Object target;
   public final Object owner;
   // 0: hands the window token to the owner once attached; 1: releases the target once detached.
   public final byte variant;

   public ViewAttachListener(WindowAttachHandler owner, Activity activity) {
      this.variant = 0;
      this.owner = owner;
      // The activity is held weakly so this listener does not keep it alive; it may be gone by the
      // time the view attaches.
      this.target = new WeakReference<>(activity);
   }

   @Override
   public final void onViewAttachedToWindow(View view) {
      switch (variant) {
         case 0:
            view.getClass();
            view.removeOnAttachStateChangeListener(this);
            Activity activity = (Activity)((WeakReference)this.target).get();
            IBinder token = null;
            if (activity != null) {
               Window window = activity.getWindow();
               if (window != null) {
                  WindowManager.LayoutParams attributes = window.getAttributes();
                  if (attributes != null) {
                     token = attributes.token;
                  }
               }
            }

            // Without a live activity or a token the handler is never called, for example when the
            // window attributes carry a null token.
            if (activity != null && token != null) {
               ((WindowAttachHandler)this.owner).attach(token, activity);
            }
            return;
         default:
            return;
      }
   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
      switch (variant) {
         case 0:
            view.getClass();
            return;
         default:
            ((View)this.owner).removeOnAttachStateChangeListener(this);
            ((Releasable)this.target).release();
            return;
      }
   }

   private final void ignoreView(View view) {
   }

   public ViewAttachListener(View owner, Releasable target) {
      this.variant = 1;
      this.owner = owner;
      this.target = target;
   }
}
