/*
 * Captures the generic type List<EggSettingBean> so RobotDetailCallback3 can pass it to JSON list
 * parsing; the parent field is not read here.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.bean.EggSettingBean;

import java.util.List;

//蛋设置列表类型令牌
 class EggSettingListTypeToken extends TypeToken<List<EggSettingBean>> {
    final RobotDetailCallback3 parent;

    EggSettingListTypeToken(RobotDetailCallback3 parent) {this.parent = parent;}
}
