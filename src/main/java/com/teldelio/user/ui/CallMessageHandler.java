package com.teldelio.user.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.teldelio.user.utils.LogUtils;

/**
 * Runs the call manager's calls on the screen's call thread. 0 (7 from the enlighten screens) places a video call and 1 a voice
 * call to peerName, 2 answers, 3 rejects, 4 ends the call, 5 stops the thread (onDestroy). A call
 * that can't be placed tells why (ConnectErrorToastRunnable); one that can't be answered, rejected
 * or ended is gone. Either way the screen closes, as no state change will come to close it.
 */
class CallMessageHandler extends Handler {
    final CallActivity activity;

    CallMessageHandler(CallActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        EMCallManager callManager = EMClient.getInstance().callManager();
        try {
            switch (msg.what) {
                case 0: // 拨打视频通话
                case 7: // 启蒙画面的监控视频通话
                    callManager.makeVideoCall(activity.peerName);
                    break;
                case 1: // 拨打语音通话
                    callManager.makeVoiceCall(activity.peerName);
                    break;
                case 2: // 接听
                    callManager.answerCall();
                    break;
                case 3: // 拒接
                    callManager.rejectCall();
                    break;
                case 4: // 挂断
                    callManager.endCall();
                    break;
                case 5: // 界面已销毁
                    getLooper().quit();
                    break;
                default:
                    break;
            }
        } catch (EMServiceNotReadyException e) {
            LogUtils.error(CallActivity.TAG, "拨打失败----->" + e.getMessage());
            activity.runOnUiThread(new ConnectErrorToastRunnable(this, e));
        } catch (Exception e) {
            LogUtils.error(CallActivity.TAG, "通话操作失败----->" + msg.what + "," + e.getMessage());
            activity.runOnUiThread(new CallFinishRunnable(activity));
        }
    }
}
