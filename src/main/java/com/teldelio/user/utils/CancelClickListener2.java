/*
 * Cancel handler for the move dialog: it closes the dialog and clears every child of the control
 * container, the same cleanup the confirm handler does after sending.
 */
package com.teldelio.user.utils;

import android.view.View;
import android.widget.FrameLayout;

/** 取消 */
final class CancelClickListener2 implements View.OnClickListener {
    final ActionDialog dialog;
    final FrameLayout container;

    CancelClickListener2(ActionDialog dialog, FrameLayout container) {
        this.dialog = dialog;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        container.removeAllViews();
    }
}
