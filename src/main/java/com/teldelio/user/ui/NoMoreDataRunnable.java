/*
 * When run, shows a "no more data" toast on the activity of the given AlbumListCallback.
 */
package com.teldelio.user.ui;

class NoMoreDataRunnable implements Runnable {


  final AlbumListCallback outer;

  NoMoreDataRunnable(AlbumListCallback outer) {
    this.outer = outer;
  }

  @Override
  public void run() {
    outer.activity.showToastMessage("没有更多数据了~");
  }
}
