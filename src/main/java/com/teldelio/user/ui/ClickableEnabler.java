/*
 * A Runnable that makes the owner's view clickable again, reached through the
 * UiThreadTransferCallback it holds.
 */
package com.teldelio.user.ui;

class ClickableEnabler implements Runnable {
    final UiThreadTransferCallback holder;

    ClickableEnabler(UiThreadTransferCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.owner.view.setClickable(true);
    }
}
