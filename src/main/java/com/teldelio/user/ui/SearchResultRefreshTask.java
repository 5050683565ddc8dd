/*
 * Loads the next page of search results. It ends load-more, increments pageNumber, and loads
 * tracks for searchContent with "0" and the new number as a string; for example, page 1 leads to a
 * request for "2".
 */
package com.teldelio.user.ui;

class SearchResultRefreshTask
        implements Runnable {

    final NShowSearchResultActivity activity;

    SearchResultRefreshTask(NShowSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshView.stopLoadMore();
        this.activity.pageNumber = 1 + this.activity.pageNumber;
        this.activity.loadTracks(this.activity.searchContent, "0", "" + this.activity.pageNumber, false);
    }
}
