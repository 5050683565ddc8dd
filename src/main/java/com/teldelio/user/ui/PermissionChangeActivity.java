/*
 * Lets the user pick a group member and hand a robot role to them. The robot and the member JSON
 * arrive as intent extras, and every member except the first is listed. A row tap stores
 * selectedUserId. When a result with request code 1 returns with isDo true, a roletransfer request
 * is posted. Pull-to-refresh in either direction only posts runnables after two seconds.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.domain.NUserBean;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBar;
import com.teldelio.user.view.commonview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群成员权限转让页面
 *
 */
public class PermissionChangeActivity extends BaseActivity implements
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    private NRobotBean robot;
    private NTitleBar titleBar;
    private ListView listView;
    private UserListAdapter userAdapter;
    private List<NUserBean> memberList;// 所有成员
    /**
     * Backs the adapter, so list positions index this list directly; the item click listener
     * depends on that.
     */
    List<NUserBean> visibleUsers;// 除第一个以外的成员
    PullToRefreshView refreshView;
/**
 * Stays empty until a row is tapped, and is sent in the request's phone field.
 */
String selectedUserId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_change);

        // initData must run first, because initViews appends to visibleUsers.
        initData();
        initViews();
    }

    private void initData() {
        memberList = new ArrayList<>();
        visibleUsers= new ArrayList<>();
    }

    private void initViews() {
        robot = (NRobotBean) getIntent().getSerializableExtra("obj");
        if (robot == null) {
            showToastMessage("操作失败");
            finish();
        }
        titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);
        titleBar.setRightClick(new PermissionTransferClickListener(this));
        refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        listView = (ListView) findViewById(R.id.lv_datas);
        listView.setDividerHeight(0);

        String memberJson = getIntent().getStringExtra("memberList");// 群成员列表
        memberList = JsonUtils.parseList(memberJson, NUserBean.class, new UserListTypeToken(this).getType());

        if (null != memberList) {

            // Starting at 1 skips the first member; for example, four members give three rows.
            for (int i = 1; i < memberList.size(); i++) {
                visibleUsers.add(memberList.get(i));
            }
        }
        // visibleUsers was created in initData, so the adapter is installed even when the list is
        // empty.
        if (null != visibleUsers) {
            userAdapter = new UserListAdapter(this, R.layout.activity_robots_item, visibleUsers);
            listView.setAdapter(userAdapter);
            listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
            listView.setOnItemClickListener(new PermissionChangeItemClickListener(this));
        }
    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Uses the field handler, which is created with the activity and so exists before
        // onCreate.
        handler.postDelayed(new PermissionRefreshRunnable2(this), 2000);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)//只有返回值是成功的状态才执行
            return;
        if (requestCode == 1) {
            // Assumes a RESULT_OK reply carries an Intent; the transfer runs only when its isDo
            // flag is true.
            if (data.getBooleanExtra("isDo", false)) {
                requestRoleTransfer();
            }

        }
    }

    /**
     * Sends the login key, the robot's eggid and the selected id. The reply is handled by
     * PermissionChangeListener.
     */
    private void requestRoleTransfer() {
        Map<String, String> params = new HashMap<>();
        params.put("loginkey", UserPrefs.getInstance().getLoginKey());
        params.put("eggid", robot.getEggid());
        params.put("phone", selectedUserId);
        postEncryptedMap(true, true, "userctrl", "roletransfer", params, new PermissionChangeListener(this));
    }

    class UserListAdapter extends BaseListAdapter<NUserBean> {


        public UserListAdapter(Context context, int layoutId, List<NUserBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, NUserBean bean) {
            holder.setText(R.id.tv_name, bean.getNickname());
            holder.setText(R.id.tv_role, bean.getPhone());
            holder.setText(R.id.tv_state, bean.getHxusername());
            ImageView imageView = holder.findView(R.id.iv_head);
            ImageUtils.loadPicassoCircle(PermissionChangeActivity.this, bean.getHeadico(), imageView);
        }
    }


    Handler handler = new Handler();

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        handler.postDelayed(new PermissionRefreshRunnable(this), 2000);
    }

}
