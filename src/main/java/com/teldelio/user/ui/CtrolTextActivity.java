/*
 * Screen that sends control orders to a remote robot, which is named by the username intent extra.
 * onCreate inflates the layout, wires the preset-text spinner and the speed seek bar in initViews,
 * and then posts an encrypted question-list request whose reply goes to CtrolTextRequestCallback.
 * clickEvent maps each button's view id to an order name and value and passes them, with the
 * username, to MessageSender.sendOrderMessage. The speed button only fills the two keys of
 * speedCommand and sends nothing.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.common.ServerConfig;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class CtrolTextActivity extends BaseActivity {

    private SeekBar speedSeekBar;
    private EditText textInput;
    private Spinner textSpinner;
    private ArrayAdapter<String> spinnerAdapter;
    TextView speedText;
    /**
     * Reused across presses of the speed button; keyOne and keyTwo are overwritten from the seek
     * bar's progress on each press.
     */
    private ServerConfig speedCommand = new ServerConfig();

    /** 被控制方的用户名  */
    private String  username          = "";

    /**
     * Spinner choices. The selected spinner position indexes this array directly when an
     * order_robotsay is sent, so the display order and the sent text stay aligned.
     */
    private String[] presetTexts = {
            "........",
            "帅哥，给张名片吧！",
            "美女，给张名片吧！",
            "请大家鼓掌吧！",
            "讲一个白雪公主的童话故事",
            "讲一个豌豆公主的童话故事",
            "唱一首刘德华的恭喜发财",
            "提醒鼓掌设置成功",
            "给我鼓个掌吧！",
            "此处应该有掌声，掌声，掌声！",
            "我要走了，我还会回来的！",
            "唱一首西游记的主题曲云宫迅音！",
            "等于592350",
            "哎呀，走过头了！",
            "快把我转晕了！",
            "825乘以718等于多少"
    };

    /** 获取问题列表。 */
    private void loadQuestionList() {
        // The loginkey comes from the stored user preferences; questionid is fixed at 1, so every
        // call asks for the same list.
        Map<String, String> body = new HashMap<>();
        body.put("loginkey", UserPrefs.getInstance().getLoginKey());
        body.put("questionid", "1");
        // Module userctrlegg, action getquestionlist; the reply is handled by a
        // CtrolTextRequestCallback that holds this activity.
        postEncryptedMap(true, true, "userctrlegg", "getquestionlist",
                body, new CtrolTextRequestCallback(this));
    }

    private void initViews() {
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // default of the field.
        username = getIntent().getStringExtra("username");

        // presetTexts is assigned at its declaration, so this branch runs and binds textSpinner
        // and textInput, which the text cases in clickEvent need.
        if (presetTexts != null) {
            spinnerAdapter = new ArrayAdapter<>(this,
                    R.layout.sp_title, presetTexts);
            spinnerAdapter.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item);

            textSpinner = (Spinner) findViewById(R.id.sp_text);
            textInput = (EditText) findViewById(R.id.et_text);
            textSpinner.setAdapter(spinnerAdapter);
        }

        speedSeekBar = (SeekBar) findViewById(R.id.sb_speed);
        speedText = (TextView) findViewById(R.id.tv_speed);
        // Seeds the label with the starting progress; the listener set next receives later
        // changes.
        speedText.setText(speedSeekBar.getProgress() + "");
        speedSeekBar.setOnSeekBarChangeListener(new CtrolTextSeekBarListener(this));

    }

    public void clickEvent(View v) {
        // Each case sends one order to the target username. The two text cases return early with a
        // toast when their text is empty.
        switch (v.getId()) {
            // 灯光打开
            case R.id.btn_open_light:
                MessageSender.sendOrderMessage("order_blutooth_head_light",
                                               "order_blutooth_head_light_atmospherelight-3", username);
                break;
            // 灯光关闭
            case R.id.btn_close_light:
                MessageSender.sendOrderMessage("order_blutooth_head_light",
                                               "order_blutooth_head_light_atmospherelight-9", username);
                break;
            // 反馈打开
            case R.id.btn_open_feedback:
                // order_robot_feedback carries 0 to turn feedback on, 1 to turn it off and 2 for
                // the network test further down.
                MessageSender.sendOrderMessage("order_robot_feedback",
                                               "0", username);
                break;
            // 反馈关闭
            case R.id.btn_close_feedback:
                MessageSender.sendOrderMessage("order_robot_feedback",
                                               "1", username);
                break;
            // 重新创建主界面
            case R.id.btn_recreate_main:
                MessageSender.sendOrderMessage("order_restartrobot_mainpage",
                                               "", username);
                break;
            // 启动红外
            case R.id.btn_start_infrared:
                MessageSender.sendOrderMessage("order_robot_infrared",
                                               "order_robot_infrared_on", username);
                break;
            // 机器人充电
            case R.id.btn_start_charg:
                MessageSender.sendOrderMessage("order_robot_charg",
                                               "order_robot_charg_on", username);
                break;
            // 停止充电
            case R.id.btn_stop_charg:
                MessageSender.sendOrderMessage("order_robot_charg",
                                               "order_robot_charg_off", username);
                break;
            // 查询电量
            case R.id.btn_query_charg:
                MessageSender.sendOrderMessage("order_robot_charg",
                                               "order_robot_charg", username);
                break;
            // 关闭红外
            case R.id.btn_stop_infrared:
                MessageSender.sendOrderMessage("order_robot_infrared",
                                               "order_robot_infrared_off", username);
                break;
            // 机器人说发送下拉框选中内容
            case R.id.btn_send_sp:
                int selection = textSpinner.getSelectedItemPosition();
                // The adapter wraps presetTexts, so the spinner position maps straight into that
                // array.
                String spValue = presetTexts[selection];
                if (TextUtils.isEmpty(spValue)) {
                    showToastMessage("输入框不能为空");
                    return;
                }
                MessageSender.sendOrderMessage("order_robotsay", spValue, username);
                break;
            // 机器转速自定义控制
            case R.id.btn_send_speed:
                // The progress is written twice after each prefix digit. For example, a progress
                // of 35 gives keyOne "135135" and keyTwo "235235".
                speedCommand.keyOne = "1" + speedSeekBar.getProgress() + "1" + speedSeekBar.getProgress();
                speedCommand.keyTwo = "2" + speedSeekBar.getProgress() + "2" + speedSeekBar.getProgress();
                break;
            // 测试网络
            case R.id.btn_test_net:
                MessageSender.sendOrderMessage("order_robot_feedback",
                                               "2", username);
                break;
            // 机器人说发送自定义输入框内容
            case R.id.btn_send_et:
                // The text is sent as typed, without trimming, so whitespace-only input passes the
                // emptiness check.
                String etText = textInput.getText().toString();
                if (TextUtils.isEmpty(etText)) {
                    showToastMessage("输入框不能为空");
                    return;
                }
                MessageSender.sendOrderMessage("order_robotsay", etText, username);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ctrol_text);

        // The views are bound before the network request is posted.
        initViews();
        loadQuestionList();
    }

}
