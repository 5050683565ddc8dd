/*
 * Gesture-pattern login screen. It shows the user name from the "uname" extra and gives the
 * Lock9View a NinePsdInputListener2 as its callback. loginByNinePsd posts the name and pattern to
 * controlPhoneLogin, with the reply handled by LoginResponseCallback. loginHuanxin then signs into
 * the chat client, with the result going to LoginHxCallback2.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.view.commonview.Lock9View;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述 九宫格密码登录
 */
public class LoginNinePsdActivity extends BaseActivity {

    EditText usernameEdit;//帐号
    private Lock9View lockView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_ninepsd);
        initViews();
    }


    private void initViews() {
        usernameEdit = (EditText) findViewById(R.id.et_username);
        Intent intent = getIntent();
        usernameEdit.setText(intent.getStringExtra("uname"));
        lockView = (Lock9View) findViewById(R.id.l9v_psd);
        lockView.setCallBack(new NinePsdInputListener2(this));
    }


    /**
     * passwordType is always "1". The request goes through postWithParams, not the encrypted post
     * that LoginActivity uses.
     */
    public void loginByNinePsd(String name, String pwd) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", name);
        map.put("password", pwd);
        map.put("passwordType", "1");
        postWithParams(true, "controlPhoneLogin", map, new LoginResponseCallback(this));
    }


    /**
     * Unlike LoginActivity.loginHuanxin, it does not check for empty credentials before showing
     * the progress dialog.
     */
    final void loginHuanxin(String userName, String passWord){

        showProgressDialog();
        EMClient.getInstance().login(userName, passWord, new LoginHxCallback2(this));
    }


}
