/*
 * Lets the user view and change a robot's speech voice, speed, tone and volume, and switch its
 * sleep breathing light, in a window narrower than the screen. initViews fills the controls from
 * the stored "robot_voice" preference or, if that is empty, from the NRobotBean passed in the
 * intent, then works out which preset voice is current. onClick adjusts the seek bars, opens a
 * popup that is built once and offers the other preset voices, posts the chosen settings, or flips
 * the light and messages the robot. The speed, tone, volume, voiceName and voiceIndex fields are
 * the state read when sending, and the back key returns a voice name to the caller.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RobotVoiceActivity extends BaseActivity implements View.OnClickListener {
    TextView toneView, speedView, voiceNameView, volumeView;
    private ImageView voiceSubtractView, voicePlusView, speedSubtractView, speedPlusView,
            chooseVoiceView;
    private Button sendButton;
    SeekBar toneSeekBar, speedSeekBar;
    private RelativeLayout voiceLayout;
    private ImageButton lightBreathButton;
    private SeekBar volumeSeekBar;
    private List<TextView> voiceViews;
    NRobotBean robotBean;
    /**
     * Index into the three preset arrays. It stays 0 when the current name matches no preset, so a
     * send then uses the first spell, "nannan".
     */
    int voiceIndex = 0;
    PopupWindow popupWindow = null;
    int speed, tone, volume;
    String voiceName = ""; // 保存声音名
    /**
     * Chooses which name returnResult hands back: the displayed name when true, the robot's stored
     * pronunciation otherwise.
     */
    boolean isSend = false;

    private String[] voiceNames = {"小燕-青年女声-中英文(普通话)", "小宇-青年男声-中英文(普通话)", "凯瑟琳-青年女声-英文",
            "亨利-青年男声-英文", "玛丽-青年女声-英文", "小研-青年女声-中英文(普通话)", "小琪-青年女声-中英文(普通话)", "小峰-青年男声-中英文(普通话)",
            "小梅-青年女声-中英文(粤语)", "小莉-青年女声-中英文(台湾普通话)", "小蓉-青年女声-汉语(四川话)",
            "小芸-青年女声-汉语(东北话)", "小坤-青年男声-汉语(河南话)", "小强-青年男声-汉语(湖南话)", "小莹-青年女声-汉语(陕西话)", "小新-童年男声-汉语(普通话)",
            "楠楠-童年女声-汉语(普通话)", "老孙-老年男声-汉语(普通话)"};
    /**
     * Same length as voiceNames, so entries pair up by index.
     */
    private String[] voiceCodes = {"xiaoyan", "xiaoyu", "catherine", "henry", "vimary", "vixy",
            "xiaoqi", "vixf", "xiaomei", "xiaolin", "xiaorong", "xiaoqian", "xiaokun", "xiaoqiang",
            "vixying", "xiaoxin", "nannan", "vils"};
    /**
     * The preset arrays are aligned by index, so presetNames[i] goes with voiceSpells[i],
     * presetSpeeds[i] and presetVolumes[i].
     */
    int presetSpeeds[] = {55, 80, 55};
    int presetVolumes[] = {75, 70, 60};
    private String presetNames[] = {"楠楠", "小新", "小琪"};
    String voiceSpells[] = {"nannan", "xiaoxin", "xiaoqi"};

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_speed_subtract: //语速减
                // SeekBar clamps setProgress to its range, so speed is read back from the bar
                // afterwards rather than computed; at 0, minus stays 0.
                speedSeekBar.setProgress(speedSeekBar.getProgress() - 1);
                speed = speedSeekBar.getProgress();
                speedView.setText("语速：" + speedSeekBar.getProgress());
                break;
            case R.id.iv_speed_plus: //语速加
                speedSeekBar.setProgress(speedSeekBar.getProgress() + 1);
                speed = speedSeekBar.getProgress();
                speedView.setText("语速：" + speedSeekBar.getProgress());
                break;
            case R.id.iv_voice_subtract: //音调减
                toneSeekBar.setProgress(toneSeekBar.getProgress() - 1);
                tone = toneSeekBar.getProgress();
                toneView.setText("音调：" + toneSeekBar.getProgress());
                break;
            case R.id.iv_voice_plus: //音调加
                toneSeekBar.setProgress(toneSeekBar.getProgress() + 1);
                tone = toneSeekBar.getProgress();
                toneView.setText("音调：" + toneSeekBar.getProgress());
                break;
            case R.id.iv_choose_voice: //选择声音
                showVoicePopup(voiceLayout);
                break;
            case R.id.btn_send:
                // A displayed name containing "蛋壳" is treated as not yet a real voice choice, and
                // the send is refused with a prompt.
                if (voiceNameView.getText().toString().contains("蛋壳")) {
                    showToastMessage("请选择蛋壳声音");
                    return;
                }
                // Numbers are sent as strings, and the spell comes from voiceIndex, which is set
                // in initViews and not from voiceName here.
                sendVoiceEgg(false, robotBean.getEggid(), voiceName, voiceSpells[voiceIndex], speed + "", tone + "", volume + "");
                break;
            case R.id.rl_voice:
                showVoicePopup(voiceLayout);
                break;
            case R.id.ib_switch_light_breath:
                // Selected means "0" both in the stored preference and in the order sent to the
                // robot. initViews reads the same encoding back to restore the button state.
                lightBreathButton.setSelected(!lightBreathButton.isSelected());
                UserPrefs.getInstance().putValue("robot_sleep_light_switch", lightBreathButton.isSelected() ? "0" : "1");
                MessageSender.sendOrderMessageWithCallback("robot_order_sleep_breath_light_switch",
                        (!lightBreathButton.isSelected() ? "1" : "0"), robotBean.getHxusername(), new RobotVoiceCallback(this));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot_voice_v2);
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is the display width minus 200 pixels; the height wraps the content.
        params.width = getWindowManager().getDefaultDisplay().getWidth() - 200;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Back returns the result and finishes here, before the default key handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    final void returnResult() {
        LogUtils.error(tag, "isSend-->" + isSend + "-----robotBean--->" + robotBean.getEgg_pronunciation());
        // The caller reads the "robot_voice" extra. It is the on-screen name only after a send has
        // been marked, otherwise the robot's original pronunciation.
        setResult(RESULT_OK, new Intent().putExtra("robot_voice", isSend ? voiceNameView.getText().toString() : robotBean.getEgg_pronunciation()));
        finish();
    }

    private void initViews() {
        // The intent must carry "robot_obj", because later code dereferences robotBean without a
        // null check.
        robotBean = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
        voiceNameView = (TextView) findViewById(R.id.tv_voice_name);
        speedView = (TextView) findViewById(R.id.tv_speed);
        toneView = (TextView) findViewById(R.id.tv_tone);
        volumeView = (TextView) findViewById(R.id.tv_volume);
        chooseVoiceView = (ImageView) findViewById(R.id.iv_choose_voice);
        chooseVoiceView.setOnClickListener(this);
        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        speedSeekBar = (SeekBar) findViewById(R.id.sb_speed);
        toneSeekBar = (SeekBar) findViewById(R.id.sb_tone);
        volumeSeekBar = (SeekBar) findViewById(R.id.sb_volume);
        speedSubtractView = (ImageView) findViewById(R.id.iv_speed_subtract);
        speedSubtractView.setOnClickListener(this);
        speedPlusView = (ImageView) findViewById(R.id.iv_speed_plus);
        speedPlusView.setOnClickListener(this);
        voiceSubtractView = (ImageView) findViewById(R.id.iv_voice_subtract);
        voiceSubtractView.setOnClickListener(this);
        voicePlusView = (ImageView) findViewById(R.id.iv_voice_plus);
        voicePlusView.setOnClickListener(this);
        voiceLayout = (RelativeLayout) findViewById(R.id.rl_voice);
        voiceLayout.setOnClickListener(this);
        // 灯光翻转
        lightBreathButton = (ImageButton) findViewById(R.id.ib_switch_light_breath);
        lightBreathButton.setSelected("0".equals(UserPrefs.getInstance().getValue("robot_sleep_light_switch")));
        lightBreathButton.setOnClickListener(this);
        voiceViews = new ArrayList<>();
        String robot_voice = UserPrefs.getInstance().getValue("robot_voice");
        LogUtils.error(tag, "robot_voice---->" + robot_voice + "<------");

        // With no saved preference, the robot's own fields fill the controls. Integer.valueOf
        // throws if any of them is not a number.
        if (TextUtils.isEmpty(robot_voice)) {
            voiceNameView.setText(robotBean.getEgg_pronunciation());
            speedView.setText("语速：" + robotBean.getEgg_speed());
            speed = Integer.valueOf(robotBean.getEgg_speed());
            speedSeekBar.setProgress(speed);
            toneView.setText("音调：" + robotBean.getEgg_intonation());
            tone = Integer.valueOf(robotBean.getEgg_intonation());
            toneSeekBar.setProgress(tone);
            volumeView.setText("音量：" + robotBean.getEgg_volume());
            volume = Integer.valueOf(robotBean.getEgg_volume());
            volumeSeekBar.setProgress(volume);
        } else {
            // The saved string is read as name-tone-speed-volume; note that tone comes before
            // speed. Example: "楠楠-50-55-75" gives name 楠楠, tone 50, speed 55 and volume 75.
            String split[] = robot_voice.split("-");
            LogUtils.error(tag, "split的长度----》" + split.length);
            // With fewer than four parts nothing is filled in, and the views keep their layout
            // defaults.
            if (split.length > 3) {
                voiceNameView.setText(split[0]);

                toneView.setText("音调：" + split[1]);
                tone = Integer.valueOf(split[1]);
                toneSeekBar.setProgress(tone);

                speedView.setText("语速：" + split[2]);
                speed = Integer.valueOf(split[2]);
                speedSeekBar.setProgress(speed);

                volumeView.setText("音量：" + split[3]);
                volume = Integer.valueOf(split[3]);
                volumeSeekBar.setProgress(volume);
            }
        }
        // The name is taken from the view, so both branches above feed the same preset lookup.
        voiceName = voiceNameView.getText().toString();
        for (int i = 0; i < presetNames.length; i++) {
            if (voiceName.equals(presetNames[i])) {
                voiceIndex = i;
            }
        }
        speedSeekBar.setOnSeekBarChangeListener(new RobotVoiceSeekListener(this));

        toneSeekBar.setOnSeekBarChangeListener(new RobotVoiceSeekBarListener(this));
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
    }

    /**
     * Returns the presets in array order, leaving out the given name. Example: "小新" gives ["楠楠",
     * "小琪"]. A name that is not a preset gives all three, so the list always has at least two
     * entries.
     */
    public List<String> getOtherVoices(String name) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < presetNames.length; i++) {
            if (!presetNames[i].equals(name)) {
                list.add(presetNames[i]);
            }
        }
        return list;
    }

    /**
     * Returns 0 when the name is not found, which is the same as the index of 楠楠.
     */
    public int getPresetIndex(String name) {
        int index = 0;
        for (int i = 0; i < presetNames.length; i++) {
            if (presetNames[i].equals(name)) {
                index = i;
            }
        }
        return index;
    }

    private void showVoicePopup(View view) {
        // The popup is inflated and its listeners attached only on the first call. Later calls
        // just refresh the texts from the current voiceName.
        if (popupWindow == null) {
            View contentView = View.inflate(this, R.layout.popupwindow_robot_voice, null);
            // The true argument makes the popup focusable, so it takes touch and key input while
            // it is shown.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setContentView(contentView);
            popupWindow.setOutsideTouchable(false);
            TextView voiceOne = (TextView) contentView.findViewById(R.id.btn_voice_one);
            TextView voiceTwo = (TextView) contentView.findViewById(R.id.btn_voice_two);
            TextView voiceThree = (TextView) contentView.findViewById(R.id.btn_voice_three);
            TextView voiceNameTV = (TextView) contentView.findViewById(R.id.tv_pop_voice_name);
            voiceNameTV.setText(voiceName);

            List<String> list = getOtherVoices(voiceName);
            // Relies on getOtherVoices returning at least two names; that holds because three
            // distinct presets exclude at most one.
            voiceOne.setText(list.get(0));
            voiceTwo.setText(list.get(1));
            voiceOne.setOnClickListener(new RobotVoiceOptionListener(this, voiceNameTV, voiceOne));
            voiceTwo.setOnClickListener(new VoiceOptionClickListener(this, voiceNameTV, voiceTwo));
            voiceThree.setOnClickListener(new VoicePresetClickListener(this, voiceThree));
        } else {
            View contentView = popupWindow.getContentView();
            TextView voiceOneTV = (TextView) contentView.findViewById(R.id.btn_voice_one);
            TextView voiceTwoTV = (TextView) contentView.findViewById(R.id.btn_voice_two);
            TextView voiceNameTV = (TextView) contentView.findViewById(R.id.tv_pop_voice_name);
            voiceNameTV.setText(voiceName);
            List<String> list = getOtherVoices(voiceName);
            voiceOneTV.setText(list.get(0));
            voiceTwoTV.setText(list.get(1));
        }
        // The negative y offset equal to the anchor's height places the popup over the anchor
        // rather than below it.
        popupWindow.showAsDropDown(view, 0, -view.getHeight());
    }

    /**
     * The voiceName parameter shadows the field of the same name. Every value goes into a string
     * map along with the user's login key.
     */
    private void sendVoiceEgg(boolean isBackground, String eggId, String voiceName, String voiceSpell, String speed, String tone, String volume) {
        Map<String, String> params = new HashMap<>();
        params.put("loginkey", UserPrefs.getInstance().getLoginKey());
        params.put("eggid", eggId);
        params.put("egg_pronunciation", voiceName);
        params.put("egg_spell", voiceSpell);
        params.put("egg_speed", speed);
        params.put("egg_intonation", tone);
        params.put("egg_volume", volume);

        // isBackground comes from the caller (false from the send button). VoiceManCallback
        // receives the name so the reply handling knows which voice was sent.
        postEncryptedMap(isBackground, true, "userctrlegg", "pronunciation", params, new VoiceManCallback(this, voiceName));
    }
}
