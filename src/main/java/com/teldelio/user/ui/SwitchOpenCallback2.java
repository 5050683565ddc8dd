/*
 * Applies a permission switch change once the server accepts it. It shows the reply text, selects
 * the switch when type is "1" and stores type under "permission_type".
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.UserPrefs;

/**
 * 权限开关更新数据的回调
 */
class SwitchOpenCallback2 implements BaseActivity.RequestCallback {
    final SwitchOpenActivity activity;
    final String type;

    SwitchOpenCallback2(SwitchOpenActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(String data, String desc, String state) {
        activity.showToastMessage(desc);
        //修改本地状态
        activity.security.setSelected("1".equals(type));
        //缓存请求的值
        UserPrefs.getInstance().putValue("permission_type", type);
    }

    /**
     * On error, neither the switch state nor the stored value is changed.
     */
    @Override
    public void onError(String errorMsg) {

    }
}
