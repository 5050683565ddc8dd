/*
 * Lists a robot's recorded exchanges that match one keyword, limited to the year-month of the
 * advice's send time. initViews reads the robot, title, advice and label extras, draws the keyword
 * tags and loads page 1. Pull-down resets to page 1 and pull-up asks for the next page; each load
 * posts an encrypted request answered by ChatKeyWordCallback. refreshMode records which gesture
 * started a load so stopRefreshing closes the matching header or footer.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.AdviceDetail;
import com.teldelio.user.bean.VoiceData;
import com.teldelio.user.bean.WordInfo;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.FlowLayout;
import com.teldelio.user.view.commonview.NTitleBarV2;
import com.teldelio.user.view.commonview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatKeyWordActivity extends BaseActivity
        implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    private LayoutInflater inflater;
    private NTitleBarV2 titleBar;
    private FlowLayout flowLayout;
    private NRobotBean robot;
    private PullToRefreshView refreshView;
    private ListView listView;
    private List<WordInfo> words = new ArrayList();
    /**
     * Sent as "counts", the number of entries asked for per page.
     */
    private int pageSize = 15;
    int page = 1;
    String label = "0";
    List<VoiceData> cachedVoices = new ArrayList();
    /**
     * The same list instance is handed to VoiceAdapter, so clearing or filling it changes the
     * rows' data.
     */
    List<VoiceData> voiceList = new ArrayList();
    VoiceAdapter adapter;
    /**
     * 1 for the initial load, 2 for pull-down, 3 for pull-up.
     */
    private int refreshMode = 1;
    AdviceDetail advice = null;
    private String date = "";

    Handler handler=new Handler();

    /**
     * Mode 1 and unknown values do nothing, since the first load was not started by a refresh
     * gesture.
     */
    final void stopRefreshing() {
        switch (refreshMode) {
            case 1:
                break;
            case 2:
                refreshView.onHeaderRefreshComplete();
                break;
            case 3:
                refreshView.onFooterRefreshComplete();
                break;
        }
    }


    /**
     * refreshView and the adapter are set up before the first load, and label is read before
     * renderWords because it decides which tag keeps its normal background.
     */
    private void initViews() {
        robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setLeftBtnText("对话记录");
        flowLayout = (com.teldelio.user.view.FlowLayout) findViewById(R.id.fl_comment);
        inflater = LayoutInflater.from(this);
        refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        listView = (ListView) findViewById(R.id.lv_data);
        listView.setDividerHeight(0);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new VoiceAdapter(this, R.layout.item_chat_voice, voiceList);
        listView.setAdapter(adapter);
        refreshMode = 1;
        advice = (AdviceDetail) getIntent().getSerializableExtra("data");
        // With at least one dash only the first two dash-separated parts are kept, so
        // year-month-day becomes year-month; without a dash the whole value is sent.
        date = advice.getSendtime();
        String[] arr = date.split("-");
        if (arr.length > 1) {
            date = arr[0] + "-" + arr[1];
        }
        label = getIntent().getStringExtra("label");
        renderWords(advice);
        loadVoices(true, label, page + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_key_word);
        initViews();
    }

    /**
     * page is raised before the request, so after page 1 a pull-up asks for page 2.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        refreshMode = 3;
        ++page;
        LogUtils.error(tag, "audioPage---->" + page);
        loadVoices(false, label, page + "");
    }

    /**
     * Each tag shows "word(f_sum)" and carries the word as its view tag for the click listener;
     * every tag except the one equal to label is greyed.
     */
    void renderWords(AdviceDetail detail) {
        flowLayout.removeAllViews();
        words = detail.getWords();
        for (int i = 0; i < words.size(); ++i) {
            TextView wordView = (TextView) inflater.inflate(R.layout.lib_tag_textview, null);
            wordView.setText(words.get(i).getWord() + "(" + words.get(i).getF_sum() + ")");
            wordView.setTag(words.get(i).getWord());
            wordView.setSelected(false);
            if (!label.equals(words.get(i).getWord())) {
                wordView.setBackgroundColor(Color.GRAY);
            }

            flowLayout.addView(wordView);
            wordView.setOnClickListener(new ChatKeyWordTagClickListener(ChatKeyWordActivity.this));
        }

    }

    /**
     * The tag parameter is the keyword, sent as "word"; the second argument asks for an error
     * toast on failure.
     */
    public void loadVoices(boolean showProgress, String tag, String page) {
        Map<String, String> map = new HashMap();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("eggid", robot.getEggid());
        map.put("word", tag);
        map.put("page", page);
        map.put("date", date);
        map.put("counts", pageSize + "");
        postEncryptedMap(showProgress, true, "userctrlegg", "geteggvoicebyword", map, new ChatKeyWordCallback(ChatKeyWordActivity.this));
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        refreshMode = 2;
        if (voiceList != null) {
            voiceList.clear();
        }
        page = 1;
        loadVoices(false, label, page + "");
    }




    /**
     * The head image comes from the robot's icon; the user bubble hides when the question is empty
     * and the robot bubble when the answer is empty, so a row may show one side only.
     */
    public class VoiceAdapter extends BaseListAdapter<VoiceData> {
        public VoiceAdapter(Context context, int textViewResourceId, List<VoiceData> list) {
            super(context, textViewResourceId, list);
        }

        @Override
        public void convert(ViewHolder holder, VoiceData data) {
            holder.setText(R.id.tv_time, data.getEggtime());
            holder.setText(R.id.tv_user, data.getEggproblem());
            holder.setText(R.id.tv_robot, data.getEgganswer());
            ImageView iv_head = (ImageView) holder.findView(R.id.iv_user);
            ImageUtils.loadPicasso(ChatKeyWordActivity.this, robot.getHeadico(), iv_head);
            LinearLayout lly_user = (LinearLayout) holder.findView(R.id.lly_user);
            RelativeLayout rly_robot = (RelativeLayout) holder.findView(R.id.rly_robot);
            lly_user.setVisibility(TextUtils.isEmpty(data.getEggproblem()) ? View.GONE : View.VISIBLE);
            rly_robot.setVisibility(TextUtils.isEmpty(data.getEgganswer()) ? View.GONE : View.VISIBLE);
        }

    }
}
