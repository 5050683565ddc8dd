/*
 * Lets the user build a robot motion program one step at a time and send it to a robot through
 * MessageSender. Each added step is encoded by CommandEncoder into orders, and a readable label
 * goes into intros at the same index. After every change, refreshOrderText wraps all of orders
 * with the repeat and stop counts into one framed command and shows it in ordersInput. orderSend
 * packs that text with the chosen music into JSON for the robot named in the launching intent.
 * Programs are saved into up to ten preference slots and reloaded through RunCodeListActivity,
 * which rebuilds both the command and the label list.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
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
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运动规划
 */
public class RoutePlanActivity extends BaseActivity {


    /**
     * Amount of a step in the selected unit (seconds, centimetres or degrees); createUnitOrder
     * checks it against a limit and addStep scales it for encoding.
     */
    EditText timeInput;
    /**
     * spInput and epInput go unchanged into each step's encoding as the third and fourth arguments
     * of buildSimpleRequest.
     */
    EditText spInput;
    EditText epInput;
    private Spinner unitSpinner;
    /**
     * Spinner choices, in the same order as runAudios, because sound IDs follow load order.
     */
    List<RunStep> steps = new ArrayList<>();
    private RunStepAdapter adapter = null;
    /**
     * Encoded steps in the order they were added; entry i matches intros entry i. Both lists are
     * replaced together when a saved program is loaded.
     */
    List<String> orders = new ArrayList<>();
    List<String> intros = new ArrayList<>();
    private EditText ordersInput;
    TextView runDistance;
    private TextView ordersIntro;
    TextView unitIntro;
    private ImageView musicIcon;
    NRobotBean robot;
    private TextView musicName;
    private EditText repeatInput;
    private EditText stopTimeInput;
    private ImageView backButton;
    /**
     * album, imageUrl and musicTitle stay empty until a music pick or a loaded program fills them;
     * orderSend sends them as they are.
     */
    private String album = "";
    private String imageUrl = "";
    private String musicTitle = "";

    /**
     * Preference keys of the ten save slots; saveRunOrder fills the first empty one, so at most
     * ten programs can be stored.
     */
    public static String[] runCodeKeys = {"run_code_01",
            "run_code_02",
            "run_code_03",
            "run_code_04",
            "run_code_05",
            "run_code_06",
            "run_code_07",
            "run_code_08",
            "run_code_09",
            "run_code_10"};

    private void initViews() {
        // Robot that receives orders: its getHxusername is the message target, and it is also
        // handed to the music click listener below.
        robot = (NRobotBean) getIntent().getSerializableExtra("obj");
        ordersInput = (EditText) findViewById(R.id.tv_orders);
        runDistance = (TextView) findViewById(R.id.tv_run_distance);
        ordersIntro = (TextView) findViewById(R.id.tv_orders_intro);
        // Header of the step list, a start label and a down arrow; refreshIntro and clearOrder
        // write the same header again.
        ordersIntro.append("开始\n↓\n");
        ordersScroll = (ScrollView) findViewById(R.id.sv_orders);
        iconIntro = (ImageView) findViewById(R.id.iv_icon_intro);
        unitIntro = (TextView) findViewById(R.id.tv_unit_intro);

        repeatInput = (EditText) findViewById(R.id.et_repeat);
        stopTimeInput = (EditText) findViewById(R.id.et_stop_time);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.btn_left).setOnClickListener(new FinishClickListener2(this));
        musicIcon = (ImageView) findViewById(R.id.iv_music);
        musicName = (TextView) findViewById(R.id.tv_music_name);
        musicIcon.setOnClickListener(new RoutePlanAudioClickListener(RoutePlanActivity.this, robot));

