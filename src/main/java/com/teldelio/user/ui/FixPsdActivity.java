/*
 * A password change form. submit reads the three fields trimmed and checks that the old and new
 * passwords are not empty. It also checks that the new password equals the confirmation. If the
 * checks pass, changePassword posts loginkey, oldpwd, newpwd and pwdtype to userctrl/modifypwd,
 * with FixPsdFinishListener as the callback. Each failed check shows a toast and sends nothing.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class FixPsdActivity extends BaseActivity {
    private EditText oldPsdEdit;
    private EditText newPsdEdit;
    private EditText confirmPsdEdit;

    private void initViews() {
        oldPsdEdit = (EditText) findViewById(R.id.et_old_psd);
        newPsdEdit = (EditText) findViewById(R.id.et_psd);
        confirmPsdEdit = (EditText) findViewById(R.id.et_psd_sure);
    }

    /**
     * The login key is read from UserPrefs at send time.
     */
    public void changePassword(String old, String psd) {
        Map<String, String> map = new HashMap();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("oldpwd", old);
        map.put("newpwd", psd);
        map.put("pwdtype", "1");
        postEncryptedMap(true,true,"userctrl","modifypwd", map, new FixPsdFinishListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fix_psd);
        initViews();
    }

    /**
     * Trimming means " abc " and "abc" count as equal, and a field holding only spaces counts as
     * empty.
     */
    public void submit(View v) {
        String oldPsd = oldPsdEdit.getText().toString().trim();
        String newPsd = newPsdEdit.getText().toString().trim();
        String confirmPsd = confirmPsdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(oldPsd)) {
            showToastMessage( "原密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newPsd)) {
            showToastMessage( "新密码不能为空");
        } else if (!newPsd.equals(confirmPsd)) {
            showToastMessage( "两次输入密码不一致");
        } else {
            changePassword(oldPsd, newPsd);
        }
    }
}
