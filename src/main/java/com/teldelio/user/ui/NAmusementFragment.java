/*
 * Shows a pageable list of audio albums fetched with the Ximalaya open SDK's
 * CommonRequest.getAlbumList, filtered by the category id and the tag selected through
 * NAmusementActivity's static fields. onCreateView looks up the views, and onActivityCreated
 * builds the album list, the adapter and the listeners, so the refresh handlers depend on that
 * order. Pull-down and the network-retry button clear the list and restart at page 1; pull-up asks
 * for the next page. Each request passes AlbumDataCallback the fragment and the page it asked for,
 * and refreshAdapter pushes the current list into the adapter.
 */
package com.teldelio.user.ui;

import android.annotation.SuppressLint;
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
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NAmusementFragment extends Fragment implements
        PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener, View.OnClickListener {

    static String TAG = "NAmusementFragment";

    AlbumAdapter adapter;
    Button albumButton;
    private ListView listView;
    PullToRefreshView refreshView;
    Context context;
    List<Album> pendingAlbums;
    private ProgressDialog progressDialog;
    /**
     * 1-based page number sent with each request. The header refresh and the network retry reset it.
     */
    private int page = 1;
    /**
     * Same list object that is handed to the AlbumAdapter constructor and to setItems in
     * refreshAdapter; it is null until onActivityCreated runs.
     */
    List<Album> albums;
    private String tagText = "";
    Button refreshButton;
    boolean isCreated = false;
    /**
     * Starts true and, like isCreated, is written to the log on every visibility change.
     */
    boolean isRunning = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.error(TAG, ".......onActivityCreated.......");
        // Replaces any context passed to the one-argument constructor with the host activity.
        context = getActivity();
        //初始化
        listView.setDividerHeight(0);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        albums = new ArrayList<>();
        pendingAlbums = new ArrayList<>();
        adapter = new AlbumAdapter(context, R.layout.activity_xmla_audio_item, albums);
        //设置列表的监听器
        listView.setAdapter(adapter);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        // Both listeners get the fragment itself, so they can reach its fields and methods.
        listView.setOnScrollListener(new AmusementScrollListener2(this));
        listView.setOnItemClickListener(new AmusementItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_robots_network_refresh://网络异常
                // The list is null until onActivityCreated, so a click before then skips the
                // clear.
                if (albums != null) {
                    albums.clear();
                }
                page = 1;
                // Goes through reloadAlbums, which asks for the progress dialog; pull-down and
                // pull-up do not.
                reloadAlbums();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.error(TAG, ".......onCreate.......");
        isCreated = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.error(TAG, ".......onCreateView.......");
        View view = inflater.inflate(R.layout.fragment_amusement, container, false);
        refreshView = (PullToRefreshView) view.findViewById(R.id.ptv_refresh_view);
        listView = (ListView) view.findViewById(R.id.lv_amusement);
        albumButton = (Button) view.findViewById(R.id.btn_amuse_album);
        refreshButton = (Button) view.findViewById(R.id.btn_robots_network_refresh);
        refreshButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.error(TAG, ".......onResume.......");
        LogUtils.error("fragment", "fragment-->onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.error(TAG, ".......onResume.......");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.error(TAG, ".......setUserVisibleHint......." + getUserVisibleHint());
        LogUtils.error(TAG, "setUserVisibleHint.isVisibleToUser-->" + isVisibleToUser
                + " " + ",isCreate-->" + isCreated + " " + ",isRunning-->" + isRunning);
        //延迟200毫秒后处理可见性变化
        Handler handler = new Handler();
        // Each call makes a new Handler on the calling thread's Looper and posts its own runnable
        // 200 ms later; runnables from earlier calls are not removed.
        handler.postDelayed(new FragmentVisibilityRunnable(this), 200);

    }


    /**
     * 隐藏ProgressDialog
     */
    final void dismissProgress() {
        // Harmless to call when no dialog was ever created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 刷新
     */
    final void reloadAlbums() {
        // This stored position only reaches the log; the request below uses
        // NAmusementActivity.position.
        Integer position = UserPrefs.getInstance().getIntValue("amusement_position", 0);
        LogUtils.error(TAG, "存储的位置position----->" + position);
        LogUtils.error(TAG, "传入参数的位置position----->" + NAmusementActivity.position);
        // tags.get throws if NAmusementActivity.position is outside the tag list.
        loadAlbumList("" + NAmusementActivity.classifyId, NAmusementActivity.tags.get(NAmusementActivity.position).getTagName(), page + "", true);
    }

    /**
     * 显示ProgressDialog
     */
    private void showProgress() {
        // The dialog is created once, on first use, and reused for later loads.
        if (progressDialog == null) {
            LogUtils.error(TAG, "弹出框的1");
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在操作...");
        }
        progressDialog.show();
    }

    /**
     * 下拉刷新
     *
     * @param view
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (albums != null) {
            albums.clear();
        }
        // Reset after clearing so the next request starts from the first page, for example "1".
        page = 1;
        loadAlbumList("" + NAmusementActivity.classifyId, NAmusementActivity.tags.get(NAmusementActivity.position).getTagName(), page + "", false);
    }

    /**
     * 上拉加载
     *
     * @param view
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Incremented before the request, so after page 1 the first pull-up sends "2".
        page++;
        loadAlbumList("" + NAmusementActivity.classifyId, NAmusementActivity.tags.get(NAmusementActivity.position).getTagName(), page + "", false);
    }


    /**
     * 加载数据
     *
     * @param category_id
     * @param tag_name
     * @param page
     * @param isShow
     */
    private void loadAlbumList(String category_id, String tag_name, String page, boolean isShow) {
        //等待框
        if (isShow) {
            showProgress();
        }
        // Every value is a string; the page size is fixed at 100 albums.
        Map<String, String> map = new HashMap<>();

        map.put("category_id", category_id);
        map.put("tag_name", tag_name);
        map.put("calc_dimension", "1");
        map.put("page", page);
        map.put("count", "100");

        LogUtils.error(TAG, "getAlbumListData中CATEGORY_ID----->" + category_id);
        LogUtils.error(TAG, "page---->" + page);
        LogUtils.error(TAG, "getAlbumListData中TAG_NAME---->" + tag_name);

        CommonRequest.getAlbumList(map, new AlbumDataCallback(this, page));
    }

    public NAmusementFragment() {

    }

    /**
     * The framework recreates fragments through the no-argument constructor, so a context passed
     * here does not survive recreation; the annotation silences the lint check for that.
     */
    @SuppressLint("ValidFragment")
    public NAmusementFragment(Context context) {
        this.context = context;
    }


    /**
     * Inner class, so convert uses the fragment's context field for image loading.
     */
    public class AlbumAdapter extends BaseListAdapter<Album> {

        public AlbumAdapter(Context context, int layoutResId, List<Album> items) {
            super(context, layoutResId, items);
        }

        @Override
        public void convert(ViewHolder holder, Album item) {
            holder.setText(R.id.tv_title, item.getAlbumTitle());
            CircularImageFrameView iv = holder.findView(R.id.iv_head);
            // Rows whose middle cover URL is null or empty get no image load and no border change.
            if (!TextUtils.isEmpty(item.getCoverUrlMiddle())) {
                ImageUtils.loadPicassoCircle(context, item.getCoverUrlMiddle(), iv);
                iv.setBorderWidth(8);
            }
            // Play count is shown as a plain decimal string; duration and comment count always
            // show "--".
            holder.setText(R.id.tv_play_count, String.valueOf(item.getPlayCount()));
            holder.setText(R.id.tv_play_duration, "--");
            holder.setText(R.id.tv_play_comment, "--");

        }
    }


    public void refreshAdapter() {
        // Does nothing before onActivityCreated has created the adapter and list.
        if ((adapter != null && albums != null)) {
            adapter.setItems(albums);
        }
    }
}
