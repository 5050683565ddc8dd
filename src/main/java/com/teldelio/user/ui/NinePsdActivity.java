/*
 * Lets the user set a nine-dot pattern password. The Lock9View reports input to
 * NinePsdInputListener, the title bar's right button goes to BackClickListener2, and
 * saveHandPassword sends the pattern to the server.
 */
package com.teldelio.user.ui;

import android.os.Bundle;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.Lock9View;
import com.teldelio.user.view.commonview.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class NinePsdActivity extends BaseActivity {
    private TitleBar titleBar;
    private Lock9View lock9View;

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.tb_titlebar);
        titleBar.setRightClick(new BackClickListener2(this));

        lock9View = (Lock9View) findViewById(R.id.l9v_psd);
        lock9View.setCallBack(new NinePsdInputListener(this));
    }

    String pattern = "";

    boolean patternEnabled = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nine_psd);
        initViews();
    }

    /**
     * Posts setHandPassword with pwdtype "2", sending the same text as both oldpwd and newpwd;
     * PsdSettingCallback handles the reply.
     */
    public void saveHandPassword(String text) {

        Map<String, String> parameter = new HashMap();
        parameter.put("loginkey", UserPrefs.getInstance().getLoginKey());
        parameter.put("oldpwd", text);
        parameter.put("newpwd", text);
        parameter.put("pwdtype", "2");

        postWithParams(true, "setHandPassword", parameter, new PsdSettingCallback(this));
    }

}
