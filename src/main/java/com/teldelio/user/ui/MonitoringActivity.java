package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMVideoCallHelper;
import com.hyphenate.media.EMCallSurfaceView;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.domain.QuestionBean;
import com.teldelio.user.domain.QuestionTypeBean;
import com.teldelio.user.domain.QuestionTypeSecondBean;
import com.teldelio.user.domain.VideoInfo;
import com.teldelio.user.utils.ActionDialog;
import com.teldelio.user.utils.ChatHelper;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.TrackPathBuilder;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.ControlDirectionView;
import com.teldelio.user.view.commonview.DrawingWithBezier;
import com.teldelio.user.view.commonview.PullToRefreshView;
import com.teldelio.user.widget.MyChronometer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Monitoring of a robot: a video call to it (its picture, hardly any sound, the menus once it
 * answers), and what the user has it do meanwhile: say typed text, say text in every scene, ask a
 * question from the bank, move with the direction pad or by swiping and tapping the picture, and
 * change its volume. Started with the robot's chat user ("username"), its nickname and
 * "isComingCall".
 */
public class MonitoringActivity extends CallActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    static String TAG = "MonitoringActivity";
    /** Preference key of the text that the say-in-every-scene popup keeps. */
    static String ALL_SCENE_KEY = "robot_say_allscene";

    MonitoringActivity selfRef;
    /** Main-thread handler: message 4 hangs up (DisconnectCheckRunnable), and the delayed closes. */
    android.os.Handler handler = new MonitoringHangUpHandler(this);
    EMVideoCallHelper videoCallHelper;
    TrackPathBuilder pathManager;

    TextView nickView;
    TextView callStateView;
    MyChronometer callChronometer;
    View micSwitchView;
    View bottomLayout;
    View videoLdLayout;
    View menusLayout;
    View backView;
    Button sayAllSceneButton;
    Button normalButton;
    CheckBox switchNormalBox;
    CheckBox speedBox;
    CheckBox adjustBox;
    ControlDirectionView moveControlView;
    FrameLayout ctrlFrame;
    EditText sendEditText;
    RadioGroup expressGroup;
    PopupWindow sayAllScenePopup;

    boolean isAccepted;
    boolean speakerOn;
    boolean hangingUp;
    int soundStreamId;
    /** The direction pad's collision value: 255 with collision stop, 1 without. */
    int collisionValue = 255;

    /** "1" text, "2" questions, "3" audio: the panel of the express group shown. */
    String chooseType = "1";
    private View textPanel;
    private View questionPanel;

    List<QuestionTypeBean> questionTypes = new ArrayList<>();
    List<QuestionTypeSecondBean> secondTypes = new ArrayList<>();
    List<String> typeNames = new ArrayList<>();
    TypeAdapter typeAdapter;
    SecondTypeAdapter secondTypeAdapter;
    Spinner secondTypeSpinner;
    String currentTypeId = "";
    int selectedIndex;
    boolean highlightSelected;
    List<QuestionBean> questions;
    List<QuestionBean> questionList = new ArrayList<>();
    List<QuestionBean> allQuestionList = new ArrayList<>();
    QuestionAdapter questionAdapter;
    ListView questionListView;

    PullToRefreshView refreshView;
    int page = 1;
    int currentPage = 1;
    List<VideoInfo> audioList = new ArrayList<>();
    List<VideoInfo> videoList;
    AudioAdapter audioAdapter;

    // The picture's touches (MonitoringTouchListener): down point, last point, down time, sizes.
    float downX;
    float downY;
    float lastX;
    float lastY;
    long downTime;
    int landscapeWidth;
    int landscapeHeight;
    int defaultWidth;
    ActionDialog moveDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selfRef = this;
        // A restored instance closes at once instead of rebuilding the call from stale state.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_monitoring);
        BaseActivity.activityStack.add(this);
        ChatHelper.getInstance().loginInProgress = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        initViews();
        initCall();
    }

    private void initViews() {
        messageId = UUID.randomUUID().toString();
        isIncoming = getIntent().getBooleanExtra("isComingCall", false);
        peerName = getIntent().getStringExtra("username");

        localSurfaceView = (EMCallSurfaceView) findViewById(R.id.local_monitor_surface);
        remoteSurfaceView = (EMCallSurfaceView) findViewById(R.id.opposite_monitor_surface);
        localSurfaceView.setZOrderMediaOverlay(true);
        localSurfaceView.setZOrderOnTop(true);
        nickView = (TextView) findViewById(R.id.tv_monitor_nick);
        nickView.setText(getIntent().getStringExtra("nickname"));
        callStateView = (TextView) findViewById(R.id.tv_monitor_call_state);
        callChronometer = (MyChronometer) findViewById(R.id.monitor_chronometer);
        micSwitchView = findViewById(R.id.btn_monitor_mt_switch);
        micSwitchView.setOnClickListener(this);
        bottomLayout = findViewById(R.id.rly_monitor_input);
        videoLdLayout = findViewById(R.id.rly_monitor_video_ld);
        menusLayout = findViewById(R.id.rly_monitor_menus);
        backView = findViewById(R.id.iv_monitor_back);
        backView.setOnClickListener(this);
        findViewById(R.id.btn_monitor_ld_gd).setOnClickListener(this);
        findViewById(R.id.iv_monitor_headup).setOnClickListener(new VolumeUpClickListener(this));
        findViewById(R.id.iv_monitor_headdown).setOnClickListener(new VolumeDownClickListener(this));
        findViewById(R.id.btn_psychoanalytic).setOnClickListener(new MonitoringClickListener(this));

        sayAllSceneButton = (Button) findViewById(R.id.btn_say_allscene);
        sayAllSceneButton.setOnClickListener(this);
        normalButton = (Button) findViewById(R.id.btn_normal);
        normalButton.setOnClickListener(this);
        switchNormalBox = (CheckBox) findViewById(R.id.cb_switch_normal);
        switchNormalBox.setOnCheckedChangeListener(this);

        // The robot moves by the direction pad, and by swipes and taps on its picture.
        pathManager = new TrackPathBuilder();
        pathManager.canvasView = (DrawingWithBezier) findViewById(R.id.dw_video_path);
        pathManager.initTouchListeners(peerName, this);
        moveControlView = (ControlDirectionView) findViewById(R.id.control_move);
        moveControlView.setMoveListener(new DirectionCommandListener(this));
        speedBox = (CheckBox) findViewById(R.id.cb_speed);
        speedBox.setOnCheckedChangeListener(new MonitoringHighSpeedSwitchListener(this));
        adjustBox = (CheckBox) findViewById(R.id.cb_adjust);
        adjustBox.setOnCheckedChangeListener(new MonitoringAdjustSwitchListener(this));
        ((CheckBox) findViewById(R.id.cb_collision)).setOnCheckedChangeListener(new MonitoringCheckedListener(this));
        ctrlFrame = (FrameLayout) findViewById(R.id.fl_ctrl);
        ctrlFrame.setOnTouchListener(new MonitoringTouchListener(this));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        landscapeWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        landscapeHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
        defaultWidth = metrics.widthPixels;

        // What the robot is to say or ask: typed text, a question of the bank, or audio.
        expressGroup = (RadioGroup) findViewById(R.id.rg_monitor_express);
        expressGroup.setOnCheckedChangeListener(this);
        textPanel = findViewById(R.id.lly_monitor_text);
        questionPanel = findViewById(R.id.lly_monitor_question);
        sendEditText = (EditText) findViewById(R.id.et_monitor_text);
        findViewById(R.id.btn_monitor_send).setOnClickListener(this);

        Spinner typeSpinner = (Spinner) findViewById(R.id.sp_monitor_ques);
        typeAdapter = new TypeAdapter(this, R.layout.item_monitor_type, questionTypes);
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setOnItemSelectedListener(new MonitoringQuestionSelectListener(this));
        secondTypeSpinner = (Spinner) findViewById(R.id.sp_type_second);
        // The second spinner gets its adapter once a first-level type is selected
        // (MonitoringQuestionSelectListener), with that type's second level.
        secondTypeAdapter = new SecondTypeAdapter(this, R.layout.item_monitor_type, secondTypes);
        secondTypeSpinner.setOnItemSelectedListener(new MonitoringTypeSelectListener(this));
        questionListView = (ListView) findViewById(R.id.lv_monitor_question);
        questionAdapter = new QuestionAdapter(this, R.layout.item_monitor_question, questionList);
        questionListView.setAdapter(questionAdapter);
        questionListView.setOnItemClickListener(new MonitoringItemClickListener(this));

        refreshView = (PullToRefreshView) findViewById(R.id.ptrv_monitor_audio);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        audioAdapter = new AudioAdapter(this, R.layout.item_monitor_question, audioList);
        ListView audioListView = (ListView) findViewById(R.id.lv_monitor_audio);
        audioListView.setAdapter(audioAdapter);
        audioListView.setOnItemClickListener(new MonitoringItemClickListener(this));
        showPanel();
    }

    /**
     * Listens to the call, then places it: the outgoing tone plays 300 ms after dialling. The
     * video stays paused until the robot answers (ConnectedRunnable).
     */
    private void initCall() {
        callStateListener = new CallStateListener3(this);
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
        videoCallHelper = EMClient.getInstance().callManager().getVideoCallHelper();
        EMClient.getInstance().callManager().setSurfaceView(localSurfaceView, remoteSurfaceView);
        if (!isIncoming) {
            soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
            soundId = soundPool.load(this, R.raw.em_outgoing, 1);
            callStateView.setText(R.string.Are_connected_to_each_other_monitor);
            callHandler.sendEmptyMessage(MSG_CODE_0);
            handler.postDelayed(new MonitoringRefreshRunnable2(this), 300);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_monitor_send:
                String text = sendEditText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    showToast("输入框不能为空");
                    return;
                }
                MessageSender.sendOrderMessageWithCallback("order_robotsay", text, peerName, new MonitoringCallback2(this));
                break;
            case R.id.btn_say_allscene:
                showSayAllScenePopup(v);
                break;
            // Normal mode (sound both ways): the robot is asked once, then the screen steps aside.
            case R.id.btn_normal:
                normalButton.setEnabled(false);
                MessageSender.sendOrderMessageWithCallback("robot_monitoring", "monitoring_mute2normal", peerName,
                        new ImCallbackImpl(this));
                break;
            case R.id.btn_monitor_mt_switch:
                speakerOn = !micSwitchView.isSelected();
                micSwitchView.setSelected(speakerOn);
                if (speakerOn) {
                    enableSpeakerphone();
                } else {
                    onBluetoothConnected();
                }
                break;
            // Hanging up: the robot's head comes to rest and the call ends; its record is kept once
            // it has ended (FinishActivityRunnable), with its duration.
            case R.id.iv_monitor_back:
            case R.id.btn_monitor_ld_gd:
                if (soundPool != null) {
                    soundPool.stop(soundStreamId);
                }
                callChronometer.stop();
                hangingUp = true;
                callStateView.setText(R.string.hanging_up_monitor);
                callHandler.sendEmptyMessage(MSG_CODE_4);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch acts once, as the normal button does.
        if (isChecked) {
            MessageSender.sendOrderMessageWithCallback("robot_monitoring", "monitoring_mute2normal", peerName,
                    new MonitoringCallback3(this));
        }
        switchNormalBox.setEnabled(false);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_monitor_question) {
            chooseType = "2";
            // The bank's types are asked for once its panel shows, so its spinners can show them.
            if (questionTypes.isEmpty()) {
                loadQuestionTypes();
            }
        } else if (checkedId == R.id.rb_monitor_audio) {
            chooseType = "3";
            page = currentPage = 1;
            audioList.clear();
            loadAudioList(true, page + "", "0");
        } else {
            chooseType = "1";
        }
        showPanel();
    }

    private void showPanel() {
        textPanel.setVisibility("1".equals(chooseType) ? View.VISIBLE : View.GONE);
        questionPanel.setVisibility("2".equals(chooseType) ? View.VISIBLE : View.GONE);
        refreshView.setVisibility("3".equals(chooseType) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        currentPage = 1;
        handler.post(new MonitoringRefreshRunnable(this));
    }

    /** The next page of the audio (MonitoringPollTask); the footer hides as the request goes out. */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        new MonitoringPollTask(this).run();
        view.onFooterRefreshComplete();
    }

    /** The popup keeps the text last written in it; it sends on its send button. */
    private void showSayAllScenePopup(View anchor) {
        if (sayAllScenePopup == null) {
            View content = View.inflate(this, R.layout.popupwindow_robot_say_allscene, null);
            sayAllScenePopup = new PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);
            sayAllScenePopup.setBackgroundDrawable(new ColorDrawable());
            sayAllScenePopup.setOutsideTouchable(false);
            sayAllScenePopup.setOnDismissListener(new MonitoringDismissListener(this));
            EditText edit = (EditText) content.findViewById(R.id.et_say_allscene);
            String kept = UserPrefs.getInstance().getValue(ALL_SCENE_KEY);
            if (!TextUtils.isEmpty(kept)) {
                edit.setText(kept);
                edit.setSelection(edit.length());
            }
            content.findViewById(R.id.btn_say_allscene_close).setOnClickListener(new MonitoringDismissListener2(this, edit));
            content.findViewById(R.id.btn_say_allscene_send).setOnClickListener(new MonitoringSendClickListener(this, edit));
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.6f;
        getWindow().setAttributes(attributes);
        sayAllScenePopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /** The question bank's types; the first type's second level fills the second spinner. */
    private void loadQuestionTypes() {
        Map<String, String> map = new HashMap<>();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        postRequest(false, false, "userctrlegg", "getQuestionType", map, new QuestionTypeCallback(this));
    }

    /** The questions of a second-level type; flag "1" is the reload after an answer moved the selection on. */
    final void loadQuesList(String typeId, String flag) {
        Map<String, String> map = new HashMap<>();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("typeid", typeId);
        postRequest(false, false, "userctrlegg", "getquestionlistbytype", map,
                "1".equals(flag) ? new QuestionListCallback2(this) : new QuestionListCallback(this));
    }

    /** One page of the audio the robot can play; vtype is the audio's type. */
    final void loadAudioList(boolean showProgress, String page, String vtype) {
        Map<String, String> map = new HashMap<>();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("vtype", vtype);
        map.put("page", page);
        map.put("counts", "20");
        postRequest(showProgress, true, "userctrlegg", "getmusic", map, new MonitoringVideoCallback(this, page));
    }

    /** Leaves the call running behind the launcher, as normal mode hands the sound to the robot. */
    final void goHome() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    /** After a network loss, DisconnectCheckRunnable hangs up if no video has come for 15 s. */
    final void dealNetWorkDisconnected() {
        LogUtils.error(TAG, "---dealNetWorkDisconnected---");
        callHandler.postDelayed(new DisconnectCheckRunnable(this), 15000);
    }

    final void unregisterCallStateListener() {
        EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
    }

    /** The back key is swallowed: the call ends through the hang-up buttons. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        BaseActivity.activityStack.remove(this);
        ChatHelper.getInstance().loginInProgress = false;
        unregisterCallStateListener();
        if (sayAllScenePopup != null) {
            sayAllScenePopup.dismiss();
        }
        super.onDestroy();
    }

    class TypeAdapter extends BaseListAdapter<QuestionTypeBean> {
        TypeAdapter(Context context, int layoutId, List<QuestionTypeBean> items) {
            super(context, layoutId, items);
        }

        @Override
        public void convert(ViewHolder holder, QuestionTypeBean item) {
            holder.setText(R.id.tv_name, item.getName());
        }
    }

    class SecondTypeAdapter extends BaseListAdapter<QuestionTypeSecondBean> {
        SecondTypeAdapter(Context context, int layoutId, List<QuestionTypeSecondBean> items) {
            super(context, layoutId, items);
        }

        /** Shows the screen's current second-level types. */
        void refresh() {
            setItems(secondTypes);
        }

        @Override
        public void convert(ViewHolder holder, QuestionTypeSecondBean item) {
            holder.setText(R.id.tv_name, item.getName());
        }
    }

    class QuestionAdapter extends BaseListAdapter<QuestionBean> {
        QuestionAdapter(Context context, int layoutId, List<QuestionBean> items) {
            super(context, layoutId, items);
        }

        /** The selected row stands out while highlightSelected is set. */
        @Override
        public void convert(ViewHolder holder, QuestionBean item) {
            holder.setText(R.id.tv_name, item.getQuestionname());
            holder.getRootView().setSelected(highlightSelected && holder.position == selectedIndex);
        }
    }

    class AudioAdapter extends BaseListAdapter<VideoInfo> {
        AudioAdapter(Context context, int layoutId, List<VideoInfo> items) {
            super(context, layoutId, items);
        }

        @Override
        public void convert(ViewHolder holder, VideoInfo item) {
            holder.setText(R.id.tv_name, item.getVname());
        }
    }
}
