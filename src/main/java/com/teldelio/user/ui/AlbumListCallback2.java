/*
 * Receives an album list from the audio SDK for NResourceClassifyActivity. Its albums are appended
 * to the activity's albums list, the title list is rebuilt from all stored albums, and the titles
 * are bound to nameSpinner through a new ArrayAdapter. The progress dialog is dismissed on both
 * outcomes, and on error refreshButton is made visible.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.ArrayAdapter;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;

/**
 * 专辑列表回调(二级分类名称)
 */
class AlbumListCallback2 implements IDataCallBack<AlbumList> {

    final NResourceClassifyActivity activity;

    AlbumListCallback2(NResourceClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AlbumList object) {
        this.activity.dismissProgressDialog();
        // The update runs only when the result, its tag name and a non-empty album list are all
        // present; otherwise the spinner keeps its old contents.
        if (object != null && object.getTagName() != null && object.getAlbums().size() != 0) {
            LogUtils.error(BaseActivity.tag,"二级getAlbumListData------>"+object.getAlbums());
            this.activity.albums.addAll(object.getAlbums());
            this.activity.tagNames.clear();
            // tagNames is cleared and refilled from every stored album, including albums kept from
            // earlier calls, so each title index matches its index in albums.
            for (int i = 0; i < this.activity.albums.size(); i++)
            {
                this.activity.tagNames.add(this.activity.albums.get(i).getAlbumTitle());
            }
            this.activity.nameAdapter = new ArrayAdapter
                    <>(this.activity,
                    R.layout.sp_title,
                    this.activity.tagNames);
            this.activity.nameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.activity.nameSpinner.setAdapter(this.activity.nameAdapter);
            // Selects the first title in the rebuilt spinner.
            this.activity.nameSpinner.setSelection(0,true);

        }
    }

    @Override
    public void onError(int code, String message) {
        this.activity.dismissProgressDialog();
        LogUtils.error(BaseActivity.tag,"错误为---->"+code+"----->"+message);
        this.activity.refreshButton.setVisibility(View.VISIBLE);
    }
}
