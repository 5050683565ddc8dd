/*
 * Two-step screen for changing the account password. Step 1 sends the current password to the
 * "loginCheckPwd" call and hands the reply to FixPsdCallback; step 2 checks the new password
 * locally and sends old and new passwords to "modifypwd". currentStep tells showStep and goBack
 * which step is shown, and the back key always goes through goBack. Both requests send the stored
 * login key.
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
import com.teldelio.user.utils.EmojiUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBar;

import java.util.HashMap;
import java.util.Map;

public class NFixPsdActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout oldStepLayout, psdLayout;
    private NTitleBar titleBar;
    private Button oldNextButton, doneButton;
    private TextView ruleText;
    TextView hintText, topHintText;
    private EditText oldPsdInput;
    EditText psdInput, psdConfirmInput;
    private CheckBox confirmVisibleCheck, psdVisibleCheck;
    /**
     * The lookaheads reject a password made only of uppercase letters, only of lowercase letters,
     * only of digits, or only of other characters, and the rest needs at least 8 characters. For
     * example "abcdefgh" fails because it is all lowercase, while "abcd1234" passes.
     */
    String passwordRegex = "^((?![A-Z]*$)(?![a-z]*$)(?![0-9]*$)(?![^a-zA-Z0-9]*$)\\S+).{7,30}$";

    /**
     * 1 means checking the old password and 2 means entering the new one; goBack and showStep act
     * only on these two values.
     */
    int currentStep = 1;

    private void initViews() {
        LogUtils.error(tag, "NFixPsdActivity");
        titleBar = findViewById(R.id.tb_titlebar);
        titleBar.setLeftClick(new FixPsdBackClickListener(this));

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
        // Puts the cursor after any text already in the field.
        oldPsdInput.setSelection(oldPsdInput.getText().length());
        oldPsdInput.addTextChangedListener(new ClearHintWatcher(this));
        //step 2
        psdInput = findViewById(R.id.et_psd);
        psdConfirmInput = findViewById(R.id.et_psd_confirm);
        psdVisibleCheck = findViewById(R.id.cb_psd);
        psdVisibleCheck.setOnCheckedChangeListener(new FixPsdCheckedListener(this));
        // Both new-password fields get their own instance of the same watcher.
        psdInput.addTextChangedListener(new ClearFieldsTextWatcher(this));
        psdConfirmInput.addTextChangedListener(new ClearFieldsTextWatcher(this));
        confirmVisibleCheck = findViewById(R.id.cb_psd_confirm);
        confirmVisibleCheck.setOnCheckedChangeListener(new FixPsdCheckedListener2(this));

        // Has to run after every view lookup above, since showStep changes the title bar and all
        // three step views.
        showStep(currentStep);
    }

    protected void goBack() {
        // Hides all step views first so that only the views of the step being returned to show
        // again.
        oldStepLayout.setVisibility(View.GONE);
        psdLayout.setVisibility(View.GONE);
        ruleText.setVisibility(View.GONE);
        // At step 1 the screen closes; at step 2 it rebuilds step 1 by hand, and any other value
        // leaves every step view hidden.
        switch (currentStep) {
            case 1:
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
        // Read for either button, because modifyPassword sends the old password again along with
        // the new one.
        String oldPsd = oldPsdInput.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_old_next://验证密码
                if (TextUtils.isEmpty(oldPsd)) {
                    topHintText.setVisibility(View.VISIBLE);
                    topHintText.setText("原密码不能为空");
                    break;
                }
                //防止输入表情
                if (EmojiUtils.containsEmoji(oldPsd)) {
                    showToastMessage("密码不能包含表情");
                    break;
                }
                //验证原密码
                checkOldPassword(oldPsd);
                break;
            case R.id.btn_psd_done:
                newPsd = psdInput.getText().toString().trim();
                confirmPsd = psdConfirmInput.getText().toString().trim();

                // Checks run in a fixed order (empty, spaces, emoji, pattern, match), and only the
                // first failure is shown. trim has already removed outer spaces, so only inner
                // ones reach the space check: "abcd 123" fails there.
                if (TextUtils.isEmpty(newPsd) || TextUtils.isEmpty(confirmPsd)) {
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText("新密码不能为空");
                    return;
                }
                if (newPsd.contains(" ") || confirmPsd.contains(" ")) {
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText("密码不能包含空格");
                    return;
                }
                if (EmojiUtils.containsEmoji(newPsd) || EmojiUtils.containsEmoji(confirmPsd)) {
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText("密码不能包含表情");
                    return;
                }
                // Only the new password is tested here; the equality check below holds the
                // confirmation to the same rule.
                if (!CommonUtils.matchesPattern(passwordRegex, newPsd)) {
                    hintText.setVisibility(View.VISIBLE);//密码至少8位，且不能全为同一类字符
                    hintText.setText(R.string.psd_rule_hint);
                    return;
                }
                if (!newPsd.equals(confirmPsd)) {
                    hintText.setVisibility(View.VISIBLE);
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
        // Back is consumed here, so a screen at step 2 returns to step 1 and does not close.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键
                goBack();
                return true;
        }
        // Other keys are passed on to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    public void checkOldPassword(String oldPsd) {
        Map<String, String> map = new HashMap<>();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("pwd", oldPsd);
        // Both requests in this class send password type "1".
        map.put("pwdtype", "1");
        postEncryptedMap(true, false, "userctrl", "loginCheckPwd", map, new FixPsdCallback(this));
    }

    void showStep(int step) {
        oldStepLayout.setVisibility(View.GONE);
        psdLayout.setVisibility(View.GONE);
        ruleText.setVisibility(View.GONE);
        switch (step) {
            case 1:
                titleBar.setTitle("验证密码");
                oldStepLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                titleBar.setTitle("重新设置密码");
                psdLayout.setVisibility(View.VISIBLE);
                ruleText.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Switches the input type between visible and masked text, leaving the typed text unchanged.
     */
    void updateDisplayPsdImage(EditText editText, boolean psdVisible) {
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
        map.put("pwdtype", "1");
        // The new password is passed to the callback along with the activity.
        postEncryptedMap(true, false, "userctrl", "modifypwd", map, new ChangePasswordCallback(this, newPsd));
    }
}
