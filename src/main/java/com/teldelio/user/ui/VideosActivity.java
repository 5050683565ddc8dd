/*
 * Shows a paged list of videos for one category, with pull-down to reload and pull-up to load the
 * next page. The type extra only picks the title, while typeNumber is sent as vtype on every
 * request, and no request is made when it is empty. Each load posts an encrypted parameter map
 * through the base activity and passes the result, together with the requested page, to
 * VideosRequestListener. The adapter is built once in initViews over videoItems, which pull-down
 * clears before reloading page 1.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.domain.VideoInfo;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBar;
import com.teldelio.user.view.commonview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideosActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {

    private NTitleBar titleBar;
    /**
     * videoList is cleared at the start of every load, while videoItems backs the adapter and is
     * cleared only by pull-down.
     */
    List<VideoInfo> videoList = new ArrayList<VideoInfo>();
    List<VideoInfo> videoItems= new ArrayList<VideoInfo>();
    String username="";
    private ListView listView;
    /**
     * pageSize is sent as counts with every request, and pageNumber is the page that the pull
     * actions and the retry button request, starting at 1.
     */
    int pageSize=15, pageNumber=1;
    private String type = "";
    private String typeNumber = "";
    PullToRefreshView refreshView;
    Button refreshButton;
    /**
     * Only these two type values set a title, and any other value leaves the layout's title
     * unchanged.
     */
    private static String videoType = "videos";
    private static String englishType = "english";
    VideoAdapter videoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        initViews();
    }

    private void initViews() {
        // A missing extra gives null, which TextUtils.isEmpty treats as empty in both checks
        // below.
        type = getIntent().getStringExtra("type");
        typeNumber = getIntent().getStringExtra("typeNumber");
        LogUtils.error(tag,"收到的类型=="+typeNumber);
        refreshView= (PullToRefreshView)findViewById(R.id.ptv_refresh_view);
        refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);
        refreshButton.setOnClickListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        listView = (ListView) findViewById(R.id.lv_videos);
        titleBar = (NTitleBar)findViewById(R.id.tb_titlebar);
        titleBar.setRightClick(new VideosSearchClickListener(this));
        listView.setDividerHeight(0);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The field initializer has already created videoItems, so the adapter, the item click
        // listener and username are always set up here.
        if (videoItems != null) {
            videoAdapter = new VideoAdapter(this, R.layout.activity_video_item,
                    videoItems);
            listView.setAdapter(videoAdapter);
            username = getIntent().getStringExtra("username");
            listView.setOnItemClickListener(new VideoItemClickListener(this));
        }
        LogUtils.error(tag,"收到的type=="+type);
        if (!TextUtils.isEmpty(type)) {
            if (videoType.equals(type)) {
                titleBar.setTitle("视频");
            } else if (englishType.equals(type)) {
                titleBar.setTitle("英语");
            }
        }
        if (!TextUtils.isEmpty(typeNumber)) {
            // The first load requests page 1 and the retry button requests the current page, both
            // with the loading indicator shown. Neither of them touches pageNumber.
            loadVideos(true,"1",typeNumber);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_robots_network_refresh:
                // Retry re-requests pageNumber, so after a failed pull-up it asks for the page
                // that was just attempted.
                loadVideos(true,""+pageNumber,typeNumber);
                break;
        }
    }

    /**
     * isShow passes straight through as the first argument of postEncryptedMap. The page string
     * goes both into the map and to the listener, and the call returns before the response
     * arrives.
     */
    public void loadVideos(boolean isShow, final String currentPageNumber, final String typeString) {
        if (videoList != null) {
            videoList.clear();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginkey",					UserPrefs.getInstance().getLoginKey());
        params.put("vtype",typeString);
        params.put("page",currentPageNumber);
        params.put("counts",""+pageSize);
        postEncryptedMap(isShow, true, "userctrlegg", "getvideo", params, new VideosRequestListener(this, currentPageNumber));
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (videoItems != null) {
            // Items are cleared before the reset, so the list is empty until the page-1 response
            // arrives.
            videoItems.clear();
        }
        pageNumber = 1;
        loadVideos(false,""+pageNumber,typeNumber);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // pageNumber advances before the request. From 1, one pull-up sends page "2", and the
        // retry button then also sends 2.
        pageNumber++;
        loadVideos(false,""+pageNumber,typeNumber);
    }


    /**
     * Binds each VideoInfo to a row: name, note, time and size text, plus a circular thumbnail
     * loaded from the video URL.
     */
    public class VideoAdapter extends BaseListAdapter<VideoInfo> {

        public VideoAdapter(Context context, int layoutResId,
                            List<VideoInfo> data) {
            super(context, layoutResId, data);
        }

        @Override
        public void convert(ViewHolder helper, VideoInfo item) {
            helper.setText(R.id.tv_name, item.getVname());
            // Row numbers are 1-based and padded to two digits: position 0 shows "01", position 8
            // shows "09" and position 9 shows "10".
            helper.setText(R.id.tv_no,(helper.position+1>9?(helper.position+1):("0"+(helper.position+1)))+"");
            helper.setText(R.id.tv_role,item.getVnote());
            helper.setText(R.id.tv_time, item.getVtime());
            RelativeLayout rly_bg= (RelativeLayout) helper.findView(R.id.rly_bg);
            ImageView iv_head= (ImageView) helper.findView(R.id.iv_head);
            ImageView iv_state= (ImageView) helper.findView(R.id.iv_state);
            // The size label gets an " M" suffix when a size is present and is cleared otherwise.
            if (!TextUtils.isEmpty(item.getVsize())) {
                helper.setText(R.id.tv_size,item.getVsize()+" M");
            } else {
                helper.setText(R.id.tv_size,"");
            }
            ImageUtils.loadPicassoCircle(context, item.getVurl(), iv_head);
        }
    }
}
