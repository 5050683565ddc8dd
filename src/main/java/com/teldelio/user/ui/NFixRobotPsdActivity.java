/*
 * Two-step screen for changing the password of the robot held in NRobotDetailActivity.robot, using
 * the "userctrlegg" calls "oldPwd" and "modifypwd". Step 1 sends the typed old password with the
 * robot's egg id and hands the reply to FixRobotPsdResultCallback; step 2 checks the new password
 * against the rule pattern and confirmation, then sends both passwords. currentStep drives
 * showStep and goBack, and the back key goes through goBack. Unlike the account screen, there are
 * no emoji or inner-space checks, and the rule text is never shown or hidden from code.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.CommonUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBar;

import java.util.HashMap;
import java.util.Map;

public class NFixRobotPsdActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout oldStepLayout, psdLayout;
    private NTitleBar titleBar;
    private Button oldNextButton, doneButton;
    private TextView ruleText;
    TextView hintText, topHintText;
    private EditText oldPsdInput;
    EditText psdInput, psdConfirmInput;
    private CheckBox confirmVisibleCheck, psdVisibleCheck;
    /**
     * Rejects a password made of only one character class and needs at least 8 characters:
     * "12345678" fails, "abc12345" passes.
     */
    String passwordRegex = "^((?![A-Z]*$)(?![a-z]*$)(?![0-9]*$)(?![^a-zA-Z0-9]*$)\\S+).{7,30}$";

    int currentStep = 1;

    private void initViews() {
        titleBar = findViewById(R.id.tb_titlebar);
        titleBar.setLeftClick(new TitleBarBackListener(this));

        //按步骤
        oldStepLayout = findViewById(R.id.lly_step_old);
        psdLayout = findViewById(R.id.lly_psd);

        oldNextButton = findViewById(R.id.btn_old_next);
        oldNextButton.setOnClickListener(this);
        doneButton = findViewById(R.id.btn_psd_done);
        doneButton.setOnClickListener(this);

        ruleText = findViewById(R.id.tv_pwd_rule);
        hintText = findViewById(R.id.tv_pwd_hint);
        topHintText = findViewById(R.id.tv_pwd_hint_top);
        //step 1
        oldPsdInput = findViewById(R.id.et_old_psd);
        // The old-password field and the confirmation field share this watcher type; the
        // new-password field uses FixPsdTextWatcher.
        oldPsdInput.addTextChangedListener(new ClearOnTextChangeWatcher(this));
        //step 2
        psdInput = findViewById(R.id.et_psd);
        psdConfirmInput = findViewById(R.id.et_psd_confirm);
        psdInput.addTextChangedListener(new FixPsdTextWatcher(this));
        psdConfirmInput.addTextChangedListener(new ClearOnTextChangeWatcher(this));
        psdVisibleCheck = findViewById(R.id.cb_psd);
        psdVisibleCheck.setOnCheckedChangeListener(new PsdCheckedListener(this));
        confirmVisibleCheck = findViewById(R.id.cb_psd_confirm);
        confirmVisibleCheck.setOnCheckedChangeListener(new NFixRobotPsdCheckListener(this));

        // Runs after every view lookup, since showStep touches the title bar and both step
        // layouts.
        showStep(currentStep);
    }

    protected void goBack() {
        oldStepLayout.setVisibility(View.GONE);
        psdLayout.setVisibility(View.GONE);
        switch (currentStep) {
            case 1:
                // At step 1, back closes the screen; at step 2 it shows step 1 again without
                // calling showStep.
                finish();
                break;
            case 2:
                currentStep = 1;
                titleBar.setTitle("验证密码");
                oldStepLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        String newPsd, confirmPsd;
        String oldPsd = oldPsdInput.getText().toString().trim();
        // The bottom hint becomes visible on every click, for either button, before any check
        // runs.
        hintText.setVisibility(View.VISIBLE);
        switch (v.getId()) {
            case R.id.btn_old_next://验证密码
                if (TextUtils.isEmpty(oldPsd)) {
                    topHintText.setText("原密码不能为空");
                    return;
                }
                //验证原密码
                checkOldPassword(oldPsd);
                break;
            case R.id.btn_psd_done:
                newPsd = psdInput.getText().toString().trim();
                confirmPsd = psdConfirmInput.getText().toString().trim();

                // Only the new password is tested for emptiness; an empty confirmation fails at
                // the equality check instead, so "abcd1234" against "" gives the mismatch message.
                if (TextUtils.isEmpty(newPsd)) {
                    hintText.setText("新密码不能为空");
                    return;
                }
                if (!CommonUtils.matchesPattern(passwordRegex, newPsd)) {
                    hintText.setText(R.string.psd_rule_hint);
                    return;
                }
                if (!newPsd.equals(confirmPsd)) {
                    hintText.setText("两次输入密码不一致");
                    return;
                }
                //check old psd and change psd
                modifyPassword(oldPsd, newPsd);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfixpsd);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键
                goBack();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void checkOldPassword(String oldPsd) {
        Map<String, String> map = new HashMap<>();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("oldpwd", oldPsd);
        // NRobotDetailActivity.robot must be set before this runs; a null robot throws here.
        map.put("eggid", NRobotDetailActivity.robot.getEggid());
        postEncryptedMap(true, false, "userctrlegg", "oldPwd", map, new FixRobotPsdResultCallback(this));
    }

    void showStep(int step) {
        oldStepLayout.setVisibility(View.GONE);
        psdLayout.setVisibility(View.GONE);
        // Any step other than 1 or 2 leaves both layouts hidden.
        switch (step) {
            case 1:
                titleBar.setTitle("验证密码");
                oldStepLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                titleBar.setTitle("重新设置密码");
                psdLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Switches between visible and masked input without changing the text.
     */
    void setPasswordVisible(EditText editText, boolean psdVisible) {
        if (psdVisible) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    public void modifyPassword(String oldPsd, String newPsd) {
        Map<String, String> map = new HashMap<>();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("oldpwd", oldPsd);
        map.put("newpwd", newPsd);
        // Same requirement on NRobotDetailActivity.robot as in checkOldPassword.
        map.put("eggid", NRobotDetailActivity.robot.getEggid());
        // The second flag is true here but false in checkOldPassword.
        postEncryptedMap(true, true, "userctrlegg", "modifypwd", map, new PasswordCallback(this));
    }
}
