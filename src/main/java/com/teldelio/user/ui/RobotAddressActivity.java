/*
 * Collects a recipient name, phone number and delivery address for an egg and saves them to the
 * server. onCreate reads the intent extras, prefills the form through getaddress when a robot bean
 * was passed, and always requests question list 1. The confirm button runs validateAndSubmit,
 * which checks each field and then calls submitAddress to post usermailaddress. The firstBind flag
 * decides both which eggid the address is saved under and whether leaving the page reports
 * RESULT_OK to the caller.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.domain.RobotAddressBean;
import com.teldelio.user.utils.CommonUtils;
import com.teldelio.user.utils.EmojiUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定地址页
 */
public class RobotAddressActivity extends BaseActivity {
    private TextView marqueeText;
    /**
     * Read from the isFirstBind extra; false when the extra is absent.
     */
    private boolean firstBind;
    private String firstEggId;
    RobotAddressBean addressBean;
    EditText usernameEdit, phoneEdit, addressEdit;
    private NRobotBean robotBean;
    private NTitleBarV2 titleBar;

    /**
     * 返回
     */
    final void goBack() {
        // Both branches finish the activity; only a first bind sets RESULT_OK first.
        if (firstBind) {
            LogUtils.error(tag, "RobotAddressActivity绑定地址返回");
            setResult(RESULT_OK);
            finish();
        } else {
            finish();
        }
    }

    /**
     * 加载问题列表
     */
    private void loadQuestionList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginkey", UserPrefs.getInstance().getLoginKey());
        // The question list id is fixed at 1.
        params.put("questionid", "1");
        postEncryptedMap(true, true, "userctrlegg", "getquestionlist", params, new RobotAddressCallback(this));
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // May be null when no obj extra was sent; in that case no existing address is loaded.
        robotBean = (NRobotBean) getIntent().getSerializableExtra("obj");
        firstEggId = getIntent().getStringExtra("firstEggid");
        firstBind = getIntent().getBooleanExtra("isFirstBind", false);
        usernameEdit = (EditText) findViewById(R.id.et_address_username);
        phoneEdit = (EditText) findViewById(R.id.et_address_user_phone);
        addressEdit = (EditText) findViewById(R.id.et_address_user_address);
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        marqueeText = (TextView) findViewById(R.id.tv_marquee);
        // A TextView marquee only scrolls while the view is selected.
        marqueeText.setSelected(true);
        titleBar.setLeftClick(new BackClickListener3(this));
        titleBar.setRightClick(new RobotAddressBackListener(RobotAddressActivity.this));

        if (robotBean != null) {
            loadAddress(false);
        }
    }

    /**
     * 验证并提交地址
     */
    final void validateAndSubmit() {
        // The name is checked for spaces without trimming, so even a trailing space is rejected.
        // Phone and address are trimmed first, so an address of "Road 5" fails but "Road5 " passes
        // this check.
        if (TextUtils.isEmpty(usernameEdit.getText().toString()) || usernameEdit.getText().toString().contains(" ")) {
            showToastMessage("收件人姓名不能为空、不能包含空格");
            return;
        }
        if (TextUtils.isEmpty(phoneEdit.getText().toString()) || phoneEdit.getText().toString().trim().contains(" ")) {
            showToastMessage("手机号码不能为空、不能包含空格");
            return;
        }
        if (TextUtils.isEmpty(addressEdit.getText().toString()) || addressEdit.getText().toString().trim().contains(" ")) {
            showToastMessage("收货地址不能为空、不能包含空格");
            return;
        }
        // Length counts chars, so a nine-character name is rejected and an eight-character name is
        // accepted.
        if (usernameEdit.getText().toString().length() > 8) {
            showToastMessage("收件人姓名长度不能大于8位");
            return;
        }
        if (!CommonUtils.matchesPattern(LoginActivity.PHONE_PATTERN, phoneEdit.getText().toString())) {
            showToastMessage("请输入正确的手机号");
            return;
        }
        // Outside a first bind the eggid comes from robotBean, so that path needs the obj extra to
        // have been sent.
        if (firstBind) {
            submitAddress(true, firstEggId);
        } else {
            submitAddress(true, robotBean.getEggid());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot_address_v2);
        initViews();
        loadQuestionList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.error(tag, "蛋壳地址页面销毁");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After goBack finishes the activity, the key event is still passed to super rather than
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 确定提交地址
     *
     * @param view
     */
    public void sure(View view) {
        validateAndSubmit();
    }

    /**
     * 加载地址
     *
     * @param showProgress
     */
    private void loadAddress(boolean showProgress) {
        // Only called when robotBean is non-null; initViews runs it without a progress indicator.
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginkey", UserPrefs.getInstance().getLoginKey());
        params.put("eggid", robotBean.getEggid());
        postEncryptedMap(showProgress, true, "userctrlegg", "getaddress", params, new RobotAddressCallback2(this));
    }

    /**
     * 提交收货地址
     *
     * @param showProgress
     * @param eggId
     */
    private void submitAddress(boolean showProgress, String eggId) {
        // Emoji checks on all three fields run here, after validateAndSubmit's empty, space,
        // length and pattern checks have passed.
        if (EmojiUtils.containsEmoji(addressEdit.getText().toString()) || EmojiUtils.containsEmoji(phoneEdit.getText().toString())
                || EmojiUtils.containsEmoji(usernameEdit.getText().toString())) {
            showToastMessage("收货信息不能包含表情");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginkey", UserPrefs.getInstance().getLoginKey());
        // Callers pass the eggid the address is saved under.
        params.put("eggid", eggId);
        params.put("address", addressEdit.getText().toString());
        params.put("username", usernameEdit.getText().toString());
        params.put("phone", phoneEdit.getText().toString());
        postEncryptedMap(showProgress, true, "userctrlegg", "usermailaddress", params, new RobotAddressSaveCallback(this));
    }
}
