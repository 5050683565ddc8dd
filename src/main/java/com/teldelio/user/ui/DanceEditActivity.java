/*
 * Lets the user build a robot dance program one movement step at a time and send it to the robot
 * with music. Each added step is encoded by CommandEncoder and pushed onto orders, while a
 * readable label goes onto intros at the same position. refreshOrderText then wraps the whole list
 * with the repeat count and pause into one framed command shown in ordersText, which is what the
 * send methods transmit along with the music URL held in musicName's tag. Programs can be saved
 * into the first free of fifty preference slots and reloaded through RunCodeListActivity, and a
 * start signal goes to the robot on creation.
 */
package com.teldelio.user.ui;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.SaveRunOrderBean;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.domain.VideoInfo;
import com.teldelio.user.utils.CommandEncoder;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编舞界面
 */
public class DanceEditActivity extends BaseActivity {

    /**
     * Fifty preference keys used as save slots; saveToSlot writes into the first one that holds no
     * value, so at most fifty programs can be stored.
     */
    public static String[] danceCodes = new String[]{
            "dance_code_01",
            "dance_code_02",
            "dance_code_03",
            "dance_code_04",
            "dance_code_05",
            "dance_code_06",
            "dance_code_07",
            "dance_code_08",
            "dance_code_09",
            "dance_code_10",
            "dance_code_11",
            "dance_code_12",
            "dance_code_13",
            "dance_code_14",
            "dance_code_15",
            "dance_code_16",
            "dance_code_17",
            "dance_code_18",
            "dance_code_19",
            "dance_code_20",
            "dance_code_21",
            "dance_code_22",
            "dance_code_23",
            "dance_code_24",
            "dance_code_25",
            "dance_code_26",
            "dance_code_27",
            "dance_code_28",
            "dance_code_29",
            "dance_code_30",
            "dance_code_31",
            "dance_code_32",
            "dance_code_33",
            "dance_code_34",
            "dance_code_35",
            "dance_code_36",
            "dance_code_37",
            "dance_code_38",
            "dance_code_39",
            "dance_code_40",
            "dance_code_41",
            "dance_code_42",
            "dance_code_43",
            "dance_code_44",
            "dance_code_45",
            "dance_code_46",
            "dance_code_47",
            "dance_code_48",
            "dance_code_49",
            "dance_code_50"
    };
    /**
     * Options shown in unitSpinner, filled once in initStepList.
     */
    List<RunStep> runSteps = new ArrayList<>();
    /**
     * Encoded step commands and their labels; the two lists are kept the same length and order, so
     * every add or remove touches both.
     */
    List<String> orders = new ArrayList<>();
    List<String> intros = new ArrayList<>();
    private NTitleBar titleBar;
    NRobotBean robot;
    EditText ordersText;
    private EditText repeatEdit;
    private EditText stopTimeEdit;
    private Spinner unitSpinner;
    private TextView ordersIntro;
    ImageView introIcon;
    TextView unitIntro;
    private RelativeLayout musicLayout;
    private ImageView musicIcon;
    private TextView musicName;
    /**
     * Fallback music sent by orderSend when musicName's tag has no value; initViews also sets it
     * as that tag.
     */
    String musicUrl = "http://media.example:8010/music/ikonw_class_body.mp3";
    TextView runDistance;
    EditText timeEdit;
    EditText speedEdit;
    EditText endPointEdit;

    private RunStepAdapter stepAdapter = null;
    /**
     * Starting speeds for the step list; the two plain turns use three times defaultRateA.
     */
    int defaultRateA = 30;
    int defaultRateB = 30;
    /**
     * Created on the first save and reused on later saves.
     */
    PopupWindow inputPopup = null;
    String danceBody;

    final void setDanceBody(String danceBody) {
        this.danceBody = danceBody;
    }

