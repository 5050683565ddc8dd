/*
 * Runs a staged account screen that is used both to register and to recover a password, taking its
 * mode from the "type" intent extra. The step field picks which of the phone, code and password
 * layouts showStep displays. It starts at 2, and goBack walks it down one stage at a time,
 * clearing inputs, or finishes the activity once it is at stage 2. onClick validates input locally
 * and only then calls one of the request methods, each of which posts an encrypted map to
 * "userctrl" with a callback object built from this activity. A 60-second animator, shared by
 * startCountdown, goBack and onDestroy, locks the get-code button while a code is pending.
 */
package com.teldelio.user.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.utils.CommonUtils;
import com.teldelio.user.utils.EmojiUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.view.commonview.AuthDynaCodeView;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.util.HashMap;
import java.util.Map;

public class NRegisterActivity extends BaseActivity implements View.OnClickListener {

    private static String emailPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
    private NTitleBarV2 titleBar;
    private EditText nicknameInput;
    private EditText phoneInput, dynaCodeInput;
    private LinearLayout phoneLayout, smsCodeLayout, passwordLayout, protocolLayout;
    private TextView protocolText, dynaCodeGetText;
    AuthDynaCodeView authDynaCodeView;
    Button phoneNextButton, smsCodeGetButton, smsCodeNextButton;
    private Button psdDoneButton;
    TextView promptText, topPromptText, pwdHintText, toastText;
    EditText regAccountInput, smsCodeInput, passwordInput, passwordConfirmInput;
    private CheckBox passwordCheckBox, passwordConfirmCheckBox;
    CheckBox agreeCheckBox;
    /**
     * Current stage for showStep: 1 is the phone layout, 2 is the account-and-code layout, and 3
     * is the password layout. Starting at 2 opens the screen on code entry.
     */
    int step = 2;
    /**
     * Stays null until the first startCountdown call; after that the same animator is restarted
     * rather than rebuilt.
     */
    private ValueAnimator countdownAnimator = null;
    int registerType = 0;   //0：注册，1：手机找回密码，2：邮箱找回密码
    /**
     * The lookaheads reject a password made only of uppercase letters, only lowercase letters,
     * only digits or only symbols. The rest needs at least eight characters in all. For example
     * "abcdefgh" fails as all lowercase, while "abcd1234" passes.
     */
    String passwordPattern = "^((?![A-Z]*$)(?![a-z]*$)(?![0-9]*$)(?![^a-zA-Z0-9]*$)\\S+).{7,30}$";

