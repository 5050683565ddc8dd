/*
 * HMSAgent.Push.getToken receives this handler from HmsPushManager.getToken; it only logs the
 * token request result code to LogUtils and EMLog and never uses pushManager.
 */
package com.teldelio.user.utils;

import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.hyphenate.util.EMLog;

class HmsTokenCallback implements GetTokenHandler {
  final HmsPushManager pushManager;
  HmsTokenCallback(HmsPushManager pushManager) {
    this.pushManager = pushManager;
  }

  @Override
  public void onResult(int rst) {
    LogUtils.error("HWHMPush", "get huawei hms pushtoken result code:---->" + rst);
    EMLog.d("HWHMSPush", "get huawei hms push token result code:" + rst);
  }
}
