/*
 * Shows one album's tracks in a pull-to-refresh list inside the resource category pager. The
 * two-argument constructor stores the album id in the fragment arguments. The first automatic load
 * runs from setUserVisibleHint or onActivityCreated, whichever first sees the fragment both
 * created and visible; needLoad then blocks a second one. loadTracks asks the audio SDK for tracks
 * in ascending order, with results going to TrackListLoadCallback, and updateTrackList pushes
 * trackList into the adapter. Header and footer pulls post delayed runnables on the fragment's
 * handler.
 */
package com.teldelio.user.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.CircularImageFrameView;
import com.teldelio.user.view.commonview.PullToRefreshView;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceClassifyFragment extends Fragment implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener, View.OnClickListener {
    static String logTag = "ResourceClassifyFragment";
    private ProgressDialog progressDialog;//请求等待进度条
    private ListView listView;
    PullToRefreshView refreshView;//下拉刷新视图
    private Button albumButton;
    /**
     * This is the list handed to the adapter; the refresh button clears it before reloading, and
     * updateTrackList passes it to setItems.
     */
    List<Track> trackList;
    List<Track> tracks;
    TrackAdapter trackAdapter;
    String hxUsername = "";
    Button refreshButton;
    private boolean created = false;
    /**
     * It is cleared after the first automatic load so later visibility changes do not load again;
     * the refresh button does not reset it.
     */
    private boolean needLoad = true;
    private Context context;
    Handler handler = new Handler();
    private String categoryId = "6";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Reads ResourceClassifyActivity.robotBean, so that static field must already be set when
        // this fragment's activity is created.
        hxUsername = ResourceClassifyActivity.robotBean.getHxusername();
        listView.setDividerHeight(0);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        tracks = new ArrayList<>();
        trackList = new ArrayList<>();
        trackAdapter = new TrackAdapter(context, R.layout.activity_xmla_audio_item, trackList);
        listView.setAdapter(trackAdapter);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        listView.setOnScrollListener(new ResourceScrollListener(this));//列表监听
        listView.setOnItemClickListener(new ResourceClassifyItemClickListener(this));//列表点击事件
        // needLoad prevents a second load when setUserVisibleHint already ran one after onCreate.
        if (getUserVisibleHint() && needLoad) {
            loadInitialTracks();
            needLoad = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_robots_network_refresh:
                //网络状態刷新
                if (null != trackList)
                    trackList.clear();
                loadInitialTracks();
                break;
        }
    }


    public class TrackAdapter extends BaseListAdapter<Track> {

        public TrackAdapter(Context context, int layoutId, List<Track> items) {
            super(context, layoutId, items);
        }

        @Override
        public void convert(ViewHolder holder, Track item) {
            holder.setText(R.id.tv_title, item.getTrackTitle());
            holder.setText(R.id.tv_play_count, item.getPlayCount() + "");
            // Splits getDuration by 60 into two parts, each padded with a zero below 10. For
            // example, 125 gives 02:05 and 605 gives 10:05. Minutes are not capped, so 3700 gives
            // 61:40.
            holder.setText(R.id.tv_play_duration, (item.getDuration() / 60 < 10 ? ("0" + item.getDuration() / 60) : (item.getDuration() / 60)) + ":" + ((item.getDuration() % 60 < 10) ? ("0" + item.getDuration() % 60) : (item.getDuration() % 60)));
            holder.setText(R.id.tv_play_comment, item.getCommentCount() + "");
            CircularImageFrameView headImage = (CircularImageFrameView) holder.findView(R.id.iv_head);
            // Cover loading and the border width are skipped when the middle cover URL is empty.
            if (!TextUtils.isEmpty(item.getCoverUrlMiddle())) {
                ImageUtils.loadPicassoCircle(context, item.getCoverUrlMiddle(), headImage);
                headImage.setBorderWidth(8);
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets setUserVisibleHint start the first load. A visibility hint that arrives before this
        // point is handled in onActivityCreated.
        created = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_amusement, container, false);
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.ptv_refresh_view);
        listView = (ListView) rootView.findViewById(R.id.lv_amusement);
        albumButton = (Button) rootView.findViewById(R.id.btn_amuse_album);
        refreshButton = (Button) rootView.findViewById(R.id.btn_robots_network_refresh);
        refreshButton.setOnClickListener(this);
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 首次对用户可见时加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All three must hold: the fragment is visible now, onCreate has already run, and no
        // earlier automatic load has happened.
        if (isVisibleToUser && created && needLoad) {
            loadInitialTracks();
            LogUtils.error(logTag, "setUserVisibleHint-->getData");
            needLoad = false;
        }
    }

    public ResourceClassifyFragment() {
    }

    /**
     * The given context is also kept here; onActivityCreated later replaces it with getActivity().
     */
    public ResourceClassifyFragment(Context context, long albumId) {
        super();
        LogUtils.error(logTag, "ResourceClassifyFragment");
        this.context = context;
        // The album is kept in the arguments, which a re-created fragment gets back.
        setArguments(new Bundle());
        getArguments().putLong("album_id", albumId);
    }

    /**
     * 对话框消失
     */

    final void dismissProgress() {
        // Does nothing if the dialog was never created or is already hidden.
        if (null != progressDialog && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * 初始化加载专辑数据列表
     */
    private void loadInitialTracks() {
        // The stored position is only read and logged; the album comes from the arguments.
        Integer position = UserPrefs.getInstance().getIntValue("resource_fragment_position", 0);
        LogUtils.error(logTag, "存储的位置position----->" + position);
        // Page 1 and size 10 are fixed; the album is the one this tab was made for.
        loadTracks(String.valueOf(getArguments().getLong("album_id")), 1 + "", 10 + "", true);
    }


    /**
     * 对话框展示
     */

    private void showProgress() {
        // The dialog is created on first use from getActivity() and reused after that.
        if (null == progressDialog) {
            LogUtils.error(logTag, "弹出框的1");
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在操作...");
        }
        progressDialog.show();
    }

    /**
     * 更新数据
     */
    public void updateTrackList() {
        // Skipped until onActivityCreated has created both the adapter and the list.
        if (null != trackAdapter && null != trackList) {
            trackAdapter.setItems(trackList);
        }
    }

    /**
     * 专辑节目请求参数
     */
    private void loadTracks(String albumId, String page, String size, boolean showDialog) {
        if (showDialog)
            showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("album_id", albumId);
        // Tracks are requested in ascending order; page and count arrive as strings for the
        // request's map of strings.
        params.put("sort", "asc");
        params.put("page", page);
        params.put("count", size);
        LogUtils.error(logTag, "getTracksData中的ALBUM_ID----->" + albumId);
        CommonRequest.getTracks(params, new TrackListLoadCallback(this));
    }


    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The header refresh waits 2000 ms on the fragment's handler before
        // ResourceRefreshRunnable runs.
        handler.postDelayed(new ResourceRefreshRunnable(this), 2000);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The footer refresh uses the same 2000 ms delay but runs ResourceClassifyRefreshRunnable
        // instead.
        handler.postDelayed(new ResourceClassifyRefreshRunnable(this), 2000);
    }
}
