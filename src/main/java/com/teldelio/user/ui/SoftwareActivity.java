/*
 * Sends commands to one robot, whose NRobotBean arrives as the "obj" intent extra; its hxusername
 * is the target of every message and call. Button handlers do one of three things. They send order
 * messages through MessageSender (speech, voice change, video, resource links, APK install, file
 * send). They post an encrypted alarm config to the userctrlegg/setconfig endpoint. Or they open
 * monitoring, video or voice call screens after checking camera and audio permissions. initViews
 * must run from onCreate before any handler, because the handlers read robotBean or the view
 * fields it fills.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.AlarmBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.PermissionHelper;
import com.teldelio.user.utils.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SoftwareActivity extends BaseActivity implements View.OnClickListener {
    private Button videoButton;
    private Button voiceButton;
    private Button monitorButton;
    private EditText resourceLinkInput;
    private EditText sendFileDirInput;
    private EditText installApkNameInput;
    private EditText sendFileNameInput;
    private Button sendFileButton;
    private Button installApkButton;
    //传入的数据
    private NRobotBean robotBean;

    /**
     * 初始化视图
     */
    private void initViews() {
        // robotBean is null when the "obj" extra is absent; sendAlarmConfig returns early in that
        // case, while the other handlers call getHxusername on it directly.
        robotBean = (NRobotBean) getIntent().getSerializableExtra("obj");
        videoButton = (Button) findViewById(R.id.btn_software_video);
        voiceButton = (Button) findViewById(R.id.btn_software_voice);
        monitorButton = (Button) findViewById(R.id.btn_software_monitor);
        resourceLinkInput = (EditText) findViewById(R.id.ed_resource_link);
        videoButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        monitorButton.setOnClickListener(this);
        LogUtils.error(tag, "robotBean---->" + robotBean);

        sendFileDirInput = (EditText) findViewById(R.id.et_send_file_dir);
        // sendFile joins this directory and the file name with no separator added, so the
        // directory text must end with a slash, as this default does.
        sendFileDirInput.setText(Environment.getExternalStorageDirectory() + "/EggrobotSendFiles/apks/");

        installApkNameInput = (EditText) findViewById(R.id.et_install_apk_name);
        installApkNameInput.setText("Eggrobot.apk");

        sendFileNameInput = (EditText) findViewById(R.id.et_send_file_name);
        sendFileNameInput.setText("Eggrobot.apk");

        sendFileButton = (Button) findViewById(R.id.btn_send_file);
        sendFileButton.setOnClickListener(this);

        installApkButton = (Button) findViewById(R.id.btn_install_apk);
        installApkButton.setOnClickListener(this);
    }

    /**
     * 安装apk
     */
    private void installApk() {
        // Only the bare file name becomes the order content; the send-file directory field plays
        // no part in installing.
        String apkName = installApkNameInput.getText().toString();
        if (TextUtils.isEmpty(apkName)) {
            showToastMessage("文件名不能为空");
            return;
        }


        MessageSender.sendOrderMessage("robot_order_install_apk", apkName, robotBean.getHxusername());
    }

    /**
     * 发送文件
     */
    private void sendFile() {
        String apkPath = sendFileDirInput.getText().toString();

        if (TextUtils.isEmpty(apkPath)) {
            showToastMessage("文件路径不能为空");
            return;
        }

        String apkName = sendFileNameInput.getText().toString();
        if (TextUtils.isEmpty(apkName)) {
            showToastMessage("文件名不能为空");
            return;
        }

        // The local path is directory plus name, e.g. "<storage>/EggrobotSendFiles/apks/" +
        // "Eggrobot.apk". The name alone is passed as the second argument. A directory typed
        // without a trailing slash would merge into a single wrong file name.
        MessageSender.sendNamedFile(apkPath + apkName, apkName, robotBean.getHxusername());
    }

    /**
     * 闹钟 机器人播放
     */
    public void sendAlarmConfig(AlarmBean bean) {
        LogUtils.error(tag, "robotBean----->" + robotBean);
        // With no robot there is no eggid to send, so the alarm is dropped without any message to
        // the user.
        if (robotBean == null) return;
        final Gson gson = new Gson();
        // The whole AlarmBean is serialized by Gson into the "content" entry, and configtype
        // "clock" tags the request as an alarm config.
        String json = gson.toJson(bean);
        LogUtils.error(tag, json);

        Map<String, String> map = new HashMap<>();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("configtype", "clock");
        map.put("eggid", robotBean.getEggid());
        map.put("content", json);

        final String methodName = "setconfig";
        final String className = "userctrlegg";
        LogUtils.error(tag, "设置闹钟");
        // The server reply is handled by SoftwareAlarmCallback, which holds a reference to this
        // activity.
        postEncryptedMap(true, true, className, methodName, map, new SoftwareAlarmCallback(this));
    }

    /**
     * 更改语音
     */
    public void changeVoice(View view) {
        // The order content comes from the button's hint, not its visible text. The same holds for
        // playVideo, while heartSend uses the visible text.
        MessageSender.sendOrderMessage("voiceMan", ((Button) view).getHint()
                .toString(), robotBean.getHxusername());
    }

    /**
     * 让机器人说一句话
     */
    public void heartSend(View view) {
        // The sentence sent is exactly the label shown on the tapped button.
        MessageSender.sendOrderMessage("order_robotsay", ((Button) view).getText()
                .toString(), robotBean.getHxusername());
    }

    /**
     * 播放视频
     */
    public void playVideo(View view) {
        MessageSender.sendOrderMessage("robot_order_play_resource_info", ((Button) view).getHint()
                .toString(), robotBean.getHxusername());
    }

    /**
     * 发送资源链接
     * 当资源连接非空时，再发消息
     */
    public void sendLink(View view) {
        // The button's hint is the resource type, and the content is "type--link", e.g. hint
        // "video" and link "abc.mp4" send "video--abc.mp4".
        String type = ((Button) view).getHint().toString();
        // TextUtils.isEmpty only rejects null or zero length, so a link made of spaces is still
        // sent.
        if (!TextUtils.isEmpty(resourceLinkInput.getText().toString())) {
            MessageSender.sendOrderMessageWithCallback("robot_order_play_resource_info",
                    type + "--" + resourceLinkInput.getText().toString(),
                    robotBean.getHxusername(),
                    new SoftwareCallback(this));
        } else {
            showToastMessage("资源链接能不能为空");
        }
    }

    /**
     * 设置一个两分钟后响的闹钟
     */
    public void setAlarm(View view) {
        //生成闹钟信息，并发往机器人
        AlarmBean bean = null;
        long time = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

        String date = dateFormat.format(new Date(time));
        // 2 * 60 * 1000 = 120000 ms, so a call at 14:30:10 gives an alarm time of "14:32", with
        // the date taken from the same timestamp.
        String alarmTime = timeFormat.format(new Date(time + 2 * 60 * 1000));
        LogUtils.error(tag, "date---->" + date + "---time-->" + alarmTime);
        // The day-name string lists all seven weekdays, paired with the digit string "1234567".
        bean = new AlarmBean(date, alarmTime, "周日 周一 周二 周三 周四 周五 周六 ", "1234567", "蛋壳闹钟响了", "1", true);

        sendAlarmConfig(bean);
    }

    @Override
    public void onClick(View v) {
        // Request codes 1, 2 and 3 distinguish the monitoring, video-call and voice-call screens
        // started below.
        switch (v.getId()) {
            case R.id.btn_send_file://发送文件
                sendFile();
                break;
            case R.id.btn_install_apk://安装apk
                installApk();
                break;
            case R.id.btn_software_monitor://远程监控
                // Monitoring and video need both camera and audio permission. When either is
                // missing, only an alert is shown; the voice branch instead asks for the
                // permission.
                if (PermissionHelper.isCameraGranted(this) && PermissionHelper.isRecordAudioGranted(this)) {
                    Intent intent = new Intent(this, MonitoringActivity.class);
                    intent.putExtra("username", robotBean.getHxusername());
                    intent.putExtra("nickname", robotBean.getNickname());
                    intent.putExtra("isComingCall", false);
                    startActivityForResult(intent, 1);
                } else {
                    showAlertDialog(getResources().getString(R.string.permission_hint_open_camera));
                }

                break;
            case R.id.btn_software_video://视频
                if (PermissionHelper.isCameraGranted(this) && PermissionHelper.isRecordAudioGranted(this)) {
                    startActivityForResult(new Intent(this, NVideoCallActivity.class)
                            .putExtra("username", robotBean.getHxusername())
                            .putExtra("nickname", robotBean.getNickname())
                            .putExtra("isComingCall", false), 2);
                } else {
                    showAlertDialog(getResources().getString(R.string.permission_hint_open_camera));
                }
                break;
            case R.id.btn_software_voice://语音
                if (PermissionHelper.isRecordAudioGranted(this)) {
                    startActivityForResult(new Intent(this, NVoiceCallActivity.class)
                            .putExtra("username", robotBean.getHxusername())
                            .putExtra("nickname", robotBean.getNickname())
                            .putExtra("isComingCall", false), 3);
                } else {
                    // This branch only requests the permission; it does not itself start the call.
                    PermissionHelper.requestRecordAudioPermission(this);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_software);
        // initViews must follow setContentView, because findViewById only finds views once the
        // layout is inflated.
        initViews();
    }
}
