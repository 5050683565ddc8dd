/*
 * Handles one page of the audio list request. On success it stops both pull-to-refresh indicators,
 * parses the response into the activity's loadedVideos, appends that page to the shown list and
 * hints when the server reports the last page. On failure it stops the indicators and shows the
 * refresh button only when nothing has been loaded yet. Only a pageType of "1" is treated
 * specially.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.VideoInfo;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;

class AudioListCallback2 implements BaseActivity.RequestCallback {
    final AudioActivity activity;
    final String pageType;

    AudioListCallback2(AudioActivity activity, String pageType) {
        this.activity = activity;
        this.pageType = pageType;
    }

    @Override
    public void onSuccess(String response, String msg, String state) {
        this.activity.refreshView.finishRefresh();
        this.activity.refreshView.finishLoadMore();
        // loadedVideos is replaced on every response, while videos accumulates across pages.
        this.activity.loadedVideos = JsonUtils.parseList(response, VideoInfo.class, new VideoInfoListTypeToken(this).getType());
        this.activity.refreshButton.setVisibility(View.INVISIBLE);
        // On page one, a last-page message with no items means there is no audio at all. Returning
        // early leaves the adapter untouched.
        if ("1".equals(this.pageType) && msg.contains("最后一页")
                && (this.activity.loadedVideos == null || this.activity.loadedVideos.size() == 0)) {
            this.activity.showToastMessage("暂无音频资源");
            return;
        }
        // If videos is null the parsed page is dropped and the adapter is not updated.
        if (this.activity.videos != null) {
            if (this.activity.loadedVideos != null) {
                this.activity.videos.addAll(this.activity.loadedVideos);
            }
            this.activity.adapter.setData(this.activity.videos);
        }
        // Checked again after appending, so a last page that still holds items both shows them and
        // shows the last-page hint.
        if (msg.contains("最后一页")) {
            this.activity.showToastResource(R.string.list_data_last_paging_hint);
        }
    }

    @Override
    public void onError(String errorMsg) {
        LogUtils.error(BaseActivity.tag, "音频列表请求失败");
        // Keeps already-loaded items visible; the retry button only covers an empty list.
        if (this.activity.videos == null || this.activity.videos.size() == 0) {
            this.activity.refreshButton.setVisibility(View.VISIBLE);
        }
        this.activity.refreshView.finishRefresh();
        this.activity.refreshView.finishLoadMore();
    }
}