    @Override
    public void onClick(View v) {
        // Every input is read once before the switch, on every click, so each branch works from
        // the same snapshot of the fields.
        String phoneNumber = phoneInput.getText().toString();
        String regPhoneNumber = regAccountInput.getText().toString();
        String password = passwordInput.getText().toString();
        String smsCode = smsCodeInput.getText().toString();
        String confirmPassword = passwordConfirmInput.getText().toString().trim();
        String dynamicCodeStr = dynaCodeInput.getText().toString();
        String dynciText = dynaCodeGetText.getText().toString();
        switch (v.getId()) {
            case R.id.btn_phone_next:
                // A malformed number shows the prompt and skips the server check entirely.
                if(!CommonUtils.matchesPattern(LoginActivity.PHONE_PATTERN,phoneNumber)){
                    promptText.setVisibility(View.VISIBLE);
                    promptText.setText(R.string.phone_hint_register_err);
                    break;
                }
                checkPhone(phoneNumber);
                break;
            case R.id.btn_smscode_next:
                smsCodeNextButton.setVisibility(View.GONE);
                if(EmojiUtils.containsEmoji(smsCode)){
                    showToastMessage("验证码不能包含表情");
                    break;
                }
                verifyPhoneCode(regPhoneNumber, smsCode);
                break;
            case R.id.btn_psd_done:
                // Checks run in order: empty, spaces, emoji, pattern, then match. The first
                // failure writes its own hint and stops. For example "abc 12345" stops at the
                // space check before the pattern is tried.
                if (!(TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword))) {
                    if(password.contains(" ") || confirmPassword.contains(" ")){
                        pwdHintText.setVisibility(View.VISIBLE);
                        pwdHintText.setText("密码不能包含空格");
                        break;
                    }
                    if(EmojiUtils.containsEmoji(password)
                            || EmojiUtils.containsEmoji(confirmPassword)){
                        pwdHintText.setVisibility(View.VISIBLE);
                        pwdHintText.setText("密码不能包含表情");
                        break;
                    }

                    // Only the first field is tested against the pattern; the confirm field is
                    // covered by the equality check below.
                    if(!CommonUtils.matchesPattern(passwordPattern,password)){
                        pwdHintText.setVisibility(View.VISIBLE);
                        pwdHintText.setText("密码不符合以上条件");
                        break;
                    }

                    if (password.equals(confirmPassword)) {
                        /*调用注册接口*/
                        LogUtils.error(tag,"密码type----->"+registerType);
                        // Types 1 and 2 both lead to resetPassword. Any type other than 0, 1 or 2
                        // reaches the end without sending a request.
                        switch (registerType) {
                            case 2:
                            case 1:
                                // confirmPassword is sent here; by this point it equals password.
                                resetPassword(regPhoneNumber, confirmPassword, smsCode);
                                break;
                            case 0:
                                register(regPhoneNumber, password, smsCode);
                                break;
                        }
                    } else {
                        pwdHintText.setVisibility(View.VISIBLE);
                        pwdHintText.setText("两次输入密码不一致");
                    }
                } else {
                    pwdHintText.setVisibility(View.VISIBLE);
                    pwdHintText.setText("密码不能为空");
                }
                break;
            case R.id.tv_protocol:
                // Opens the terms page through WebPageActivity, passing it a title and a url
                // extra.
                startActivity(new Intent(this, WebPageActivity.class)
                        .putExtra("title", "使用协议及隐私条款")
                        .putExtra("url", "http://help.robotapp.example:7070/doc/AppHelp.html"));
                break;
            case R.id.btn_smscode_get:
                // Types 0 and 1 check the phone number with the server; for type 2 a well-formed
                // email address is sent the code at once.
                if (registerType == 0 || registerType == 1) {
                    // Errors in this branch go to toastText rather than promptText.
                    if(!CommonUtils.matchesPattern(LoginActivity.PHONE_PATTERN,regPhoneNumber)){
                        toastText.setText(R.string.phone_hint_register_err);
                        break;
                    }
                    checkPhone(regPhoneNumber);
                } else if(registerType == 2) {
                    if(!CommonUtils.matchesPattern(emailPattern,regPhoneNumber)){
                        toastText.setText(R.string.email_hint_register_err);
                        break;
                    }
                    // Started before the request so the button is disabled at once. The phone
                    // branch above does not start it here.
                    startCountdown();
                    sendCheckCode(regPhoneNumber);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nregister_v2);
        initViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the animation so its update listener is not called after the activity has gone.
        if (countdownAnimator != null) countdownAnimator.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        // Only back is consumed and goes through goBack; other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Below stage 3 nothing is left to step back to, so the activity finishes instead. Stepping
     * back clears the prompts and the account, dynamic-code and SMS-code inputs, so the earlier
     * stage reappears empty. Cancelling the animator alone would leave the button disabled
     * mid-count, which is why it is re-enabled and relabelled here. That reset runs only if a
     * countdown was ever created.
     */
    final void goBack() {
        /*只有在下一步的时候才回退显示层次*/
        if (step > 2) {
            step -= 1;
            topPromptText.setText("");
            promptText.setText("");
            pwdHintText.setText("");
            regAccountInput.setText("");
            dynaCodeInput.setText("");
            smsCodeInput.setText("");
            showStep(step);
            if (countdownAnimator != null) {
                countdownAnimator.cancel();
                smsCodeGetButton.setEnabled(true);
                smsCodeGetButton.setText("获取验证码");
            }
        } else {
            finish();
        }
    }

    /*触发倒计时动画*/
    final void startCountdown() {
        // Cancelling first makes a second request restart the count from 59 instead of continuing
        // the old one.
        if (countdownAnimator != null) countdownAnimator.cancel();
        if (countdownAnimator == null) {
            createCountdownAnimator();
        }
        countdownAnimator.start();
        smsCodeGetButton.setEnabled(false);
        LogUtils.error(tag, "getSmscode----");
    }

    /**
     * registerType must be read before showStep at the end, because showStep uses it to pick the
     * titles, hints and protocol row. Each input and checkbox gets its own listener object built
     * from this activity.
     */
    private void initViews() {
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        titleBar.setLeftClick(new TitleBarClickListener(this));
        nicknameInput = (EditText) findViewById(R.id.et_reg_nickname);
        // A missing extra means 0, which is registration; only that mode shows the nickname field.
        registerType = getIntent().getIntExtra("type", 0);
        if (registerType == 0) {
            nicknameInput.setVisibility(View.VISIBLE);
        }
        promptText = (TextView) findViewById(R.id.tv_prompt);
        topPromptText = (TextView) findViewById(R.id.tv_prompt_top);
        pwdHintText = (TextView) findViewById(R.id.tv_pwd_hint);
        toastText = (TextView) findViewById(R.id.tv_toast);
        protocolText = (TextView) findViewById(R.id.tv_protocol);
        protocolText.setOnClickListener(this);
        phoneLayout = (LinearLayout) findViewById(R.id.lly_phone);
        smsCodeLayout = (LinearLayout) findViewById(R.id.lly_smscode);
        passwordLayout = (LinearLayout) findViewById(R.id.lly_psd);
        protocolLayout = (LinearLayout) findViewById(R.id.lly_protocol);
        authDynaCodeView = (AuthDynaCodeView) findViewById(R.id.adc_code);
        LogUtils.error("TAG","初始的显示的动态码---->"+ authDynaCodeView.getAuthCode().toString());

        phoneNextButton = (Button) findViewById(R.id.btn_phone_next);
        phoneNextButton.setOnClickListener(this);
        smsCodeGetButton = (Button) findViewById(R.id.btn_smscode_get);
        smsCodeGetButton.setOnClickListener(this);
        smsCodeNextButton = (Button) findViewById(R.id.btn_smscode_next);
        smsCodeNextButton.setOnClickListener(this);

        psdDoneButton = (Button) findViewById(R.id.btn_psd_done);
        psdDoneButton.setOnClickListener(this);

        dynaCodeGetText = (TextView) findViewById(R.id.tv_dynacode_get);
        dynaCodeGetText.setOnClickListener(this);

        regAccountInput = (EditText) findViewById(R.id.et_reg_phone);
        regAccountInput.addTextChangedListener(new ClearTextWatcher(this));
        phoneInput = (EditText) findViewById(R.id.et_phone);
        phoneInput.addTextChangedListener(new PhoneInputWatcher(this));
        dynaCodeInput = (EditText) findViewById(R.id.et_dynacode);
        dynaCodeInput.addTextChangedListener(new NRegisterWatcher(this));
        smsCodeInput = (EditText) findViewById(R.id.et_smscode);
        smsCodeInput.addTextChangedListener(new RegisterTextWatcher(this));
        passwordInput = (EditText) findViewById(R.id.et_psd);
        passwordConfirmInput = (EditText) findViewById(R.id.et_psd_confirm);
        passwordInput.addTextChangedListener(new ClearOnTextChangeWatcher2(this));
        passwordConfirmInput.addTextChangedListener(new ClearOnChangeWatcher(this));
        passwordCheckBox = (CheckBox) findViewById(R.id.cb_psd);
        passwordCheckBox.setOnCheckedChangeListener(new RegisterCheckChangeListener(this));
        passwordConfirmCheckBox = (CheckBox) findViewById(R.id.cb_psd_confirm);
        passwordConfirmCheckBox.setOnCheckedChangeListener(new RegisterCheckListener(this));
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
        agreeCheckBox.setOnCheckedChangeListener(new RegisterEnableListener(this));

        // The first showStep call runs only after every view it touches has been bound.
        showStep(step);
    }

    /*创建倒计时动画*/
    private void createCountdownAnimator() {
        // Counts down linearly from 59 to 0 over 60 seconds. For example, 30 s in, the
        // interpolated value is 59 − 29.5, which truncates to 29.
        countdownAnimator = ValueAnimator.ofInt(59, 0);
        countdownAnimator.setDuration(60 * 1000);
        countdownAnimator.setInterpolator(new LinearInterpolator());
        countdownAnimator.addUpdateListener(new ResendCodeCountdownListener(this));
    }

    /**
     * @Options 申请验证码
     */
    public void sendCheckCode(final String phoneNumber) {
        LogUtils.error(tag, "getSMSCode------->getSMSCode");
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNumber);
        // The "phone" key also carries the email address when this is called in type 2.
        postEncryptedMap(true, true, "userctrl", "sendcheckcode", params, new RegisterCodeCallback(this, phoneNumber));
    }

