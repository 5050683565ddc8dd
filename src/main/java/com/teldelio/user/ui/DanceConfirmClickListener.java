/*
 * Title-bar right-click handler for the dance editor: it asks the user to confirm saving the dance
 * moves for the lesson named in the dialog. Only the positive button does work, through
 * DanceBodySaveListener. Cancel has no listener and just closes the dialog.
 */
package com.teldelio.user.ui;

import android.app.AlertDialog;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBar;

// 编舞点击
class DanceConfirmClickListener implements NTitleBar.RightClickListener {
    final DanceEditActivity activity;

    DanceConfirmClickListener(DanceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity).setTitle("确定编舞")
                .setMessage("是否确定为机器人教案【头发肩膀膝盖脚】的舞蹈动作？")
                .setPositiveButton("确定", new DanceBodySaveListener(DanceConfirmClickListener.this))
                .setNegativeButton("取消", null).create().show();
    }
}
