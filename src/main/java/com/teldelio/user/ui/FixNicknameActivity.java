/*
 * Edits either the user's own nickname or a robot's nickname, chosen by the type_nick extra that
 * initViews reads. Type 1 prefills the nickName extra and sets a limit of 8. Type 2 retitles the
 * page for a remark and sets a limit of 6. A missing extra closes the screen. doSure rejects empty
 * text and passes the rest to submitNickname. For type 1 that sends an updateuserinfo request
 * built from currentUser. For type 2 it sends an updateNiceName request for
 * NRobotDetailActivity.robot. Replies go to NicknameCallback or NicknameSaveCallback2.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NChangeUserinfoRequestBean;
import com.teldelio.user.domain.NUserBean;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBar;

import java.util.HashMap;
import java.util.Map;

public class FixNicknameActivity extends BaseActivity {
    private NTitleBar titleBar;
    EditText nicknameEdit;
    private int editType = -1;
    /**
     * Matches one or more characters in the range U+4E00 to U+9FA5, optionally split into groups
     * by single middle dots (U+00B7), with no dot at either end.
     */
    String nicknamePattern = "^[\u4e00-\u9fa5]+(\u00b7[\u4e00-\u9fa5]+)*$";
    int maxLength = 8;


    private void updateNickname(String name) {
        // Birthday, sex and regdate are copied from currentUser, so the request carries the
        // current values and only the nickname differs.
        NUserBean eggUserInfo = new NUserBean();
        eggUserInfo.setBirthday(currentUser.getBirthday());
        eggUserInfo.setSex(currentUser.getSex());
        eggUserInfo.setNickname(name);
        eggUserInfo.setRegdate(currentUser.getRegdate());
        NChangeUserinfoRequestBean bean = new NChangeUserinfoRequestBean();
        bean.setLoginkey(UserPrefs.getInstance().getLoginKey());
        bean.setUserinfoplus(eggUserInfo);
        bean.setSpecEggClientType("2");
        LogUtils.error(tag, "添加平台fixUserInfo");
        String json = new Gson().toJson(bean);
        // The serialized bean goes to userctrl/updateuserinfo. NicknameCallback is given this
        // activity and the new name.
        postEncryptedString(false,true,"userctrl","updateuserinfo", json,new NicknameCallback(this,name));
    }

    private void initViews() {
        titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);
        nicknameEdit = (EditText) findViewById(R.id.et_smscode);
        // tv_nickname fills the field first. For type 1 it is then replaced by the nickName extra.
        String name = getIntent().getStringExtra("tv_nickname");
        nicknameEdit.setText(name);
        nicknameEdit.setSelection(nicknameEdit.getText().length());
        titleBar.setRightClick(new NicknameSaveClickListener(this));
        editType = getIntent().getIntExtra("type_nick", -1);
        if (editType != -1) {
            if (editType == 1) {
                nicknameEdit.setText(getIntent().getStringExtra("nickName"));
                nicknameEdit.setSelection(nicknameEdit.getText().length());
                maxLength = 8;
            } else if (editType == 2) {
                titleBar.setTitle("修改备注");
                maxLength = 6;
            }
        } else {
            // A missing type_nick reads as -1, and the screen closes at once.
            finish();
        }
    }


    public void updateRobotNickname(String nickname) {
        Map<String, String> map = new HashMap<>();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("nicename",nickname);
        // Reads the static NRobotDetailActivity.robot, so that robot must already be set when this
        // runs.
        map.put("eggid", NRobotDetailActivity.robot.getEggid());
        postEncryptedMap(true,true,"userctrlegg","updateNiceName", map, new NicknameSaveCallback2(this,nickname));
    }


    public void doSure(View v) {
        String nickname = nicknameEdit.getText().toString();
        // TextUtils.isEmpty only catches zero length, so a name made only of spaces is passed on.
        if (TextUtils.isEmpty(nickname)) {
            showToastMessage( "昵称不能为空");
            return;
        }
        submitNickname(nickname);

    }

    public void submitNickname(String nickname) {
        // A type other than 1, 2 or -1 sends nothing and leaves the screen open.
        if (editType != -1) {
            if (editType == 1) {
                updateNickname(nickname);
            } else if (editType == 2) {
                updateRobotNickname(nickname);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fix_nickname);
        initViews();
    }
}
