/*
 * Handles the scene list request. On success it parses the JSON data into scene beans, logs them
 * and sets a new adapter on the scene list. On failure it only logs.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.SceneResourceInfoBean;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;

class ScenePlayerLoadCallback implements BaseActivity.RequestCallback {
    final ScenePlayerActivity activity;

    ScenePlayerLoadCallback(ScenePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {

        // The TypeToken subclass supplies the generic list type, which erasure would otherwise
        // hide at runtime.
        activity.scenes = JsonUtils.parseList(data, SceneResourceInfoBean.class,
                new SceneResourceTypeToken(this).getType());

        LogUtils.error(BaseActivity.tag, data);
        LogUtils.error(BaseActivity.tag, "resInfoList.size----->" + activity.scenes.size());
        // A new adapter is built on each success and replaces any earlier one.
        activity.adapter = activity.new SceneListAdapter(activity, activity.scenes);
        activity.sceneList.setAdapter(activity.adapter);

    }

    @Override
    public void onError(String error) {
        LogUtils.error(BaseActivity.tag, "请求失败");
    }
}
