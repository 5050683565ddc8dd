package com.teldelio.user.utils;

import com.hyphenate.util.EMLog;

class HmsTokenCallback implements com.huawei.android.hms.agent.a.a.a_2 {
  final HmsPushManager pushManager;
  HmsTokenCallback(HmsPushManager api) {
    pushManager = api;
  }

  @Override
  public void a(int rst) {
    LogUtils.error("HWHMPush", "get huawei hms pushtoken result code:---->" + rst);
    EMLog.d("HWHMSPush", "get huawei hms push token result code:" + rst);
  }
}
