/*
 * When run, ends the load-more state of the given FileSendGifActivity's refresh view.
 */
package com.teldelio.user.ui;

class FileSendGifRunnable implements Runnable{
        final FileSendGifActivity activity;

        FileSendGifRunnable(FileSendGifActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.refreshView.stopLoadMore();
        }
    }