    /**
     * Reads the repeat count and pause time, writing 1 and 0 back into empty fields so the screen
     * matches what was encoded, then encodes all orders into one multi-step command. That command
     * becomes the single entry of a frame with a fresh sequence number, and the framed text goes
     * into ordersText, which every send method reads. An empty orders list is still encoded and
     * written out.
     */
    private String refreshOrderText() {
        String repeatText = repeatEdit.getText().toString();
        if (TextUtils.isEmpty(repeatText)) {
            repeatEdit.setText("1");
            repeatText = "1";
        }
        int repeat = Integer.parseInt(repeatText);
        String stopText = stopTimeEdit.getText().toString();
        if (TextUtils.isEmpty(stopText)) {
            stopTimeEdit.setText("0");
            stopText = "0";
        }
        int stopTime = Integer.parseInt(stopText);

        String order = CommandEncoder.getInstance().buildMultiListCommand(orders, repeat, stopTime);

        List<String> list = new ArrayList<>();
        list.add(order);
        order = CommandEncoder.getInstance().buildFrame(CommandEncoder.getInstance().nextSequence(2), list);

        LogUtils.error(tag, "单元运动组合命令--->" + order);
        ToastUtils.showToast(this, "命令长度: " + order.length());
        ordersText.setText(order);
        return order;
    }

    /**
     * Fills the spinner with the nine movement types; the unit kind of each (时间, 距离 or 角度) later
     * decides the limit checked in createUnitOrder and how appendStepOrder encodes the amount.
     */
    private void initStepList() {
        timeEdit = findViewById(R.id.et_time);
        speedEdit = findViewById(R.id.et_sp);
        endPointEdit = findViewById(R.id.et_ep);
        unitSpinner = findViewById(R.id.sp_unit);

        // 可选的单元运动：指令码、默认量、两个速度、名称、单位、图标
        runSteps.add(new RunStep(21, 90, defaultRateA, defaultRateB, "前进", "距离", R.drawable.icon_run_forward));
        runSteps.add(new RunStep(22, 90, defaultRateA, defaultRateB, "后退", "距离", R.drawable.icon_run_goback));
        runSteps.add(new RunStep(23, 45, defaultRateA * 3, defaultRateB, "右转", "角度", R.drawable.icon_run_tunright));
        runSteps.add(new RunStep(24, 45, defaultRateA * 3, defaultRateB, "左转", "角度", R.drawable.icon_run_turnleft));
        // Code 0x0E is 14; as a time step its amount is encoded unchanged, without the halving
        // used for distances.
        runSteps.add(new RunStep(0x0E, 2, defaultRateA, defaultRateB, "停止", "时间", R.drawable.icon_run_stop));
        runSteps.add(new RunStep(25, 45, 90, 90, "单轮左转", "角度", R.drawable.icon_run_turnleft));
        runSteps.add(new RunStep(26, 45, 90, 90, "单轮右转", "角度", R.drawable.icon_run_tunright));
        runSteps.add(new RunStep(27, 90, defaultRateA, defaultRateB, "右轮后退", "角度", R.drawable.icon_run_goback));
        runSteps.add(new RunStep(28, 90, defaultRateA, defaultRateB, "左轮后退", "角度", R.drawable.icon_run_goback));

        stepAdapter = new RunStepAdapter(this, R.layout.item_run_step, runSteps);
        unitSpinner.setAdapter(stepAdapter);
        unitSpinner.setOnItemSelectedListener(new RunStepSelectedListener(this));
        StringUtils.applyInputFilter(timeEdit);
    }

    /**
     * Reads the robot passed under "obj"; it must be present because every send uses its Hx
     * username. The fallback music is put in musicName's tag so a send without choosing music
     * still has a URL.
     */
    private void initViews() {
        robot = (NRobotBean) getIntent().getSerializableExtra("obj");
        ordersText = findViewById(R.id.tv_orders);
        runDistance = findViewById(R.id.tv_run_distance);
        ordersIntro = findViewById(R.id.tv_orders_intro);
        ordersIntro.append("开始\n↓\n");
        introIcon = findViewById(R.id.iv_icon_intro);
        unitIntro = findViewById(R.id.tv_unit_intro);

        repeatEdit = findViewById(R.id.et_repeat);
        stopTimeEdit = findViewById(R.id.et_stop_time);

        musicLayout = findViewById(R.id.rly_music);
        musicIcon = findViewById(R.id.iv_music);
        musicName = findViewById(R.id.tv_music_name);
        musicName.setTag(musicUrl);
        musicLayout.setOnClickListener(new DanceAudioClickListener(
                this));

        StringUtils.applyInputFilter(ordersText);
        titleBar = findViewById(R.id.tb_titlebar);
        titleBar.setLeftClick(new DanceEditBackClickListener(this));
        titleBar.setRightClick(new DanceConfirmClickListener(this));
    }

