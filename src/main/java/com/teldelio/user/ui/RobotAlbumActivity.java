/*
 * Shows an egg's photos in a paged grid and lets the user select and delete them. loadPhotos posts
 * getphoto for 20 photos per page for the egg taken from the robot_obj extra. A header pull clears
 * albums and reloads page 1, and a footer pull requests the next page. The albums list is the one
 * handed to the adapter, and editMode together with each bean's selected flag decides what convert
 * draws. deleteSelectedPhotos sends the selected ids as one dash-joined string to delphoto, and
 * updateTitleBar swaps the title buttons between select and delete modes.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.domain.AlbumBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;
import com.teldelio.user.view.commonview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 蛋壳相册页面
 */
public class RobotAlbumActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {
    Context context;
    boolean editMode = false;
    /**
     * albums is the same list instance given to the adapter; loadedAlbums is emptied before every
     * request.
     */
    List<AlbumBean> albums, loadedAlbums;
    RobotAlbumActivity.AlbumAdapter albumAdapter;
    NTitleBarV2 titleBar;
    Button refreshButton;
    PullToRefreshView refreshView;
    private ImageView albumImage;
    private GridView albumGrid;
    private NRobotBean robot;
    private List<String> photoIds;
    /**
     * Next page to request, starting at 1; in this class only the two refresh handlers change it.
     */
    int page = 1;

    public class AlbumAdapter extends BaseListAdapter<AlbumBean> {
        final RobotAlbumActivity outer = RobotAlbumActivity.this;

        public AlbumAdapter(Context c, int id, List<AlbumBean> beans) {
            super(c, id, beans);
        }

        @Override
        public void convert(ViewHolder holder, final AlbumBean bean) {
            // The outer albumImage field is overwritten on each bind, so it ends up holding the
            // most recently bound cell's image.
            albumImage = (ImageView) holder.findView(R.id.iv_album);
            final CheckBox selected = (CheckBox) holder.findView(R.id.iv_album_selected);
            ImageUtils.loadGlide(context, bean.getPhotopath(), albumImage);
            // Checkboxes appear only in edit mode, while the shade below follows the bean's
            // selected flag in either mode.
            selected.setVisibility(editMode ? View.VISIBLE : View.GONE);
            selected.setChecked(bean.isSelected());
            holder.findView(R.id.v_shade).setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);

            // The listener is given both the adapter and this holder.
            selected.setOnCheckedChangeListener(new AlbumCheckListener(this, holder));
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The refresh button requests page 1 without resetting the page field or clearing albums.
        if (viewId == R.id.btn_robots_network_refresh)
            loadPhotos("1");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initViews and the first load, because convert passes it to Glide.
        context = this;
        setContentView(R.layout.activity_robot_album);
        initViews();
        loadPhotos("" + page);
    }

    /**
     * 选中图片
     *
     * @param position
     */
    final void selectAlbum(int position) {
        // Only ever sets the flag to true, then hands the list back to the adapter so the grid
        // redraws.
        albums.get(position).setSelected(true);
        albumAdapter.setItems(albums);
    }

    /**
     * 加载相册图片
     *
     * @param page
     */
    private void loadPhotos(String page) {
        // Here page is the string argument, which shadows the field. robot must already be set,
        // because its eggid goes into the request.
        if (loadedAlbums != null)
            loadedAlbums.clear();

        Map<String, String> params = new HashMap<String, String>();
        params.put("loginkey", UserPrefs.getInstance().getLoginKey());
        params.put("ptype", "0");
        params.put("eggid", robot.getEggid());
        params.put("page", page);
        params.put("counts", "20");
        postEncryptedMap(true, true, "userctrlegg", "getphoto", params, new RobotAlbumLoadCallback(this, page));
    }

    /**
     * 删除相册图片
     */
    final void deleteSelectedPhotos() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < albums.size(); i++) {
            // Each selected photo adds its id and a dash, so ids 11 and 42 give "11-42-". With no
            // selection the builder stays empty.
            sb.append(albums.get(i).isSelected() ? albums.get(i).getPhotoid() + "-" : "");
        }
        if (TextUtils.isEmpty(sb.toString())) {
            showToastMessage("请至少选择一张图片");
            return;
        }
        // Appending "a" and then removing "-a" trims the trailing dash, so "11-42-a" becomes
        // "11-42".
        String photoID = sb.append("a").toString();

        Map<String, String> params = new HashMap<String, String>();
        params.put("loginkey", UserPrefs.getInstance().getLoginKey());
        params.put("ptype", "1");
        params.put("eggid", robot.getEggid());
        params.put("photoid", photoID.replace("-a", ""));
        postEncryptedMap(true, true, "userctrlegg", "delphoto", params,
                new RobotAlbumCallback(RobotAlbumActivity.this));
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        photoIds = new ArrayList<String>();
        albums = new ArrayList<AlbumBean>();
        loadedAlbums = new ArrayList<AlbumBean>();
        refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);
        refreshButton.setOnClickListener(this);
        titleBar.setLeRightBtnText("");
        titleBar.setRightClick(new AlbumSelectAllListener(RobotAlbumActivity.this));
        titleBar.setRightLeClick(new AlbumDeleteListener(RobotAlbumActivity.this));
        robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");

        albumGrid = ((GridView) findViewById(R.id.gd_album));
        // The adapter is built on this.albums itself, so changes to that list show up once the
        // adapter refreshes.
        albumAdapter = new RobotAlbumActivity.AlbumAdapter(this, R.layout.activity_album_item, this.albums);
        albumGrid.setAdapter(albumAdapter);
        albumGrid.setOnItemClickListener(new RobotAlbumItemClickListener(RobotAlbumActivity.this));
    }

    /**
     * 更新标题栏
     */
    final void updateTitleBar() {
        // Edit mode shows the delete button and a cancel icon. Otherwise the right button reads 选择
        // and the delete button is hidden.
        if (editMode) {
            titleBar.setRightBtnText("");
            titleBar.setRightLeftBtnVisibility(View.VISIBLE);
            titleBar.setRightLeBtnDrawableLeft(R.drawable.delete_album);
            titleBar.setRightBtnDrawable(R.drawable.cancle);
        } else {
            titleBar.setRightBtnText("选择");
            titleBar.setRightLeftBtnVisibility(View.GONE);
            titleBar.setRightBtnDrawable();
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The counter advances before the request is sent.
        page++;
        loadPhotos(page + "");
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Clears the shared list before the reload, so page 1 starts from an empty list.
        if (albums != null)
            albums.clear();
        page = 1;
        loadPhotos(page + "");
    }

}
