/*
 * Shows the robot's battery level on an arc progress bar and lets the user send a return-to-charge
 * order. The level, the remaining minutes and the charge state are static fields on
 * NewMessageBroadcastReceiver, read during onCreate. init must run before refreshProgress because
 * it binds the views that refreshProgress writes to.
 */
package com.teldelio.user.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.sys.NewMessageBroadcastReceiver;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.view.ColorArcProgressBar;

// 电量界面
public class ElectricActivity extends BaseActivity implements View.OnClickListener {
    private ColorArcProgressBar mCapProgress;
    private TextView mCurValue;
    private TextView mMinuteText;
    private Button btnToElectric;
    /**
     * Comes from the "robot_obj" extra; when it is absent, taps on the charge button do nothing.
     */
    private NRobotBean robotBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_v2);
        init();
        refreshProgress();
    }

    private void refreshProgress() {
        mCapProgress.setCricleColor(Color.parseColor("#dedede"));
        mCapProgress.setCricleProgressColor(Color.parseColor("#304e89"));
        mCapProgress.setMax(100);
        mCapProgress.setRoundWidth(50);
        // With no power value the bar shows 0 and both texts keep their layout defaults. Otherwise
        // a value such as "80" sets progress 80 of max 100 and the text "80%".
        if (TextUtils.isEmpty(NewMessageBroadcastReceiver.powerValue)) {
            mCapProgress.setProgress(0);
        } else {
            mCapProgress.setProgress(Integer.valueOf(NewMessageBroadcastReceiver.powerValue));
            mCurValue.setText(Integer.valueOf(NewMessageBroadcastReceiver.powerValue) + "%");
            mMinuteText.setText("预计使用：" + NewMessageBroadcastReceiver.remainMinutes + "分钟");
        }
    }

    private void init() {
        robotBean = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
        mCapProgress = (ColorArcProgressBar) findViewById(R.id.cap_electric);
        mCurValue = (TextView) findViewById(R.id.tv_electric_value);
        mMinuteText = (TextView) findViewById(R.id.tv_electric_time);
        btnToElectric = (Button) findViewById(R.id.btn_to_electric);
        btnToElectric.setOnClickListener(this);
        // Any non-empty charge state other than "0" disables the button on entry, so the order
        // cannot be sent from this screen.
        if (StringUtils.isNotEmpty(NewMessageBroadcastReceiver.chargeState) && !"0".equals(NewMessageBroadcastReceiver.chargeState)) {
            disableChargeButton();
        }
    }

    public void disableChargeButton() {
        btnToElectric.setBackground(getResources().getDrawable(R.drawable.button_circle_gray_shape));
        btnToElectric.setClickable(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_to_electric) {
            if (robotBean == null)
                return;
            //发送消息指令
            disableChargeButton();
            MessageSender.sendOrderMessage("robot_order_sendhx_jsondata", JsonUtils.buildMessage("returnCharge", "x80m06y2cz", "返回充电"), robotBean.getHxusername());
            showToastMessage("蛋壳开始寻找充电桩");
            LogUtils.error(tag, "发送给==" + robotBean.getHxusername());
        }
    }
}
