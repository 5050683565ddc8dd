/*
 * Restarts NShowSearchResultActivity's search from the first page. It stops the refresh indicator,
 * clears results, resets pageNumber to 1 and reloads tracks for searchContent with "0" and false.
 */
package com.teldelio.user.ui;

class SearchResultRefreshRunnable implements Runnable {
  final NShowSearchResultActivity activity;

  SearchResultRefreshRunnable(final NShowSearchResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.refreshView.stopRefresh();
    if (activity.results != null) {
      activity.results.clear();
    }
    activity.pageNumber = 1;
    activity.loadTracks(activity.searchContent, "0", "" + (activity.pageNumber), false);
  }
}
