/*
 * Shows and edits the settings of one robot, passed in as a serialized NRobotBean under the
 * "robot_obj" extra. onCreate runs initViews before loadNightMode, because loadNightMode reads the
 * robotBean that initViews sets. Taps in onClick open confirm dialogs, edit dialogs, other
 * activities started for a result, or send server requests through postEncryptedMap, each handled
 * by a separate callback object given this activity. Their results come back to onActivityResult
 * by request code and update robotBean and the labels. On back, returnResult hands the head icon
 * and voice in robotBean back to the caller before the activity finishes.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.sys.NewMessageBroadcastReceiver;
import com.teldelio.user.utils.ActionDialog;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.NOrderUtils;
import com.teldelio.user.utils.PermissionHelper;
import com.teldelio.user.utils.PhotoPicker;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity that shows information about the egg robot.
 * 关于蛋壳
 */
public class AboutEggrobotActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate only after initViews has returned, so it is still null while initViews
     * runs.
     */
    Context context;
    private TextView accountText;
    private TextView electricText;
    private TextView robotVoiceText;
    private TextView electricTitleText;
    private TextView robotNameText;
    private TextView eggAccountText;
    private RelativeLayout relativeLayout;
    private NTitleBarV2 titleBar;
    public String robotHead;
    ImageView headImage;
    TextView stateText;
    /**
     * Taken from the "state" extra; it is written into stateText only for role "0", and onResume
     * compares that text with the static labels.
     */
    public String stateValue;
    private TextView stateAwakenText;
    private TextView sleepAwakenText;
    private RelativeLayout nicknameLayout, accountLayout,
            electricLayout, robotVoiceLayout, sleepLayout, awakenLayout;// 昵称,账号,电量
    private RelativeLayout wifiChangeLayout, switchLayout, netLayout, nightLayout, moreLayout;
    private View relativeLine, sleepLine, awakenLine;
    TextView nicknameText;
    /**
     * Filled from the intent in initViews. Every request and most rows read it; the nickname and
     * voice results change it, and returnResult returns it to the caller.
     */
    NRobotBean robotBean;
    TextView sleepNightText;
    boolean headImageChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_eggrobot_v2);
        initViews();
        // Set here because later handlers and callbacks may use the field; initViews itself does
        // not read it.
        context = this;
        loadNightMode();
    }

    /**
     * 获取夜间模式配置
     */
    private void loadNightMode() {
        // The request asks for the "nightMode" config of this robot. AboutConfigCallback receives
        // the reply.
        Map<String, String> map = new HashMap<>();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("configtype", "nightMode");
        map.put("eggid", robotBean.getEggid());
        // Both flags are false here, while the requests the user triggers pass true for both.
        postEncryptedMap(false, false, "userctrlegg", "getconfig", map, new AboutConfigCallback(this));
    }

    private void initViews() {
        // The later code assumes this extra is present, since almost every line below calls
        // methods on robotBean.
        robotBean = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        nicknameText = (TextView) findViewById(R.id.tv_nickname);
        robotNameText = (TextView) findViewById(R.id.tv_robot_name);
        eggAccountText = (TextView) findViewById(R.id.tv_egg_account);
        accountText = (TextView) findViewById(R.id.tv_account);
        electricText = (TextView) findViewById(R.id.tv_electric);
        electricTitleText = (TextView) findViewById(R.id.tv_electric_title);
        stateText = (TextView) findViewById(R.id.tv_state);
        robotVoiceText = (TextView) findViewById(R.id.tv_robot_voice_value);
        sleepNightText = (TextView) findViewById(R.id.tv_sleep_night);
        String robotVoice = UserPrefs.getInstance().getValue("robot_voice");
        LogUtils.error(tag, "robot_voice---->" + robotVoice);
        if (!TextUtils.isEmpty(robotVoice)) {
            // The stored value is split on "-" and only the first piece is shown. For example
            // "A-B" shows "A", and a value with no dash is shown whole.
            String[] split = robotVoice.split("-");
            robotVoiceText.setText(split[0]);
        } else {
            // With no stored voice, the label falls back to the pronunciation carried in the bean.
            robotVoiceText.setText(robotBean.getEgg_pronunciation());
        }
        headImage = ((ImageView) findViewById(R.id.iv_eggrobot_head));
        headImage.setOnClickListener(this);
        relativeLine = findViewById(R.id.v_line_relative);
        sleepLine = findViewById(R.id.v_line_sleep);
        awakenLine = findViewById(R.id.v_line_awaken);

        nicknameLayout = (RelativeLayout) findViewById(R.id.rly_nickname);
        nicknameLayout.setOnClickListener(this);
        accountLayout = (RelativeLayout) findViewById(R.id.rly_account);
        accountLayout.setOnClickListener(this);
        electricLayout = (RelativeLayout) findViewById(R.id.rly_electric);
        electricLayout.setOnClickListener(this);
        robotVoiceLayout = (RelativeLayout) findViewById(R.id.rly_robot_voice);
        robotVoiceLayout.setOnClickListener(this);
        sleepLayout = (RelativeLayout) findViewById(R.id.rly_sleep);
        sleepLayout.setOnClickListener(this);
        relativeLayout = (RelativeLayout) findViewById(R.id.rly_relative);
        relativeLayout.setOnClickListener(this);
        awakenLayout = (RelativeLayout) findViewById(R.id.rly_awaken);
        awakenLayout.setOnClickListener(this);
        moreLayout = (RelativeLayout) findViewById(R.id.rl_more);
        moreLayout.setOnClickListener(this);
        wifiChangeLayout = (RelativeLayout) findViewById(R.id.rly_robot_change_wifi);
        wifiChangeLayout.setOnClickListener(this);
        switchLayout = (RelativeLayout) findViewById(R.id.rly_robot_change_switch);
        switchLayout.setOnClickListener(this);
        netLayout = (RelativeLayout) findViewById(R.id.rly_robot_net);
        netLayout.setOnClickListener(this);
        nightLayout = (RelativeLayout) findViewById(R.id.rly_night);
        nightLayout.setOnClickListener(this);

        // An empty nickname shows the default "蛋壳" in both name labels. The two ternaries write
        // the same rule in opposite forms.
        nicknameText.setText(TextUtils.isEmpty(robotBean.getNickname()) ? "蛋壳" : robotBean.getNickname());
        robotNameText.setText(!TextUtils.isEmpty(robotBean.getNickname()) ? robotBean.getNickname() : "蛋壳");
        // An empty eggid gives a blank account value and a bare "账户：" prefix.
        accountText.setText(TextUtils.isEmpty(robotBean.getEggid()) ? "" : robotBean.getEggid());
        eggAccountText.setText("账户："+(!TextUtils.isEmpty(robotBean.getEggid()) ? robotBean.getEggid() : ""));

        stateValue = getIntent().getStringExtra("state");
        robotHead = getIntent().getStringExtra("robot_head");
        stateAwakenText = (TextView) findViewById(R.id.tv_state_awaken);
        sleepAwakenText = (TextView) findViewById(R.id.tv_sleep_awaken);

        titleBar.setLeftClick(new AboutEggrobotBackListener(this));

        //管理员
        if (!"0".equals(robotBean.getRoleid())) {
            // Any role other than "0" hides the sleep and awaken rows and shows the unbind row.
            // The head-image and night-mode handlers treat "0" as the administrator.
            sleepLayout.setVisibility(View.GONE);
            sleepLine.setVisibility(View.GONE);
            awakenLayout.setVisibility(View.GONE);
            awakenLine.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            // For role "0" the unbind row keeps its layout visibility, but its divider is hidden,
            // and the state label takes the "state" extra.
            sleepLayout.setVisibility(View.VISIBLE);
            relativeLine.setVisibility(View.GONE);
            stateText.setText(stateValue);
        }
        // The battery level is read from a static field on the broadcast receiver. An empty value
        // shows "0%", and "85" shows "85%".
        if (TextUtils.isEmpty(NewMessageBroadcastReceiver.electricity)) {
            electricText.setText("0%");
        } else {
            electricText.setText(NewMessageBroadcastReceiver.electricity + "%");
        }
        LogUtils.error(tag, "收到的电量状态==" + NewMessageBroadcastReceiver.chargeState);
        // With no head icon URL, the bundled drawable is cut into a circle. Otherwise ImageUtils
        // loads the URL as a circular image.
        if (TextUtils.isEmpty(robotBean.getHeadico())) {
            Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(AboutEggrobotActivity.this, R.drawable.head_eggrobot)).getBitmap();//获取BitmapDrawable
            Bitmap circleBitmap1 = ImageUtils.toCircleBitmap(bitmap);//转成圆形
            headImage.setImageBitmap(circleBitmap1);

        } else {
            ImageUtils.loadPicassoCircle(this, robotBean.getHeadico(), headImage);
        }
    }

    /**
     * Sends the unbind request for this robot, including the current user's nickname under the
     * "nicename" key. It runs when request code 4 returns a confirmed result.
     */
    final void deleteBinding() {
        Map<String, String> map = new HashMap<>();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("eggid", robotBean.getEggid());
        map.put("nicename", BaseActivity.currentUser.getNickname());
        postEncryptedMap(true, true, "userctrlegg", "delbinduser", map, new AboutEggrobotUnbindCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are acted on; cancelled results fall through with no change.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A confirmed sleep first sends servo command 0 to the robot's message account,
                // then calls forceSleep to set state "4" on the server.
                case 0:// 休眠
                    if (data.getBooleanExtra("isDo", false)) {
                        LogUtils.error(tag, "测试休眠");
                        MessageSender.sendOrderMessage("robot_order_content", NOrderUtils.getInstance().buildServoCommand(0), robotBean.getHxusername());//测试一键休眠
                        forceSleep();
                    }
                    break;
                case 1:// 修改昵称
                    // The new nickname goes into both the bean and the nickname row, so
                    // returnResult and later requests see it.
                    String nickname = data.getStringExtra("robot_nickname");
                    robotBean.setNickname(nickname);
                    nicknameText.setText(nickname);
                    break;
                case 4:
                    if (data.getBooleanExtra("isDo", false)) {
                        deleteBinding();
                    }
                    break;
                case 5:
                    if (data.getBooleanExtra("isDo", false)) {
                        forceAwaken();
                    }
                    break;
                // Request code 13 is shared by WifiChangeActivity and RobotVoiceActivity. The
                // voice is applied only if it is non-empty and does not contain "蛋壳", so a null or
                // missing "robot_voice" extra changes nothing.
                case 13:
                    String voice = data.getStringExtra("robot_voice");
                    LogUtils.error(tag, "返回的robot_voice----->" + voice);
                    if (!TextUtils.isEmpty(voice) && !voice.contains("蛋壳")) {
                        robotVoiceText.setText(voice);
                        robotBean.setEgg_pronunciation(voice);
                        LogUtils.error(tag, "发音人返回后的robotBean----->" + robotBean);
                    }
                    break;
                case 14:
                    // The night-mode settings screen returns display text, which is shown as-is.
                    String mode = data.getStringExtra("nightModeState");
                    sleepNightText.setText(mode);
                    break;
                // Album result: the picked URI is turned into a file path and cropped.
                case PhotoPicker.REQUEST_ALBUM:
                    PhotoPicker.startCrop(this, PhotoPicker.getPathFromUri(this, data.getData()));//去裁剪
                    break;
                // Camera result: the crop reads a fixed "clip_temp.jpg" in the root of external
                // storage.
                case PhotoPicker.REQUEST_CAMERA:
                    PhotoPicker.startCrop(this, Environment.getExternalStorageDirectory() + "/clip_temp.jpg");//图片裁剪
                    break;
                case PhotoPicker.REQUEST_CROP:
                    // The cropped image path arrives in "crop_image". It is reloaded, saved as
                    // "egg.jpg", and the saved path is uploaded.
                    String compress = PhotoPicker.saveImage(PhotoPicker.loadImage(this, data.getStringExtra("crop_image")), "egg.jpg");
                    uploadHeadImage(compress);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_eggrobot_head:
                // Only role "0" may change the head image. The shake animation hands off to
                // AboutEggrobotCallback3 when it ends.
                if ("0".equals(robotBean.getRoleid())) {
                    ImageUtils.shakeAnimate(view, new AboutEggrobotCallback3(this));
                } else {
                    showToastMessage("您不是该蛋壳的管理员，无法修改蛋壳头像！");
                }
                break;
            // These three buttons belong to PhotoPicker's dialog, and their clicks come here
            // because this activity is the click listener.
            case R.id.btn_cancel:
                PhotoPicker.dialog.cancel();
                break;
            case R.id.btn_openCamera:
                // The camera needs both camera and storage permission. The picker dialog is
                // cancelled whether or not it opens.
                if (PermissionHelper.isCameraGranted(this) && PermissionHelper.checkStoragePermission(this)) {
                    PhotoPicker.openCamera(this);
                } else {
                    showAlertDialog(getResources().getString(R.string.permission_hint_open_storage_camera));
                }
                PhotoPicker.dialog.cancel();
                break;
            case R.id.btn_openPhotos:
                LogUtils.error(tag, "打开相册");
                // The album needs only storage permission. If it is missing, a hint dialog
                // replaces the picker.
                if (PermissionHelper.checkStoragePermission(this)) {
                    PhotoPicker.openAlbum(this);
                } else {
                    showAlertDialog(getResources().getString(R.string.permission_hint_open_storage));
                }
                PhotoPicker.dialog.cancel();
                break;
            case R.id.rl_more:
                // The web view is told which page to open by the route fragment passed in
                // "openUrl".
                startActivity(new Intent(this, EggWebviewActivity.class)
                        .putExtra("robot_obj", robotBean)
                        .putExtra("openUrl", "#/pages/app/main"));
                break;
            case R.id.rly_account:// 蛋壳账户
                // The QR image path is cached in preferences under "egg_acc" plus the eggid. An
                // empty cache makes showAccountDialog fetch the code from the server.
                showAccountDialog("蛋壳账户",
                        "蛋壳账号为："
                                + (TextUtils.isEmpty(robotBean.getEggid()) ? "" : robotBean.getEggid()),
                        UserPrefs.getInstance().getValue("egg_acc" + robotBean.getEggid())).show();
                break;
            case R.id.rly_awaken:// 主动唤醒
                LogUtils.error(tag, "一键唤醒");
                // The awaken prompt appears only when the state label reads exactly the sleep
                // label; any other state ignores the tap.
                if (stateText.getText().toString().equals(sleepStateLabel)) {
                    DialogUtils.showCustomConfirmDialog(this, "温馨提示", "是否一键唤醒蛋壳？",
                            "", new AboutEggrobotCallback2(this), null);
                }
                break;
            case R.id.rly_electric:// 电量
                // A fresh battery reading is requested before ElectricActivity opens. Its request
                // code 3 has no case in onActivityResult, so its result is not used.
                MessageSender.sendOrderMessage("robot_order_electricity_info", "electricity", robotBean.getHxusername());
                Intent intent = new Intent(this, ElectricActivity.class);
                intent.putExtra("robot_obj", robotBean);
                startActivityForResult(intent, 3);
                break;
            case R.id.rly_nickname:// 昵称
                // Type 1 keeps the input as plain text and the confirm field hidden. The current
                // nickname is pre-filled.
                showNicknameDialog("修改昵称", nicknameText.getText()
                        .toString(), "请输入蛋壳昵称", 1).show();
                break;
            case R.id.rly_night:// 夜间模式
                // Night mode is limited to role "0"; its result arrives as code 14.
                if ("0".equals(robotBean.getRoleid())) {
                    Intent mInent = new Intent(this, NightModeSettingActivity.class);
                    mInent.putExtra("robot_obj", robotBean);
                    startActivityForResult(mInent, 14);
                } else {
                    showToastMessage("抱歉，夜间模式只有管理员才能设置");
                }
                break;
            case R.id.rly_relative:// 解除绑定
                // AboutEggrobotListener acts on the confirmation; the null last argument gives no
                // cancel handler.
                DialogUtils.showCustomConfirmDialog(this, "温馨提示", "是否解除绑定关系？",
                        "解除后将无法控制该蛋壳", new AboutEggrobotListener(this), null);
                break;
            case R.id.rly_robot_change_switch:// 开关机指南
                startActivity(new Intent(this, EggWebviewActivity.class)
                        .putExtra("robot_obj", robotBean)
                        .putExtra("openUrl", "#/pages/app/setting"));
                break;
            case R.id.rly_robot_change_wifi:// 更换无线网络
                Intent intent1 = new Intent(this, WifiChangeActivity.class);
                intent1.putExtra("robot_obj", robotBean);
                startActivityForResult(intent1, 13);
                break;
            case R.id.rly_robot_net:// 连网指南
                // The network guide receives only the robot's message username, not the whole
                // bean.
                startActivity(new Intent(this, NetCtrolNoScreenActivity.class).putExtra("username", robotBean.getHxusername()));
                break;

            case R.id.rly_robot_voice:// 发音人选择
                Intent intent2 = new Intent(this, RobotVoiceActivity.class);
                intent2.putExtra("robot_obj", robotBean);
                startActivityForResult(intent2, 13);
                break;
            case R.id.rly_sleep:// 一键休眠
                // AboutEggrobotCallback acts on the confirmation to sleep.
                DialogUtils.showCustomConfirmDialog(this, "一键休眠", "是否一键休眠蛋壳",
                        "休眠后蛋壳将无法被其他用户控制", new AboutEggrobotCallback(this), null);
                break;
        }
    }

    public void toEggDataInfo(View v) {
        // Opens the report page of the web view for this robot, in the same way as the "more" and
        // switch guide rows.
        Intent intent = new Intent(this, EggWebviewActivity.class);
        startActivity(intent.putExtra("robot_obj", robotBean)
                .putExtra("openUrl", "#/pages/app/report"));
    }

    /**
     * Sends state "1" to the same forcedState action that forceSleep uses with state "4".
     * AboutEggrobotResultCallback handles the reply.
     */
    final void forceAwaken() {
        Map<String, String> map = new HashMap<>();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("eggid", robotBean.getEggid());
        map.put("state", "1");
        postEncryptedMap(true, true, "userctrlegg", "forcedState", map, new AboutEggrobotResultCallback(this));
    }

    /**
     * 强制睡眠
     */
    final void forceSleep() {
        // With no robot loaded the request is skipped silently.
        if (robotBean == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("loginkey", UserPrefs.getInstance().getLoginKey());
        params.put("eggid", robotBean.getEggid());
        params.put("state", "4");
        postEncryptedMap(true, true, "userctrlegg", "forcedState", params, new AboutEggrobotWakeListener(this));
    }

    final void returnResult() {
        LogUtils.error(tag, "后退键的robotBean头像==" + robotBean.getHeadico());
        if (robotBean != null) {
            // The "about_back" type plus the head icon and voice let the caller refresh its own
            // copy of the robot. A null bean finishes with no result set.
            setResult(RESULT_OK, new Intent().putExtra("type", "about_back")
                    .putExtra("robot_headico", robotBean.getHeadico())
                    .putExtra("robot_voice", robotBean.getEgg_pronunciation())
            );
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes through returnResult, so the result is set before super handles
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These labels are compared with the text in stateText, so they must match exactly what is
     * passed in as the "state" extra.
     */
    static String sleepStateLabel = "睡眠";
    static String idleStateLabel = "空闲";

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume asks the robot for its battery level again. The reply updates the receiver's
        // static field later, so this pass still shows the previous value.
        if (!TextUtils.isEmpty(robotBean.getHxusername())) {
            MessageSender.sendOrderMessage("robot_order_electricity_info", "electricity", robotBean.getHxusername());
        }
        // Any state other than the sleep label hides the awaken row.
        if (!stateText.getText().toString().equals(sleepStateLabel)) {
            awakenLayout.setVisibility(View.GONE);
            awakenLine.setVisibility(View.GONE);
        } else {
            if (stateText.getText().toString().equals(idleStateLabel)) {

            } else {
                // When the robot is asleep, the sleep row and its divider are hidden, leaving only
                // the awaken row.
                sleepLayout.setVisibility(View.GONE);
                sleepLine.setVisibility(View.GONE);
            }
        }
        // 根据电量状态修改textView显示
        if (TextUtils.isEmpty(NewMessageBroadcastReceiver.electricity)) {
            electricText.setText("0%");
        } else {
            electricText.setText(NewMessageBroadcastReceiver.electricity + "%");
            // Charge codes "0" to "3" pick the battery title text. Any other value leaves the
            // title unchanged. The title is only updated when a battery level is present.
            switch (NewMessageBroadcastReceiver.chargeState) {
                case "0"://未充电
                    electricTitleText.setText("蛋壳电量(未充电)");
                    break;
                case "1"://充电桩充电
                    electricTitleText.setText("蛋壳电量(充电桩充电中)");
                    break;
                case "2"://线充充电
                    electricTitleText.setText("蛋壳电量(线充充电中)");
                    break;
                case "3"://充电完成
                    electricTitleText.setText("蛋壳电量(充电完成)");
                    break;
            }
        }
    }

    /**
     * 上传头像
     *
     * @param path
     */
    private void uploadHeadImage(String path) {

        // A missing robot returns before the progress dialog is shown, so nothing is left to
        // dismiss.
        if (robotBean == null) {
            return;
        }
        showProgressDialog();
        File file = new File(path);
        // The login key is encrypted with DesUtils here because this multipart upload does not go
        // through postEncryptedMap.
        String loginKey = DesUtils.encrypt(UserPrefs.getInstance().getLoginKey());

        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.addParams("loginkey", loginKey);
        formBuilder.addParams("filetype", "eggface");
        formBuilder.addHeader("enctype", "multipart/form-data");
        // The "file" parameter names the part "file1", which must match the part name given to
        // addFile below.
        formBuilder.addParams("file", "file1");
        formBuilder.addParams("action", BaseActivity.serverUrl + "userupload");
        formBuilder.addParams("eggid", robotBean.getEggid());
        formBuilder.addFile("file1", file.getName(), file);

        formBuilder.url(BaseActivity.serverUrl + "userupload");
        RequestCall requestCall = formBuilder.build();
        // Connect, read and write each allow 20 seconds, so a large image gets more time than the
        // default.
        requestCall.connTimeOut(20000L);
        requestCall.readTimeOut(20000L);
        requestCall.writeTimeOut(20000L);
        // AboutEggrobotCallback4 receives the upload response.
        requestCall.execute(new AboutEggrobotCallback4(this));
    }

    /**
     * dialog 昵称修改
     *
     * @param titileText
     * @param oldText
     * @param hint
     * @param type
     * @return
     */
    public ActionDialog showNicknameDialog(String titileText, String oldText, String hint, int type) {
        // Builds the dialog but does not show it; the caller calls show().
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ActionDialog dialog = new ActionDialog(this,
                R.style.Dialog);
        View view = inflater.inflate(R.layout.nickname_dialog_layout, null);
        dialog.setContentView(view);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow()
                .getAttributes();
        // The dialog is the screen width minus 200 pixels, for example 1080 gives 880, and as tall
        // as its content.
        attributes.width = display.getWidth() - 200;
        attributes.height = LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);

        TextView titleText = (TextView) view.findViewById(R.id.tv_title);
        EditText valueEditText = (EditText) view.findViewById(R.id.et_value);
        EditText editText = (EditText) view.findViewById(R.id.et_value_confirm);
        TextView editHintText = (TextView) view.findViewById(R.id.tv_confirm_hint);
        Button sureBtn = (Button) view.findViewById(R.id.btn_sure);

        // Null or empty arguments leave the layout's own title, hint and text in place.
        if (StringUtils.isNotEmpty(titileText)) {
            titleText.setText(titileText);
        }
        if (StringUtils.isNotEmpty(hint)) {
            valueEditText.setHint(hint);
        }
        if (StringUtils.isNotEmpty(oldText)) {
            valueEditText.setText(oldText);
            // 设置光标始终显示在文本末尾
            valueEditText.setSelection(oldText.length());
        }
        // Type 2 masks the main field. Type 3 masks both fields and shows the confirm field and
        // its hint. Other types, such as 1, leave the input as plain text.
        if (type == 2) {
            valueEditText.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        if (type == 3) {
            valueEditText.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setHint(hint);
            editText.setVisibility(View.VISIBLE);
            editHintText.setVisibility(View.VISIBLE);
        }
        // Validation and submission happen in this listener, which receives the field, hint, type
        // and dialog so it can read the input and close the dialog.
        sureBtn.setOnClickListener(new AboutEggrobotEditDialogClickListener(this, valueEditText, hint, type, dialog));
        return dialog;
    }

    /**
     * 提交修改后的蛋壳昵称
     *
     * @param nickname
     */
    public void updateNickname(String nickname) {
        // The callback is given the nickname so it has the new value when the server replies.
        Map<String, String> map = new HashMap<>();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("nicename", nickname);
        map.put("eggid", robotBean.getEggid());
        postEncryptedMap(true, true, "userctrlegg", "updateNiceName", map, new AboutEggrobotNicknameCallback(this, nickname));
    }

    /**
     * 账户二维码显示dialog
     *
     * @param titileText 标题
     * @param oldText    消息
     * @param imagePath  图片路径
     * @return
     */
    public ActionDialog showAccountDialog(String titileText, String oldText, String imagePath) {
        // Sized like the nickname dialog, and also returned unshown.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ActionDialog dialog = new ActionDialog(this, R.style.Dialog);
        View view = inflater.inflate(R.layout.activity_robot_account_v2, null);
        dialog.setContentView(view);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = display.getWidth() - 200;
        attributes.height = LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
        TextView titleText = (TextView) view.findViewById(R.id.tv_title);
        TextView contentText = (TextView) view.findViewById(R.id.tv_content);
        ImageView accountImage = (ImageView) view.findViewById(R.id.iv_account);

        if (StringUtils.isNotEmpty(titileText)) {
            titleText.setText(titileText);
        }
        if (StringUtils.isNotEmpty(oldText)) {
            contentText.setText(oldText);
        }
        // With no cached image path, the QR code is requested from the server and
        // AboutEggrobotLoadCallback receives the target ImageView. Otherwise Picasso loads the
        // path and shows the loading drawable both while loading and on error.
        if (TextUtils.isEmpty(imagePath)) {
            sendQrCode(true, robotBean.getEggid(), accountImage);
        } else {
            RequestCreator requestCreator = Picasso.get().load(imagePath);
            requestCreator.placeholder(R.drawable.image_mr_loading);
            requestCreator.error(R.drawable.image_mr_loading);
            requestCreator.into(accountImage);
        }
        return dialog;
    }

    /**
     * 发送二维码
     *
     * @param needProgress
     * @param content      eggid
     * @param imageView
     */
    private void sendQrCode(boolean needProgress, String content, ImageView imageView) {
        // Requests a QR code of type "eggrobot" for the given content, which is the eggid here.
        // needProgress is passed straight through as the first flag of postEncryptedMap.
        Map<String, String> lmap = new HashMap<>();
        lmap.put("type", "eggrobot");
        lmap.put("content", content);
        lmap.put("platform", "安卓");
        lmap.put("loginkey", UserPrefs.getInstance().getLoginKey());
        postEncryptedMap(needProgress, true, "userctrlegg", "sendnewqrcode", lmap, new AboutEggrobotLoadCallback(this, imageView));
    }
}
