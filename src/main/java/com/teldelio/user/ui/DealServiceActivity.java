/*
 * Builds the deal screen from the robot passed in the intent under "robot_obj", two fixed list
 * entries, and the deal strings kept in user prefs under DEAL_SERVICE_KEY. The title bar's right
 * button and list item clicks are handed to separate listener classes. buildJson turns one deal,
 * an action key and a text into the JSON of a service message.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.DealServiceBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app "deals" of a robot: each listed app (two fixed ones, and those saved from the form of
 * name, package and download URL) takes an action (open, close, download and install, uninstall)
 * that is ordered to the robot. The last saved entry prefills the form.
 */
public class DealServiceActivity extends BaseActivity {

    private NTitleBar titleBar;
    private ListView dealListView;
    EditText appNameEdit, appPkEdit, appUrlEdit;
    NRobotBean robot;
    List<DealServiceBean> dealList;
    ServiceItemAdapter adapter;
    DealServiceBean currentDeal;
    List<String> actionLabels;
    String appName, appPackage, appUrl, dealJson;
    String enteredName, enteredPackage, enteredUrl;
    List<String> dealsToSave = new ArrayList<>();
    static String DEAL_SERVICE_KEY = "deal_service";
    /**
     * actionNames and actionKeys are parallel arrays: the label at each index matches the key at
     * the same index, e.g. "下载并安装" with "downAndInstall", so both must change together.
     */
    String[] actionNames = {"打开", "关闭", "下载并安装", "卸载"};
    String[] actionKeys = {"open", "close", "downAndInstall", "uninstall"};
    List<String> savedDeals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_service);
        initViews();
    }

    private void initViews() {
        dealList = new ArrayList<>();
        actionLabels = new ArrayList<>();
        savedDeals = new ArrayList<>();
        robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
        dealListView = findViewById(R.id.lv_deal);
        appNameEdit = findViewById(R.id.et_app_name);
        appPkEdit = findViewById(R.id.et_app_pk);
        appUrlEdit = findViewById(R.id.et_app_url);
        titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);
        titleBar.setRightClick(new DealServiceSaveClickListener(this));
        UserPrefs.getInstance();
        // This replaces the empty list made above with the string list read from prefs.
        savedDeals = UserPrefs.getStringList(this, DEAL_SERVICE_KEY);
        // The two fixed entries always come first in the list. The first has a download URL and
        // isOpen true, and the second has an empty URL and isOpen false.
        dealList.add(new DealServiceBean("踪迹显示", "com.interjoy.skfacedemo", "http://apps.example:8091/VersionLoad/ThirdPartyApp/renlianface-V1.0.apk", true));
        dealList.add(new DealServiceBean("设置", "com.android.settings", "", false));
        LogUtils.error(tag, "是否为空---->" + TextUtils.isEmpty(UserPrefs.getInstance().getValue(DEAL_SERVICE_KEY)));
        if (savedDeals.size() != 0) {
            try {
                for (int i = 0; i < savedDeals.size(); i++) {
                    // Each saved string must be a JSON object with appName, pkName and appUrl
                    // keys; getString throws JSONException when a key is missing.
                    JSONObject resultJson = new JSONObject(savedDeals.get(i));
                    LogUtils.error(tag, "resultJson--->" + resultJson);
                    currentDeal = new DealServiceBean(resultJson.getString("appName"), resultJson.getString("pkName"), resultJson.getString("appUrl"), true);
                    appNameEdit.setText(currentDeal.getAppName());
                    appPkEdit.setText(currentDeal.getPkName());
                    appUrlEdit.setText(currentDeal.getAppUrl());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        dealListView.setDividerHeight(0);
        dealListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new ServiceItemAdapter(this, R.layout.activity_deal_service_item, dealList);
        dealListView.setAdapter(adapter);
        dealListView.setOnItemClickListener(new DealServiceItemClickListener(this));
    }

    /**
     * Each row shows only the deal's app name and package name; the URL and open flag are not
     * displayed.
     */
    public class ServiceItemAdapter extends BaseListAdapter<DealServiceBean> {

        public ServiceItemAdapter(Context context, int layoutId, List<DealServiceBean> list) {
            super(context, layoutId, list);
        }

        @Override
        public void convert(ViewHolder holder, DealServiceBean item) {
            holder.setText(R.id.tv_deal_item_name, item.getAppName());
            holder.setText(R.id.tv_deal_item_pkname, item.getPkName());
        }
    }

    /**
     * 构建json
     */
    String buildJson(String appName, String appPackage, String appUrl, String appAction, String text, boolean isOpen) {
        // The five-argument constructor carries the action key, unlike the four-argument one used
        // for the list entries.
        DealServiceBean dealServiceBean = new DealServiceBean(appName, appPackage, appUrl, appAction, isOpen);
        Gson gson = new Gson();
        String dealJson = gson.toJson(dealServiceBean);
        Map<String, String> map = new HashMap<>();
        map.put("service", "app");
        // The deal goes in already serialised, so "data" comes out as an escaped JSON string
        // inside the outer object, not as a nested object, e.g.
        // {"service":"app","data":"{\"appName\":...}","text":...}. Key order follows the HashMap
        // and is not fixed.
        map.put("data", dealJson);
        map.put("text", text);
        gson = new Gson();
        String json = gson.toJson(map);
        LogUtils.error(tag, "json------->" + json);
        return json;
    }
}