    /**
     * Rebuilds the step text from scratch: the start marker, then each label followed by a down
     * arrow, so two steps show 开始, 前进90厘米, 右转45度 separated by arrows.
     */
    private void refreshIntroText() {
        ordersIntro.setText("开始\n↓\n");

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < intros.size(); i++) {
            sb.append(intros.get(i));
            sb.append("\n↓\n");
        }
        ordersIntro.append(sb.toString());
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_dance_edit);
        initViews();
        // Must follow initViews, which loads robot from the intent before sendStartSignal uses it.
        initStepList();
        sendStartSignal("1");
    }

    /**
     * Undo: drops the last command and its label together, then re-encodes; with no steps it only
     * re-encodes the empty list.
     */
    public void backOrder(View view) {
        if (orders.size() > 0) {
            orders.remove(orders.size() - 1);
            intros.remove(intros.size() - 1);
        }
        refreshOrderText();
        refreshIntroText();
    }

    /**
     * Unlike backOrder this blanks ordersText directly instead of re-encoding, so the send methods
     * find empty text and return without sending.
     */
    public void clearOrder(View view) {
        orders.clear();
        intros.clear();
        ordersText.setText("");
        ordersIntro.setText("");
        ordersIntro.append("开始\n↓\n");
    }

    /**
     * Checks the inputs in turn: no empty field, no zero amount, the limit for the selected unit
     * kind (255 for time, 500 for distance, 360 for angle), and at most 255 steps; only then does
     * appendStepOrder encode and store the step.
     */
    public void createUnitOrder(View view) {
        if (TextUtils.isEmpty(timeEdit.getText()) || TextUtils.isEmpty(speedEdit.getText())
                || TextUtils.isEmpty(endPointEdit.getText())) {
            showToastMessage("输入不能为空");
            return;
        }
        int num = Integer.parseInt(timeEdit.getText().toString());
        if (num == 0) {
            showToastMessage("输入不能为0");
            return;
        }
        RunStep item = (RunStep) unitSpinner.getSelectedItem();

        if ("时间".equals(item.getUnit()) && num > 255) {
            showToastMessage("时间不能超过25秒");
            return;
        }
        if ("距离".equals(item.getUnit()) && num > 500) {
            showToastMessage("距离不能超过500厘米");
            return;
        }
        if ("角度".equals(item.getUnit()) && num > 360) {
            showToastMessage("角度不能超过360度");
            return;
        }
        // intros.size() counts the steps, since both lists grow together.
        if (intros.size() >= 255) {
            showToastMessage("最多只能添加255条指令");
            return;
        }
        appendStepOrder();
        refreshIntroText();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    SaveRunOrderBean obj = (SaveRunOrderBean) data.getSerializableExtra("data_obj");
                    if (obj != null) {
                        ImageUtils.loadPicasso(this, obj.getAudioIcon(), musicIcon);
                        musicIcon.setTag(obj.getAudioIcon());
                        musicName.setText(obj.getAudioName());
                        musicName.setTag(obj.getAudioUrl());
                        intros = obj.getIntros();
                        orders = obj.getOrders();
                        refreshOrderText();
                        refreshIntroText();
                    }
                    break;
                case 10:
                    VideoInfo music = (VideoInfo) data.getSerializableExtra("music");
                    if (data != null) {
                        ImageUtils.loadPicasso(this, music.getVurl(), musicIcon);
                        musicIcon.setTag(music.getVurl());
                        musicName.setText(music.getVname());
                        musicName.setTag(music.getVpath());
                    }
                    break;
            }
        }
    }

    /**
     * Sends the order text with game name, game number "0" and the music tag as one JSON message
     * of type robot_order_game_info to the robot; returns without sending when ordersText is
     * empty.
     */
    public void orderDanceSend(View view) {
        if (TextUtils.isEmpty(ordersText.getText() + "")) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("order", ordersText.getText() + "");
            obj.put("gameName", "舞蹈编程");
            obj.put("gameNo", "0");
            obj.put("musicUrl", musicName.getTag() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.error(tag, "运动编程-->" + obj.toString());
        MessageSender.sendOrderMessage("robot_order_game_info", obj.toString(), robot.getHxusername());
    }

    /**
     * Prefixes the order text with "60000-" and sends it as an audio class action; when
     * musicName's tag has a value it overwrites musicUrl, so it also becomes the fallback for
     * later sends.
     */
    public void orderSend(View view) {
        if (TextUtils.isEmpty(ordersText.getText() + "")) {
            return;
        }
        String order = "60000-" + ordersText.getText();
        LogUtils.error(tag, "舞蹈指令-->" + order);
        if (StringUtils.hasValue(musicName.getTag())) {
            musicUrl = musicName.getTag().toString();
        }
        sendAudioOrder(musicUrl, order);
    }

    /**
     * Builds and sends the same robot_order_game_info message as orderDanceSend.
     */
    public void orderSend1(View view) {
        if (TextUtils.isEmpty(ordersText.getText() + "")) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("order", ordersText.getText() + "");
            obj.put("gameName", "舞蹈编程");
            obj.put("gameNo", "0");
            obj.put("musicUrl", musicName.getTag() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.error(tag, "运动编程-->" + obj.toString());
        MessageSender.sendOrderMessage("robot_order_game_info", obj.toString(), robot.getHxusername());
    }

    /**
     * Opens the saved-program list marked danceEdit; the chosen program comes back in
     * onActivityResult under request code 1.
     */
    public void readOrder(View view) {
        startActivityForResult(new Intent(this, RunCodeListActivity.class)
                .putExtra("type", "danceEdit"), 1);
    }

    public void saveOrder(View view) {
        showSavePopup(view);
    }

    final void copyToClipboard(String text) {
        ClipboardManager ic = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        ic.setPrimaryClip(clip);
    }

    /**
     * Scans the fifty slot keys in order and stores the current program as JSON in the first key
     * with no saved value: name, save time, slot key, both lists, music name, icon tag and audio
     * tag. Returns false without writing anything when every slot is used.
     */
    final boolean saveToSlot(String name) {
        boolean success = false;
        for (int i = 0; i < danceCodes.length; i++) {
            if (TextUtils.isEmpty(UserPrefs.getInstance().getString(DanceEditActivity.this, danceCodes[i], ""))) {
                SaveRunOrderBean bean = new SaveRunOrderBean(name, System.currentTimeMillis(), danceCodes[i],
                        orders, intros, musicName.getText() + "", musicIcon.getTag() + "", musicName.getTag() + "");
                String json = new Gson().toJson(bean);
                UserPrefs.getInstance().putValue(danceCodes[i], json);
                success = true;
                break;
            }
        }
        return success;
    }

    /**
     * Sends the start or end state (onCreate passes "1") as an iknow data message to the robot,
     * showing a progress dialog first; DanceEditCallback2 is given the state for the reply. If
     * buildMediaItem returns null nothing is sent and no dialog appears.
     */
    final void sendStartSignal(String state) {
        LogUtils.error(tag, "开始编舞--->" + state);
        JSONObject object = JsonUtils.buildMediaItem("class", "startClass",
                state,
                "编舞开始或者结束");
        if (object == null) return;

        showProgressDialog();
        MessageSender.sendOrderMessageWithCallback(
                "robot_order_sendhx_jsondata",
                JsonUtils.buildDataObjMessage(
                        "iknow",
                        object,
                        "编舞操作"),
                robot.getHxusername(),
                new DanceEditCallback2(this, state));
    }

    /**
     * Encodes the spinner's selected step from the inputs, with speedEdit supplying both speeds,
     * and appends the command plus a label such as 前进90厘米. Time amounts are encoded as given;
     * distances are halved, so 90 cm becomes 45. For angles the speed is replaced by
     * calcRotateSpeed, then exactly 45 degrees goes through buildSimpleRequest with 22, while any
     * other angle goes through buildRequest with the full angle, e.g. 90 degrees at speed 30
     * becomes buildRequest(code, 90, 4, 4). Returns the rebuilt frame.
     */
    private String appendStepOrder() {
        String order = "";
        String intro = "";
        RunStep step = (RunStep) unitSpinner.getSelectedItem();
        int code = step.getCode();
        int num = Integer.parseInt(timeEdit.getText().toString());
        int sp = Integer.parseInt(speedEdit.getText().toString());
        Integer.parseInt(endPointEdit.getText().toString());
        switch (step.getUnit()) {
            case "时间":
                order = CommandEncoder.getInstance().buildSimpleRequest(code, num, sp, sp);
                intro = num + "秒";
                orders.add(order);
                break;
            case "距离":
                order = CommandEncoder.getInstance().buildSimpleRequest(code, (num / 2), sp, sp);
                intro = num + "厘米";
                orders.add(order);
                break;
            case "角度":
                sp = calcRotateSpeed(num, sp);
                if (num == 45) {
                    order = CommandEncoder.getInstance().buildSimpleRequest(code, num / 2, sp, sp);
                } else {
                    order = CommandEncoder.getInstance().buildRequest(code, num, sp, sp);
                }
                orders.add(order);
                intro = num + "度";
                break;
        }
        intros.add(step.getLabel() + intro);
        return refreshOrderText();
    }

    /**
     * Confirming hands control to DanceEditCancelListener; cancelling only closes the dialog.
     */
    final void showExitDialog() {
        new AlertDialog.Builder(this)
                .setTitle("结束编舞")
                .setMessage("是否结束此次编舞？")
                .setPositiveButton("确定", new DanceEditCancelListener(this))
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    protected SoundPool soundPool;
    /**
     * Five sound clips, loaded into soundPool in this order.
     */
    private int[] audioResIds = new int[]{
            R.raw.audio_forward,
            R.raw.audio_goback,
            R.raw.audio_turnright,
            R.raw.audio_turnleft,
            R.raw.audio_stop,
    };

    /**
     * Static entry point so helper classes can play a clip on the given activity.
     */
    static void playStepAudio(DanceEditActivity activity, int index) {
        activity.playAudio(index);
    }

    /**
     * Plays the clip at the given position in audioResIds, relying on sample IDs following load
     * order from 1, so index 0 plays audio_forward as sample 1. On the first call the pool is
     * created and every clip loaded; since nothing is loaded yet, the listener plays the requested
     * sample once its load reports status 0, and the method returns. Later calls play straight
     * away.
     */
    void playAudio(int index) {
        if (soundPool == null) {
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            final int firstSound = index + 1;
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    if (sampleId == firstSound && status == 0) {
                        int soundID = pool.play(sampleId, 1, 1, 1, 0, 1);//开始播放
                        LogUtils.error(tag, "playAudio-->" + soundID);
                    }
                }
            });
            for (int i = 0; i < audioResIds.length; i++) {
                soundPool.load(this, audioResIds[i], 1);
            }
            return;
        }
        int soundID = soundPool.play(index + 1, 1, 1, 1, 0, 1);//开始播放
        LogUtils.error(tag, "playAudio-->" + soundID);
    }

    @Override
    protected void onDestroy() {
        // Releases the pool and clears the field, so a later playAudio would build a new pool.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    /**
     * The angle cancels out: standard / r equals rotateSpeed / 6.79, truncated toward zero, so
     * speed 90 gives 13.25 and returns 13, and speed 30 returns 4. The angle only shows up in the
     * logs.
     */
    private int calcRotateSpeed(int angle, int rotateSpeed) {
        double r = (angle * 1.0) / (rotateSpeed * 1.0);
        double standard = (angle * 1.0) / 6.79;
        int res = (int) ((standard / r));
        LogUtils.error(tag, angle + ":" + rotateSpeed + "--角度速度-->" + res);
        LogUtils.error(tag, r + ":" + standard + "--角度速度-->" + res);
        return res;
    }

    /**
     * Builds the name popup on first use and keeps it, so later calls only show it again. It fills
     * the screen, takes focus and ignores outside touches; Yes hands the name field to
     * SaveNameClickListener and No goes to DanceEditDismissListener.
     */
    private void showSavePopup(View view) {
        if (inputPopup == null) {
            View contentView = View.inflate(this, R.layout.pop_input_dialog, null);
            inputPopup = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    true);
            inputPopup.setContentView(contentView);
            inputPopup.setOutsideTouchable(false);
            //设置各个控件的点击响应
            EditText nameEdit = contentView.findViewById(R.id.et_name);
            Button yesBtn = contentView.findViewById(R.id.btn_yes);
            Button noBtn = contentView.findViewById(R.id.btn_no);

            yesBtn.setOnClickListener(new SaveNameClickListener(this, nameEdit));
            noBtn.setOnClickListener(new DanceEditDismissListener(this));
        }
        inputPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 发送带音乐的舞蹈指令
     *
     * @param audioName 音乐地址
     * @param command   舞蹈指令
     */
    private void sendAudioOrder(String audioName, String command) {
        sendHxOrder("audio", audioName, command);
    }

    /**
     * 给机器人发送舞蹈指令
     */
    private void sendHxOrder(String action, String param1, String param2) {
        // Wraps the action and both parameters as a class item inside an iknow data message
        // labelled 舞蹈内容, sent to the robot's Hx username with DanceEditCallback for the reply.
        JSONObject msg = JsonUtils.buildMediaItem(
                "class",
                action,
                param1,
                param2);
        LogUtils.error(tag, msg.toString());
        if (msg == null) return;
        MessageSender.sendOrderMessageWithCallback(
                "robot_order_sendhx_jsondata",
                JsonUtils.buildDataObjMessage(
                        "iknow",
                        msg,
                        "舞蹈内容"),
                robot.getHxusername(),
                new DanceEditCallback(this));
    }

    /**
     * One movement option. The getters return constructor arguments as follows: getCode the first
     * (command code, e.g. 21), getAmount the second (default amount), getRate and getSpeed the
     * third and fourth, getLabel and toString the fifth (name), getUnit the sixth (unit kind).
     */
    class RunStep {
        private int amount;
        private int unit;
        private String speed;
        private int rate;
        private int label;
        private String code;
        private int iconRes;

        public RunStep(int amount, int unit, int rate, int label, String code, String speed, int iconRes) {
            this.amount = amount;
            this.unit = unit;
            this.speed = speed;
            this.rate = rate;
            this.label = label;
            this.code = code;
            this.iconRes = iconRes;
        }

        public int getCode() {
            return amount;
        }

        public String getLabel() {
            return code;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getSpeed() {
            return label;
        }

        public String getUnit() {
            return speed;
        }

        public int getAmount() {
            return unit;
        }

        public int getRate() {
            return rate;
        }

        @Override
        public String toString() {
            return code;
        }
    }

    /**
     * Spinner adapter that shows each step's label and icon using the item_run_step layout.
     */
    public class RunStepAdapter extends BaseListAdapter<RunStep> {
        public RunStepAdapter(Context context, int resource, List<RunStep> objects) {
            super(context, resource, objects);
        }

        @Override
        public void convert(ViewHolder holder, RunStep item) {
            holder.setText(R.id.tv_name, item.getLabel());
            ImageView iv = (ImageView) holder.findView(R.id.iv_icon);
            iv.setImageResource(item.getIconRes());
        }
    }

}
