/*
 * Lets the user build a sequence of robot motion steps and send it, return it or save it. Each
 * step is chosen from a spinner of five step kinds and given an amount and start and end points.
 * appendStep encodes the step into commandList and puts a readable label into introList, and
 * backOrder removes the last entry of both lists, so the two lists are handled as parallel.
 * buildCommand packs the whole commandList, with a repeat count and a pause, into one frame and
 * shows it in ordersText. orderSend sends that text to the robot as a JSON message, and
 * returnResult passes it back to the caller. A sequence can also be loaded from the intent or from
 * RunCodeListActivity, and an audio track chosen for the message.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.SaveRunOrderBean;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.domain.VideoInfo;
import com.teldelio.user.utils.CommandEncoder;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.OrderParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EggActionActivity extends BaseActivity {

    /**
     * Holds the frame last built by buildCommand; orderSend sends exactly this text, so whatever
     * it shows is what goes to the robot.
     */
    private EditText ordersText;
    private Spinner unitSpinner;//单元类型 移动或旋转
    TextView runDistanceText;//解释运动时间
    private TextView ordersIntroText;//单元指令集合
    TextView unitIntroText;//动作单元解释
    NRobotBean robot;
    ScrollView ordersScroll;
    EditText timeInput;//输入收时间或距离
    EditText startPointInput;//输入出脚点
    EditText endPointInput;//输入收脚点
    private ImageView introIcon;//动作图标
    /**
     * Filled once in initUnitViews with five entries and used as the spinner's data.
     */
    List<RunStep> runSteps = new ArrayList<>();//运动步骤对象集合
    private EggActionActivity.OrderStepAdapter stepAdapter = null;
    /**
     * One encoded request per step. It is replaced by a new list object when a sequence is loaded
     * in onCreate or onActivityResult, so no outside reference to the old list is kept.
     */
    List<String> commandList = new ArrayList<>();//要发送的指令集合
    List<String> introList = new ArrayList<>();//解释指令集合
    private String musicTitle = "";
    private String album = "";
    private String imageUrl = "";
    private EditText repeatInput;//单元指令重复次数
    private EditText stopTimeInput;//指令间停顿时间
    /**
     * Both values are passed into every RunStep built in initUnitViews as its default start and
     * end point.
     */
    int defaultStartPoint = 27;
    int defaultEndPoint = 27;
    /**
     * Created on the first playAudio call and released and nulled in onDestroy.
     */
    protected SoundPool soundPool;
    private String actionName;
    private String actionCode;
    private ImageView backButton;
    PopupWindow savePopup = null;
    private TextView musicNameText;//音频名称
    private ImageView musicIcon;//音频图标

    /**
     * 添加单元指令
     *
     * @param view
     */
    public void createUnitOrder(View view) {
        //如果动作时间为空
        if (TextUtils.isEmpty(timeInput.getText())) {
            // An empty amount field stops the add here, before any parsing.
            showToastMessage("输入不能为空");
            return;
        }
        int time = Integer.parseInt(timeInput.getText().toString());  //获取动作时间
        if (time == 0) {
            showToastMessage("输入不能为0");//动作时间为0
            return;
        }
        // The limit checked depends on the selected step's unit type: 25 for time, 500 for
        // distance and angle. For example, 30 is accepted for a distance step but refused for the
        // stop step, which is timed.
        EggActionActivity.RunStep step = (EggActionActivity.RunStep) unitSpinner.getSelectedItem();                    //获取选中的动作
        if ("时间".equals(step.getUnitType())) {
            if (time > 25) {  //动作时间大于25
                showToastMessage("时间不能超过25秒");
                return;
            }

        } else if ("距离".equals(step.getUnitType())) {
            if (time > 500) {
                showToastMessage("距离不能超过500厘米");
                return;
            }
        } else if ("角度".equals(step.getUnitType())) {
            if (time > 500) {
                showToastMessage("角度不能超过500度");
                return;
            }
        }
        // Counts the labels already added, so the 26th step is refused.
        if (introList.size() >= 25) {
            showToastMessage("最多只能添加25条指令");
            return;
        }

        // appendStep reads the inputs again, adds the step and rebuilds the frame;
        // refreshIntroText then redraws the whole label list from introList.
        appendStep();
        refreshIntroText();
        runOnUiThread(new EggScrollRunnable(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With ADJUST_PAN the window is shifted instead of resized when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.egg_action);
        // initViews must run before anything that calls buildCommand, because buildCommand reads
        // repeatInput and stopTimeInput and writes ordersText, and all three are looked up there.
        initViews();
        initUnitViews();
        //添加
        actionName = getIntent().getStringExtra("actionName");
        actionCode = getIntent().getStringExtra("actionCode");
        LogUtils.error("88##99","=="+actionName);
        LogUtils.error("88##99","=="+actionCode);
        if (StringUtils.isNotEmpty(actionName) && StringUtils.isNotEmpty(actionCode) || !"请编辑动作".equals(actionName)) {
            // The parsed lists replace the empty starting ones, and the frame and the label text
            // are then regenerated from them.
            SaveRunOrderBean saveRunOrderBean = OrderParser.parseOrder(actionCode);
            introList = saveRunOrderBean.getIntros();
            commandList = saveRunOrderBean.getOrders();
            buildCommand();
            refreshIntroText();
        }
    }
    //返回重新生成运动指令
    private String buildCommand() {
        // An empty repeat field is taken as 1 and an empty pause field as 0. Both are written back
        // into the fields so the user sees the values that were used.
        String strRepeat = repeatInput.getText().toString();
        if (TextUtils.isEmpty(strRepeat)) {
            strRepeat = "1";
            repeatInput.setText(strRepeat);
        }
        int repeat = Integer.parseInt(strRepeat);

        String strStopTime = stopTimeInput.getText().toString();
        if (TextUtils.isEmpty(strStopTime)) {
            strStopTime = "0";
            stopTimeInput.setText(strStopTime);
        }
        int stopTime = Integer.parseInt(strStopTime);
        // The whole commandList goes into one package with the repeat count and pause; that
        // package is then the only entry of the list wrapped by buildFrame with the next sequence
        // value.
        String orderPackage = CommandEncoder.getInstance().buildMultiListCommand(commandList, repeat, stopTime);
        List<String> packages = new ArrayList<>();
        packages.add(orderPackage);
        String command = CommandEncoder.getInstance().buildFrame(CommandEncoder.getInstance().nextSequence(2 ), packages);
        LogUtils.error(tag, "单元运动组合命令--->" + command);
        // The frame is both shown and returned, so orderSend and returnResult use the same text.
        ordersText.setText(command);
        return command;
    }

    //添加到脚本文本框
    private String appendStep() {
        RunStep step = (RunStep) unitSpinner.getSelectedItem();
        int code = step.getCode();
        // createUnitOrder checks only the amount field; the start and end point fields are parsed
        // here as integers, as entered.
        int time = Integer.parseInt(timeInput.getText().toString());  //获取指令运动时间
        int sp = Integer.parseInt(startPointInput.getText().toString()); //获取出脚点

        int ep = Integer.parseInt(endPointInput.getText().toString()); //获取收脚点
        String label;
        switch (step.getUnitType()) {
            // A timed step multiplies its amount by 10 before encoding; for example, 3 seconds is
            // encoded as 30.
            case "时间":
                label = time + "秒";
                //将生成的动作命令加入动作列表
                commandList.add(CommandEncoder.getInstance().buildSimpleRequest(code, time * 10, sp, ep));  //code为动作指令
                break;
            // Distance and angle steps halve their amount with integer division; for example, 101
            // cm becomes 50 and 90 degrees becomes 45.
            case "距离":
                label = time + "厘米";
                commandList.add(CommandEncoder.getInstance().buildSimpleRequest(code, time / 2, sp, ep));
                break;
            case "角度":
                label = time + "度";
                commandList.add(CommandEncoder.getInstance().buildSimpleRequest(code, time / 2, sp, ep));
                break;
            default:
                // An unknown unit type adds a label with no amount and no command. All five steps
                // in runSteps use one of the three handled types.
                label = "";
                break;
        }
        // The label is the step name followed by the amount and its unit; for example, "前进" and
        // 100 cm give "前进100厘米".
        introList.add(step.getLabel() + label);  //加入动作名称数组    解释指令集合
        return buildCommand();
    }

    //初始化单元动作选择
    private void initUnitViews() {
        timeInput = findViewById(R.id.et_time);
        startPointInput = findViewById(R.id.et_sp);
        endPointInput = findViewById(R.id.et_ep);
        unitSpinner = findViewById(R.id.sp_unit);
        // The order of these five entries matches audioResIds, which playAudio indexes by the same
        // position.
        runSteps.add(new EggActionActivity.RunStep(21, 100, defaultStartPoint, defaultEndPoint, "前进", "距离", R.drawable.icon_run_forward));
        runSteps.add(new EggActionActivity.RunStep(22, 100, defaultStartPoint, defaultEndPoint, "后退", "距离", R.drawable.icon_run_goback));
        runSteps.add(new EggActionActivity.RunStep(23, 90, defaultStartPoint, defaultEndPoint, "右转", "角度", R.drawable.icon_run_tunright));
        runSteps.add(new EggActionActivity.RunStep(24, 90, defaultStartPoint, defaultEndPoint, "左转", "角度", R.drawable.icon_run_turnleft));
        runSteps.add(new EggActionActivity.RunStep(14, 2, defaultStartPoint, defaultEndPoint, "停止", "时间", R.drawable.icon_run_stop));
        this.stepAdapter = new EggActionActivity.OrderStepAdapter(this, R.layout.item_run_step, this.runSteps);
        unitSpinner.setAdapter(stepAdapter);
        unitSpinner.setOnItemSelectedListener(new UnitSpinnerListener(this));

        // The same input filter helper is applied to ordersText in initViews.
        StringUtils.setInputFilter(timeInput);
    }

    //初始化动作编程主界面UI和监听
    private void initViews() {
        robot = (NRobotBean) getIntent().getSerializableExtra("obj");
        ordersText = findViewById(R.id.tv_orders);
        runDistanceText = findViewById(R.id.tv_run_distance);//运动时间提示
        ordersIntroText = findViewById(R.id.tv_orders_intro);//指令解释界面
        // The same header is written again by refreshIntroText and clearOrder, so the list display
        // always starts with it.
        ordersIntroText.append("开始\n↓\n");
        ordersScroll = findViewById(R.id.sv_orders);//指令解释滚动条
        introIcon = findViewById(R.id.iv_icon_intro);
        unitIntroText = findViewById(R.id.tv_unit_intro);
        repeatInput = findViewById(R.id.et_repeat);
        stopTimeInput = findViewById(R.id.et_stop_time);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new EggActionCancelListener(this));
        findViewById(R.id.btn_left).setOnClickListener(new FinishOnClickListener(this));
        musicIcon = findViewById(R.id.iv_music);
        musicNameText = findViewById(R.id.tv_music_name);
        musicIcon.setOnClickListener(new AudioOpenClickListener(this));

        StringUtils.setInputFilter(ordersText);
    }

    //刷新列表
    private void refreshIntroText() {
        // The text is rebuilt from scratch; for example, labels A and B give "开始", "↓", A, "↓", B,
        // "↓" on separate lines.
        ordersIntroText.setText("开始\n↓\n");
        StringBuffer builder = new StringBuffer();
        for (int i = 0; i < introList.size(); i++) {
            String intro = introList.get(i);
            builder.append(intro).append("\n↓\n");
        }
        ordersIntroText.append(builder.toString());
    }

    //回退
    public void backOrder(View view) {
        // The last command and the last label are removed together, and only when there is a
        // command to remove.
        if (commandList.size() > 0) {
            commandList.remove(commandList.size() - 1);
            introList.remove(introList.size() - 1);
        }
        // buildCommand runs even when both lists are empty, so ordersText then shows a frame for
        // an empty list instead of being blank.
        buildCommand();
        refreshIntroText();
    }

    //删除全部
    public void clearOrder(View view) {
        // Unlike backOrder, this does not rebuild the frame. ordersText is left empty, so
        // orderSend returns without sending until a new step is added.
        commandList.clear();
        introList.clear();
        ordersText.setText("");
        ordersIntroText.setText("");
        ordersIntroText.append("开始\n↓\n");
    }

    //发送运动编程指令
    public void orderSend(View view) {
        // Concatenating with "" turns the Editable into a String.
        String command = "" + ordersText.getText();
        if (TextUtils.isEmpty(command)) {
            return;
        }
        JSONObject resultData = new JSONObject();
        try {
            resultData.put("order", command);
            resultData.put("gameName", "运动编程");
            resultData.put("gameNo", "0");
            // The tag holds the audio path set in onActivityResult; if no track was chosen, the
            // concatenation yields the text "null".
            resultData.put("musicUrl", musicNameText.getTag() + "");
            resultData.put("album", album);
            resultData.put("name", musicTitle);
            resultData.put("imageUrl", imageUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.error(tag, "运动编程-->" + resultData.toString());
        // The message goes to the robot account given by the NRobotBean from the "obj" extra.
        MessageSender.sendOrderMessage("robot_order_game_info", resultData.toString(), robot.getHxusername());
    }

    //查询 指令列表
    public void readOrder(View view ) {
        // Request code 1 is handled in onActivityResult, where the chosen saved sequence replaces
        // the current one.
        startActivityForResult(new Intent(this, RunCodeListActivity.class).putExtra("type", "runCoder"), 1);
    }

    //保存按钮事件
    public void saveOrder(View view) {
        showSavePopup(view);
    }

    public void orderStop(View view) {
        // Sends a "stopPlaying" order to the same robot account that orderSend uses.
        MessageSender.sendOrderMessage("orderVolume", "stopPlaying", robot.getHxusername());
    }


    /**
     * SoundPool gives sample IDs in load order, so the sound at index i gets ID i+1.
     */
    private int[] audioResIds = new int[]{
            R.raw.audio_forward,
            R.raw.audio_goback,
            R.raw.audio_turnright,
            R.raw.audio_turnleft,
            R.raw.audio_stop

    };

    //加载并播放动作音频
    void playAudio(int position) {
        // The first call only creates the pool and starts loading all five sounds. Loading is
        // asynchronous, so that first request is played by the listener once its own sample is
        // ready, and the method returns without playing.
        if (soundPool == null) {
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            // For example, a first call with position 2 waits for sample 3, the third sound
            // loaded, and plays it when it loads successfully.
            final int firstId = position + 1;
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    if (status == 0 && sampleId == firstId) {
                        // Plays at full volume on both channels, with priority 1, no loop and
                        // normal rate.
                        pool.play(sampleId, 1, 1, 1, 0, 1);
                    }
                }
            });
            for (int i = 0; i < audioResIds.length; i++) {
                soundPool.load(this, audioResIds[i], 1);
            }
            return;
        }
        //播放动作音频
        //SoundPool 的音频 id 从 1 开始，所以位置需要加1
        int id = soundPool.play(position + 1, 1, 1, 1, 0, 1);
        // Later calls play straight from the already loaded pool. The returned stream id is only
        // logged, and 0 means nothing was played.
        LogUtils.error(tag, "playAudio-->" + id);
    }

    @Override
    protected void onDestroy() {
        // Releasing the pool frees its loaded samples; nulling it means a later playAudio call
        // would build and load a new pool.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

   //返回动作指令和名称
    final void returnResult(String actionName) {
        //创建一个意图 intent
        Intent intent = new Intent();

        // The frame is built again from the current lists and fields, so the caller gets what the
        // screen now shows. The caller receives it with result code 102 and the given name.
        intent.putExtra("actionCode", buildCommand());
        intent.putExtra("actionName", actionName);
        //将动作指令和动作名称传回原界面
        setResult(102, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                // Request 10 carries a VideoInfo under "music". Its URL becomes the icon and
                // imageUrl, its name becomes musicTitle, its path becomes musicNameText's tag and
                // its note becomes album; orderSend sends all of these.
                VideoInfo info = (VideoInfo) data.getSerializableExtra("music");
                if (data != null) {
                    ImageUtils.loadPicassoCircle(this, info.getVurl(), musicIcon);
                    musicIcon.setTag(info.getVurl());
                    musicNameText.setText(info.getVname());
                    musicNameText.setTag(info.getVpath());
                    musicTitle = info.getVname();
                    imageUrl = info.getVurl();
                    album = info.getVnote();
                }
            } else if (requestCode == 1) {
                // Request 1 returns a SaveRunOrderBean whose audio fields and lists replace the
                // current ones; buildCommand and refreshIntroText then redraw from them.
                SaveRunOrderBean runOrderBean = (SaveRunOrderBean) data.getSerializableExtra("data_obj");
                if (runOrderBean != null) {
                    ImageUtils.loadPicassoCircle(this, runOrderBean.getAudioIcon(), musicIcon);
                    musicIcon.setTag(runOrderBean.getAudioIcon());
                    musicNameText.setText(runOrderBean.getAudioName());
                    musicNameText.setTag(runOrderBean.getAudioUrl());
                    introList = runOrderBean.getIntros();
                    commandList = runOrderBean.getOrders();
                    buildCommand();
                    refreshIntroText();
                }
            }
        }

    }

    //创建弹框  动作名称输入框
    private void showSavePopup(View view) {
        // The popup is built once and reused, so the name is filled in only the first time it
        // opens; after that, any edits stay in the field.
        if (savePopup == null) {
            View popView = View.inflate(this, R.layout.pop_input_dialog, null);
            // A width and height of -1 are MATCH_PARENT, so the popup covers the screen; true
            // makes it focusable so the name field can take input.
            savePopup = new PopupWindow(popView, -1, -1, true);
            savePopup.setContentView(popView);
            savePopup.setOutsideTouchable(false);//设置点击弹窗之外时是否消失
            EditText nameEdit = popView.findViewById(R.id.et_name);
            // An existing action name is shown for editing unless it is the "请编辑动作" placeholder,
            // in which case the field starts empty.
            if (StringUtils.isNotEmpty(actionName)&&!"请编辑动作".equals(actionName)){
                nameEdit.setText(actionName);
            }else{
                nameEdit.setText("");
            }
            nameEdit.setHint("组内动作名字不能重复");

            ((Button) popView.findViewById(R.id.btn_yes)).setOnClickListener(new NameConfirmClickListener(this, nameEdit));
            ((Button) popView.findViewById(R.id.btn_no)).setOnClickListener(new EggActionCancelClickListener(this));

        }

        savePopup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public class OrderStepAdapter extends BaseListAdapter<EggActionActivity.RunStep> {
        public OrderStepAdapter(Context context, int layoutId, List<EggActionActivity.RunStep> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final EggActionActivity.RunStep step) {
            holder.setText(R.id.tv_name, step.getLabel());
            ImageView icon = holder.findView(R.id.iv_icon);
            icon.setImageResource(step.getIconRes());
        }
    }

    //运动步骤：指令、脉冲、名称、类型、图标和默认出收脚点，toString() 返回动作名称
    class RunStep {
        private int code;//动作对应得指令
        private int scale;//动作对应得脉冲
        private String label;  //动作名称
        private String unitType;  //动作类型
        private int iconRes;  //动作图片
        private int defaultStart;  //动作默认出脚点
        private int defaultEnd;   //动作默认收脚点

        public RunStep(int code, int scale, int defaultStart, int defaultEnd, String label, String unitType, int iconRes) {
            this.code = code;
            this.scale = scale;
            this.unitType = unitType;
            this.defaultStart = defaultStart;
            this.defaultEnd = defaultEnd;
            this.label = label;
            this.iconRes = iconRes;
        }

        public int getScale() {
            return scale;
        }

        public String getUnitType() {
            return unitType;
        }

        public int getDefaultEnd() {
            return defaultEnd;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getLabel() {
            return label;
        }

        public int getCode() {
            return code;
        }

        public int getDefaultStart() {
            return defaultStart;
        }

        /**
         * Returning the label makes a step read as its name wherever it is turned into text.
         */
        @Override
        public String toString() {
            return label;
        }
    }
}
