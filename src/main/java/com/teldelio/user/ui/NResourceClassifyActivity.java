/*
 * Lists audio tracks fetched through the audio SDK's CommonRequest, browsed by a category spinner
 * and an album-name spinner. Opening the screen requests the albums of the first category. The
 * spinner listeners, the list-click listener and the request callbacks are separate classes
 * constructed with this activity. TrackAdapter renders displayedTracks, and refreshTrackList hands
 * that list back to the adapter. Pull-to-refresh gestures schedule reloads after a delay, while
 * the refresh button reloads the first page of albumId at once.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.view.commonview.CircularImageFrameView;
import com.teldelio.user.view.commonview.NTitleBar;
import com.teldelio.user.view.commonview.PullToRefreshView;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NResourceClassifyActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    private NTitleBar titleBar;
    private Spinner typeSpinner;
    private ListView listView;
    PullToRefreshView refreshView;
    private ArrayAdapter<String> typeAdapter = null;
    Spinner nameSpinner;
    ArrayAdapter<String> nameAdapter = null;
    NRobotBean robot;
    Button refreshButton;
    List<Track> tracks = new ArrayList<>();
    List<String> tagNames;
    List<Track> displayedTracks = new ArrayList<>();
    TrackAdapter trackAdapter;
    List<Album> albums = new ArrayList<>();
    /**
     * Paging state for the requests; pageSize stays a string because it goes straight into the
     * request map.
     */
    int page = 1;
    String pageSize = "20";
    String albumId = "";
    /**
     * Parallel to categoryIds by index. For example, index 3, "少儿", is requested with category id
     * "38". Several names share one id and differ only by the tag name sent.
     */
    String[] categoryNames = {"故事", "儿歌大全", "趣学科学", "少儿", "音乐", "国学经典"};
    String[] categoryIds = {"6", "6", "6", "38", "38", "40"};

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_robots_network_refresh) {
            // The list is cleared before page "1" is requested, with the progress dialog shown.
            if (displayedTracks != null) displayedTracks.clear();
            loadTracks(albumId, "1", pageSize, true);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nresource_classify);
        initViews();
    }

    private void initViews() {
        robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
        listView = (ListView) findViewById(R.id.lv_resource);
        refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
        titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        listView.setDividerHeight(0);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);
        refreshButton.setOnClickListener(this);
        tagNames = new ArrayList<>();
        typeSpinner = (Spinner) findViewById(R.id.sp_resource_type);
        nameSpinner = (Spinner) findViewById(R.id.sp_resource_name);
        titleBar.setRightClick(new TitleRightClickListener2(this));
        // Uses index 0 of both arrays, which matches the selection set on the type spinner below.
        loadAlbums(categoryIds[0], categoryNames[0], "1", true);
        /*栏目类型*/
        typeAdapter = new ArrayAdapter<>(this, R.layout.sp_title, categoryNames);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        /*将adapter 添加到spinner中*/
        typeSpinner.setAdapter(typeAdapter);
        // The true argument animates the change to the first entry.
        typeSpinner.setSelection(0, true);
        typeSpinner.setOnItemSelectedListener(new NResourceClassifySpinnerListener(this));
        /*资源名称*/
        if (tagNames != null) {
            nameAdapter = new ArrayAdapter<>(this, R.layout.sp_title, tagNames);
            nameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            nameSpinner.setAdapter(nameAdapter);
            nameSpinner.setSelection(0, true);
            nameSpinner.setOnItemSelectedListener(new AlbumSelectListener(this));
        }

        // Always true here, since the field is initialised at declaration. The adapter is built
        // over displayedTracks itself.
        if (displayedTracks != null) {
            trackAdapter = new TrackAdapter(this, R.layout.activity_xmla_audio_item, displayedTracks);
            listView.setAdapter(trackAdapter);
            listView.setOnItemClickListener(new ResourceTrackItemClickListener(this));
        }

    }


    public void refreshTrackList() {
        if (trackAdapter != null && displayedTracks != null)
            trackAdapter.setItems(displayedTracks);

    }

    /**
     * Created during construction on the main thread, so the delayed runnables also run there.
     */
    Handler handler = new Handler();

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A pull from the top waits 3 seconds before its task runs.
        handler.postDelayed(new NResourceClassifyRetryRunnable(this), 3000);

    }

    /**
     * The progress dialog is shown only for a first load. The page string is handed to the
     * callback together with the request.
     */
    final void loadTracks(String albumId, final String page, String pageSize, boolean first) {
        if (first) showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("album_id", albumId);
        params.put("sort", "asc");
        params.put("page", page);
        params.put("count", pageSize);
        LogUtils.error(tag, "getTracksData中的album_id---->" + albumId);
        CommonRequest.getTracks(params, new ResourceClassifyTrackCallback(this, page));
    }

    void loadAlbums(String categoryId, String tagName, String page, boolean first) {
        // Emptied before every request, so a new category's albums replace the old ones rather
        // than adding to them.
        if (albums != null)
            albums.clear();
        if (first) showProgressDialog();

        Map<String, String> params = new HashMap<>();
        params.put("category_id", categoryId);
        params.put("tag_name", tagName);
        params.put("calc_dimension", "1");
        params.put("page", page);
        params.put("count", pageSize);
        LogUtils.error(tag, "getAlbumListData中CATEGORY_ID----->" + categoryId);
        LogUtils.error(tag, "TAG_NAME---->" + tagName);
        CommonRequest.getAlbumList(params, new AlbumListCallback2(this));

    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // A pull from the bottom waits 2 seconds before its task runs.
        handler.postDelayed(new ResourceReloadTask(this), 2000);
    }


    public class TrackAdapter extends BaseListAdapter<Track> {

        public TrackAdapter(Context context, int itemLayoutId, List<Track> items) {
            super(context, itemLayoutId, items);
        }

        @Override
        public void convert(ViewHolder vh, Track item) {
            vh.setText(R.id.tv_title, item.getTrackTitle());
            vh.setText(R.id.tv_play_count, "" + item.getPlayCount());
            // The duration is treated as seconds and shown as zero-padded minutes and seconds. For
            // example 125 gives "02:05", and 3725 gives "62:05" because minutes are not wrapped
            // into hours.
            vh.setText(R.id.tv_play_duration, "" + (item.getDuration() / 60 < 10 ? "0" + item.getDuration() / 60 : item.getDuration() / 60) + ":" + (item.getDuration() % 60 < 10 ? "0" + item.getDuration() % 60 : item.getDuration() % 60));
            vh.setText(R.id.tv_play_comment, "" + item.getCommentCount());

            CircularImageFrameView albumCover = (CircularImageFrameView) vh.findView(R.id.iv_head);
            // A cover is loaded only when a medium-size URL exists. Otherwise a recycled row is
            // cleared back to no image and the view's default border.
            if (!TextUtils.isEmpty(item.getCoverUrlMiddle())) {
                ImageUtils.loadPicassoCircle(context, item.getCoverUrlMiddle(), albumCover);
                albumCover.setBorderWidth(8);
            } else {
                albumCover.setImageDrawable(null);
                albumCover.setBorderWidth(4);
            }
        }

    }
}
