/*
 * Offers two actions whose meaning depends on the choose_type extra. With 1, both buttons open
 * NRegisterActivity with type 1 or 2. With any other value, the first button opens
 * EmailBindActivity and the second asks before unbinding the email; only value 2 also relabels the
 * screen as email settings. Each child screen is started for a result with its own request code.
 * onActivityResult closes this screen with RESULT_OK for codes 1, 2, 3 and 5, and for code 4 calls
 * unbindEmail when the prompt returns isDo as true.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBar;

import java.util.HashMap;
import java.util.Map;

public class ChooseWayActivity extends BaseActivity implements View.OnClickListener {

    private NTitleBar titleBar;
    private Button wayPhoneButton;
    private Button wayEmailButton;
    private TextView hintText;
    private TextView wayText;
    /**
     * Defaults to 0, which keeps the layout's labels but still takes the email branches in
     * onClick, because only 1 selects registration.
     */
    private int chooseType = 0;
    /**
     * The bound email, added to the hint only in email mode and only when non-empty.
     */
    private String emailValue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_way);
        initViews();
    }

    private void initViews() {
        chooseType = getIntent().getIntExtra("choose_type", 0);
        LogUtils.error(tag, "choose_type---》" + chooseType);
        emailValue = getIntent().getStringExtra("email_value");
        wayPhoneButton = (Button) findViewById(R.id.btn_way_phone);
        wayEmailButton = (Button) findViewById(R.id.btn_way_email);
        hintText = (TextView) findViewById(R.id.tv_choose_hint);
        wayText = (TextView) findViewById(R.id.tv_choose_way);
        titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);

        wayPhoneButton.setOnClickListener(this);
        wayEmailButton.setOnClickListener(this);

        if (chooseType == 2) {
            titleBar.setTitle("设置邮箱");
            if (!TextUtils.isEmpty(emailValue)) {
                hintText.setText("您已经绑定邮箱" + emailValue);
            }
            wayText.setText("请选择以下操作:");
            wayPhoneButton.setText("更换邮箱");
            wayEmailButton.setText("解绑邮箱");
        }
    }

    /**
     * Called only from onActivityResult after the unbind prompt is confirmed; sends the login key
     * to userctrlegg/unbindemail and leaves the reply to ChooseWayCallback.
     */
    private void unbindEmail() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginkey", UserPrefs.getInstance().getLoginKey());
        postEncryptedMap(true, false, "userctrlegg", "unbindemail", params, new ChooseWayCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen leaves this one open and does nothing else.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                setResult(RESULT_OK);
                finish();
                break;
            case 2:
                setResult(RESULT_OK);
                finish();
                break;
            case 3:
                setResult(RESULT_OK);
                finish();
                break;
            case 4:
                // Expects PromptDialogActivity to return an Intent along with RESULT_OK. isDo
                // defaults to false, so a missing flag does not unbind.
                boolean isDo = (data.getBooleanExtra("isDo", false));
                if (isDo) {
                    unbindEmail();
                }
                break;
            case 5:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_way_phone:
                if (chooseType == 1) {
                    startActivityForResult(new Intent(this, NRegisterActivity.class).putExtra("type", 1), 1);
                } else {
                    startActivityForResult(new Intent(this, EmailBindActivity.class).putExtra("state_type", 2), 2);
                }
                break;
            case R.id.btn_way_email:
                if (chooseType == 1) {
                    startActivityForResult(new Intent(this, NRegisterActivity.class).putExtra("type", 2), 3);
                } else {
                    // The trailing 4 matches the onActivityResult case that reads isDo.
                    PromptDialogActivity.launch(this, "您确定解绑邮箱吗？", "解绑后不能使用邮箱登录和找回密码", true, 4);
                }
                break;
            default:
                break;
        }
    }

}
