/*
 * Lays out five arrow and stop buttons and turns taps and long presses into command strings, which
 * it hands to a MoveListener. selectCommand picks the encoding from
 * NRobotDetailActivity.lastState: 26 or higher builds a CommandEncoder packet from the speed,
 * highSpeed, adjustMode and collision fields, and anything lower or empty builds an NOrderUtils
 * frame. The setters only store values, and these are read when each command is built. A touch
 * listener remembers whether the current press became a long press, so that releasing it sends a
 * stop.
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

public class ControlDirectionView extends RelativeLayout implements View.OnClickListener,View.OnLongClickListener,View.OnTouchListener {
    private static String logTag = "ControlMoveView";
    private RelativeLayout moveLayout;
    private ImageView upwardView,downwardView,stopView,leftView,rightView;
    MoveListener moveListener;
    private boolean longPressed = false;
    private boolean highSpeed;
    private boolean adjustMode;
    /**
     * Passed as the last argument of every full packet. It is 0xFF until setCollision changes it.
     */
    private int collision = 0xFF;
    /**
     * Zero means no speed was set, and speedCommand then falls back to 20 or 80 depending on
     * highSpeed.
     */
    private int speed = 0;

    /** 版本低于26时使用的指令 */
    private String legacyCommand(int longMode, int dir) {
        // Servo command 0 is the result for direction 0 and for any direction not listed. Long
        // presses (longMode 0) use wide frames for forward and back and 1080 as the turn argument.
        // Taps use pair frames with 30, and 10 for turns.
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
            // A non-empty lastState must be numeric, because a non-numeric string makes parseInt
            // throw NumberFormatException. An empty or null value goes to the legacy command.
            int ver = Integer.parseInt(NRobotDetailActivity.lastState);
            if (ver >= 26) return speedCommand(longMode, dir);
        }
        return legacyCommand(longMode, dir);
    }

    public boolean isHighSpeed() { return highSpeed; }

    @Override
    public void onClick(View v) {
       // Direction codes used throughout are 1 upward, 2 downward, 3 right, 4 left and 0 stop, and
       // longMode 1 marks a tap. The rly_control_move container is also registered for clicks but
       // matches no case, so clicking it sends nothing.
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
        // Set before sending, so that the ACTION_UP ending this press also sends a stop. Returning
        // true consumes the long click, so no onClick follows the release.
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
                // Each new press clears the flag, so a stop goes out only after a press that
                // reached onLongClick.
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
        // Returning false leaves the event to the view itself, which is what still fires onClick
        // and onLongClick.
        return false;
    }

    public void setAdjustMode(boolean adjustMode) { this.adjustMode = adjustMode; }
    public void setCollision(int collision) { this.collision = collision; }
    public void setHighSpeed(boolean highSpeed) { this.highSpeed = highSpeed; }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public void setSpeed(int speed) { this.speed = speed; }

    public interface MoveListener{
        void onCommand(String command);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.direction_control_view,this);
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

        // The stop button and the container get only click listeners, so a long press on them
        // sends nothing and their release sends no stop.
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

    public ControlDirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    /**
     * This constructor skips initView, so the view inflates no children and registers no
     * listeners.
     */
    public ControlDirectionView(Context context) {
        super(context);
    }

    public void dispatchCommand(String command) {
        // With no listener set, the built command is simply dropped.
        if (moveListener!=null)
        moveListener.onCommand(command);
    }
    private String speedCommand(int longMode, int dir) {
        // ===== 速度参数 =====
        int defaultSpeed = highSpeed ? 80 : 20;   // 普通 / 快速
        // Example: with speed 0 and highSpeed true the packet speed is 80. With speed 50 it is 50
        // whatever highSpeed is.
        int moveSpeed = speed;
        if (moveSpeed == 0) {
            moveSpeed = defaultSpeed;
        }
        // 调整模式下距离固定为10
        int dis;
        int payload;

        // Without adjustMode, long presses use 500 for forward and back and 360 for turns, while
        // taps use 30 and 20.
        if (longMode == 0) {
            // 长按
            switch (dir) {
                case 1:
                    payload = 21;
                    dis = adjustMode ? 10 : 500;
                    break;
                case 2:
                    payload = 22;
                    dis = adjustMode ? 10 : 500;
                    break;
                case 3:
                    payload = 23;
                    dis = adjustMode ? 10 : 360;
                    break;
                case 4:
                    payload = 24;
                    dis = adjustMode ? 10 : 360;
                    break;
                case 0:
                default:
                    payload = 14;
                    dis = 10;
                    break;
            }
        } else {
            // 短按
            switch (dir) {
                case 1:
                    payload = 21;
                    dis = adjustMode ? 10 : 30;
                    break;
                case 2:
                    payload = 22;
                    dis = adjustMode ? 10 : 30;
                    break;
                case 3:
                    payload = 23;
                    dis = adjustMode ? 10 : 20;
                    break;
                case 4:
                    payload = 24;
                    dis = adjustMode ? 10 : 20;
                    break;
                case 0:
                default:
                    payload = 14;
                    dis = 10;
                    break;
            }
        }

        // Direction 0 ignores the payload and distance chosen above and sends servo command 0, the
        // same as legacyCommand does.
        if (dir == 0) {
            return NOrderUtils.getInstance().buildServoCommand(0);
        }
        // Example: a long press forward with speed 0, highSpeed false, adjustMode off and the
        // default collision gives buildFullPacket(21, 500, 20, 20, 255).
        return CommandEncoder.getInstance().buildFullPacket(payload, dis, moveSpeed, moveSpeed, collision);
    }

}
