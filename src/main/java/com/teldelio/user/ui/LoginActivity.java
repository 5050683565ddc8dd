/*
 * Login screen that either shows the manual form or signs in automatically, chosen in onCreate. On
 * the manual path, doLogin validates the typed account and password and hands a valid phone number
 * to loginByPhone. loginByPhone posts the credentials and device details encrypted to the server,
 * and LoginCallback handles the reply. On the automatic path, onCreate parses the saved user JSON
 * into currentUser and signs into the Hyphenate chat client with the stored chat credentials. The
 * fields account, passWord and clientId carry the last attempt's input between these methods.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.chat.EMClient;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.NUserBean;
import com.teldelio.user.utils.ChatHelper;
import com.teldelio.user.utils.CommonUtils;
import com.teldelio.user.utils.DeviceInfoUtils;
import com.teldelio.user.utils.EmojiUtils;
import com.teldelio.user.utils.HmsPushManager;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.utils.WifiUtils;
import com.teldelio.user.view.commonview.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 登录界面
 */
public class LoginActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    EditText usernameEdit;
    EditText passwordEdit;//密码
    /**
     * Matches exactly 11 digits with a first digit from 1 to 9. "12345678901" matches, while
     * "02345678901" and any 10-digit string fail.
     */
    public static String PHONE_PATTERN = "^[1-9][0123456789][0-9]{9}$";
    private CheckBox passwordCheckBox;
    private TitleBar titleBar;

    public CheckBox localLoginCheckBox;
    /**
     * Refreshed from UserPrefs in doLogin just before loginByPhone reads it, so it is empty if
     * loginByPhone runs before any doLogin call.
     */
    private String clientId = "";
    /**
     * account and passWord hold the trimmed input from the most recent doLogin call, set even when
     * validation then fails.
     */
    public String account = "";
    public String passWord = "";
    private boolean loginPending = false;



    /**
     * Must run after setContentView with activity_login_v2, because every lookup assumes that
     * layout. It wires the title bar, text links and checkbox to their handlers and prefills the
     * saved credentials.
     */
    private void initViews() {
        usernameEdit = (EditText) findViewById(R.id.et_login_username);
        passwordEdit = (EditText) findViewById(R.id.et_psd);
        titleBar = (TitleBar)findViewById(R.id.tb_titlebar);
        localLoginCheckBox = (CheckBox)findViewById(R.id.cb_login_local);
        passwordCheckBox = (CheckBox)findViewById(R.id.cb_pwd);

        localLoginCheckBox.setChecked(false);
        // The version label shows, for version 1.2, "V1.2" on one line and the company name string
        // below it.
        String version = StringUtils.getVersionName(this);
        ((TextView)findViewById(R.id.tv_version)).setText("V" + version+"\n"+getString(R.string.company_name));
        titleBar.setRightClick(new RegisterNavigationClickListener(this));
        findViewById(R.id.tv_forget_psd).setOnClickListener(new RegisterClickListener(this));
        findViewById(R.id.tv_ninepsd_login).setOnClickListener(new RegisterClickListener2(this));
        findViewById(R.id.tv_gesture_login).setOnClickListener(new NinePsdLoginClickListener(this));
        passwordCheckBox.setOnCheckedChangeListener(new LoginRememberCheckListener(this));

        // Prefills the last saved user name and password from UserPrefs.
        if (usernameEdit != null && passwordEdit != null) {
            usernameEdit.setText( UserPrefs.getInstance().getUserName());
            passwordEdit.setText( UserPrefs.getInstance().getUserPassword());
        }
    }

    //登录环信
    public void loginHuanxin(final String userName,String passWord){


        // If either credential is empty, nothing happens and no progress dialog is shown.
        // Otherwise the login result goes to LoginCallback2.
        if(!TextUtils.isEmpty(userName)&&!TextUtils.isEmpty(passWord)){
            showProgressDialog();
            EMClient.getInstance().login(userName, passWord, new LoginCallback2(this));
        }

    }

    //自动登录时登录环信
    public void loginHuanxinFallback(String HXuserName,String HXpassWord){


        // Same as loginHuanxin, except the result goes to LoginHxCallback. onCreate calls it with
        // the chat credentials from the saved user.
        if(!TextUtils.isEmpty(HXuserName)&&!TextUtils.isEmpty(HXpassWord)){
            showProgressDialog();
            EMClient.getInstance().login(HXuserName, HXpassWord, new LoginHxCallback(this));
        }

    }

    /**
     * Checks are made in order: empty account, empty password, emoji in either, then phone format.
     * The first failure shows a toast and stops.
     */
    public void doLogin(View v) {

        account = usernameEdit.getText().toString().trim();
        passWord = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToastMessage("账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(passWord)) {
            showToastMessage("密码不能为空");
            return;
        }
        if(EmojiUtils.containsEmoji(account)||EmojiUtils.containsEmoji(passWord)){
            showToastMessage("账号或密码不能包含表情");
            return;
        }
        // The client id is read only after all local checks pass, right before the request that
        // sends it.
        clientId = UserPrefs.getInstance().getGtcid();
        LogUtils.error(tag, "cid---->" + clientId);
        // Only an account matching PHONE_PATTERN is sent. Any other non-empty account, such as an
        // email, is rejected with a toast.
        if (CommonUtils.matchesPattern(PHONE_PATTERN, account)) {
            loginByPhone(account, passWord);
        } else {
            showToastMessage("请输入正确的账号");
        }
    }

    /**
     * Non-OK results and other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 0 returns a phone ("tel") and password ("psd") to prefill the form; they
                // are not submitted automatically.
                case 0:
                    if (data != null) {
                        usernameEdit.setText(data.getStringExtra("tel"));
                        passwordEdit.setText(data.getStringExtra("psd"));
                    }
                    break;
                // Request 2 moves on to the robot list and closes the login screen.
                case 2:
                    startActivity(new Intent(this, RobotsActivity.class));
                    finish();
                break;

            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.error(tag,"getHXName--->"+ UserPrefs.getInstance().getHxName());
        //判断环信是否登录成功
        LogUtils.error(tag, "######判断HXisLoggedIn--->" + ChatHelper.getInstance().isLoggedIn()+"-----PreferenceUtils.getInstance().getLoginKey()----->"+!TextUtils.isEmpty(UserPrefs.getInstance().getLoginKey()));
        // The form appears if there is no network, no saved login key, or the chat client is not
        // logged in. Automatic login is tried only when all three hold.
        if (!WifiUtils.isNetworkAvailable(this)||TextUtils.isEmpty( UserPrefs.getInstance().getLoginKey())||!ChatHelper.getInstance().isLoggedIn()) {//如果没有网络或者是第一次登录，显示登录界面
            LogUtils.error(tag, "LoginActivity中33333");
            setContentView(R.layout.activity_login_v2);
            initViews();
        } else {
            String data=UserPrefs.getInstance().getUserInfo();
            LogUtils.error(tag, "划掉以后的data---->data==null------>" +(data==null));
            // A literal "null" string counts as no saved data, the same as an empty one.
            if(!TextUtils.isEmpty(data)&&!"null".equals(data)){
                NUserBean nUserBean=null;
                Gson gson = new Gson();
                // Malformed JSON falls back to the form and returns early, which also skips the
                // push connection at the end.
                try {
                    nUserBean = gson.fromJson(data, NUserBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showToastMessage("请求失败");
                    setContentView(R.layout.activity_login_v2);
                    initViews();
                    return;
                }

                LogUtils.error(tag, "nuserInfo----->" + currentUser);
                currentUser=nUserBean;
                // If parsing yields null, onCreate returns with no layout set and no push
                // connection.
                if (currentUser == null) {
                    return;
                }
                // Signs in with the chat credentials stored in the saved user, not with typed
                // input, and no layout is set on this path.
                loginHuanxinFallback(nUserBean.getHxusername(),nUserBean.getHxpassword());
                LogUtils.error(tag,"LoginActivity中1111");
            }else{
                LogUtils.error(tag,"LoginActivity中22222");
                setContentView(R.layout.activity_login_v2);
                initViews();
            }
        }

        // Reached by both form paths and the automatic path, but not by the early returns above.
        HmsPushManager.getInstance().connect(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog left by a pending login so that it does not outlive the
        // activity.
        dismissProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends the credentials with pwdtype "1", the stored client id, the platform "Android", OS
     * version, app version, model and serial number, encrypted to userctrl/userlogin. The phone
     * and password are also handed to LoginCallback.
     */
    public void loginByPhone(String phone, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("pwdtype", "1");
        map.put("gtclientid", clientId);
        map.put("client_platform", "Android");
        map.put("system_version", DeviceInfoUtils.getOsVersion());
        map.put("app_version", StringUtils.getVersionName(this));
        map.put("phone_model", DeviceInfoUtils.getModel());
        map.put("serial_number", DeviceInfoUtils.getSerialNumber());
        LogUtils.error(tag, "登录传送的cid==" + clientId);
        postEncryptedMap(true,false, "userctrl", "userlogin", map, new LoginCallback(this, phone,password));
    }

    /**
     * The password checkbox uses LoginRememberCheckListener, and no view registers this activity,
     * so this body is never needed here.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
