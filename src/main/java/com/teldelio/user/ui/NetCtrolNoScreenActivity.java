/*
 * Remote control screen for a robot with no video feed, where every order is sent as a message to
 * the username taken from the launching intent. onCreate inflates the layout and wires the
 * direction, speed, collision and game widgets in initViews, then passes that username to the
 * track drawer, so initViews must run first. The three game icons work as toggles, and their
 * selected state records which game was requested. Public methods taking a View send turn and
 * feedback orders or rebuild the stored motor command from the speed bar.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.common.ServerConfig;
import com.teldelio.user.utils.GamePopupHelper;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.NOrderUtils;
import com.teldelio.user.utils.TrackDrawer;
import com.teldelio.user.view.commonview.ControlDirectionView;
import com.teldelio.user.view.commonview.CtrolSurfaceView;
import com.teldelio.user.view.commonview.DrawingWithBezier;

import me.jessyan.autosize.internal.CancelAdapt;

public class NetCtrolNoScreenActivity extends BaseActivity implements View.OnClickListener, CancelAdapt {

    /**
     * Target of every outgoing order; initViews replaces it with the intent extra, which is null
     * when the extra is absent.
     */
    protected String remoteUsername = "";

    /**
     * Holds the two motor key strings that clickEvent rebuilds from the speed bar's progress.
     */
    private ServerConfig motorCommand = new ServerConfig();

    /**
     * 用于绘制轨迹数据
     **/
    private DrawingWithBezier pathView = null;

    private CheckBox collisionCheckBox;

    private SeekBar speedSeekBar, speedVSeekBar;

    private CtrolSurfaceView videoSurface;

    private TrackDrawer pathController;

    Handler handler = new NetCtrolStopHandler(this);

    private ImageView soccerIcon, policeIcon, runIcon;

    private boolean initialized = false;

    ControlDirectionView directionView;
    TextView speedText;

    /**
     * Must run after setContentView because each lookup here searches that layout; it also links
     * the track drawer to the path view before the username is read.
     */
    private void initViews() {
        pathController = new TrackDrawer();
        pathView = (DrawingWithBezier) findViewById(R.id.dw_video_path);
        pathController.drawingView = pathView;

        remoteUsername = getIntent().getStringExtra("username");
        videoSurface = (CtrolSurfaceView) findViewById(R.id.csv_yg);

//方向控制
        directionView = findViewById(R.id.control_move);
        directionView.setMoveListener(new ControlDirectionListener(this));

//速度控制
        speedSeekBar = (SeekBar) findViewById(R.id.sb_speed);
        speedText = findViewById(R.id.tv_speed);
        // Seeds the label with the bar's starting progress, turned into text by string
        // concatenation.
        speedText.setText(speedSeekBar.getProgress() + "");
        speedVSeekBar = (SeekBar) findViewById(R.id.sb_speed_v2);
        speedVSeekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
        speedSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        collisionCheckBox = (CheckBox) findViewById(R.id.cb_collision);
        // The direction view starts with collision value 255, set directly rather than through the
        // checkbox listener.
        directionView.setCollision(255);
        collisionCheckBox.setOnCheckedChangeListener(new CollisionSwitchListener(this));

        policeIcon = (ImageView) findViewById(R.id.iv_police);
        soccerIcon = (ImageView) findViewById(R.id.iv_soccer);
        runIcon = (ImageView) findViewById(R.id.iv_run);
        policeIcon.setOnClickListener(this);
        soccerIcon.setOnClickListener(this);
        runIcon.setOnClickListener(this);

    }

    /**
     * Maps each of the three turn buttons to a fixed four-digit move order; any other view sends
     * nothing.
     */
    public void turnCircle(View view) {
        switch (view.getId()) {
            case R.id.btn_turn_left:
                MessageSender.sendOrderMessage("order_blutooth_move", "2415", remoteUsername);
                break;
            case R.id.btn_turn_right:
                MessageSender.sendOrderMessage("order_blutooth_move", "1524", remoteUsername);
                break;
            case R.id.btn_turn_stop:
                MessageSender.sendOrderMessage("order_blutooth_move", "0000", remoteUsername);
                break;
        }
    }

    /**
     * 按当前速度更新电机指令
     */
    public void clickEvent(View view) {
        // Each key is a motor digit followed by the progress, written twice: progress 50 gives
        // keyOne "150150" and keyTwo "250250". Progress is not padded, so progress 5 gives the
        // shorter "1515".
        if (view.getId() == R.id.btn_send_speed) {
            //修改电机指令
            motorCommand.keyOne = "1" + speedSeekBar.getProgress() + "1" + speedSeekBar.getProgress();
            motorCommand.keyTwo = "2" + speedSeekBar.getProgress() + "2" + speedSeekBar.getProgress();

        }

    }

    /**
     * 打开反馈
     */
    public void openFeedback(View view) {
        MessageSender.sendOrderMessage("order_robot_feedback", "0", remoteUsername);
    }

    /**
     * 关闭反馈
     */
    public void closeFeedback(View view) {
        // Sends "1", the opposite of the "0" that openFeedback sends.
        MessageSender.sendOrderMessage("order_robot_feedback", "1", remoteUsername);
    }

    @Override
    public void onClick(View view) {
        // A selected icon sends the end-of-game message (id -1 plus a servo command built from 0).
        // An unselected icon starts its game only if neither of the other two is selected;
        // otherwise it shows a toast and returns before toggling, so this handler keeps at most
        // one icon selected.
        switch (view.getId()) {
            case R.id.iv_soccer:
                if (soccerIcon.isSelected()) {
                    MessageSender.sendOrderMessage("robot_order_game_info", GamePopupHelper.buildGameJson(-1, "游戏结束", NOrderUtils.getInstance().buildServoCommand(0)),
                            remoteUsername);
                } else {
                    if (policeIcon.isSelected() || runIcon.isSelected()) {
                        showToastMessage("请先停止当前游戏再开始新游戏");
                        return;
                    }
                    MessageSender.sendOrderMessage("robot_order_game_info", GamePopupHelper.buildMusicGameJson(1, "踢足球"),
                            remoteUsername);
                }
                // The selection flips right after the message is handed to the sender, without
                // waiting for any delivery result.
                soccerIcon.setSelected(!soccerIcon.isSelected());
                break;
            case R.id.iv_police:
                if (policeIcon.isSelected()) {
                    MessageSender.sendOrderMessage("robot_order_game_info", GamePopupHelper.buildGameJson(-1, "游戏结束", NOrderUtils.getInstance().buildServoCommand(0)),
                            remoteUsername);
                } else {
                    if (soccerIcon.isSelected() || runIcon.isSelected()) {
                        showToastMessage("请先停止当前游戏再开始新游戏");
                        return;
                    }
                    MessageSender.sendOrderMessage("robot_order_game_info", GamePopupHelper.buildMusicGameJson(2, "警察抓小偷"),
                            remoteUsername);
                }
                policeIcon.setSelected(!policeIcon.isSelected());
                break;
            case R.id.iv_run:
                if (runIcon.isSelected()) {
                    MessageSender.sendOrderMessage("robot_order_game_info", GamePopupHelper.buildGameJson(-1, "游戏结束", NOrderUtils.getInstance().buildServoCommand(0)),
                            remoteUsername);
                } else {
                    if (soccerIcon.isSelected() || policeIcon.isSelected()) {
                        showToastMessage("请先停止当前游戏再开始新游戏");
                        return;
                    }
                    // Unlike the other two games, this one starts through buildGameJson with a
                    // byte command built from 1 instead of buildMusicGameJson.
                    MessageSender.sendOrderMessage("robot_order_game_info", GamePopupHelper.buildGameJson(3, "溜溜蛋壳", NOrderUtils.getInstance().buildByteCommand(1)),
                            remoteUsername);
                }
                runIcon.setSelected(!runIcon.isSelected());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_ctrol_noscreen);

        initViews();

        // Runs after initViews so the track drawer gets the username read from the intent and a
        // path view that is already linked.
        pathController.setup(remoteUsername, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
