/*
 * Click listener that builds one menu item at construction, with the toolbar holder's context and
 * title. On each click it passes that item to the holder's window callback as a selection in
 * feature 0. It reports nothing unless a callback is set and the holder's menu has been prepared.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;

public final class ToolbarMenuClickListener implements View.OnClickListener
{
    public final MenuItemImpl menuItem;
    public final ViewWrapper toolbarHolder;

    public ToolbarMenuClickListener(final ViewWrapper toolbarHolder)
    {
        this.toolbarHolder = toolbarHolder;
        final Context context = this.toolbarHolder.toolbar.getContext();
        // The title is read only here, so later changes to the holder's title do not reach the
        // item.
        final CharSequence title = this.toolbarHolder.title;
        final MenuItemImpl item = new MenuItemImpl();
        item.numericModifiers = 4096;
        item.alphabeticModifiers = 4096;
        item.iconTintList = null;
        item.iconTintMode = null;
        item.hasIconTint = false;
        item.hasIconTintMode = false;
        item.flags = 16;
        item.context = context;
        item.title = title;
        menuItem = item;
    }

    @Override
    public final void onClick(final View view)
    {
        final ViewWrapper holder = this.toolbarHolder;
        final Window.Callback callback = holder.windowCallback;
        if (callback != null && holder.menuPrepared) { callback.onMenuItemSelected(0, menuItem); }
    }
}
