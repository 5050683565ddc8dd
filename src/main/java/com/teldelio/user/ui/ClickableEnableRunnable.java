/*
 * When run, makes the view held by the owning transfer callback's owner clickable again.
 */
package com.teldelio.user.ui;

class ClickableEnableRunnable implements Runnable {
    final UiThreadTransferCallback owner;
    ClickableEnableRunnable(UiThreadTransferCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.view.setClickable(true);
    }
}
