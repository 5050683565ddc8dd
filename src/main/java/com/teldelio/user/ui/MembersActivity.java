/*
 * Member management screen for the robot passed as the "obj" extra. It loads the robot's bound
 * users into a pull-to-refresh list. Rows whose roleid is "1" show delete and transfer buttons
 * that open inline confirm panels. Removal and role transfer are posted encrypted, with replies
 * handled by MembersRemoveCallback and MembersRoleCallback. selectedPosition, deleteSelectedView
 * and roleSelectedView are read by onActivityResult and transferRole, so they must be set before
 * those run.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.domain.NUserBean;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;
import com.teldelio.user.view.commonview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成员管理
 */
public class MembersActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {

    private NTitleBarV2 titleBar;
    private ListView listView;

    PullToRefreshView refreshView;
    private NRobotBean robot;
    MembersAdapter adapter;
    /**
     * Backs the adapter. It is created in initList, before initViews builds the adapter, and
     * cleared before every full reload.
     */
    List<NUserBean> users;

    Button refreshButton;
    boolean pendingFlag = false;

    View deleteSelectedView;

    /**
     * -1 means no row is chosen. Request 0 in onActivityResult is ignored while it is negative,
     * and transferRole uses it as an index into users.
     */
    int selectedPosition = -1;

    View roleSelectedView;

    String selectedUserId = "";

    /**
     * Toggled by the title bar's right button; the list is bound again on each toggle.
     */
    boolean isEditMode = false;

    /**
     * Must run before initViews; otherwise users is null and no adapter is attached.
     */
    private void initList() {
        users = new ArrayList<>();

    }

    private void initViews() {
        // Without the robot, every request would lack an eggid, so the screen closes at once.
        robot = (NRobotBean) getIntent().getSerializableExtra("obj");
        if (robot == null) {
            finish();
            return;
        }
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        titleBar.setRightClick(new MembersToggleClickListener(this));

        refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);

        refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);
        refreshButton.setOnClickListener(this);

        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        listView = (ListView) findViewById(R.id.lv_datas);
        listView.setDividerHeight(0);
        if (users != null) {
            adapter = new MembersAdapter(this, R.layout.activity_members_user_item_v2, users);
            listView.setAdapter(adapter);
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // The first load shows the loading indicator.
        loadBindUsers(true);
    }

    /**
     * Request 0 confirms a delete: isDo true removes the selected row, otherwise the delete view's
     * selected state is cleared. Request 1 does the same for a role transfer, and request 2
     * returns OK to this screen's caller and closes it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && selectedPosition >= 0 && requestCode == 0) {
            if (data.getBooleanExtra("isDo", false)) {
                deleteUser(selectedPosition);
            } else {
                deleteSelectedView.setSelected(false);
            }
        }
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 1:
                    if (data.getBooleanExtra("isDo", false)) {
                        transferRole();//成员转主人
                    } else {//成员不转主人
                        roleSelectedView.setSelected(false);
                    }
                    break;
                case 2:
                    setResult(RESULT_OK);
                    finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The network retry button empties the list and reloads it with the loading indicator.
        if (v.getId() == R.id.btn_robots_network_refresh) {
            if (users != null) {
                users.clear();
            }
            loadBindUsers(true);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_v2);
        initList();
        initViews();

    }

    /**
     * Posts the login key and robot eggid to userctrlegg/getbinduserlist, and MembersCallback
     * handles the reply. showLoading is passed as the first flag of postEncryptedMap.
     */
    private void loadBindUsers(boolean showLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("eggid", robot.getEggid());
        postEncryptedMap(showLoading, true, "userctrlegg", "getbinduserlist", map, new MembersCallback(this));
    }

    //移除成员
    void deleteUser(int position) {
        // Negative positions are ignored. The user is identified to the server by phone, and the
        // position also goes to MembersRemoveCallback.
        if (position < 0) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("eggid", robot.getEggid());
        map.put("phone", users.get(position).getPhone());
        postEncryptedMap(true, true, "userctrlegg", "admdeluser", map, new MembersRemoveCallback(this, position));
    }

    //转接机器人角色
    final void transferRole() {
        // Sends the selected user's userid in the phone field. selectedPosition must index users,
        // because there is no bounds check here.
        String phone = users.get(selectedPosition).getUserid();
        Map<String, String> map = new HashMap<>();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("eggid", robot.getEggid());
        map.put("phone", phone);
        postEncryptedMap(true, true, "userctrl", "roletransfer", map, new MembersRoleCallback(this));
    }


    /**
     * Pull-down clears the list and reloads it without the loading indicator.
     */
    @Override
    public void onHeaderRefresh(final PullToRefreshView view) {
        if (users != null) {
            users.clear();
        }
        loadBindUsers(false);
    }

    /**
     * Pull-up fetches nothing. It waits 2000 ms and then runs MembersRefreshRunnable.
     */
    @Override
    public void onFooterRefresh(final PullToRefreshView view) {
        handler.postDelayed(new MembersRefreshRunnable(MembersActivity.this), 2000);
    }

    /**
     * Created while the activity is constructed on the main thread, so delayed runnables run there
     * too.
     */
    Handler handler = new Handler();

    /**
     * Binds each user row. The name falls back to the phone when the nickname is empty, the role
     * line shows the phone and the state line shows the hxusername.
     */
    class MembersAdapter extends BaseListAdapter<NUserBean> {

        final MembersActivity activity = MembersActivity.this;

        public MembersAdapter(Context context, int layoutId, List<NUserBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, NUserBean item) {
            holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getNickname()) ? item.getPhone() : item.getNickname());
            holder.setText(R.id.tv_role, item.getPhone());
            holder.setText(R.id.tv_state, item.getHxusername());
            ImageView image = (ImageView) holder.findView(R.id.iv_head);
            RelativeLayout rl = (RelativeLayout) holder.findView(R.id.rl_container);
            RelativeLayout rlBg = (RelativeLayout) holder.findView(R.id.rly_bg);
            LinearLayout llConfirm = (LinearLayout) holder.findView(R.id.ll_confirm_dialog);
            // Each bind resets the row to its normal face with the confirm panel hidden, because a
            // recycled view may still show another item's panel.
            rlBg.setVisibility(View.VISIBLE);
            llConfirm.setVisibility(View.GONE);
            Button btnCancel = (Button) holder.findView(R.id.btn_cancel);
            Button btnSure = (Button) holder.findView(R.id.btn_sure);
            TextView tvMsg = (TextView) holder.findView(R.id.tv_msg);
            TextView tvDesc = (TextView) holder.findView(R.id.tv_desc);
            // The cancel and action listeners receive this row's own views, so each one acts only
            // on the row it was bound with.
            btnCancel.setOnClickListener(new MembersLayoutClickListener(this, rl, llConfirm, rlBg));
            ImageUtils.loadPicassoCircle(MembersActivity.this, item.getHeadico(), image);
            ImageButton iBDelete = (ImageButton) holder.findView(R.id.ib_delete);
            ImageButton iBMembers = (ImageButton) holder.findView(R.id.ib_members);
            iBDelete.setOnClickListener(new MembersDeleteClickListener(this, tvMsg, tvDesc, rl, rlBg, llConfirm, btnSure, holder));
            iBMembers.setOnClickListener(new MemberTransferClickListener(this, tvMsg, tvDesc, rl, rlBg, llConfirm, btnSure, holder));
            // Only users whose roleid is "1" get visible delete and transfer buttons. INVISIBLE
            // keeps the buttons' space so row layouts stay aligned.
            if (!"1".equals(item.getRoleid())) {
                iBDelete.setVisibility(View.INVISIBLE);
            } else {
                iBDelete.setVisibility(View.VISIBLE);
            }

            if (!"1".equals(item.getRoleid())) {
                iBMembers.setVisibility(View.INVISIBLE);
            } else {
                iBMembers.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * First half of a flip: it scales the row's width from 1 to 0 about its centre over 200 ms.
     * For a 400x100 row the pivot is (200, 50).
     */
    void animateDelete(View row, View v1, View v2) {
        AnimationSet anim = new AnimationSet(true);
        int halfWidth = row.getWidth() / 2;
        int halfHeight = row.getHeight() / 2;
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, 0f, 1f, 1f, halfWidth, halfHeight);
        scaleAnim.setDuration(200);
        scaleAnim.setAnimationListener(new SwapViewAnimationListener(v1, v2, row));
        anim.addAnimation(scaleAnim);
        anim.start();
        row.startAnimation(anim);
    }

    /**
     * Second half of the flip: when the collapse ends, it swaps the visible child and expands the
     * row back.
     */
    public class SwapViewAnimationListener implements Animation.AnimationListener {
        View row;
        View v2;
        View v1;

        public SwapViewAnimationListener(View v1, View v2, View row) {
            this.v1 = v1;
            this.v2 = v2;
            this.row = row;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            int halfWidth = row.getWidth() / 2;
            int halfHeight = row.getHeight() / 2;
            ScaleAnimation scaleAnim2 = new ScaleAnimation(0f, 1f, 1f, 1f, halfWidth, halfHeight);
            // The swap happens while the row is at zero width, so the change of child is not seen.
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.VISIBLE);
            v2.requestFocus();
            scaleAnim2.setDuration(200);
            // setFillAfter keeps the row at full scale once the expand finishes.
            scaleAnim2.setFillAfter(true);
            scaleAnim2.setInterpolator(new AccelerateInterpolator());
            row.startAnimation(scaleAnim2);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

    }
}
