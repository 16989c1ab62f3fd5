/*
 * Action that shows a wrapped layout when it starts and, unless cancelled, sets the stored
 * visibility when it ends.
 */
package unnamed;

import android.widget.LinearLayout;

public final class VisibilityAction extends VisibilityActionBase {
    public final ViewWrapper viewHolder;
    public final byte visibility;
    public boolean cancelled;

    public VisibilityAction(ViewWrapper viewHolder, int visibility) {
        this.viewHolder = viewHolder;
        // Narrowed to a byte, which the View visibility constants 0, 4 and 8 fit.
        this.visibility = (byte) visibility;
        this.cancelled = false;
    }

    @Override
    public void onCancel() {
        this.cancelled = true;
    }

    @Override
    public void onStart() {
        LinearLayout view = this.viewHolder.layout;
        // 0 is View.VISIBLE, so the layout is shown while the action runs, whatever the final
        // visibility is.
        view.setVisibility(0);
    }

    @Override
    public void onEnd() {
        // After onCancel the layout stays visible, as onStart left it.
        if (this.cancelled) {
            return;
        }
        LinearLayout view = this.viewHolder.layout;
        view.setVisibility(visibility);
    }
}
