/*
 * Appends one page of media results for MonitoringActivity. The reply is parsed into videoList,
 * added to audioList and pushed to audioAdapter. A toast is shown when the message marks the last
 * page.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.VideoInfo;
import com.teldelio.user.utils.JsonUtils;

class MonitoringVideoCallback implements BaseActivity.RequestCallback {
    final MonitoringActivity activity;
    final String pageFlag;

    MonitoringVideoCallback(MonitoringActivity activity, String pageFlag) {
        this.activity = activity;
        this.pageFlag = pageFlag;
    }

    @Override
    public void onSuccess(String data, String message, String state) {
       activity.videoList = JsonUtils.parseList(data, VideoInfo.class, new VideoInfoListToken(this).getType());
        // On page "1", a last-page message means there are no results at all. It toasts that no
        // audio is available and skips the append.
        if ("1".equals(pageFlag)&&message.contains("最后一页")){
            activity.showToast("暂无音频资源");
            return;
        }

        // Nothing is appended or refreshed when audioList is null. A null videoList skips only
        // addAll; setItems still runs.
        if (activity.audioList != null) {
            if(activity.videoList != null)
            activity.audioList.addAll(activity.videoList);
            activity.audioAdapter.setItems(activity.audioList);
        }

        // On later pages the items are appended first and then the last-page hint is shown.
        if (message.contains("最后一页")) {
            //在已经全部加载的情况下
            activity.showToast(activity.getResources().getString(R.string.list_data_last_paging_hint));
        }
    }

    @Override
    public void onError(String message) {

    }
}
