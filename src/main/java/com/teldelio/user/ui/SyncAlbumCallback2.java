/*
 * Handles the HTTP reply to SyncAlbumFragment's album request. Both outcomes dismiss the progress
 * indicator and end both pull-refresh directions. The refresh button is shown again on a network
 * error, an empty decrypted body, a state other than "1", or bad JSON, and stays hidden otherwise.
 * On success, the decrypted body's data array is parsed into SyncAlbumBean items, appended to the
 * fragment's dataList through tempList, and the adapter is refreshed.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;

import com.teldelio.user.bean.SyncAlbumBean;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class SyncAlbumCallback2 extends StringCallback {
    final SyncAlbumFragment fragment;

    SyncAlbumCallback2(SyncAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception exception, int id) {
        fragment.refreshButton.setVisibility(View.VISIBLE);
        fragment.dismissProgress();
        fragment.refreshView.onHeaderRefreshComplete();
        fragment.refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onResponse(String result, int id) {
        fragment.dismissProgress();
        fragment.refreshView.onHeaderRefreshComplete();
        fragment.refreshView.onFooterRefreshComplete();
        fragment.refreshButton.setVisibility(View.INVISIBLE);
        LogUtils.error(SyncAlbumFragment.TAG, "result-->" + result);
        // The response body is encrypted; DesUtils.decrypt yields the JSON text, and an empty
        // result is treated as a failure.
        String decode = DesUtils.decrypt(result);
        LogUtils.error(SyncAlbumFragment.TAG, "decode-->" + decode);
        JSONObject jsonObject;
        if (TextUtils.isEmpty(decode)) {
            fragment.refreshButton.setVisibility(View.VISIBLE);
        } else {
            try {
                jsonObject = new JSONObject(decode);
                // getString throws JSONException when there is no "state" key, which lands in the
                // catch below and shows the refresh button.
                String status = jsonObject.getString("state");
                if ("1".equals(status)) {
                    String jsonString = jsonObject.getJSONArray("data").toString();
                    // SyncAlbumListToken supplies the generic list type for parsing. Items are
                    // appended rather than replacing the list, so each successful reply adds to
                    // what is already shown.
                    fragment.tempList = JsonUtils.parseList(jsonString, SyncAlbumBean.class, new SyncAlbumListToken(this).getType());
                    if (fragment.tempList != null) {
                        fragment.dataList.addAll(fragment.tempList);
                    }
                    // The adapter is refreshed even when parsing returned null and nothing was
                    // added.
                    fragment.refreshAdapter();
                } else {
                    fragment.refreshButton.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                fragment.refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

}
