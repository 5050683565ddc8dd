/*
 * Parses the reply into VoiceData items, appends them to the screen's accumulated list and hands
 * the whole list back to the adapter. Success and error both end the refresh first.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.VoiceData;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;

import java.util.List;

/**
 * Appends a page of the report's voice records (geteggvoicebytype) to the detail screen's list.
 */
class PsychoanalyticDataCallback implements BaseActivity.RequestCallback {
    final PsychoanalyticDetailActivity activity;

    PsychoanalyticDataCallback(PsychoanalyticDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        activity.finishRefresh();
        // A null parse adds nothing but the adapter is still reset, so earlier pages stay shown.
        activity.voiceCache = JsonUtils.parseList(data, VoiceData.class, new TypeToken<List<VoiceData>>() {}.getType());
        if (activity.voiceCache != null) {
            activity.voiceItems.addAll(activity.voiceCache);
        }
        activity.voiceAdapter.setData(activity.voiceItems);
        // The final page is flagged only in the message text, so the hint shows when msg contains
        // that phrase.
        if (msg != null && msg.contains("最后一页")) {
            activity.showToastResource(R.string.list_data_last_paging_hint);
        }
    }

    @Override
    public void onError(String error) {
        LogUtils.error(BaseActivity.tag, "聊天记录请求失败");
        activity.finishRefresh();
    }
}
