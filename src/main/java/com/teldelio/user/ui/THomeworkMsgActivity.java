/*
 * Lists a teacher's homework batch messages in a pull-to-refresh list, 20 per page, and marks each
 * message read or unread with a red dot. onCreate first parses the saved teacher info, then binds
 * the views, then requests page 1. That order matters, because requestMessages reads both
 * teacherClass and listView. A header pull resets the page to 1 and clears the list. A footer pull
 * moves to the next page. HomeworkMsgCallback handles the replies. Read state is kept on the
 * device as a list of message ids under the "teacher_homework_message_check_history" key.
 * markMsgChecked writes to it and isMsgChecked reads it.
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

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.TeacherClass;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.HomeworkBean;
import com.teldelio.user.domain.HomeworkMsgBean;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;
import com.teldelio.user.view.commonview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class THomeworkMsgActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {
    private NTitleBarV2 titleBar;
    Context context;
    ListView listView;
    PullToRefreshView refreshView;
    /**
     * One-based page counter sent with each request. For example, two footer pulls take it from 1
     * to 3, and one header pull puts it back to 1.
     */
    int pageNumber = 1;
    /**
     * Created empty in initViews. Only onHeaderRefresh clears it here, before it reloads page 1.
     */
    List<HomeworkMsgBean> messages;
    HomeworkMsgAdapter adapter;
    Handler handler = new Handler();
    private TeacherClass teacherClass;

    /**
     * The first load shows the loading indicator, while the pull-to-refresh reloads below pass
     * false.
     */
    private void loadData() {
        requestMessages(true);
    }

    private void initViews() {
        messages = new ArrayList<HomeworkMsgBean>();
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        listView = (ListView) findViewById(R.id.lv_datas);
        refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    /**
     * 查看家长作业批次消息
     */
    public void requestMessages(boolean showLoading) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("page", pageNumber + "");
        map.put("counts", "20");
        map.put("teacherid", teacherClass.getTeacherId() + "");
        map.put("classid", teacherClass.getId() + "");

        postEncryptedMap(showLoading, true, "userctrlegg", "getTeacherHomeworkMessage", map, new HomeworkMsgCallback(THomeworkMsgActivity.this));
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * 标记消息为已读
     */
    void markMsgChecked(HomeworkMsgBean msg) {
        // Reads the stored id history and appends this message's id. If nothing is stored yet, it
        // starts a new list.
        List<String> oldMsgIds = UserPrefs.getInstance().getObjectList(THomeworkMsgActivity.this, "teacher_homework_message_check_history");
        if (StringUtils.isEmpty(oldMsgIds)) {
            oldMsgIds = new ArrayList<String>();
        }

        // The id is appended even if it is already there. Duplicates do not change the result of
        // isMsgChecked, which stops at the first match.
        oldMsgIds.add(msg.getMsgid());

        UserPrefs.saveObjectList(THomeworkMsgActivity.this, "teacher_homework_message_check_history", oldMsgIds);
    }

    /**
     * 判断消息是否已读
     */
    public boolean isMsgChecked(HomeworkMsgBean msg) {
        // Does a linear scan of the stored ids. It returns false when nothing is stored, and it
        // skips empty stored entries, so an empty id never counts as a match.
        List<String> oldMsgIds = UserPrefs.getInstance().getObjectList(THomeworkMsgActivity.this, "teacher_homework_message_check_history");
        if (StringUtils.isEmpty(oldMsgIds)) {
            return false;
        }

        boolean isChecked = false;
        for (String msgId : oldMsgIds) {
            if (StringUtils.isNotEmpty(msgId) && msgId.equals(msg.getMsgid())) {
                isChecked = true;
                break;
            }
        }

        return isChecked;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Asks for the next page without the loading indicator. Only the page number changes.
        pageNumber++;
        requestMessages(false);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Clears the old rows before page 1 is fetched, so the reload does not add them a second
        // time.
        if (messages != null) {
            messages.clear();
        }

        pageNumber = 1;
        requestMessages(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add:
                // Uses the context that onCreate set before any click could arrive.
                startActivity(new Intent(context, PlanHomeworkEditActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.t_homework_msg);
        String teacherInfo = UserPrefs.getInstance().getTeacherInfo();
        // Parses the teacher and class ids from the saved JSON before initViews and loadData run.
        teacherClass = new Gson().fromJson(teacherInfo, TeacherClass.class);
        initViews();
        loadData();
    }

    /**
     * 家长作业批次提示消息适配器
     */
    class HomeworkMsgAdapter extends BaseListAdapter<HomeworkMsgBean> {
        final THomeworkMsgActivity activity = THomeworkMsgActivity.this;

        public HomeworkMsgAdapter(Context context, int layout, List<HomeworkMsgBean> data) {
            super(context, layout, data);
        }

        @Override
        public void convert(ViewHolder holder, HomeworkMsgBean obj) {
            // Sets a fresh click listener on the row each time it is bound, so a reused row always
            // acts on its current message.
            holder.getRootView().setOnClickListener(new HomeworkMsgClickListener(this, obj));
            TextView contentTextView = holder.findView(R.id.tv_content);
            TextView timeTextView = holder.findView(R.id.tv_msg_time);
            ImageView redImageView = holder.findView(R.id.iv_red);

            contentTextView.setText(obj.getContent());
            timeTextView.setText(obj.getTime());
            // A message with no homework detail shows blank subject and time text and no red dot,
            // then returns.
            if (StringUtils.isEmpty(obj.getHomeworkDetail())) {
                ((TextView) holder.findView(R.id.tv_subject)).setText("");
                ((TextView) holder.findView(R.id.tv_time)).setText("");
                redImageView.setVisibility(View.GONE);
                return;
            }

            // Only the first homework entry supplies the subject and the time range, shown as the
            // remind time and check time joined by "-".
            HomeworkBean homework = obj.getHomeworkDetail().get(0);
            if(homework != null) {
                TextView subjectTextView = holder.findView(R.id.tv_subject);
                subjectTextView.setText("科目:" + homework.getCourse());
                TextView timeRoundTextView = holder.findView(R.id.tv_time);
                timeRoundTextView.setText(homework.getRemindtime() + "-" + homework.getChecktime());

                // The red dot is shown only while this message's id is missing from the stored
                // read history.
                if (isMsgChecked(obj)) {
                    redImageView.setVisibility(View.GONE);
                } else {
                    redImageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
