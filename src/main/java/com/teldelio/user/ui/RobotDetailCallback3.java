/*
 * Keeps the first entry of the egg setting list from a robot detail request as the activity's
 * eggSetting. An empty result string or an empty list leaves eggSetting unchanged, and errors are
 * ignored.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.bean.EggSettingBean;
import com.teldelio.user.utils.JsonUtils;

import java.util.List;

//机器人详情回调3
class RobotDetailCallback3 implements BaseActivity.RequestCallback {
    final NRobotDetailActivity activity;

    RobotDetailCallback3(NRobotDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        if (StringUtils.isEmpty(result))
            return;
        // The TypeToken supplies the generic List<EggSettingBean> type, which a plain class
        // argument cannot carry.
        List<EggSettingBean> settings = JsonUtils.parseList(result, EggSettingBean.class,
                new EggSettingListTypeToken(this).getType());
        if (settings.isEmpty())
            return;
        //蛋设置
        activity.eggSetting = settings.get(0);
    }


}
