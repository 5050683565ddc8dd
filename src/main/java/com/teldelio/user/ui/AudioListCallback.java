/*
 * Handles the HTTP reply for one page of audio resources in YFAudioListActivity. A code 200 reply
 * has data.list parsed into audioList, which is appended to searchResultList and handed to the
 * adapter, and an empty page steps pageNo back. The refresh button is shown whenever the collected
 * list is still empty, whether the reply had a failure code or the request failed. The refresh
 * view's refresh and load-more states are stopped in both callbacks.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.bean.YfResourceBean;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

// 获取音频列表
class AudioListCallback extends StringCallback {
    final YFAudioListActivity activity;
    final String tag;

    AudioListCallback(YFAudioListActivity activity, String tag) {

        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onResponse(String result, int id) {
        LogUtils.printLong(BaseActivity.tag, "result--->" + result);

        // Stopped before parsing, so the pull and load-more indicators end even when the parsing
        // below throws.
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();

        try {

            JSONObject object = new JSONObject(result);

            int code = object.getInt("code");

            if (code == 200) {

                JSONObject dataObject = object.getJSONObject("data");

                String jsonArray = dataObject.getJSONArray("list").toString();

                activity.audioList = JsonUtils.parseList(jsonArray,
                        YfResourceBean.class,
                        new YfResourceTypeToken(this).getType());

                // 加载完成之后隐藏
                activity.refreshButton.setVisibility(View.INVISIBLE);

                // A page is appended only when searchResultList already exists; if that list is
                // null, the parsed page stays in audioList and is not shown.
                if (activity.searchResultList != null) {
                    if (activity.audioList != null) {
                        activity.searchResultList.addAll(activity.audioList);
                    }

                    // 没有更多数据时,页码回退
                    if (activity.audioList == null || activity.audioList.size() == 0) {
                        // An empty page moves pageNo back by one, for example from 3 to 2.
                        activity.pageNo--;
                        LogUtils.error(BaseActivity.tag, tag + "----最后一页-----");
                    }

                    if (activity.searchResultList == null || activity.searchResultList.size() == 0) {
                        activity.refreshButton.setVisibility(View.VISIBLE);
                    }

                    activity.adapter.setItems(activity.searchResultList);
                }
            } else {
                if (activity.searchResultList == null || activity.searchResultList.size() == 0) {
                    activity.refreshButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        // This runs after success, after a failure code and after a caught parse exception, so the
        // progress dialog is dismissed in each case.
        activity.dismissProgressDialog();
    }

    @Override
    public void onError(Call call, Exception e, int id) {

        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();

        e.printStackTrace();
        activity.dismissProgressDialog();
        LogUtils.error(BaseActivity.tag, "error--->" + id);

        // An error brings back the refresh button only when nothing is listed yet, so pages shown
        // earlier stay on screen.
        if (activity.searchResultList == null || activity.searchResultList.size() == 0) {
            activity.refreshButton.setVisibility(View.VISIBLE);
        }
    }
}
