/*
 * Shows a robot's scenes in an expandable list: each group is a scene and its children are that
 * scene's resources. onCreate sets the layout, then initViews reads the robot from the "robot_obj"
 * extra, wires the title bar, the adapter, the child-click listener and pull-to-refresh, and
 * finally requests the scene list with ScenePlayerLoadCallback handling the reply. The adapter
 * keeps a reference to this activity's scenes list, so it shows whatever that list holds when
 * views are next built. Header and footer pulls each schedule a task on the handler after a
 * 2-second delay. sendAudioOrder sends an audio order for one scene resource to the robot.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.domain.SceneResDetailBean;
import com.teldelio.user.domain.SceneResourceInfoBean;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBar;
import com.teldelio.user.view.commonview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScenePlayerActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    ExpandableListView sceneList;
    SceneListAdapter adapter;
    PullToRefreshView refreshView;
    /**
     * The adapter is given this same list object, so its content must be changed in place;
     * assigning a new list to this field would leave the adapter reading the old one.
     */
    List<SceneResourceInfoBean> scenes = new ArrayList<>();
    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * activity (the main thread), so the delayed refresh tasks run on the UI thread.
     */
    Handler handler = new Handler();
    private NRobotBean robot;
    private NTitleBar titleBar;

    /**
     * Sends the login key, the robot's egg id and scene type "0". It reads robot, so it can run
     * only after initViews has read the intent extra.
     */
    private void loadSceneList(){

        Map<String, String> params = new HashMap<>();
        params.put("loginkey", UserPrefs.getInstance().getLoginKey());
        params.put("eggid", robot.getEggid());
        params.put("scenetype", "0");
        postEncryptedMap(true, true, "userctrlegg", "getscenelist", params, new ScenePlayerLoadCallback(this));
    }

    private void initViews(){

        // Must come before loadSceneList and sendAudioOrder, which both call robot.getEggid();
        // without a "robot_obj" extra, robot stays null.
        robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");

        sceneList = (ExpandableListView) findViewById(R.id.exlv_scene_all);
        titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);

        titleBar.setRightClick(new ScenePlayerTitleClickListener(this));

        // The adapter shares the scenes list, which is still empty here and is filled when the
        // load reply arrives.
        adapter = new SceneListAdapter(this, scenes);
        refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);

        sceneList.setDividerHeight(0);
        sceneList.setAdapter(adapter);
        sceneList.setOnChildClickListener(new ConsumeChildClickListener(this));

        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        // Called last, so every view and listener exists before the request is sent.
        loadSceneList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_player);

        initViews();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The footer pull does not load directly; it runs ScenePlayerRunnable after 2000 ms.
        handler.postDelayed(new ScenePlayerRunnable(this), 2000);
    }

    /**
     * The two ids are joined with a hyphen into one payload, for example eggId "A1" and id "7"
     * give "A1-7". The order goes to the robot's egg id, not to a username.
     */
    public void sendAudioOrder(String eggId, String id){
        MessageSender.sendOrderMessageWithCallback("order_robot_senceaudio", eggId + "-" + id, robot.getEggid(), new ScenePlayerCallback(ScenePlayerActivity.this));
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The header pull runs ScenePlayerTask after 2000 ms.
        handler.postDelayed(new ScenePlayerTask(this), 2000);
    }

    /**
     * Groups map to scenes and children map to each scene's resource list. Ids are plain positions
     * and hasStableIds is false.
     */
    class SceneListAdapter extends BaseExpandableListAdapter {

        List<SceneResourceInfoBean> scenes;
        private Context context;
        final ScenePlayerActivity activity = ScenePlayerActivity.this;

        public SceneListAdapter(Context context, List<SceneResourceInfoBean> scenes){
            this.context = context;
            this.scenes = scenes;
        }

        @Override
        public int getGroupCount() {
            return scenes.size();
        }

        @Override
        public int getChildrenCount(int groupPosition){
            // Every scene must return a non-null resource list, because the child count and every
            // child lookup call size() or get() on it.
            return scenes.get(groupPosition).getResource().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return scenes.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return scenes.get(groupPosition).getResource().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A recycled row is reused as is. A new row is inflated with no parent, so its root
            // layout parameters come from the list.
            if(convertView == null) convertView = getLayoutInflater().inflate(R.layout.activity_scene_player_list_all, null);

            ImageView headView = (ImageView) convertView.findViewById(R.id.iv_head);

            // An icon is loaded only when the scene has a non-empty icon URL.
            if (!TextUtils.isEmpty(scenes.get(groupPosition).getSceneicon())) {
                ImageUtils.loadPicassoCircle(context, scenes.get(groupPosition).getSceneicon(), headView);
            }

            ((TextView) convertView.findViewById(R.id.tv_title)).setText(scenes.get(groupPosition).getScenedes());
            ((TextView) convertView.findViewById(R.id.tv_play_duration)).setText(scenes.get(groupPosition).getScenetime());

            ((Button) convertView.findViewById(R.id.btn_scene_send)).setOnClickListener(new SceneCategoryClickListener(this, groupPosition));

            // Each bind attaches a new SceneCategoryClickListener for this groupPosition to the
            // row's send button, so a recycled row always sends its current group.
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            if(convertView == null) convertView = getLayoutInflater().inflate(R.layout.activity_scene_player_list_item, null);

            // Children read the same resource list that getChildrenCount sizes, so childPosition
            // stays within it.
            List<SceneResDetailBean> items = scenes.get(groupPosition).getResource();
            ImageView headView = (ImageView) convertView.findViewById(R.id.iv_head);

            if (!TextUtils.isEmpty(items.get(childPosition).getResicon())) {
                ImageUtils.loadPicassoCircle(context, items.get(childPosition).getResicon(), headView);
            }

            ((TextView) convertView.findViewById(R.id.tv_title)).setText(items.get(childPosition).getResfilename());
            ((TextView) convertView.findViewById(R.id.tv_play_duration)).setText(items.get(childPosition).getRestime());

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true lets child taps reach the ConsumeChildClickListener set in initViews.
            return true;
        }
    }
}