    /*检测手机号是否被注册*/
    public void checkPhone(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        postEncryptedMap(true, true, "userctrl", "CheckPhone", params, new RegisterResponseCallback(this,phone));
    }


    /*按步骤切换显示的布局*/
    void showStep(int step) {
        // All three stage layouts are hidden first, so only the one chosen below is visible.
        // protocolLayout is not part of this reset; it changes only in the per-type branches.
        phoneLayout.setVisibility(View.GONE);
        smsCodeLayout.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.GONE);
        switch (step) {
            case 2:
                switch (registerType) {
                    case 1:
                        titleBar.setLeftBtnText("找回密码");
                        regAccountInput.setHint("请输入手机号码");
                        protocolLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                        titleBar.setLeftBtnText("找回密码");
                        regAccountInput.setHint("请输入邮箱账号");
                        protocolLayout.setVisibility(View.GONE);
                        break;
                    case 0:
                        protocolLayout.setVisibility(View.VISIBLE);
                        titleBar.setLeftBtnText("注册新用户");
                        // Only registration switches the account field to a phone keyboard; types
                        // 1 and 2 only change its hint.
                        regAccountInput.setInputType(InputType.TYPE_CLASS_PHONE);
                        break;
                }
                smsCodeLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                switch (registerType) {
                    case 1:
                        titleBar.setLeftBtnText("重新设置密码");
                        break;
                    case 0:
                        titleBar.setLeftBtnText("设置密码");
                        break;
                }
                // Type 2 has no case here, so its title stays as the one last set.
                promptText.setText(R.string.psd_rule_text);
                passwordLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                switch (registerType) {
                    case 1:
                        titleBar.setLeftBtnText("找回密码");
                        protocolLayout.setVisibility(View.GONE);
                        break;
                    case 0:
                        titleBar.setLeftBtnText("验证手机号");
                        break;
                }
                phoneLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    /*密码重置请求*/
    public void resetPassword(String phoneNumber, String password, String code) {
        Map<String, String> resetParams = new HashMap<>();
        resetParams.put("phone", phoneNumber);
        resetParams.put("password", password);
        resetParams.put("checkcode", code);
        LogUtils.error(tag,"code------->");
        postEncryptedMap(true, true, "userctrl", "resetPWD", resetParams, new ResetPasswordCallback(this,password));
    }

    /*校验手机验证码*/
    public void verifyPhoneCode(String phoneNumber, String checkCode) {
        Map<String, String> checkParams = new HashMap<>();
        checkParams.put("phone", phoneNumber);
        checkParams.put("code", checkCode);
        LogUtils.error(tag,"验证code----->");
        postEncryptedMap(true, false, "userctrl", "phonecheckcode", checkParams, new RegisterCallback(this));
    }

    private void register(String regPhoneNumber, String password, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", regPhoneNumber);
        params.put("password", password);
        // An empty nickname field is sent as an empty string rather than left out.
        params.put("nickname", StringUtils.isNotEmpty(nicknameInput.getText()) ? nicknameInput.getText().toString() : "");
        params.put("checkcode", code);
        postEncryptedMap(true, true, "userctrl", "userreg", params, new RegisterCallback2(this,regPhoneNumber,password));
    }

}
