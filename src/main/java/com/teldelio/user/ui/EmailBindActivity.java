/*
 * Collects an email address to bind or change for the logged-in user. On the next button the
 * address is checked against EMAIL_PATTERN. If it equals the address stored under
 * "et_bind_email_value", EmailDetailActivity is opened for a result. Otherwise an encrypted
 * "baindemail" request is posted with the login key. initViews clears that stored value, so the
 * shortcut applies only after a value is stored there again. A "back" result from the detail
 * screen closes this screen with RESULT_OK.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.EmojiUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.CommonUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBar;

import java.util.HashMap;
import java.util.Map;

//email
public class EmailBindActivity extends BaseActivity implements View.OnClickListener {
    private NTitleBar titleBar;
    private EditText pwdEdit;
    EditText emailEdit;
    TextView toastView;
    Button nextButton;
    /**
     * Read from the "state_type" extra. A value of 2 switches the title and hint to the
     * change-email wording; any other value keeps the layout defaults.
     */
    private int stateType = 0;//2：更换邮箱
    public static String EMAIL_PATTERN = "^(\\w)+(\\.\\w+)*@(\\w)+((\\.\\w{2,3}){1,3})$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_bind);
        initViews();
    }

    //初始化控件
    private void initViews() {
        // Clearing the stored address on entry means a value left from an earlier visit is not
        // compared against.
        UserPrefs.getInstance().putValue("et_bind_email_value", "");
        Intent intent = getIntent();
        stateType = intent.getIntExtra("state_type", 0);
        titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);
        toastView = (TextView) findViewById(R.id.tv_toast);
        pwdEdit = (EditText) findViewById(R.id.et_email_pwd);
        emailEdit = (EditText) findViewById(R.id.et_email_value);
        nextButton = (Button) findViewById(R.id.btn_smscode_next);
        if (stateType == 2) {
            titleBar.setTitle("更换邮箱");
            emailEdit.setHint("请输入新的邮箱");
        }
        nextButton.setOnClickListener(this);
        pwdEdit.addTextChangedListener(new EmailBindTextWatcher(this));
        emailEdit.addTextChangedListener(new EmailTextWatcher(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches both startActivityForResult calls below. "reset" keeps this
        // screen open for a new entry, while "back" passes RESULT_OK on to this screen's caller.
        if (resultCode == RESULT_OK && requestCode == 1) {
            String backType = data.getStringExtra("back_type");
            switch (backType) {
                case "reset":
                    break;
                case "back":
                    LogUtils.error(tag, "绑定时回退");
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        String emailStr = emailEdit.getText().toString();
        switch (view.getId()) {
            case R.id.btn_smscode_next:
                String bindEmail = UserPrefs.getInstance().getValue("et_bind_email_value");
                //进行邮箱判断
                if (!CommonUtils.matchesPattern(EMAIL_PATTERN, emailStr)) {
                    toastView.setText("邮箱格式有误，请重新输入！");
                    return;
                }
                LogUtils.error("TAG", "邮箱判断---->" + (!TextUtils.isEmpty(bindEmail)) + "----->" + (emailEdit.getText().toString().equals(bindEmail)));
                //跳转下个界面
                if (stateType == 2) {//更换邮箱进入
                    // An address equal to the stored one skips a new request and opens the detail
                    // screen with type 2 and that address.
                    if (!TextUtils.isEmpty(bindEmail) && emailEdit.getText().toString().equals(bindEmail)) {
                        Intent intent = new Intent(EmailBindActivity.this, EmailDetailActivity.class)
                                .putExtra("type", 2)
                                .putExtra("email_value", emailEdit.getText().toString());
                        startActivityForResult(intent, 1);
                    } else {
                        //请求
                        requestBind(true, emailStr);
                    }
                } else { // 其他入口
                    if (!TextUtils.isEmpty(bindEmail) && emailEdit.getText().toString().equals(bindEmail)) {
                        Intent intent = new Intent(EmailBindActivity.this, EmailDetailActivity.class)
                                .putExtra("type", 2)
                                .putExtra("email_value", emailEdit.getText().toString());
                        startActivityForResult(intent, 1);
                    } else {
                        //请求
                        requestBind(true, emailStr);
                    }
                }
                break;
        }
    }

    //禁止表情 邮箱发送验证
    private void requestBind(boolean showDialog, String email) {
        //禁止表情输入
        if (EmojiUtils.containsEmoji(email)) {
            showToastMessage("邮箱账号不能包含表情");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginkey", UserPrefs.getInstance().getLoginKey());
        params.put("email", email);
        postEncryptedMap(true, true, "userctrlegg", "baindemail", params, new EmailBindCallback(this));
    }
}
