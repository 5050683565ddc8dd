/*
 * Parses the tag list reply into BiaoqianData items, appends them to the activity's biaoqianList
 * and gives the whole list to typeAdapter.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.bean.BiaoqianData;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;

import java.util.List;

class TagListCallback2 implements BaseActivity.RequestCallback {
    final PsychoanalyticDetailActivity activity;

    TagListCallback2(PsychoanalyticDetailActivity activity) {
        this.activity = activity;
    }

    // 获取标签
    @Override
    public void onSuccess(String data, String msg, String code) {

        List<BiaoqianData> tags = JsonUtils.parseList(data,
                BiaoqianData.class,
                new BiaoqianTypeToken(this).getType());

        // Existing entries stay, so a second call adds its tags after those from the first call.
        activity.biaoqianList.addAll(tags);
        activity.typeAdapter.setItems(activity.biaoqianList);
    }

    @Override
    public void onError(String error) {

        // Errors are only logged; the list and the adapter keep their current items.
        LogUtils.error(BaseActivity.tag, "标签请求失败");
    }
}
