/*
 * Lays out five direction and stop buttons and turns taps and long presses into command strings,
 * which it hands to a MoveListener. It uses the same touch tracking as ControlDirectionView, which
 * sends a stop when a long press is released. When lastState is 26 or higher, speedCommand builds
 * CommandEncoder packets from fixed distance and speed values, since this view has no speed,
 * collision or adjust setters. Older or empty states get NOrderUtils frames. For a given
 * lastState, the same button and press type always produce the same command.
 */
package com.teldelio.user.view.commonview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teldelio.user.R;
import com.teldelio.user.ui.NRobotDetailActivity;
import com.teldelio.user.utils.CommandEncoder;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.NOrderUtils;

public class ControlMoveView extends RelativeLayout implements View.OnClickListener,View.OnLongClickListener,View.OnTouchListener {
    private static String logTag = "ControlMoveView";
    private RelativeLayout moveLayout;
    private ImageView upwardView,downwardView,stopView,leftView,rightView;
    MoveListener moveListener;
    private boolean longPressed = false;

    /**
     * Only the four arrows get long-click and touch listeners. The stop button and the
     * rly_control_move container get clicks only, and the container matches no case in onClick.
     */
    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.move_control_view,this);
        moveLayout = findViewById(R.id.rly_control_move);
        upwardView = findViewById(R.id.iv_upward);
        upwardView.setOnClickListener(this);
        downwardView = findViewById(R.id.iv_downward);
        downwardView.setOnClickListener(this);
        stopView = findViewById(R.id.iv_stop);
        stopView.setOnClickListener(this);
        leftView = findViewById(R.id.iv_left);
        leftView.setOnClickListener(this);
        rightView = findViewById(R.id.iv_right);
        rightView.setOnClickListener(this);

        moveLayout.setOnClickListener(this);
        upwardView.setOnLongClickListener(this);
        downwardView.setOnLongClickListener(this);
        leftView.setOnLongClickListener(this);
        rightView.setOnLongClickListener(this);

        upwardView.setOnTouchListener(this);
        downwardView.setOnTouchListener(this);
        leftView.setOnTouchListener(this);
        rightView.setOnTouchListener(this);
    }

    /** 版本低于26时使用的指令 */
    private String legacyCommand(int longMode, int dir) {
        // Directions not listed, including 0, keep servo command 0. Long presses use wide frames
        // and a turn argument of 1080, while taps use pair frames with 30 and turns with 10.
        String cmd = NOrderUtils.getInstance().buildServoCommand(0);
        if (longMode == 0) {
            switch (dir) {
                case 1: cmd = NOrderUtils.getInstance().buildWideFrame(1); break;
                case 2: cmd = NOrderUtils.getInstance().buildWideFrame(2); break;
                case 3: cmd = NOrderUtils.getInstance().buildTimedFrame(2, 1080); break;
                case 4: cmd = NOrderUtils.getInstance().buildAngleFrame(1, 1080); break;
            }
        } else {
            switch (dir) {
                case 1: cmd = NOrderUtils.getInstance().buildPairFrame(1, 30); break;
                case 2: cmd = NOrderUtils.getInstance().buildPairFrame(2, 30); break;
                case 3: cmd = NOrderUtils.getInstance().buildTimedFrame(2, 10); break;
                case 4: cmd = NOrderUtils.getInstance().buildAngleFrame(1, 10); break;
            }
        }
        return cmd;
    }

    private String selectCommand(int longMode, int dir) {
        if (!TextUtils.isEmpty(NRobotDetailActivity.lastState)) {
            // A non-numeric lastState makes parseInt throw NumberFormatException. An empty or null
            // value falls back to the legacy frames.
            int ver = Integer.parseInt(NRobotDetailActivity.lastState);
            if (ver >= 26) return speedCommand(longMode, dir);
        }
        return legacyCommand(longMode, dir);
    }

    @Override
    public void onClick(View v) {
       // Codes passed on are 1 upward, 2 downward, 3 right, 4 left and 0 stop. longMode 1 marks a
       // tap and 0 a long press.
       switch (v.getId()){
           case R.id.iv_upward:
               dispatchCommand(selectCommand(1, 1));
               LogUtils.error(logTag,"点击了向前------>");
               break;
           case R.id.iv_downward:
               dispatchCommand(selectCommand(1, 2));
               LogUtils.error(logTag,"点击了向后-------->");
               break;
           case R.id.iv_left:
               dispatchCommand(selectCommand(1, 4));
               LogUtils.error(logTag,"点击了向左");
               break;
           case R.id.iv_right:
               dispatchCommand(selectCommand(1, 3));
               LogUtils.error(logTag,"点击了向右");
               break;
           case R.id.iv_stop:
               dispatchCommand(selectCommand(1, 0));
               LogUtils.error(logTag,"点击了停止");
               break;
       }
    }

    @Override
    public boolean onLongClick(View v) {
        // Set first so that the release of this press sends a stop. Returning true stops onClick
        // from also firing after the long press.
        longPressed = true;
        switch (v.getId()){
            case R.id.iv_upward:
                dispatchCommand(selectCommand(0, 1));
                LogUtils.error(logTag,"一直前进");
                break;
            case R.id.iv_downward:
                dispatchCommand(selectCommand(0, 2));
                LogUtils.error(logTag,"一直后退");
                break;
            case R.id.iv_left:
                dispatchCommand(selectCommand(0, 4));
                LogUtils.error(logTag,"一直左转");
                break;
            case R.id.iv_right:
                dispatchCommand(selectCommand(0, 3));
                LogUtils.error(logTag,"一直右转");
                break;
        }
        return true;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cleared on every press, so a plain tap never triggers the stop on release.
                longPressed=false;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (longPressed) {
                    dispatchCommand(selectCommand(1, 0));
                }
                longPressed = false;
                break;
        }
        // Returning false lets the buttons go on detecting their own clicks and long clicks.
        return false;
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public interface MoveListener{
        void onCommand(String command);
    }


    public ControlMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public ControlMoveView(Context context) {
        // This constructor skips initView, so the view has no buttons and no listeners.
        super(context);
    }

    public void dispatchCommand(String command) {
        if (moveListener!=null)
        moveListener.onCommand(command);
    }
    private String speedCommand(int longMode, int dir) {
        // These starting values are those of a backward tap. A forward tap changes only the
        // payload to 21, and turn taps use distance 10 and speed 25.
        int payload = 22;
        int dis = 15;
        int speed = 30;
        if (longMode == 0) {
            // 长按
            dis = 180;
            switch (dir) {
                case 1: payload = 21; dis = 250; break;
                case 2: dis = 250; break;
                case 3: payload = 23; speed = 25; break;
                case 4: payload = 24; speed = 25; break;
                case 0:
                default: payload = 14; dis = 10; speed = 0; break;
            }
        } else {
            // 短按
            switch (dir) {
                case 1: payload = 21; break;
                case 2: break;
                case 3: payload = 23; dis = 10; speed = 25; break;
                case 4: payload = 24; dis = 10; speed = 25; break;
                case 0:
                default: payload = 14; dis = 10; speed = 0; break;
            }
        }
        if (dir == 0) {
            return NOrderUtils.getInstance().buildServoCommand(0);
        }
        // Long-press turns do not use the speed 25 chosen above. They are sent as a status packet
        // with the fixed arguments 3, 180, 30, 30.
        if (longMode == 0 && payload == 23) {
            return CommandEncoder.getInstance().buildStatusPacket(23, 3, 180, 30, 30);
        }
        if (longMode == 0 && payload == 24) {
            return CommandEncoder.getInstance().buildStatusPacket(24, 3, 180, 30, 30);
        }
        // Example: a tap on the right arrow gives buildSpecialCommand(23, 10, 25, 25), and a long
        // press backward gives buildSpecialCommand(22, 250, 30, 30).
        return CommandEncoder.getInstance().buildSpecialCommand(payload, dis, speed, speed);
    }

}
