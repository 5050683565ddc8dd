/*
 * Handles one page of the chat keyword voice list. The response is parsed into cachedVoices,
 * appended to voiceList and pushed to the adapter, and refreshing is stopped on both success and
 * error.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.VoiceData;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;

class ChatKeyWordCallback
        implements BaseActivity.RequestCallback {

    final ChatKeyWordActivity activity;

    ChatKeyWordCallback(ChatKeyWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        this.activity.stopRefreshing();
        this.activity.cachedVoices = JsonUtils.parseList(data, VoiceData.class, new VoiceDataTypeToken(this).getType());
        LogUtils.error(BaseActivity.tag, "--->" + (this.activity.cachedVoices == null ? 0 : this.activity.cachedVoices.size()));
        // When page is "1" and the server message contains 最后一页 (last page), only the "no more
        // data" toast is shown and nothing is appended.
        if ("1".equals(this.activity.page) && msg.contains("最后一页")) {
            this.activity.showToastMessage("没有更多的数据了");
        } else {
            // A null voiceList skips the adapter update; a null parse result still refreshes the
            // adapter with the existing list.
            if (this.activity.voiceList != null) {
                if (this.activity.cachedVoices != null) {
                    this.activity.voiceList.addAll(this.activity.cachedVoices);
                }

                this.activity.adapter.setData(this.activity.voiceList);
            }

            // This branch runs only on later pages, so the last-page hint is shown after the new
            // rows have been added.
            if (msg.contains("最后一页")) {
                this.activity.showToastResource(R.string.list_data_last_paging_hint);
            }

        }
    }

    @Override
    public void onError(String error) {
        LogUtils.error(BaseActivity.tag, "报告请求失败");
        this.activity.stopRefreshing();
    }
}
