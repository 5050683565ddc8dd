/*
 * Dismiss listener for the list menu that sets PopViewMenus.popupWindow to null, so the next
 * showMenu builds a fresh window with the new title.
 */
package com.teldelio.user.utils;

import android.widget.PopupWindow;

/**
 * Description : 列表菜单消失 之后 清空popupWindow
 */
class PopupDismissClearListener implements PopupWindow.OnDismissListener {

    final PopViewMenus menus;

    PopupDismissClearListener(PopViewMenus menus) {
        this.menus = menus;
    }

    @Override
    public void onDismiss() {
        menus.popupWindow = null;
    }
}
