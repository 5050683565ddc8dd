/*
 * Handles a long press on the QR code image. With storage permission it offers a one-item save
 * dialog, whose choice SaveImageClickListener2 handles; without it, an alert asks the user to open
 * storage access.
 */
package com.teldelio.user.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.teldelio.user.R;
import com.teldelio.user.utils.PermissionHelper;

class FocusWeChatLongClickListener  implements View.OnLongClickListener {

    final FocusWeChatActivity activity;

    FocusWeChatLongClickListener(FocusWeChatActivity activity){
        this.activity=activity;
    }
    @Override
    public boolean onLongClick(View v) {
        if (PermissionHelper.checkStoragePermission(activity)) {
            // 长按二维码保存
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(new String[]{activity.getResources().getString(R.string.image_save_hint)}, new SaveImageClickListener2(this));
            builder.show();
        } else {
            activity.showAlertDialog(activity.getResources().getString(R.string.permission_hint_open_storage));
            // Returning false leaves the long press unconsumed. The dialog path returns true.
            return false;
        }
        return true;
    }
}
