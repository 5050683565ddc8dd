/*
 * Handles the answer to one paged album request for AmuseAlbumActivity, holding the page number it
 * asked for as a string. Both outcomes first stop the header and footer refresh and close the
 * progress dialog. A result with albums is appended to the activity's buffer and redrawn; an empty
 * result or an error changes the buttons and posts a notice to the UI thread.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;

class AlbumListCallback implements IDataCallBack<AlbumList> {
    final AmuseAlbumActivity activity;
    final String page;

    AlbumListCallback(AmuseAlbumActivity activity, String page) {
        this.activity = activity;
        this.page  = page;
    }

    @Override
    public void onSuccess(AlbumList object) {
        activity.refreshView.onFooterRefreshComplete();
        activity.refreshView.onHeaderRefreshComplete();
        activity.dismissProgressDialog();
        activity.refreshButton.setVisibility(View.INVISIBLE);
        // A result counts as data only when it is non-null, has a tag name and holds at least one
        // album.
        if (object != null && object.getTagName() != null && object.getAlbums().size() != 0) {
            activity.albumButton.setVisibility(View.INVISIBLE);
            if (activity.albums != null){
                activity.albumBuffer.addAll(object.getAlbums());
                // From here both fields point to one list, so each later page adds to what is
                // already shown.
                activity.albums = activity.albumBuffer;
                activity.refreshAlbums();
            }
        } else {
            // page must be a decimal string; no data on page 1 means the list is empty, while on a
            // later page it means the end was reached.
            if (Integer.valueOf(page) == 1){
                activity.albumButton.setVisibility(View.VISIBLE);
            }else {
                activity.runOnUiThread(new NoMoreDataRunnable(this));
            }
        }
        LogUtils.error(BaseActivity.tag, "3.2.3mShowList----->" + activity.albums );
        LogUtils.error(BaseActivity.tag, "3.2.3mShowList.size()----->" + activity.albums.size() );
    }

    @Override
    public void onError(int code, String message) {
        activity.refreshView.onFooterRefreshComplete();
        activity.refreshView.onHeaderRefreshComplete();
        activity.dismissProgressDialog();
        activity.refreshButton.setVisibility(View.VISIBLE);
        activity.runOnUiThread(new LoadFailureNotifier(this));
    }
}
