/*
 * Makes the target view reached through the owning TransferProgressCallback's own owner clickable
 * again when run.
 */
package com.teldelio.user.ui;

class RestoreClickableRunnable implements Runnable {
    final TransferProgressCallback owner;

    RestoreClickableRunnable(TransferProgressCallback owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.owner.targetView.setClickable(true);
    }
}
