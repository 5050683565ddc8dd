/*
 * Confirms that a verification email was sent and lets the user send it again. onCreate starts a
 * 60-second animator that disables the resend button, and its updates go to
 * CountdownUpdateListener. Resending posts the same encrypted "baindemail" request as the bind
 * screen. Results return to the caller in the "back_type" extra with RESULT_OK: "reset" from the
 * reset link, and "back" from the back key.
 */
package com.teldelio.user.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBar;

import java.util.HashMap;
import java.util.Map;

//邮箱详情
public class EmailDetailActivity extends BaseActivity implements View.OnClickListener {
    private NTitleBar titleBar;
    private TextView successText;
    private TextView backResetText;
    private TextView hintText;
    Button getCodeButton;
    private ValueAnimator countdownAnimator = null;
    private String email = "";
    /**
     * Read from the "type" extra. A value of 1 shows the password-recovery text and hides the
     * reset link and hint. Any other value, such as 2 from the bind screen, shows the plain sent
     * message with the address.
     */
    private int type = 0;//2：从绑定界面进入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_detail);
        initViews();
    }

    //初始化控件
    private void initViews() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);
        successText = (TextView) findViewById(R.id.tv_email_success);
        backResetText = (TextView) findViewById(R.id.tv_back_reset);
        hintText = (TextView) findViewById(R.id.tv_email_hint);
        getCodeButton = (Button) findViewById(R.id.btn_smscode_get);
        email = intent.getStringExtra("email_value");
        backResetText.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        //倒计时
        startCountdown();
        if (type == 1) {
            successText.setText("我们已向您的邮箱：" + email + "发送一封验证邮件，请您登录绑定邮箱找回密码");
            backResetText.setVisibility(View.INVISIBLE);
            hintText.setVisibility(View.INVISIBLE);
        } else {
            successText.setText("邮件已发送到您的邮箱" + email);
        }
        titleBar.setLeftClick(new TitleBarBackListener2(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_reset://返回重置
                Intent intent = new Intent();
                intent.putExtra("back_type", "reset");
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_smscode_get://重新发送验证邮件
                requestCode(false, email);
                break;
        }
    }

    /**
     * Keeps a single animator: an existing one is cancelled and restarted, and a missing one is
     * built first. Only one countdown runs at a time, and the resend button is disabled on every
     * start.
     */
    final void startCountdown() {
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
        }
        if (countdownAnimator == null) {
            //60秒动画
            createCountdown();
        }
        countdownAnimator.start();
        getCodeButton.setEnabled(false);
    }

    //60秒动画
    private void createCountdown() {
        // The value goes from 59 to 0 over 60000 ms on a linear interpolator, so it drops about
        // one per second; after 29 seconds it is around 30.
        countdownAnimator = ValueAnimator.ofInt(59, 0);
        countdownAnimator.setDuration(60000);
        countdownAnimator.setInterpolator(new LinearInterpolator());
        countdownAnimator.addUpdateListener(new CountdownUpdateListener(this));
    }

    //返回并结束
    final void finishWithBack() {
        LogUtils.error(tag, "返回按钮事件");
        Intent intent = new Intent();
        intent.putExtra("back_type", "back");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops update callbacks from reaching the views of a destroyed activity.
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // finishWithBack sets the result before the default back handling runs, so the caller
        // receives "back" with RESULT_OK rather than a cancelled result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    //请求验证
    private void requestCode(boolean showDialog, String email) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginkey", UserPrefs.getInstance().getLoginKey());
        params.put("email", email);
        postEncryptedMap(true, true, "userctrlegg", "baindemail", params, new EmailDetailCallback(this));
    }
}
