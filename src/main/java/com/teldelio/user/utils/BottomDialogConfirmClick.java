/*
 * Dismisses the ActionDialog when clicked, then calls onConfirm if a listener was given; with a
 * null listener the click only closes the dialog.
 */
package com.teldelio.user.utils;

import android.view.View;

final class BottomDialogConfirmClick implements View.OnClickListener {
    final ActionDialog dialog; final DialogUtils.ConfirmListener listener;
    BottomDialogConfirmClick(ActionDialog dialog, DialogUtils.ConfirmListener listener) {
        this.dialog = dialog; this.listener = listener;
    }
    @Override public void onClick(View view) {
        dialog.dismiss(); if (listener != null){ listener.onConfirm(); }
    }
}
