/*
 * Dismiss listener for the grid menu: it clears PopViewMenus.popupWindow so the next showGridMenu
 * rebuilds the window, then makes the activity window fully opaque again.
 */
package com.teldelio.user.utils;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Description : 列表菜单消失 之后 清空popupWindow
 */
class PopupDismissRestoreAlphaListener implements PopupWindow.OnDismissListener {

    final PopViewMenus menus;
    final Activity activity;

    PopupDismissRestoreAlphaListener(PopViewMenus menus, Activity activity) {
        this.menus = menus;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        menus.popupWindow = null;
        //把黑色暗度去掉
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        activity.getWindow().setAttributes(attributes);
    }
}
