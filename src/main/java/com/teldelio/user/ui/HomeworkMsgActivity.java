/*
 * Shows a robot's homework messages as a paged, pull-to-refresh list. The robot comes from the
 * robot_obj extra and supplies the eggid for each getHomeworkMessage request. page selects which
 * block of 20 is fetched, and HomeworkMsgCallback2 receives the response. Read state is kept
 * locally as a list of message ids under homework_message_check_history. The adapter checks that
 * list to show or hide each row's red dot.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.HomeworkBean;
import com.teldelio.user.domain.HomeworkMsgBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;
import com.teldelio.user.view.commonview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkMsgActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {

    private NTitleBarV2 titleBar;
    ListView listView;
    PullToRefreshView refreshView;

    /**
     * Rows backing the list; a header refresh clears them before page 1 is requested again.
     */
    List<HomeworkMsgBean> items;
    HomeworkMsgAdapter adapter;

    NRobotBean robot;
    /**
     * Page numbers start at 1 and are sent with each request; a footer refresh advances the page
     * and a header refresh resets it to 1.
     */
    int page = 1;

    Context context;

    Handler handler = new Handler();

    /**
     * The first load passes show as true, while both refresh handlers pass false.
     */
    private void loadFirstPage() {
        requestHomeworkMessages(true);
    }

    private void initViews() {
        items = new ArrayList<>();
        // robot must be present, because requestHomeworkMessages reads its eggid on every call.
        robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");

        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);

        listView = (ListView) findViewById(R.id.lv_datas);
        refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_add) {
            startActivity(new Intent(context, PlanHomeworkEditActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.homework_msg);
        // initViews must run before loadFirstPage, since the request uses robot and listView.
        initViews();
        loadFirstPage();
    }

    /**
     * Appends the id to the saved history and writes the whole list back. An id already present is
     * added again, and a missing or empty history starts a new list.
     */
    void markMessageChecked(HomeworkMsgBean messageBean) {
        List<String> strings = UserPrefs.getInstance().getObjectList(this, "homework_message_check_history");
        if (StringUtils.isEmpty(strings)) {
            strings = new ArrayList<>();
        }
        strings.add(messageBean.getMsgid());
        UserPrefs.getInstance().saveObjectList(this, "homework_message_check_history", strings);
    }

    /**
     * Reads the history from preferences on every call and searches it in order. Empty ids in the
     * history never match, and a missing history means unchecked.
     */
    public boolean isMessageChecked(HomeworkMsgBean messageBean) {
        List<String> strings = UserPrefs.getInstance().getObjectList(this, "homework_message_check_history");
        if (StringUtils.isEmpty(strings)) {
            return false;
        }
        boolean result = false;
        for (String msgId : strings) {
            if (StringUtils.isNotEmpty(msgId) && msgId.equals(messageBean.getMsgid())) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Advances the page before requesting, so from page 2 the next call asks for page 3.
        page += 1;
        requestHomeworkMessages(false);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The list is emptied first, so page 1 starts from no rows.
        if (items != null) {
            items.clear();
        }
        page = 1;
        requestHomeworkMessages(false);
    }

    public void requestHomeworkMessages(boolean show) {
        Map<String, String> params = new HashMap<>();
        // Sends the login key, the current page, a fixed page size of 20 and the robot's eggid.
        params.put("loginkey", UserPrefs.getInstance().getLoginKey());
        params.put("page", page+"");
        params.put("counts", 20+"");
        params.put("eggid", robot.getEggid());
        // The request names userctrlegg and getHomeworkMessage; only the show flag varies between
        // callers, and the second flag is always true.
        postEncryptedMap(show, true, "userctrlegg", "getHomeworkMessage", params, new HomeworkMsgCallback2(this));
        // Over-scroll is switched off again each time a request is sent.
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Row adapter for HomeworkMsgBean entries; outer gives the row click listeners access to the
     * activity.
     */
    class HomeworkMsgAdapter extends BaseListAdapter<HomeworkMsgBean> {
        final HomeworkMsgActivity outer = HomeworkMsgActivity.this;

        public HomeworkMsgAdapter(Context context, int layout, List<HomeworkMsgBean> items) {
            super(context, layout, items);
        }

        /**
         * Only the first homework entry of a message is shown. Messages with no homework detail
         * set content and time, clear the subject and time views and set the red dot from history.
         */
        @Override
        public void convert(ViewHolder holder, final HomeworkMsgBean item) {
            // Each bind gives the root view a new listener tied to this item, so a recycled row
            // never keeps an earlier item's click.
            holder.getRootView().setOnClickListener(new HomeworkMsgClickListener2(this, item));

            TextView mContentView = holder.findView(R.id.tv_content);
            TextView mTimeView = holder.findView(R.id.tv_msg_time);
            ImageView mRedPointView = holder.findView(R.id.iv_red);

            mContentView.setText(item.getContent());//消息内容
            mTimeView.setText(item.getTime());//消息时间

            if (StringUtils.isEmpty(item.getHomeworkDetail())) {
                TextView emptySubjectView = holder.findView(R.id.tv_subject);
                TextView emptyTimeView = holder.findView(R.id.tv_time);
                emptySubjectView.setText("");
                emptyTimeView.setText("");
                mRedPointView.setVisibility(isMessageChecked(item) ? View.GONE : View.VISIBLE);
                return;
            }

            // The emptiness check above keeps get(0) in range.
            HomeworkBean bean = item.getHomeworkDetail().get(0);//作业
            // If the first entry is null, the subject, time and red dot views keep what the
            // recycled row last showed.
            if (bean != null) {
                TextView subjectView = holder.findView(R.id.tv_subject);
                TextView timeView = holder.findView(R.id.tv_time);

                subjectView.setText("科目:"+bean.getCourse());//科目

                // Remind time and check time are joined by a dash; for example, 19:00 and 20:00
                // become 19:00-20:00.
                String ring = bean.getRemindtime()
                        +"-"+bean.getChecktime();
                timeView.setText(ring);//闹钟和检查时间

                if (isMessageChecked(item)) {
                    mRedPointView.setVisibility(View.GONE);
                } else {
                    mRedPointView.setVisibility(View.VISIBLE);
                }
            }
        }

    }

}
