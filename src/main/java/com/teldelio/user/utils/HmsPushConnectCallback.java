/*
 * HMSAgent.connect receives this handler from HmsPushManager.connect; it only logs the connect
 * result code to EMLog and LogUtils and never uses pushManager.
 */
package com.teldelio.user.utils;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.hyphenate.util.EMLog;

class HmsPushConnectCallback implements ConnectHandler {
  final HmsPushManager pushManager;
  HmsPushConnectCallback(HmsPushManager pushManager) {
    this.pushManager = pushManager;
  }

  @Override
  public void onConnect(int rst) {
    EMLog.d("HWHMSPush", "huawei hms push connect result code:" + rst);
    LogUtils.error("HWHMSPush", "huawei hms push token connect result code:" + rst);
  }
}