        StringUtils.restrictInput(ordersInput);

    }

    /**
     * Appends one encoded step to orders and its label to intros. The two lists stay
     * index-aligned, which lets backOrder drop the last entry of each together. timeInput, spInput
     * and epInput must hold integers, or parseInt throws NumberFormatException.
     */
    private String addStep() {
        //--------------------动作
        int opcode = ((RunStep) unitSpinner.getSelectedItem()).getOpcode();
        //--------------------值
        int value = Integer.parseInt(timeInput.getText().toString());

        int spValue = Integer.parseInt(spInput.getText().toString());
        int epValue = Integer.parseInt(epInput.getText().toString());

        RunStep spItem = (RunStep) unitSpinner.getSelectedItem();
        String amountText = "";
        // The unit type picks the scale. Seconds are multiplied by 10; centimetres and degrees are
        // halved with integer division. So 3 seconds encodes 30, 301 cm encodes 150 and 90 degrees
        // encodes 45.
        switch (spItem.getUnitType()) {
            case "时间":
                orders.add(CommandEncoder.getInstance().buildSimpleRequest(opcode, value * 10, spValue, epValue));
                amountText = value + "秒";
                break;
            case "距离":
                orders.add(CommandEncoder.getInstance().buildSimpleRequest(opcode, value / 2, spValue, epValue));
                amountText = value + "厘米";
                break;
            case "角度":
                orders.add(CommandEncoder.getInstance().buildSimpleRequest(opcode, value / 2, spValue, epValue));
                amountText = value + "度";
                break;
        }

        // Label is the step title plus the amount with its unit, e.g. forward with 300 gives
        // 前进300厘米.
        intros.add(spItem.getTitle() + amountText);

        // The whole frame is rebuilt after every step, so ordersInput always matches orders.
        return refreshOrderText();
    }

    /**
     * Wraps every entry of orders into one multi-step command with the repeat and stop counts,
     * puts it in a frame with a sequence from nextSequence(2), shows it in ordersInput and returns
     * it. It runs after a step is added or removed and after a program is loaded.
     */
    private String refreshOrderText() {

        String repeatStr = repeatInput.getText().toString();

        // An empty repeat field means one run; the default is written back so the field shows the
        // value used.
        if (TextUtils.isEmpty(repeatStr)) {
            repeatStr = "1";
            repeatInput.setText(repeatStr);
        }
        int repeat = Integer.parseInt(repeatStr);

        String stopStr = stopTimeInput.getText().toString();

        // An empty stop field defaults to 0, which is also written back into the field.
        if (TextUtils.isEmpty(stopStr)) {
            stopStr = "0";
            stopTimeInput.setText(stopStr);
        }

        int stopCount = Integer.parseInt(stopStr);

        String orderBoby = CommandEncoder.getInstance().buildMultiListCommand(orders, repeat, stopCount);

        // buildFrame takes a list of bodies; here it always holds exactly one.
        List<String> orderBobies = new ArrayList<>();
        orderBobies.add(orderBoby);
        String command = CommandEncoder.getInstance().buildFrame(CommandEncoder.getInstance().nextSequence
                (2), orderBobies);

        LogUtils.error(tag, "单元运动组合命令--->" + command);

        ToastUtils.showToast(RoutePlanActivity.this, "命令长度: " + command.length());

        ordersInput.setText(command);
        return command;
    }

    private void initStepViews() {
        timeInput = (EditText) findViewById(R.id.et_time);
        spInput = (EditText) findViewById(R.id.et_sp);
        epInput = (EditText) findViewById(R.id.et_ep);
        unitSpinner = (Spinner) findViewById(R.id.sp_unit);
        // Each RunStep fixes the opcode, a default value, the icon size, a title and the unit type
        // that addStep and createUnitOrder switch on. Forward and back use distance, the two turns
        // use angle, and stop uses time.
        steps.add(new RunStep(21, 100, stepWidth, stepHeight, "前进", "距离",
                R.drawable.icon_run_forward));
        steps.add(new RunStep(22, 100, stepWidth, stepHeight, "后退",
                "距离",
                R.drawable.icon_run_goback));

        steps.add(new RunStep(23, 90, stepWidth, stepHeight, "右转", "角度",
                R.drawable.icon_run_tunright));
        steps.add(new RunStep(24, 90, stepWidth, stepHeight, "左转", "角度",
                R.drawable.icon_run_turnleft));

        steps.add(new RunStep(14, 2, stepWidth, stepHeight, "停止", "时间",
                R.drawable.icon_run_stop));
        adapter = new RunStepAdapter(this, R.layout.item_run_step, steps);
        unitSpinner.setAdapter(adapter);
        unitSpinner.setOnItemSelectedListener(new RoutePlanUnitSelectedListener(this));

        StringUtils.restrictInput(timeInput);

        spInput.addTextChangedListener(new SpeedLimitTextWatcher(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window so the focused input stays above the soft keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_PAN);//顶起布局
        setContentView(R.layout.activity_route_plan_v2);
        initViews();
        initStepViews();
    }

    @Override
    protected void onDestroy() {
        // The pool exists only after playAudio has run; releasing it frees the loaded samples.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Request 10 brings a picked music item, and request 1
        // brings a saved program chosen after readOrder.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                VideoInfo videoInfo = data == null ? null : (VideoInfo) data.getSerializableExtra("music");
                if (videoInfo != null) {
                    ImageUtils.loadPicassoCircle(RoutePlanActivity.this, videoInfo.getVurl(),
                            musicIcon);
                    // The tags hold values read later: saveRunOrder stores musicIcon's tag, and
                    // orderSend sends musicName's tag as the music URL.
                    musicIcon.setTag(videoInfo.getVurl());
                    musicName.setText(videoInfo.getVname());
                    musicName.setTag(videoInfo.getVpath());
                    musicTitle = videoInfo.getVname();
                    imageUrl = videoInfo.getVurl();
                    album = videoInfo.getVnote();
                }
            } else if (requestCode == 1) {
                SaveRunOrderBean runOrderBean = (SaveRunOrderBean) data.getSerializableExtra
                        ("data_obj");
                if (runOrderBean != null) {
                    ImageUtils.loadPicassoCircle(RoutePlanActivity.this, runOrderBean.getAudioIcon(),
                            musicIcon);
                    musicIcon.setTag(runOrderBean.getAudioIcon());
                    musicName.setText(runOrderBean.getAudioName());
                    musicName.setTag(runOrderBean.getAudioUrl());
                    musicTitle = runOrderBean.getAudioName();
                    imageUrl = runOrderBean.getAudioIcon();
                    // A loaded program carries no album, so any earlier album is cleared.
                    album = "";

                    // The saved lists replace the current ones together, keeping them aligned. The
                    // frame is then rebuilt with the current repeat and stop fields, not with
                    // values from the save.
                    intros = runOrderBean.getIntros();
                    orders = runOrderBean.getOrders();

                    refreshOrderText();
                    refreshIntro();

                }

            }
        }
    }

    /**
     * 发送指令
     *
     * @param view
     */
    public void orderSend(View view) {
        // Nothing is sent while the command field is empty.
        if (TextUtils.isEmpty(ordersInput.getText() + "")) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order", ordersInput.getText() + "");
            jsonObject.put("gameName", "运动编程");
            jsonObject.put("gameNo", "0");
            // With no music chosen, the missing tag is sent as the text null.
            jsonObject.put("musicUrl", musicName.getTag() + "");
            jsonObject.put("album", album);
            jsonObject.put("name", musicTitle);
            jsonObject.put("imageUrl", imageUrl);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.error(tag, "运动编程-->" + jsonObject.toString());
        // The JSON goes to the robot's username as a robot_order_game_info message.
        MessageSender.sendOrderMessage("robot_order_game_info", jsonObject.toString(), robot
                .getHxusername());
    }

    public void orderStop(View view) {
        // Sends stopPlaying under orderVolume to the same robot.
        MessageSender.sendOrderMessage("orderVolume", "stopPlaying", robot.getHxusername());
    }

    private ImageView iconIntro;
    ScrollView ordersScroll;
    int stepWidth = 27;
    int stepHeight = 27;
    protected SoundPool soundPool;
    /**
     * Order matches steps: forward, back, right turn, left turn, stop. Sample i gets sound ID i+1,
     * which playAudio relies on.
     */
    private int[] runAudios = {R.raw.audio_forward, R.raw.audio_goback,
            R.raw.audio_turnright, R.raw.audio_turnleft,
            R.raw.audio_stop};

    public void backOrder(View view) {

        // Drops the newest step from both lists together. With an empty program nothing is
        // removed, but the frame is still rebuilt from the empty list.
        if (orders.size() > 0) {
            orders.remove(orders.size() - 1);
            intros.remove(intros.size() - 1);

        }

        refreshOrderText();

        refreshIntro();
    }

    /**
     * Empties both lists and both displays; the repeat and stop fields keep their values.
     */
    public void clearOrder(View view) {
        orders.clear();
        intros.clear();
        ordersInput.setText("");
        ordersIntro.setText("");
        ordersIntro.append("开始\n↓\n");
    }

    public void createUnitOrder(View view) {
        // All three numeric fields must be filled before anything is parsed.
        if (TextUtils.isEmpty(timeInput.getText()) || TextUtils.isEmpty(spInput.getText())
                || TextUtils.isEmpty(epInput.getText())) {
            showToastMessage("输入不能为空");
            return;
        }
        int value = Integer.parseInt(timeInput.getText().toString());
        if (value == 0) {
            showToastMessage("输入不能为0");
            return;
        }
        RunStep runStep = ((RunStep) unitSpinner.getSelectedItem());

        // Limits per unit are at most 25 seconds, 500 cm or 500 degrees, and a value of 0 is
        // refused above. spInput and epInput get no range check in this method.
        if ("时间".equals(runStep.getUnitType()) && value > 25) {
            showToastMessage("时间不能超过25秒");
            return;
        }

        if ("距离".equals(runStep.getUnitType()) && value > 500) {
            showToastMessage("距离不能超过500厘米");
            return;
        }

        if ("角度".equals(runStep.getUnitType()) && value > 500) {
            showToastMessage("角度不能超过500度");
            return;
        }

        // Caps a program at 100 steps; intros always has the same size as orders.
        if (intros.size() >= 100) {
            showToastMessage("最多只能添加100条指令");
            return;
        }

        addStep();
        refreshIntro();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After each step the list scrolls down 120 pixels, but only while it is near the
                // top: from 50 it moves to 170, and from 130 it stays put.
                if (ordersScroll.getScrollY() < 120) {
                    ordersScroll.setScrollY(ordersScroll.getScrollY() + 120);
                }
            }
        });


    }

    /**
     * Redraws the whole step list from intros under the start header, with a down arrow after each
     * label.
     */
    private void refreshIntro() {
        ordersIntro.setText("开始\n↓\n");
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < intros.size(); i++) {
            buffer.append(intros.get(i));
            buffer.append("\n↓\n");
        }
        ordersIntro.append(buffer.toString());
    }

    public void readOrder(View view) {
        // Opens the saved-program list; its result comes back through onActivityResult with
        // request code 1.
        Intent intent = new Intent(this, RunCodeListActivity.class)
                .putExtra("type", "runCoder");
        startActivityForResult(intent, 1);
    }

    public void saveOrder(View view) {
        showSavePopup(view);
    }

    PopupWindow inputPopup = null;

    /**
     * The popup is made once and reused, so the name field keeps its last text between openings.
     * It fills the screen, takes focus and ignores outside touches; only its two buttons close it.
     */
    private void showSavePopup(final View view) {
        if (inputPopup == null) {
            View viewInit = View.inflate(this, R.layout.pop_input_dialog, null);

            inputPopup = new PopupWindow(viewInit, ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT, true);
            inputPopup.setContentView(viewInit);
            inputPopup.setOutsideTouchable(false);

            final EditText etName = (EditText) viewInit.findViewById(R.id.et_name);

            Button btnYes = (Button) viewInit.findViewById(R.id.btn_yes);

            btnYes.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String name = etName.getText() + "";
                    if (TextUtils.isEmpty(name)) {
                        showToastMessage("请输入名称");
                        return;
                    }
                    // The popup closes only on a successful save; when all ten slots are full it
                    // stays open and shows a failure toast.
                    boolean isSave = saveRunOrder(name);
                    if (isSave) {
                        inputPopup.dismiss();
                        showToastMessage("保存成功！");
                    } else {
                        showToastMessage("保存失败！");
                    }
                }
            });

            Button btnNo = (Button) viewInit.findViewById(R.id.btn_no);

            btnNo.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    inputPopup.dismiss();
                }
            });

        }
        inputPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 保存本地
     */
    final boolean saveRunOrder(String gameName) {
        boolean isSave = false;
        for (int i = 0; i < runCodeKeys.length; i++) {

            String runValue = UserPrefs.getInstance().getString(RoutePlanActivity.this,
                    runCodeKeys[i], "");
            if (TextUtils.isEmpty(runValue)) {
                SaveRunOrderBean saveRunOrderBean = new SaveRunOrderBean(gameName, System
                        .currentTimeMillis(), runCodeKeys[i], orders, intros, musicName.getText() +
                        "", musicIcon.getTag() + "", musicName.getTag() + "");
                String data = new Gson().toJson(saveRunOrderBean);
                UserPrefs.getInstance().putValue(runCodeKeys[i], data);
                isSave = true;
                break;
            }
        }
        return isSave;
    }

    /**
     * 播放动作提示音，声音ID按加载顺序从1开始
     */
    void playAudio(int index) {
        // The pool is created on first use with up to 10 streams on STREAM_MUSIC. Loading is
        // asynchronous, so a play right after creation may find the sample not ready and return 0.
        if (soundPool == null) {
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            for (int i = 0; i < runAudios.length; i++) {
                soundPool.load(this, runAudios[i], 1);
            }
        }
        // index is the zero-based position in runAudios, hence the +1. The sample plays at full
        // volume on both sides, with no loop and at normal rate.
        int play = soundPool.play(index + 1, 1.0F, 1.0F, 1, 0, 1.0F);
        LogUtils.error(tag, "playAudio-->" + play);
    }


    /**
     * 运动编程单元步骤；时间：原时间*10
     */
    class RunStep {

        public int getValue() {
            return value;
        }

        private int value;

        public int getHeight() {
            return height;
        }

        public int getIconRes() {
            return iconRes;
        }

        private int height;
        private String unitType;
        private int width;

        public String getTitle() {
            return title;
        }

        private String title;
        private int iconRes;
        private int opcode;

        public int getOpcode() {
            return opcode;
        }

        /**
         * Fields are set only here; the class exposes getters only.
         */
        public RunStep(int opcode, int value, int width, int height, String title, String unitType,
                       int iconRes) {
            this.opcode = opcode;
            this.value = value;
            this.unitType = unitType;
            this.width = width;
            this.height = height;
            this.title = title;
            this.iconRes = iconRes;
        }

        /**
         * @return the unitType
         */
        public String getUnitType() {
            return unitType;
        }

        public int getWidth() {
            return width;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    /**
     * Item适配器
     */
    public class RunStepAdapter extends BaseListAdapter<RunStep> {

        public RunStepAdapter(Context context, int layoutResId, List<RunStep> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        public void convert(ViewHolder holder, RunStep item) {
            // Each spinner row shows the step's title and icon.
            holder.setText(R.id.tv_name, item.getTitle());
            ImageView iv = (ImageView) holder.findView(R.id.iv_icon);
            iv.setImageResource(item.getIconRes());
        }
    }

}
