/*
 * Makes the callback owner's targetView clickable again when run.
 */
package com.teldelio.user.ui;

class EnableClickRunnable implements Runnable {
   final TransferProgressCallback callback;

   EnableClickRunnable(TransferProgressCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      this.callback.owner.targetView.setClickable(true);
   }
}
