/*
 * Sets up an audio content browser for one category. It reads the user name, category id and
 * category name from the intent, wires the title bar's settings and search actions, and requests
 * the category's tags through the Ximalaya open SDK's CommonRequest.getTags with
 * AmusementTagCallback. Much of its state is static, so the tag list, selected position, user name
 * and category fields are visible to other classes and outlive this instance. onDestroy resets the
 * position to 0, both in memory and in the stored "amusement_position" value.
 */
package com.teldelio.user.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.teldelio.user.R;
import com.teldelio.user.adapter.ViewPagerFragmentAdapter;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;
import com.teldelio.user.view.commonview.NavigationScrollLayoutBar;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NAmusementActivity extends AppCompatActivity implements View.OnClickListener {

    static String TAG = "NAmusementActivity";
    public static String username = "";
    public static List<Tag> tags;
    public static int position;
    public static String currentTitle;
    private NTitleBarV2 titleBar;
    public static String classifyId = "", extra = "", classifyName = "";

    String[] tabTitles;
    private Button refreshButton;
    ViewPager viewPager;
    NavigationScrollLayoutBar scrollTitleBar;
    ViewPagerFragmentAdapter pagerAdapter;
    List<Fragment> fragments;
    private String[] defaultTabTitles = {"音乐", "相声评书", "儿童", "新闻资讯", "戏曲", "电台", "新闻", "旅行"};
    private ProgressDialog progressDialog;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_namusement);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.error("AmusementActivity", "onDestroy");
        position = 0;
        UserPrefs.getInstance().saveInt("amusement_position", 0);

    }

    private void initViews() {
        // A new tags list is created each time the screen is built, so tags left by an earlier
        // instance are dropped before loading.
        tags = new ArrayList<>();
        // These static fields are overwritten from the intent; a missing extra leaves them null
        // rather than at their empty-string defaults.
        username = getIntent().getStringExtra("hxusername");
        LogUtils.error(TAG, "username------》" + username);
        classifyId = getIntent().getStringExtra("classify_id");
        classifyName = getIntent().getStringExtra("classify_name");

        refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);
        refreshButton.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        scrollTitleBar = (NavigationScrollLayoutBar) findViewById(R.id.scroll_title_bar);
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        titleBar.setLeftBtnText(classifyName);
        titleBar.setRightClick(new NAmusementSettingsListener(this));
        titleBar.setRightLeClick(new NAmusementSearchListener(this));
        // Tags are requested with type "0" for the category id from the intent.
        loadTags(classifyId, "0");
    }

    /**
     * Dismisses only a dialog that exists and is showing, so it can be called even when no dialog
     * was ever opened.
     */
    public void dismissProgress() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void loadTags(String category_id, String type) {
        // Both values go into the request as the string parameters category_id and type.
        Map<String, String> map = new HashMap<>();
        map.put("category_id", category_id);
        map.put("type", type);

        LogUtils.error(TAG, "getTags------>" + category_id);
        CommonRequest.getTags(map, new AmusementTagCallback(this));
    }
}
