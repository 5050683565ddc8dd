/*
 * Form for registering by phone number, or for resetting a password when the "type" extra is 1,
 * with an SMS code fetched through the get-code button. register checks the fields in order and
 * stops at the first failure with a toast. It then calls doRegister, which posts phone, password
 * and code to the same userctrl/userreg action for both types. RegisterLoginCallback gets the
 * reply together with the phone and password. A RESULT_OK for request 0 is passed up to this
 * screen's own caller, and the screen finishes.
 */
package com.teldelio.user.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.CommonUtils;
import com.teldelio.user.view.commonview.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：注册
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Built by startCountdown and cancelled in onDestroy. It stays null until startCountdown runs.
     */
    ValueAnimator countdownAnimator = null;
    EditText usernameEdit;
    Button getCodeButton;
    private TitleBar titleBar;
    private EditText nicknameEdit;
    private EditText passwordEdit;
    private EditText confirmEdit;
    private EditText smsCodeEdit;

    private int type = 0;

    /**
     * Allows 8 to 30 characters with at least one digit, one uppercase and one lowercase letter.
     * "Abcdefg1" passes; "abcdefg1" fails for lack of an uppercase letter.
     */
    String passwordPattern = "^(?=.*[0-9].*)(?=.*[A-Z].*)(?=.*[a-z].*).{8,30}$";

    /**
     * Posts only the phone number. RegisterCallback3 handles the server reply.
     */
    final void sendCheckCode(String phone) {
         Map<String, String> params = new HashMap();
          params.put("phone", phone);
         postEncryptedMap(false, true, "userctrl", "sendcheckcode", params, new RegisterCallback3(this));
     }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.tb_titlebar);
        nicknameEdit = (EditText) findViewById(R.id.et_nickname);
        // A missing extra counts as 0. A type other than 0 or 1 keeps the layout's own title and
        // leaves the nickname field visible.
        type = this.getIntent().getIntExtra("type", 0);
         switch (type) {
            case 0:
                titleBar.setTitleText(R.string.user_register);
                break;
            case 1:
                titleBar.setTitleText(R.string.user_reset_psd);
                // 重置密码下隐藏昵称一栏
                nicknameEdit.setVisibility(View.GONE);
                break;
        }
        usernameEdit = (EditText) findViewById(R.id.et_username);
        passwordEdit = (EditText) findViewById(R.id.et_psd);
        confirmEdit = (EditText) findViewById(R.id.et_psd_sure);
        smsCodeEdit = (EditText) findViewById(R.id.et_smscode);
        getCodeButton=(Button)findViewById(R.id.btn_get_code);
        getCodeButton.setOnClickListener(new PhoneSendCodeClickListener(this));
    }

    /**
     * Counts 59 down to 0 linearly over 60 seconds, about one step per second, with each value
     * going to CountdownAnimatorListener. This method only builds and configures the animator;
     * nothing here calls start.
     */
    final void startCountdown() {
        countdownAnimator = ValueAnimator.ofInt(59, 0);
        countdownAnimator.setDuration(60000L);
        countdownAnimator.setInterpolator(new LinearInterpolator());
        countdownAnimator.addUpdateListener(new CountdownAnimatorListener(this));
    }
    public void back(View v) {
        finish();
    }

    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0 with RESULT_OK is forwarded; other results leave the screen open.
        if ((resultCode == RESULT_OK) && (requestCode == 0)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViews();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Needed because the animator exists only after startCountdown has run.
        if (countdownAnimator != null)
            countdownAnimator.cancel();
    }

    public void register(View view) {
        // Phone, passwords and code are trimmed, so surrounding spaces never reach the pattern
        // check or the server.
        String userName = usernameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String confirm = confirmEdit.getText().toString().trim();
        String code = smsCodeEdit.getText().toString().trim();
        String nickname = nicknameEdit.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            showToastMessage("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToastMessage("验证码不能为空");
            return;
        }
        // Runs after the empty checks, so an empty password is reported here as not matching the
        // rule.
        if (!CommonUtils.matchesPattern(passwordPattern, password)) {
            showToastMessage("密码不少于8位，由大小写字母数字共同组成");
            return;
        }

        if (!password.equals(confirm)) {
            showToastMessage("两次输入密码不一致");
            return;
        }
        doRegister(userName,password,code);
    }

    /**
     * Opens RegisterQuestionActivity with startActivity, so it returns no result here.
     */
    public void register2(View view) {
        startActivity(new Intent(RegisterActivity.this, RegisterQuestionActivity.class));
    }

    private void doRegister(String phone,String password,String code) {
        Map<String, String> params = new HashMap();
        params.put("phone", phone);
        params.put("password", password);
        params.put("checkcode", code);
        // Passes true as the first flag, where sendCheckCode passes false.
        super.postEncryptedMap(true, true, "userctrl", "userreg", params, new RegisterLoginCallback(this,phone,password));
    }
}
